/*
 * Selection callback for the PDF picker that turns a chosen file into the action for the picker's
 * current list mode. It logs the pick in every mode except plain and recent browsing, updates the
 * file's entry in the recent-files list, and then dispatches on the list mode's ordinal. The
 * branches open, print, lock or unlock, share, split, transfer, sign or extract pages. A null file
 * does nothing.
 */
package app.callbacks3;

import app.analytics2.TrackingHelper;
import app.cache.ListMode;
import app.filewatch.RecentFiles;
import app.function.Callback;
import kotlin.Unit;
import app.pdffiles.FileItem;
import app.support.ToastUtil;
import ads.request.StringDecoder.AdHelpers;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity;

public final class PDFChooseSelectionHandler implements Callback {

    public final PDFChooseActivity activity;

    public PDFChooseSelectionHandler(PDFChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        FileItem fileItem = (FileItem) o;
        PDFChooseActivity.Companion companion = PDFChooseActivity.Companion;
        if (fileItem != null) {
            ListMode listMode = ListMode.BROWSE;
            PDFChooseActivity activity = this.activity;
            ListMode currentMode = activity.listMode;
            // Logging is skipped only in BROWSE and BROWSE_RECENT; every other mode logs the
            // document source.
            if (listMode != currentMode && ListMode.BROWSE_RECENT != currentMode) {
                TrackingHelper.logInternal(activity, AdHelpers.decodeString("RW9fbHM=", "5CHyj2zH"), AdHelpers.decodeString("RW9fbDFfLGkrZTdjI2kHaw==", "aKyesshX"), activity.getDocumentSource());
            }

            RecentFiles.getInstance().replace(fileItem);

            // The cases use ordinal(), so they follow the declaration order of ListMode, and
            // inserting or reordering a constant shifts every case. Ordinals without a case, such
            // as 0, 1, 9, 13, 16 and 18, do nothing beyond the recent-files update.
            switch (activity.listMode.ordinal()) {
                case 2:
                    activity.openDocument(fileItem);
                    break;
                case 3:
                    activity.openWithMode(fileItem, 1);
                    break;
                case 4:
                    activity.openWithMode(fileItem, 2);
                    break;
                case 5:
                    activity.openWithMode(fileItem, 3);
                    break;
                case 6:
                    activity.printFile(fileItem);
                    break;
                case 7:
                // This shared path checks the mode by name: an encrypted file goes on only in
                // UNLOCK and an unencrypted one only in LOCK. Any other pairing shows the same
                // short toast, and a file that fails canProcessFile does nothing.
                case 8:
                    if (activity.canProcessFile(fileItem)) {
                        if (fileItem.isEncrypted) {
                            ListMode currentListMode = activity.listMode;
                            if (currentListMode == ListMode.UNLOCK) {
                                activity.removePassword(fileItem);
                                break;
                            }
                            ToastUtil.showShortToast(activity, activity.getString(2131951964));
                        } else {
                            ListMode currentListMode = activity.listMode;
                            if (currentListMode == ListMode.LOCK) {
                                activity.addPassword(fileItem);
                                break;
                            }
                            ToastUtil.showShortToast(activity, activity.getString(2131951964));
                        }
                    }
                    break;
                case 10:
                    activity.shareFile(fileItem);
                    break;
                case 11:
                    activity.openFileFrom(PDFChooseActivity.class.getName(), fileItem);
                    break;
                case 12:
                    activity.splitFile(fileItem);
                    break;
                case 14:
                    // The boolean chooses between the two kinds of transfer, and both send the
                    // file to the activity's target folder.
                    activity.transferFile(fileItem, false, this.activity.targetFolder);
                    break;
                case 15:
                    activity.transferFile(fileItem, true, this.activity.targetFolder);
                    break;
                case 17:
                    activity.openWithMode(fileItem, 5);
                    break;
                case 19:
                    activity.signFile(fileItem);
                    break;
                case 20:
                    activity.extractPages(fileItem);
                    break;
            }
        }
        return Unit.INSTANCE;
    }

}
