package app.ixmeren;

import ads.request.StringDecoder;
import app.binding.ScanSettingBinding;
import app.callbacks3.ActionHandler;
import app.convert.ConvertController;
import app.dialog3.BaseCenterDialog;
import app.function.NoArgFunction;
import kotlin.Unit;
import app.pagemanager.OnPageMovedCallback;
import app.pagemanager.PageSettingInvoker;
import app.pagesetting.PageManagerAdapter;
import app.util2.CollectionUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.inmobi.media.Nc_2;
import com.inmobi.media.Ql;
import com.inmobi.media.l1_2;
import com.inmobi.media.lj;
import com.inmobi.media.we_2;
import com.inmobi.media.y2_2;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.scan.ui.ScanSettingActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;

public final class SubView implements NoArgFunction {
    public final int kind;
    public final Object target;

    public SubView(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                int i = ScanSettingActivity.REQUEST_CODE;
                LayoutInflater inflater = ((ScanSettingActivity) target).getLayoutInflater();
                int resId = R.layout.activity_scan_setting;
                View root = inflater.inflate(resId, null, false);
                AppCompatImageView backIcon = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(R.id.back_iv, root);
                if (backIcon != null) {
                    LinearLayout cropContent = (LinearLayout) CollectionUtils.findViewByIdRecursive(R.id.crop_content_ll, root);
                    if (cropContent != null) {
                        TextView batchTitle = (TextView) CollectionUtils.findViewByIdRecursive(R.id.scan_batch_setting_title_tv, root);
                        if (batchTitle != null) {
                            AppCompatImageView cropLogo = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(R.id.scan_crop_logo_iv, root);
                            if (cropLogo != null) {
                                AppCompatImageView cropArrow = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(R.id.scan_crop_setting_arrow_iv, root);
                                if (cropArrow != null) {
                                    TextView cropContentText = (TextView) CollectionUtils.findViewByIdRecursive(R.id.scan_crop_setting_content_tv, root);
                                    if (cropContentText != null) {
                                        TextView cropDesc = (TextView) CollectionUtils.findViewByIdRecursive(R.id.scan_crop_setting_desc_tv, root);
                                        if (cropDesc != null) {
                                            TextView cropTitle = (TextView) CollectionUtils.findViewByIdRecursive(R.id.scan_crop_setting_title_tv, root);
                                            if (cropTitle != null) {
                                                AppCompatImageView filterLogo = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(R.id.scan_filter_logo_iv, root);
                                                if (filterLogo != null) {
                                                    AppCompatImageView filterArrow = (AppCompatImageView) CollectionUtils.findViewByIdRecursive(R.id.scan_filter_setting_arrow_iv, root);
                                                    if (filterArrow != null) {
                                                        TextView filterContentText = (TextView) CollectionUtils.findViewByIdRecursive(R.id.scan_filter_setting_content_tv, root);
                                                        if (filterContentText != null) {
                                                            TextView filterTitle = (TextView) CollectionUtils.findViewByIdRecursive(R.id.scan_filter_setting_title_tv, root);
                                                            if (filterTitle != null) {
                                                                LinearLayout titleBar = (LinearLayout) CollectionUtils.findViewByIdRecursive(R.id.title_ll, root);
                                                                if (titleBar != null) {
                                                                    if (((AppCompatTextView) CollectionUtils.findViewByIdRecursive(R.id.title_tv, root)) != null) {
                                                                        return new ScanSettingBinding((LinearLayout) root, backIcon, cropArrow, cropContentText, filterArrow, filterContentText);
                                                                    }
                                                                    i = R.id.title_tv;
                                                                } else {
                                                                    i = R.id.title_ll;
                                                                }
                                                            } else {
                                                                i = R.id.scan_filter_setting_title_tv;
                                                            }
                                                        } else {
                                                            i = R.id.scan_filter_setting_content_tv;
                                                        }
                                                    } else {
                                                        i = R.id.scan_filter_setting_arrow_iv;
                                                    }
                                                } else {
                                                    i = R.id.scan_filter_logo_iv;
                                                }
                                            } else {
                                                i = R.id.scan_crop_setting_title_tv;
                                            }
                                        } else {
                                            i = R.id.scan_crop_setting_desc_tv;
                                        }
                                    } else {
                                        i = R.id.scan_crop_setting_content_tv;
                                    }
                                } else {
                                    i = R.id.scan_crop_setting_arrow_iv;
                                }
                            } else {
                                i = R.id.scan_crop_logo_iv;
                            }
                        } else {
                            i = R.id.scan_batch_setting_title_tv;
                        }
                    } else {
                        i = R.id.crop_content_ll;
                    }
                } else {
                    i = R.id.back_iv;
                }
                throw new NullPointerException(StringDecoder.decodeString("", "").concat(root.getResources().getResourceName(i)));
            case 1:
                android.app.Dialog homeDialog = ((PdfReaderHomeActivity) target).loadingDialog;
                if (homeDialog != null) {
                    homeDialog.dismiss();
                }
                return null;
            case 2:
                Img2PDFConvertActivity convertActivity = (Img2PDFConvertActivity) target;
                ConvertController controller = convertActivity.convertController;
                if (controller != null) {
                    controller.stop();
                }
                convertActivity.onConvertStopped();
                return Unit.INSTANCE;
            case 3:
                WPSPreviewActivity wpsActivity = (WPSPreviewActivity) target;
                if (wpsActivity.isFullScreen) {
                    wpsActivity.isFullScreen = false;
                }
                return Unit.INSTANCE;
            case 4:
                return ((com.google.android.spw.system.Navigator) target).f();
            case 5:
                return ((androidx.sqlite.SQLiteDriver) target).open(":memory:");
            case 6:
                return Nc_2.b((Nc_2) target);
            case 7:
                return Ql.g((Ql) target);
            case 8:
                return l1_2.e((l1_2) target);
            case 9:
                return lj.e((lj) target);
            case 10:
                return we_2.h((we_2) target);
            case 11:
                return y2_2.a((y2_2) target);
            case 12:
                PDFPageManagerActivity.Companion companion = PDFPageManagerActivity.Companion;
                final PDFPageManagerActivity pageActivity = (PDFPageManagerActivity) target;
                final PageManagerAdapter adapter = new PageManagerAdapter(pageActivity.getPageList());
                adapter.moveCallback = new ActionHandler(pageActivity, 9);
                adapter.onPageClickListener = new PageSettingInvoker(adapter, pageActivity);
                adapter.onItemMovedListener = new OnPageMovedCallback(pageActivity);
                adapter.loadRequest = new BillingSupportChecker(pageActivity, 7);
                return adapter;
            case 13:
                PDFPreviewActivity previewActivity = (PDFPreviewActivity) target;
                previewActivity.pendingRestore = false;
                if (!previewActivity.isRestoring()) {
                    previewActivity.runOnReady(new PreviewReadyCallback(previewActivity));
                }
                return Unit.INSTANCE;
            default:
                BaseCenterDialog folderDialog = ((FolderInternalActivity) target).loadingDialog;
                if (folderDialog != null) {
                    folderDialog.dismiss();
                }
                return Unit.INSTANCE;
        }
    }
}
