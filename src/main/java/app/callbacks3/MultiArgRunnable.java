package app.callbacks3;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.inmobi.media.gi;
import com.inmobi.media.la_2;
import com.inmobi.media.xa_2;

import app.dialog2.MoreMenuDialog;
import app.dispatch.MessageDispatcher;
import app.function.Callback;
import app.function.NoArgFunction;
import app.message.MessageData;
import app.pdf.actions.BaseDocumentActivity;
import app.pdfviewer.DialogCallbackBase;
import app.style.MessageStyle;
import lib.editor.pdfeditor.ZjPDFCore;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class MultiArgRunnable implements Runnable {
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public MultiArgRunnable(int kind, Object arg1, Object arg2, Object arg3) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                PdfReaderHomeActivity activity = (PdfReaderHomeActivity) arg1;
                activity.getGuideOverlay().setVisibility(View.GONE);
                View v = (View) arg2;
                v.setScaleY(1.0f);
                v.setAlpha(1.0f);
                View v2 = (View) arg3;
                if (v2 != null) {
                    v2.setAlpha(1.0f);
                }
                activity.onGuideClosed();
                return;
            }
            case 1: {
                com.inmobi.media.l1_2.a((com.inmobi.media.l1_2) arg1, (NoArgFunction) arg2, (Callback) arg3);
                return;
            }
            case 2: {
                la_2.a((la_2) arg1, (gi) arg2, (Context) arg3);
                return;
            }
            case 3: {
                xa_2.a((gi) arg1, (xa_2) arg2, (String) arg3);
                return;
            }
            case 4: {
                MessageData data = (MessageData) arg2;
                String id = data.id;
                int priority = data.priority;
                boolean silent = data.silent;
                String source = (String) arg1;
                String title = data.title;
                String content = data.content;
                String subtitle = data.subtitle;
                String link = data.link;
                String iconUrl = data.iconUrl;
                String imageUrl = data.imageUrl;
                MessageStyle style = data.style;
                String action = data.action;
                float scale = data.scale;
                Context context = (Context) arg3;
                MessageDispatcher.dispatch(context, MessageDispatcher.build(source, id, title, content, subtitle, link, iconUrl, imageUrl, style, action, scale, priority, silent, context));
                return;
            }
            case 5: {
                int mode = BaseDocumentActivity.MODE_DEFAULT;
                ZjPDFCore core = (ZjPDFCore) arg2;
                ((BaseDocumentActivity) arg1).getClass();
                BaseDocumentActivity.releaseCore(core);
                DialogCallbackBase callback = (DialogCallbackBase) arg3;
                callback.onPasswordEntered("", false);
                callback.onResume();
                return;
            }
            case 6: {
                MoreMenuDialog moreMenuDialog = (MoreMenuDialog) arg1;
                moreMenuDialog.getClass();
                TextView textView = (TextView) arg2;
                float textSize = textView.getTextSize();
                TextView[] textViewArr = (TextView[]) arg3;
                for (TextView toView : textViewArr) {
                    toView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                textView.setPadding(moreMenuDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp_4), moreMenuDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp_1), moreMenuDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp_4), moreMenuDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp_1));
                textView.requestLayout();
                moreMenuDialog.updateThumbnail();
                return;
            }
            default: {
                ((com.google.firebase.storage.q_2) arg1).e.f(arg2, (com.google.firebase.storage.o_2.a_2) arg3);
                return;
            }
        }
    }
}
