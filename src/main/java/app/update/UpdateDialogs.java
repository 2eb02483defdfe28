/*
 * Builds and shows the update prompt. An empty or null title gives no title, the positive button
 * opens the store through StoreOpenClickListener with the URL and version, and the negative button
 * goes to LaterClickListener.
 */
package app.update;

import androidx.appcompat.app.AlertDialog;

import logging.Logger;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class UpdateDialogs {
    public static void showUpdateDialog(Activity activity, String url, String title, String message, int versionCode) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Ad_UpdateDialog_Light);
            if (TextUtils.isEmpty(title)) {
                builder.setTitle(null);
            } else {
                builder.setTitle(title);
            }
            builder.setMessage(message);
            builder.setPositiveButton(R.string.update_now, new StoreOpenClickListener(versionCode, activity, url));
            builder.setNegativeButton(R.string.update_later, new LaterClickListener(activity));
            Dialog dialog = builder.create();
            // Only outside touches are blocked. The back key can still cancel, because
            // setCancelable is not called, and then neither listener runs.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            // Any Exception while building or showing is logged instead of thrown.
            Logger.getInstance().logException(e);
        }
    }
}
