package app.adjust;

import app.callbacks3.ActionHandler;
import app.callbacks3.ResultMapper;

import app.dialog2.ContentEditDialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.inmobi.media.Ql;
import com.inmobi.media.lj;

import app.binding.ButtonBarBinding;
import app.binding.DialogPreviewAddTextBinding;
import app.binding.ViewPagerBinding;

import app.update.LoadingDialog;
import app.diffing.ItemDiffCallback;
import app.function.NoArgFunction;
import app.views.ViewLookup;
import ads.request.StringDecoder;
import gallery.selection.SelectionStore;
import app.pdf.actions.BasePdfActivity;
import kotlin.Unit;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.feature.app_widget.ui.activity.HomeScreenPermissionGuideActivity;
import pdf.reader.pdfviewer.pdfeditor.merge.MergePdfManager;
import app.ui3.BaseActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImageBigPicPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.InterceptTouchFrameLayout;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText;

// Runs one of several no-argument actions on the target, chosen by index.
public final class IndexedLambda implements NoArgFunction {
    public final int index;
    public final Object target;

    public IndexedLambda(Object action, int index) {
        this.index = index;
        this.target = action;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                ImageAd imageBridge = (ImageAd) this.target;
                ItemDiffCallback diffCallback = (ItemDiffCallback) imageBridge.diffCallback.getValue();
                AsyncDifferConfig config = new AsyncDifferConfig.Builder(diffCallback).build();
                return new AsyncListDiffer(new AdapterListUpdateCallback(imageBridge), config);
            }
            case 1:
                EditNoteActivity.Companion from = EditNoteActivity.Companion;
                EditNoteActivity editNoteActivity = (EditNoteActivity) this.target;
                CustomEditText customEditText = editNoteActivity.getEditText();
                if (editNoteActivity.textStyle.underline) {
                    customEditText.applySpan(editNoteActivity.selectionStart, editNoteActivity.selectionEnd, new UnderlineSpan());
                } else {
                    customEditText.removeSpans(editNoteActivity.selectionStart, editNoteActivity.selectionEnd, UnderlineSpan.class);
                }
                return Unit.INSTANCE;
            case 2:
                MergePdfActivity mergePdfActivity = (MergePdfActivity) this.target;
                MergePdfManager mergePdfManager = mergePdfActivity.mergePdfManager;
                if (mergePdfManager != null) {
                    mergePdfManager.cancel();
                }
                if (mergePdfActivity.shouldExitApp()) {
                    ReaderApplication.getInstance().exitApp();
                } else {
                    BaseActivity.closeScreen(mergePdfActivity, TextUtils.equals(mergePdfActivity.getOpenSource(), StringDecoder.decodeString("", "")));
                }
                return Unit.INSTANCE;
            case 3: {
                SplitPdfActivity.Companion companion = SplitPdfActivity.Companion;
                SplitPdfActivity splitPdfActivity = (SplitPdfActivity) this.target;
                if (splitPdfActivity.shouldCloseApp()) {
                    ReaderApplication.getInstance().exitApp();
                } else if (TextUtils.equals(splitPdfActivity.getLaunchSource(), StringDecoder.decodeString("", ""))) {
                    splitPdfActivity.finish();
                } else {
                    splitPdfActivity.exitPage(new ActionHandler(splitPdfActivity, 3));
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Img2PDFConvertActivity.Companion companion2 = Img2PDFConvertActivity.Companion;
                Img2PDFConvertActivity img2PDFConvertActivity = (Img2PDFConvertActivity) this.target;
                if (img2PDFConvertActivity.getConvertTask().running) {
                    LoadingDialog loadingDialog = img2PDFConvertActivity.loadingDialog;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    img2PDFConvertActivity.getConvertTask().stop();
                    Img2PDFConvertActivity.Companion.start(img2PDFConvertActivity, img2PDFConvertActivity.filePath, null, false);
                } else {
                    // The exit callback adds no extras to the result intent.
                    img2PDFConvertActivity.exitPage(intent -> Unit.INSTANCE);
                    SelectionStore.INSTANCE.clearAll();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Pdf2ImageBigPicPreviewActivity.Companion companion3 = Pdf2ImageBigPicPreviewActivity.Companion;
                Pdf2ImageBigPicPreviewActivity pdf2ImageBigPicPreviewActivity = (Pdf2ImageBigPicPreviewActivity) this.target;
                View inflate = pdf2ImageBigPicPreviewActivity.getLayoutInflater().inflate(R.layout.activity_pdf_to_image_big_image_preview, null, false);
                int missingId = R.id.backImg;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewLookup.findViewByIdRecursive(R.id.backImg, inflate);
                if (appCompatImageView != null) {
                    missingId = R.id.bottomLine;
                    View bottomLine = ViewLookup.findViewByIdRecursive(R.id.bottomLine, inflate);
                    if (bottomLine != null) {
                        missingId = R.id.checkIv;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewLookup.findViewByIdRecursive(R.id.checkIv, inflate);
                        if (appCompatImageView2 != null) {
                            missingId = R.id.containerFl;
                            FrameLayout frameLayout = (FrameLayout) ViewLookup.findViewByIdRecursive(R.id.containerFl, inflate);
                            if (frameLayout != null) {
                                missingId = R.id.continueTv;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewLookup.findViewByIdRecursive(R.id.continueTv, inflate);
                                if (appCompatTextView != null) {
                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                    missingId = R.id.selectRv;
                                    if (((RecyclerView) ViewLookup.findViewByIdRecursive(R.id.selectRv, inflate)) != null) {
                                        missingId = R.id.titleTv;
                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewLookup.findViewByIdRecursive(R.id.titleTv, inflate);
                                        if (appCompatTextView2 != null) {
                                            missingId = R.id.toolBarBg;
                                            View toolBarBg = ViewLookup.findViewByIdRecursive(R.id.toolBarBg, inflate);
                                            if (toolBarBg != null) {
                                                missingId = R.id.view1;
                                                View view1 = ViewLookup.findViewByIdRecursive(R.id.view1, inflate);
                                                if (view1 != null) {
                                                    missingId = R.id.viewPager;
                                                    ViewPager2 viewPager2 = (ViewPager2) ViewLookup.findViewByIdRecursive(R.id.viewPager, inflate);
                                                    if (viewPager2 != null) {
                                                        return new ViewPagerBinding(constraintLayout, appCompatImageView, bottomLine, appCompatImageView2, frameLayout, appCompatTextView, constraintLayout, appCompatTextView2, toolBarBg, view1, viewPager2);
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
                throw new NullPointerException(StringDecoder.decodeString("", "").concat(inflate.getResources().getResourceName(missingId)));
            }
            case 6:
                return Ql.a((Ql) this.target);
            case 7:
                return lj.r((lj) this.target);
            case 8:
                return com.inmobi.media.q_2.a((Context) this.target);
            case 9:
                int status = BasePdfActivity.DEFAULT_STATE;
                ((BasePdfActivity) this.target).exitPage(new ResultMapper(0));
                return Unit.INSTANCE;
            case 10:
                ContentEditDialog contentEditDialog = (ContentEditDialog) this.target;
                View inflate2 = contentEditDialog.getLayoutInflater().inflate(R.layout.dialog_preview_add_text, null, false);
                int missingDialogViewId = R.id.ad_space;
                InterceptTouchFrameLayout interceptTouchFrameLayout = (InterceptTouchFrameLayout) ViewLookup.findViewByIdRecursive(R.id.ad_space, inflate2);
                if (interceptTouchFrameLayout != null) {
                    missingDialogViewId = R.id.bottom_color_palette;
                    HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewLookup.findViewByIdRecursive(R.id.bottom_color_palette, inflate2);
                    if (horizontalScrollView != null) {
                        missingDialogViewId = R.id.clear_content_img;
                        MaterialButton materialButton = (MaterialButton) ViewLookup.findViewByIdRecursive(R.id.clear_content_img, inflate2);
                        if (materialButton != null) {
                            missingDialogViewId = R.id.content_edit;
                            EditText editText = (EditText) ViewLookup.findViewByIdRecursive(R.id.content_edit, inflate2);
                            if (editText != null) {
                                missingDialogViewId = R.id.dialog_color_1;
                                FrameLayout frameLayout2 = (FrameLayout) ViewLookup.findViewByIdRecursive(R.id.dialog_color_1, inflate2);
                                if (frameLayout2 != null) {
                                    missingDialogViewId = R.id.dialog_color_10;
                                    FrameLayout frameLayout3 = (FrameLayout) ViewLookup.findViewByIdRecursive(R.id.dialog_color_10, inflate2);
                                    if (frameLayout3 != null) {
                                        missingDialogViewId = R.id.dialog_color_11;
                                        FrameLayout frameLayout4 = (FrameLayout) ViewLookup.findViewByIdRecursive(R.id.dialog_color_11, inflate2);
                                        if (frameLayout4 != null) {
                                            missingDialogViewId = R.id.dialog_color_12;
                                            FrameLayout frameLayout5 = (FrameLayout) ViewLookup.findViewByIdRecursive(R.id.dialog_color_12, inflate2);
                                            if (frameLayout5 != null) {
                                                missingDialogViewId = R.id.dialog_color_13;
                                                FrameLayout frameLayout6 = (FrameLayout) ViewLookup.findViewByIdRecursive(R.id.dialog_color_13, inflate2);
                                                if (frameLayout6 != null) {
                                                    missingDialogViewId = R.id.dialog_color_14;
                                                    FrameLayout frameLayout7 = (FrameLayout) ViewLookup.findViewByIdRecursive(R.id.dialog_color_14, inflate2);
                                                    if (frameLayout7 != null) {
                                                        missingDialogViewId = R.id.dialog_color_15;
                                                        FrameLayout frameLayout8 = (FrameLayout) ViewLookup.findViewByIdRecursive(R.id.dialog_color_15, inflate2);
                                                        if (frameLayout8 != null) {
                                                            missingDialogViewId = R.id.dialog_color_2;
                                                            FrameLayout frameLayout9 = (FrameLayout) ViewLookup.findViewByIdRecursive(R.id.dialog_color_2, inflate2);
                                                            if (frameLayout9 != null) {
                                                                missingDialogViewId = R.id.dialog_color_3;
                                                                FrameLayout frameLayout10 = (FrameLayout) ViewLookup.findViewByIdRecursive(R.id.dialog_color_3, inflate2);
                                                                if (frameLayout10 != null) {
                                                                    missingDialogViewId = R.id.dialog_color_4;
                                                                    FrameLayout frameLayout11 = (FrameLayout) ViewLookup.findViewByIdRecursive(R.id.dialog_color_4, inflate2);
                                                                    if (frameLayout11 != null) {
                                                                        missingDialogViewId = R.id.dialog_color_5;
                                                                        FrameLayout frameLayout12 = (FrameLayout) ViewLookup.findViewByIdRecursive(R.id.dialog_color_5, inflate2);
                                                                        if (frameLayout12 != null) {
                                                                            missingDialogViewId = R.id.dialog_color_6;
                                                                            FrameLayout frameLayout13 = (FrameLayout) ViewLookup.findViewByIdRecursive(R.id.dialog_color_6, inflate2);
                                                                            if (frameLayout13 != null) {
                                                                                missingDialogViewId = R.id.dialog_color_7;
                                                                                FrameLayout frameLayout14 = (FrameLayout) ViewLookup.findViewByIdRecursive(R.id.dialog_color_7, inflate2);
                                                                                if (frameLayout14 != null) {
                                                                                    missingDialogViewId = R.id.dialog_color_8;
                                                                                    FrameLayout frameLayout15 = (FrameLayout) ViewLookup.findViewByIdRecursive(R.id.dialog_color_8, inflate2);
                                                                                    if (frameLayout15 != null) {
                                                                                        missingDialogViewId = R.id.dialog_color_9;
                                                                                        FrameLayout frameLayout16 = (FrameLayout) ViewLookup.findViewByIdRecursive(R.id.dialog_color_9, inflate2);
                                                                                        if (frameLayout16 != null) {
                                                                                            missingDialogViewId = R.id.mask_view;
                                                                                            View maskView = ViewLookup.findViewByIdRecursive(R.id.mask_view, inflate2);
                                                                                            if (maskView != null) {
                                                                                                missingDialogViewId = R.id.paint_color;
                                                                                                LinearLayout linearLayout = (LinearLayout) ViewLookup.findViewByIdRecursive(R.id.paint_color, inflate2);
                                                                                                if (linearLayout != null) {
                                                                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate2;
                                                                                                    missingDialogViewId = R.id.ruler_space;
                                                                                                    Space space = (Space) ViewLookup.findViewByIdRecursive(R.id.ruler_space, inflate2);
                                                                                                    if (space != null) {
                                                                                                        missingDialogViewId = R.id.toolbar_back_img;
                                                                                                        MaterialButton materialButton2 = (MaterialButton) ViewLookup.findViewByIdRecursive(R.id.toolbar_back_img, inflate2);
                                                                                                        if (materialButton2 != null) {
                                                                                                            missingDialogViewId = R.id.toolbar_ll;
                                                                                                            if (((LinearLayout) ViewLookup.findViewByIdRecursive(R.id.toolbar_ll, inflate2)) != null) {
                                                                                                                missingDialogViewId = R.id.toolbar_ok_img;
                                                                                                                MaterialButton materialButton3 = (MaterialButton) ViewLookup.findViewByIdRecursive(R.id.toolbar_ok_img, inflate2);
                                                                                                                if (materialButton3 != null) {
                                                                                                                    missingDialogViewId = R.id.toolbar_page_tv;
                                                                                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewLookup.findViewByIdRecursive(R.id.toolbar_page_tv, inflate2);
                                                                                                                    if (appCompatTextView3 != null) {
                                                                                                                        return new DialogPreviewAddTextBinding(constraintLayout2, interceptTouchFrameLayout, horizontalScrollView, materialButton, editText, frameLayout2, frameLayout3, frameLayout4, frameLayout5, frameLayout6, frameLayout7, frameLayout8, frameLayout9, frameLayout10, frameLayout11, frameLayout12, frameLayout13, frameLayout14, frameLayout15, frameLayout16, maskView, linearLayout, constraintLayout2, space, materialButton2, materialButton3, appCompatTextView3);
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
                throw new NullPointerException(StringDecoder.decodeString("", "").concat(inflate2.getResources().getResourceName(missingDialogViewId)));
            default:
                HomeScreenPermissionGuideActivity.Companion requestCode = HomeScreenPermissionGuideActivity.Companion;
                HomeScreenPermissionGuideActivity homeScreenPermissionGuideActivity = (HomeScreenPermissionGuideActivity) this.target;
                View inflate3 = homeScreenPermissionGuideActivity.getLayoutInflater().inflate(R.layout.activity_home_screen_permission_guide, null, false);
                int missingGuideViewId = R.id.home_screen_guide_card;
                if (((ConstraintLayout) ViewLookup.findViewByIdRecursive(R.id.home_screen_guide_card, inflate3)) != null) {
                    missingGuideViewId = R.id.home_screen_guide_cl_highlight;
                    if (((ConstraintLayout) ViewLookup.findViewByIdRecursive(R.id.home_screen_guide_cl_highlight, inflate3)) != null) {
                        missingGuideViewId = R.id.home_screen_guide_iv_back;
                        if (((AppCompatImageView) ViewLookup.findViewByIdRecursive(R.id.home_screen_guide_iv_back, inflate3)) != null) {
                            missingGuideViewId = R.id.home_screen_guide_iv_phone;
                            if (((AppCompatImageView) ViewLookup.findViewByIdRecursive(R.id.home_screen_guide_iv_phone, inflate3)) != null) {
                                missingGuideViewId = R.id.home_screen_guide_ll_highlight_text;
                                if (((LinearLayout) ViewLookup.findViewByIdRecursive(R.id.home_screen_guide_ll_highlight_text, inflate3)) != null) {
                                    missingGuideViewId = R.id.home_screen_guide_ll_lock;
                                    if (((LinearLayout) ViewLookup.findViewByIdRecursive(R.id.home_screen_guide_ll_lock, inflate3)) != null) {
                                        missingGuideViewId = R.id.home_screen_guide_lottie_cursor;
                                        if (((LottieAnimationView) ViewLookup.findViewByIdRecursive(R.id.home_screen_guide_lottie_cursor, inflate3)) != null) {
                                            missingGuideViewId = R.id.home_screen_guide_tv_got_it;
                                            TextView textView = (TextView) ViewLookup.findViewByIdRecursive(R.id.home_screen_guide_tv_got_it, inflate3);
                                            if (textView != null) {
                                                missingGuideViewId = R.id.home_screen_guide_tv_settings;
                                                if (((TextView) ViewLookup.findViewByIdRecursive(R.id.home_screen_guide_tv_settings, inflate3)) != null) {
                                                    missingGuideViewId = R.id.home_screen_guide_tv_title;
                                                    TextView textView2 = (TextView) ViewLookup.findViewByIdRecursive(R.id.home_screen_guide_tv_title, inflate3);
                                                    if (textView2 != null) {
                                                        missingGuideViewId = R.id.home_screen_guide_v_mask;
                                                        View guideMask = ViewLookup.findViewByIdRecursive(R.id.home_screen_guide_v_mask, inflate3);
                                                        if (guideMask != null) {
                                                            return new ButtonBarBinding((FrameLayout) inflate3, textView, textView2, guideMask);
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
                throw new NullPointerException(StringDecoder.decodeString("", "").concat(inflate3.getResources().getResourceName(missingGuideViewId)));
        }
    }
}
