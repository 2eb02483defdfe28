package app.update;

import app.log.Logger;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class UpdateDialogs {
    public static void showUpdateDialog(Activity activity, String url, String title, String message, int versionCode) {
        try {
            androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(activity, R.style.Ad_UpdateDialog_Light);
            // With an empty or null title, the dialog is built without a title line.
            if (TextUtils.isEmpty(title)) {
                builder.e();
            } else {
                builder.f(title);
            }
            builder.b(message);
            builder.d(new StoreOpenClickListener(versionCode, activity, url));
            builder.c(new LaterClickListener(activity));
            Dialog dialog = builder.a();
            // Only the two buttons close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }
    }
}
