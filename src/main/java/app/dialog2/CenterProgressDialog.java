package app.dialog2;

import android.view.ViewGroup;
import android.view.Gravity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.support.DialogUtils;
import pdf.reader.pdfviewer.pdfeditor.R;

public final class CenterProgressDialog extends Dialog {
    public final Context context;
    public TextView messageView;

    public CenterProgressDialog(Context context) {
        super(context, R.style.CenterDialog);
        this.context = context;
    }

    public final void setMessage(int text) {
        if (this.messageView != null && getContext() != null) {
            this.messageView.setText(getContext().getString(text));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dia_center_progress);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        this.messageView = findViewById(R.id.tv_txt);
    }

    @Override
    public final void onStart() {
        super.onStart();
        DialogUtils.register(this);
    }

    @Override
    public final void onStop() {
        DialogUtils.unregister(this);
        super.onStop();
    }

    @Override
    public final void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
