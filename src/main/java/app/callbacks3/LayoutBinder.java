package app.callbacks3;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.inmobi.media.Nc_2;
import com.inmobi.media.Ql;
import com.inmobi.media.gi;
import com.inmobi.media.hd_2;
import com.inmobi.media.lj;
import com.inmobi.media.we_2;

import app.binding.PageManagerBinding;
import binding.Pdf2ImagePicPreviewBinding;
import app.dialog2.ToolsPageFragment;
import app.function.NoArgFunction;
import includes.SelectionBarBinding;
import ads.request.StringDecoder;
import app.util2.CollectionUtils;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.R.id;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity;
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.widget.FastScrollRecyclerView;
import pdf.reader.pdfviewer.pdfeditor.split.SplitPdfManager;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImagePicPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.InterceptTouchFrameLayout;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.shadow.ShadowLayout;

public final class LayoutBinder implements NoArgFunction {
    public final int kind;
    public final Object target;

    public LayoutBinder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                SplitPdfActivity activity = (SplitPdfActivity) target;
                SplitPdfManager manager;
                if ((manager = activity.splitPdfManager) != null) {
                    manager.cancel();
                }
                if (activity.shouldReturnHome()) {
                    ReaderApplication.getInstance().returnHome();
                } else {
                    if (TextUtils.equals(activity.source, StringDecoder.decodeString("", ""))) {
                        activity.finish();
                    } else {
                        activity.exitWithCallback(new DispatchFunction(activity, 1));
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                int missingId;
                int requestCode = Pdf2ImagePicPreviewActivity.convertRequestCode;
                Pdf2ImagePicPreviewActivity activity = (Pdf2ImagePicPreviewActivity) target;
                LayoutInflater inflater = activity.getLayoutInflater();
                View root = inflater.inflate(R.layout.activity_pdf2image_pic_preview, null, false);
                missingId = id.bottom_btns_fl;
                FrameLayout bottomButtons = (FrameLayout) CollectionUtils.findViewByIdRecursive(missingId, root);

                if (bottomButtons != null) {
                    missingId = id.check_jpg;
                    CheckBox checkJpg = (CheckBox) CollectionUtils.findViewByIdRecursive(missingId, root);
                    if (checkJpg != null) {
                        missingId = id.check_png;
                        CheckBox checkPng = (CheckBox) CollectionUtils.findViewByIdRecursive(missingId, root);
                        if (checkPng != null) {
                            missingId = id.con_bottom;
                            ConstraintLayout conBottom = (ConstraintLayout) CollectionUtils.findViewByIdRecursive(missingId, root);
                            if (conBottom != null) {
                                missingId = id.con_share_save;
                                LinearLayout conShareSave = (LinearLayout) CollectionUtils.findViewByIdRecursive(missingId, root);
                                if (conShareSave != null) {
                                    missingId = id.containerFl;
                                    FrameLayout container = (FrameLayout) CollectionUtils.findViewByIdRecursive(missingId, root);
                                    if (container != null) {
                                        missingId = id.iv_back;
                                        AppCompatImageView ivBack = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                        if (ivBack != null) {
                                            missingId = id.layout_jpg;
                                            LinearLayout layoutJpg = (LinearLayout) CollectionUtils.findViewByIdRecursive(missingId, root);
                                            if (layoutJpg != null) {
                                                missingId = id.layout_png;
                                                LinearLayout layoutPng = (LinearLayout) CollectionUtils.findViewByIdRecursive(missingId, root);

                                                if (layoutPng != null) {
                                                    missingId = id.ll_format_container;
                                                    LinearLayout formatContainer = (LinearLayout) CollectionUtils.findViewByIdRecursive(missingId, root);

                                                    if (formatContainer != null) {
                                                        missingId = id.pdf_to_image_rv;
                                                        RecyclerView imageList = (RecyclerView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                        if (imageList != null) {
                                                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                            missingId = id.selectAllFl;
                                                            FrameLayout selectAll = (FrameLayout) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                            if (selectAll != null) {
                                                                missingId = id.title_bar;
                                                                ConstraintLayout titleBar = (ConstraintLayout) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                if (titleBar != null) {
                                                                    missingId = id.top_select_all;
                                                                    TextView topSelectAll = (TextView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                    if (topSelectAll != null) {
                                                                        missingId = id.tv_convert;
                                                                        AppCompatTextView tvConvert = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                        if (tvConvert != null) {
                                                                            missingId = id.tv_page_next;
                                                                            AppCompatTextView tvPageNext = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(missingId, root);

                                                                            if (tvPageNext != null) {
                                                                                missingId = id.tv_save;
                                                                                AppCompatTextView tvSave = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                if (tvSave != null) {
                                                                                    missingId = id.tv_share;
                                                                                    AppCompatTextView tvShare = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                    if (tvShare != null) {
                                                                                        missingId = id.view_top_divider;
                                                                                        View topDivider = CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                        if (topDivider != null) {
                                                                                            Pdf2ImagePicPreviewBinding binding = new Pdf2ImagePicPreviewBinding(rootLayout, bottomButtons, checkJpg, checkPng, conBottom, conShareSave, container, ivBack, layoutJpg, layoutPng, imageList, rootLayout, selectAll, tvConvert, tvPageNext, tvSave, tvShare, topDivider);
                                                                                            return binding;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                } else {
                                                                    missingId = id.title_bar;
                                                                }
                                                            } else {
                                                                missingId = id.selectAllFl;
                                                            }
                                                        } else {
                                                            missingId = id.pdf_to_image_rv;
                                                        }
                                                    } else {
                                                        missingId = id.ll_format_container;
                                                    }
                                                } else {
                                                    missingId = id.layout_png;
                                                }
                                            } else {
                                                missingId = id.layout_jpg;
                                            }
                                        } else {
                                            missingId = id.iv_back;
                                        }
                                    } else {
                                        missingId = id.containerFl;
                                    }
                                } else {
                                    missingId = id.con_share_save;
                                }
                            } else {
                                missingId = id.con_bottom;
                            }
                        } else {
                            missingId = id.check_png;
                        }
                    } else {
                        missingId = id.check_jpg;
                    }
                } else {
                    missingId = id.bottom_btns_fl;
                }

                String resourceName = root.getResources().getResourceName(missingId);
                throw new NullPointerException(StringDecoder.decodeString("", "").concat(resourceName));
            }
            case 2:
                return Nc_2.c((Nc_2) target);
            case 3:
                return Ql.e((Ql) target);
            case 4:
                return gi.c((gi) target);
            case 5:
                return hd_2.a((hd_2) target);
            case 6:
                return lj.s((lj) target);
            case 7:
                return we_2.g((we_2) target);
            case 8: {
                ToolsPageFragment f = (ToolsPageFragment) target;
                f.isTracking = false;
                f.pendingAction = false;
                // The convert guide closed (ConvertGuide's onClose): the listener goes on to the converter.
                f.listener.onConvertRequested();
                f.dismiss();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                PDFPageManagerActivity.Companion companion = PDFPageManagerActivity.Companion;
                LayoutInflater inflater = ((PDFPageManagerActivity) target).getLayoutInflater();
                View root = inflater.inflate(R.layout.activity_pdf_page_manager, null, false);
                int missingId = id.barrier;
                Barrier barrier = (Barrier) CollectionUtils.findViewByIdRecursive(missingId, root);
                if (barrier != null) {
                    missingId = id.check_all;
                    CheckBox checkAll = (CheckBox) CollectionUtils.findViewByIdRecursive(missingId, root);
                    if (checkAll != null) {
                        missingId = id.con_bottom;
                        ConstraintLayout conBottom = (ConstraintLayout) CollectionUtils.findViewByIdRecursive(missingId, root);
                        if (conBottom != null) {
                            missingId = id.con_bottom_divider;
                            View bottomDivider = CollectionUtils.findViewByIdRecursive(missingId, root);
                            if (bottomDivider != null) {
                                missingId = id.con_select;
                                ConstraintLayout conSelect = (ConstraintLayout) CollectionUtils.findViewByIdRecursive(missingId, root);
                                if (conSelect != null) {
                                    missingId = id.insert_blank_pages_ll;
                                    LinearLayout insertBlankPages = (LinearLayout) CollectionUtils.findViewByIdRecursive(missingId, root);
                                    if (insertBlankPages != null) {
                                        missingId = id.insert_img_card_view;
                                        ShadowLayout insertImgCard = (ShadowLayout) CollectionUtils.findViewByIdRecursive(missingId, root);
                                        if (insertImgCard != null) {
                                            missingId = id.insert_imgs_ll;
                                            LinearLayout insertImgs = (LinearLayout) CollectionUtils.findViewByIdRecursive(missingId, root);
                                            if (insertImgs != null) {
                                                missingId = id.iv_back;
                                                AppCompatImageView ivBack = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                if (ivBack != null) {
                                                    missingId = id.iv_delete;
                                                    AppCompatImageView ivDelete = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                    if (ivDelete != null) {
                                                        missingId = id.iv_extract;
                                                        AppCompatImageView ivExtract = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                        if (ivExtract != null) {
                                                            missingId = id.iv_extract_success_close;
                                                            AppCompatImageView ivExtractSuccessClose = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                            if (ivExtractSuccessClose != null) {
                                                                missingId = id.iv_insert;
                                                                AppCompatImageView ivInsert = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                if (ivInsert != null) {
                                                                    missingId = id.iv_page_setup;
                                                                    AppCompatImageView ivPageSetup = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                    if (ivPageSetup != null) {
                                                                        missingId = id.iv_redo;
                                                                        AppCompatImageView ivRedo = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                        if (ivRedo != null) {
                                                                            missingId = id.iv_rotate;
                                                                            AppCompatImageView ivRotate = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                            if (ivRotate != null) {
                                                                                missingId = id.iv_undo;
                                                                                AppCompatImageView ivUndo = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                if (ivUndo != null) {
                                                                                    missingId = id.lav_operate_done;
                                                                                    AppCompatImageView lavOperateDone = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                    if (lavOperateDone != null) {
                                                                                        missingId = id.layout_all;
                                                                                        LinearLayout layoutAll = (LinearLayout) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                        if (layoutAll != null) {
                                                                                            missingId = id.page_manager_cl_extract_success_root;
                                                                                            ConstraintLayout extractSuccessRoot = (ConstraintLayout) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                            if (extractSuccessRoot != null) {
                                                                                                missingId = id.page_manager_fl_page_setting;
                                                                                                FrameLayout pageSetting = (FrameLayout) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                if (pageSetting != null) {
                                                                                                    missingId = id.pdf_manager_fl_rv_container;
                                                                                                    InterceptTouchFrameLayout rvContainer = (InterceptTouchFrameLayout) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                    if (rvContainer != null) {
                                                                                                        missingId = id.pdf_manager_rv;
                                                                                                        FastScrollRecyclerView pageList = (FastScrollRecyclerView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                        if (pageList != null) {
                                                                                                            missingId = id.pdf_toolbar_3_ok;
                                                                                                            AppCompatTextView toolbarOk = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                            if (toolbarOk != null) {
                                                                                                                missingId = id.rl_save;
                                                                                                                FrameLayout rlSave = (FrameLayout) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                                if (rlSave != null) {
                                                                                                                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                                                                                    missingId = id.save_anim;
                                                                                                                    LottieAnimationView saveAnim = (LottieAnimationView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                                    if (saveAnim != null) {
                                                                                                                        missingId = id.tipsLl;
                                                                                                                        View tipsView = CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                                        if (tipsView != null) {
                                                                                                                            LinearLayout tipsLayout = (LinearLayout) tipsView;
                                                                                                                            AppCompatImageView tipsClose = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(id.tipsCloseIv, tipsView);
                                                                                                                            if (tipsClose != null) {
                                                                                                                                SelectionBarBinding tipsBinding = new SelectionBarBinding(tipsLayout, tipsLayout, tipsClose);
                                                                                                                                missingId = id.title_bar;
                                                                                                                                ConstraintLayout titleBar = (ConstraintLayout) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                                                if (titleBar != null) {
                                                                                                                                    missingId = id.top_select_all;
                                                                                                                                    TextView topSelectAll = (TextView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                                                    if (topSelectAll != null) {
                                                                                                                                        missingId = id.tv_delete;
                                                                                                                                        AppCompatTextView tvDelete = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                                                        if (tvDelete != null) {
                                                                                                                                            missingId = id.tv_extract;
                                                                                                                                            AppCompatTextView tvExtract = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                                                            if (tvExtract != null) {
                                                                                                                                                missingId = id.tv_extract_content;
                                                                                                                                                AppCompatTextView tvExtractContent = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                                                                if (tvExtractContent != null) {
                                                                                                                                                    missingId = id.tv_extract_open;
                                                                                                                                                    AppCompatTextView tvExtractOpen = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                                                                    if (tvExtractOpen != null) {
                                                                                                                                                        missingId = id.tv_extract_share;
                                                                                                                                                        AppCompatTextView tvExtractShare = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                                                                        if (tvExtractShare != null) {
                                                                                                                                                            missingId = id.tv_extract_successfully;
                                                                                                                                                            AppCompatTextView tvExtractSuccessfully = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                                                                            if (tvExtractSuccessfully != null) {
                                                                                                                                                                missingId = id.tv_insert;
                                                                                                                                                                AppCompatTextView tvInsert = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                                                                                if (tvInsert != null) {
                                                                                                                                                                    missingId = id.tv_page_setup;
                                                                                                                                                                    AppCompatTextView tvPageSetup = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                                                                                    if (tvPageSetup != null) {
                                                                                                                                                                        missingId = id.tv_pages;
                                                                                                                                                                        TextView tvPages = (TextView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                                                                                        if (tvPages != null) {
                                                                                                                                                                            missingId = id.tv_rotate;
                                                                                                                                                                            AppCompatTextView tvRotate = (AppCompatTextView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                                                                                            if (tvRotate != null) {
                                                                                                                                                                                missingId = id.tv_select_num;
                                                                                                                                                                                TextView tvSelectNum = (TextView) CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                                                                                                if (tvSelectNum != null) {
                                                                                                                                                                                    missingId = id.viewDelete;
                                                                                                                                                                                    View viewDelete = CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                                                                                                    if (viewDelete != null) {
                                                                                                                                                                                        missingId = id.viewExtract;
                                                                                                                                                                                        View viewExtract = CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                                                                                                        if (viewExtract != null) {
                                                                                                                                                                                            missingId = id.viewInsert;
                                                                                                                                                                                            View viewInsert = CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                                                                                                            if (viewInsert != null) {
                                                                                                                                                                                                missingId = id.view_navigation_bar;
                                                                                                                                                                                                View navigationBar = CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                                                                                                                if (navigationBar != null) {
                                                                                                                                                                                                    missingId = id.viewPageSetup;
                                                                                                                                                                                                    View viewPageSetup = CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                                                                                                                    if (viewPageSetup != null) {
                                                                                                                                                                                                        missingId = id.viewRotate;
                                                                                                                                                                                                        View viewRotate = CollectionUtils.findViewByIdRecursive(missingId, root);

                                                                                                                                                                                                        if (viewRotate != null) {
                                                                                                                                                                                                            missingId = id.view_status_bar;
                                                                                                                                                                                                            View statusBar = CollectionUtils.findViewByIdRecursive(missingId, root);
                                                                                                                                                                                                            if (statusBar != null) {
                                                                                                                                                                                                                PageManagerBinding binding = new PageManagerBinding(rootLayout, checkAll, bottomDivider, insertBlankPages, insertImgCard, insertImgs, ivBack, ivDelete, ivExtract, ivExtractSuccessClose, ivPageSetup, ivRedo, ivRotate, ivUndo, layoutAll, extractSuccessRoot, pageSetting, pageList, toolbarOk, rlSave, rootLayout, saveAnim, tipsBinding, tvDelete, tvExtract, tvExtractContent, tvExtractOpen, tvExtractShare, tvExtractSuccessfully, tvPageSetup, tvRotate, tvSelectNum, viewDelete, viewExtract, viewInsert, navigationBar, viewPageSetup, viewRotate, statusBar);
                                                                                                                                                                                                                return binding;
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
                                                                                                                                } else {
                                                                                                                                    missingId = id.title_bar;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                String closeName = tipsView.getResources().getResourceName(id.tipsCloseIv);
                                                                                                                                throw new NullPointerException(StringDecoder.decodeString("", "").concat(closeName));
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            missingId = id.tipsLl;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        missingId = id.save_anim;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    missingId = id.rl_save;
                                                                                                                }
                                                                                                            } else {
                                                                                                                missingId = id.pdf_toolbar_3_ok;
                                                                                                            }
                                                                                                        } else {
                                                                                                            missingId = id.pdf_manager_rv;
                                                                                                        }
                                                                                                    } else {
                                                                                                        missingId = id.pdf_manager_fl_rv_container;
                                                                                                    }
                                                                                                } else {
                                                                                                    missingId = id.page_manager_fl_page_setting;
                                                                                                }
                                                                                            } else {
                                                                                                missingId = id.page_manager_cl_extract_success_root;
                                                                                            }
                                                                                        } else {
                                                                                            missingId = id.layout_all;
                                                                                        }
                                                                                    } else {
                                                                                        missingId = id.lav_operate_done;
                                                                                    }
                                                                                } else {
                                                                                    missingId = id.iv_undo;
                                                                                }
                                                                            } else {
                                                                                missingId = id.iv_rotate;
                                                                            }
                                                                        } else {
                                                                            missingId = id.iv_redo;
                                                                        }
                                                                    } else {
                                                                        missingId = id.iv_page_setup;
                                                                    }
                                                                } else {
                                                                    missingId = id.iv_insert;
                                                                }
                                                            } else {
                                                                missingId = id.iv_extract_success_close;
                                                            }
                                                        } else {
                                                            missingId = id.iv_extract;
                                                        }
                                                    } else {
                                                        missingId = id.iv_delete;
                                                    }
                                                } else {
                                                    missingId = id.iv_back;
                                                }
                                            } else {
                                                missingId = id.insert_imgs_ll;
                                            }
                                        } else {
                                            missingId = id.insert_img_card_view;
                                        }
                                    } else {
                                        missingId = id.insert_blank_pages_ll;
                                    }
                                } else {
                                    missingId = id.con_select;
                                }
                            } else {
                                missingId = id.con_bottom_divider;
                            }
                        } else {
                            missingId = id.con_bottom;
                        }
                    } else {
                        missingId = id.check_all;
                    }
                } else {
                    missingId = id.barrier;
                }

                String resourceName = root.getResources().getResourceName(missingId);
                throw new NullPointerException(StringDecoder.decodeString("", "").concat(resourceName));
            }
        }
    }
}
