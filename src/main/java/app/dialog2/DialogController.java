package app.dialog2;

import app.permission.PermissionCallback;

public interface DialogController {

    int getProgress();

    boolean isShowing();

    void setProgress(int progress);

    void setOnCancelListener(PermissionCallback containerNode);

    void setTitle(String title);

    void cancel();

    void show();
}
