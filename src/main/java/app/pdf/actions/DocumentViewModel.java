package app.pdf.actions;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import app.pdffiles.FileItem;

/**
 * What BaseDocumentActivity's password and decrypt flows keep across a recreation of the screen:
 * the file and action waiting for a password, the texts typed in the password dialog, and the
 * files handed to the decrypt task. After a recreation the screen builds its callbacks again from
 * these (restorePasswordCallback, restoreDialogCallback, restoreDecryptListener).
 */
/** The screen's file-list model (FileListViewModel: title, subtitle, count...) with the password steps' state. */
public class DocumentViewModel extends FileListViewModel {
    public FileItem pendingEntity;
    public String pendingAction;
    public String activityName;
    public String operation;
    public boolean isUnlock;
    public boolean isPdfOutput;
    public String inputText = "";
    public String confirmText = "";
    /** What was typed in the open-with-password prompt, shown again when the prompt comes back (SaveTask, ResumeSaveObserver). */
    public String passwordInput = "";
    public final ArrayList<Object> selectedEntities = new ArrayList<>();

    public void setInputText(String text) {
        inputText = text;
    }

    public void setConfirmText(String text) {
        confirmText = text;
    }

    public ArrayList<Object> getSelectedFiles() {
        return selectedEntities;
    }

    /** Set when the security question was answered wrong (ShowResultCallback), before the password is asked again. */
    public boolean starred;

    /** Set when the list must be loaded again once the screen comes back (FolderActionHandler: a security answer declined). */
    public boolean needsRefresh;

    /** A file to open once the save under way ends (Listener), and its folder. */
    public FileItem pendingOpenFile;
    public String parentPath;
    /** The step a more menu started on the screen's file (FolderItemListener2's compress sets it). */
    public String actionName;
}
