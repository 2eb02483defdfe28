package app.dialog2;

import android.view.Gravity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.pdf.actions.BaseDocumentActivity;
import toast.ToastFactory;
import logging.Logger;
import pdf.reader.pdfviewer.pdfeditor.R;

public final class ToastUtils {

    public static void showToast(BaseDocumentActivity activity, View view) {
        try {
            Toast toast;
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                toast = ToastFactory.create(activity, Toast.LENGTH_SHORT, "");
            } else {
                toast = new Toast(activity);
            }
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, toast.getXOffset(), toast.getYOffset());
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().recordException(e);
        } catch (Error e) {
            e.printStackTrace();
            Logger.getInstance().recordException(e);
        }
    }

    public static void showPasswordTip(BaseDocumentActivity activity) {
        View toastView = LayoutInflater.from(activity).inflate(R.layout.pdf_toast_pwd_tip, null);
        ImageView icon = (ImageView) toastView.findViewById(R.id.lock_view);
        TextView description = (TextView) toastView.findViewById(R.id.tv_desc);

        icon.setImageResource(R.drawable.pdf_ic_more_menu_password);
        description.setText(R.string.permanent_password);
        showToast(activity, toastView);
    }

    public static void showUnlockTip(BaseDocumentActivity activity) {
        View toastView = LayoutInflater.from(activity).inflate(R.layout.pdf_toast_pwd_tip, null);
        ImageView icon = (ImageView) toastView.findViewById(R.id.lock_view);
        TextView description = (TextView) toastView.findViewById(R.id.tv_desc);

        icon.setImageResource(R.drawable.pdf_ic_more_menu_unlock);
        description.setText(R.string.cancel_password);
        showToast(activity, toastView);
    }
}
