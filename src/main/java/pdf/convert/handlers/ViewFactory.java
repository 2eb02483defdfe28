package pdf.convert.handlers;

import ads.request.StringDecoder;
import app.billing.coroutines.CoroutineCallback;
import app.binding.PageListBinding;
import app.cache.ListMode;
import app.dialog2.MoreMenuDialog;
import app.function.NoArgFunction;
import app.split2.ToolsFragment;
import app.views.ViewFinder;
import ui.convert.adapter.ConfirmAdapter;
import kotlin.Unit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.inmobi.media.Ql;
import com.inmobi.media.Xn;
import com.inmobi.media.la_2;
import com.inmobi.media.lj;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImageLongPicPreviewActivity;

public final class ViewFactory implements NoArgFunction {
    public final int kind;
    public final Object target;

    public ViewFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // app.function.NoArgFunction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Img2PDFConvertActivity img2PDFConvertActivity = (Img2PDFConvertActivity) this.target;
                Img2PDFConvertActivity.Companion companion = Img2PDFConvertActivity.COMPANION;
                return new ConfirmAdapter(img2PDFConvertActivity);
            case 1:
                Pdf2ImageLongPicPreviewActivity pdf2ImageLongPicPreviewActivity = (Pdf2ImageLongPicPreviewActivity) this.target;
                int i = Pdf2ImageLongPicPreviewActivity.START_INDEX;
                View inflate = pdf2ImageLongPicPreviewActivity.getLayoutInflater().inflate(R.layout.activity_pdf2image_long_image_preview, null, false);
                // Looks up each required child view; the first missing one is reported by its resource name.
                int id = R.id.bottom_btns_fl;
                FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(R.id.bottom_btns_fl, inflate);
                if (frameLayout != null) {
                    id = R.id.bottom_fl;
                    FrameLayout frameLayout2 = (FrameLayout) ViewFinder.findChildViewById(R.id.bottom_fl, inflate);
                    if (frameLayout2 != null) {
                        id = R.id.con_share_save;
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.con_share_save, inflate);
                        if (linearLayout != null) {
                            id = R.id.containerFl;
                            FrameLayout frameLayout3 = (FrameLayout) ViewFinder.findChildViewById(R.id.containerFl, inflate);
                            if (frameLayout3 != null) {
                                id = R.id.divider_view;
                                View dividerView = ViewFinder.findChildViewById(R.id.divider_view, inflate);
                                if (dividerView != null) {
                                    id = R.id.iv_back;
                                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(R.id.iv_back, inflate);
                                    if (appCompatImageView != null) {
                                        id = R.id.pdf_to_image_fl;
                                        FrameLayout frameLayout4 = (FrameLayout) ViewFinder.findChildViewById(R.id.pdf_to_image_fl, inflate);
                                        if (frameLayout4 != null) {
                                            id = R.id.pdf_to_image_rv;
                                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.pdf_to_image_rv, inflate);
                                            if (recyclerView != null) {
                                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                id = R.id.slider_iv;
                                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findChildViewById(R.id.slider_iv, inflate);
                                                if (appCompatImageView2 != null) {
                                                    id = R.id.title_bar;
                                                    if (((ConstraintLayout) ViewFinder.findChildViewById(R.id.title_bar, inflate)) != null) {
                                                        id = R.id.tv_convert;
                                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_convert, inflate);
                                                        if (appCompatTextView != null) {
                                                            id = R.id.tv_save;
                                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_save, inflate);
                                                            if (appCompatTextView2 != null) {
                                                                id = R.id.tv_share;
                                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_share, inflate);
                                                                if (appCompatTextView3 != null) {
                                                                    return new PageListBinding(constraintLayout, frameLayout, frameLayout2,
                                                                            linearLayout, frameLayout3, dividerView, appCompatImageView, frameLayout4,
                                                                            recyclerView, constraintLayout, appCompatImageView2, appCompatTextView,
                                                                            appCompatTextView2, appCompatTextView3);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = inflate.getResources().getResourceName(id);
                throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
            case 2:
                return Ql.k((Ql) this.target);
            case 3:
                return Xn.a((Xn) this.target);
            case 4:
                return la_2.d((la_2) this.target);
            case 5:
                return lj.o((lj) this.target);
            case 6:
                MoreMenuDialog moreMenuDialog = (MoreMenuDialog) this.target;
                moreMenuDialog.isLoading = true;
                return Unit.INSTANCE;
            case 7:
                ToolsFragment toolsFragment = (ToolsFragment) this.target;
                toolsFragment.wasPaused = false;
                ToolsFragment.ToolListener toolListener = toolsFragment.listener;
                if (toolListener != null) {
                    toolListener.onToolAction(ListMode.NORMAL, false);
                }
                return Unit.INSTANCE;
            default:
                CoroutineCallback coroutineCallback = (CoroutineCallback) this.target;
                coroutineCallback.complete(null);
                return Unit.INSTANCE;
        }
    }
}
