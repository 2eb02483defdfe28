package app.pdf.actions;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.dialog2.PasswordDialog2;
import app.dialog2.SimpleTipDialog;
import app.filewatch.FileScanner;
import app.pdffiles.FileItem;
import app.pdfviewer.DialogCallbackBase;
import lib.editor.pdfeditor.ZjPDFCore;
import pdf.reader.pdfviewer.pdfeditor.R;
import app.ui3.BaseActivity;
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask;
import pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper;
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils;

/**
 * The base of the screens that open documents (home, search, folder screens): between
 * app.ui3.BaseActivity and those screens. Holds what the document-opening tasks of
 * app.pdf.actions reach on their host, and the add/remove-password and decrypt flows
 * (EncryptionAndDecryptionHelper reports to it).
 */
public abstract class BaseDocumentActivity extends BaseActivity implements EncryptionAndDecryptionHelper.Listener {

    /** The main-thread handler that background open/password tasks post their results to. */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** State of the password and decrypt flows that outlives a recreation. */
    public DocumentViewModel viewModel;

    /** The add/remove-password dialog (showInputDialog) and its callback. */
    public PasswordDialog2 inputDialog;
    public PasswordDialog2.PasswordCallback dialogCallback;

    /** The callback of the open-with-password prompt (showPasswordDialog). */
    public DialogCallbackBase passwordCallback;

    /** Gets the unlocked copies made by startDecryptTask. */
    public DecryptTask.DecryptListener decryptListener;

    /** Whether the screen was opened from outside the app (passed on to the screens it opens). */
    public boolean fromExternal;

    @Override
    public void onCreate(Bundle bundle) {
        viewModel = new ViewModelProvider(this).get(DocumentViewModel.class);
        super.onCreate(bundle);
        if (bundle != null) {
            restorePasswordCallback();
            restoreDialogCallback();
            restoreDecryptListener();
        }
    }

    /** Rebuilds the callback of a password prompt that was open before a recreation. */
    public void restorePasswordCallback() {
    }

    /** Rebuilds dialogCallback after a recreation. */
    public void restoreDialogCallback() {
    }

    /** Rebuilds decryptListener after a recreation. */
    public void restoreDecryptListener() {
    }

    /**
     * Shows the password dialog for file: unlock true asks for the file's password (to remove it),
     * false for a new password and its confirmation; enterText and confirmText refill the fields.
     */
    public void showInputDialog(FileItem file, boolean unlock, String source, String enterText,
                                String confirmText, PasswordDialog2.PasswordCallback callback) {
        viewModel.pendingEntity = file;
        viewModel.isUnlock = unlock;
        dialogCallback = callback;
        PasswordDialog2 dialog = new PasswordDialog2(this, unlock, source, file, callback);
        inputDialog = dialog;
        if (isAlive()) {
            dialog.show();
            String enter = enterText != null ? enterText : "";
            String confirm = confirmText != null ? confirmText : "";
            if (!enter.isEmpty() || !confirm.isEmpty()) {
                dialog.presetPasswords(enter, confirm);
            }
        }
    }

    /**
     * Asks for file's password when it has one, then calls callback.onPasswordEntered(password, true);
     * a file without a password gets onPasswordEntered("", false) straight away; onResume ends every way, after
     * onPasswordEntered or a cancel (as PasswordResultTask ends the unlocked way). password, when given, is filled
     * in. (LoadDocumentTask2/LoadDocumentTask, the same steps with PasswordInputPopup, open a file only through the scanner's
     * record of it, which a picked file may lack; they compile, not joined.)
     */
    public void showPasswordDialog(FileItem file, String password, String source, boolean showFlag,
                                   DialogCallbackBase callback) {
        viewModel.pendingEntity = file;
        viewModel.pendingAction = source;
        passwordCallback = callback;
        String path = file.path;
        AppExecutors.getInstance().workerExecutor.execute(() -> {
            boolean locked = false;
            try {
                ZjPDFCore core = new ZjPDFCore(this, path);
                locked = core.needsPassword();
                core.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean needsPassword = locked;
            mainHandler.post(() -> {
                if (!isAlive()) {
                    callback.onResume();
                } else if (!needsPassword) {
                    callback.onPasswordEntered("", false);
                    callback.onResume();
                } else {
                    askPassword(file, password, false, callback);
                }
            });
        });
    }

    /** showPasswordDialog with nothing filled in. */
    public void checkPassword(FileItem file, String source, DialogCallbackBase callback) {
        showPasswordDialog(file, null, source, false, callback);
    }

    private void askPassword(FileItem file, String prefill, boolean wrong, DialogCallbackBase callback) {
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        if (prefill != null) {
            input.setText(prefill);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(file.name)
                .setView(input)
                .setOnCancelListener(d -> callback.onResume())
                .setNegativeButton(android.R.string.cancel, (d, w) -> d.cancel())
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    String entered = input.getText().toString();
                    ZjPDFCore core = new ZjPDFCore(this, file.path);
                    boolean right = core.authenticatePassword(entered);
                    core.onDestroy();
                    if (right) {
                        file.password = entered;
                        callback.onPasswordEntered(entered, true);
                        callback.onResume();
                    } else {
                        askPassword(file, null, true, callback);
                    }
                });
        if (wrong) {
            builder.setMessage(getString(R.string.pdf_viewer_wrong_password));
        }
        AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false); // as the code's prompt (PasswordInputPopup): a tap beside it keeps the typed password
        submitOnDone(input, dialog);
    }

    /** Done submits a typed password, as the code's prompt (PasswordInputPopup, EditorActionHandler kind 1) does. */
    public static void submitOnDone(EditText input, AlertDialog dialog) {
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != android.view.inputmethod.EditorInfo.IME_ACTION_DONE) return false;
            if (input.length() > 0) dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            return true;
        });
    }

    /** Keeps what is typed in the new-password fields, for the dialog shown again after a recreation. */
    public void applyPassword(String password, String confirm, String source) {
        viewModel.setInputText(password != null ? password : "");
        viewModel.setConfirmText(confirm != null ? confirm : "");
    }

    /** The files the next startDecryptTask unlocks, and who gets the copies. */
    public void initDecryptState(List<?> files, DecryptTask.DecryptListener listener) {
        viewModel.selectedEntities.clear();
        viewModel.selectedEntities.addAll(files);
        decryptListener = listener;
    }

    /**
     * Runs before every open: an empty or missing file is handed to the scanner to refresh its record,
     * and a tip says so (BasePdfActivity's opens, the home list's taps).
     */
    public boolean checkFile(FileItem entity) {
        File file = new File(entity.path != null ? entity.path : "");
        if (file.exists() && file.length() > 0L) return true;
        FileScanner.getInstance().submitFileTask(this, entity);
        new SimpleTipDialog(this, getString(R.string.dialog_title_tip), getString(R.string.file_scanning)).show();
        return false;
    }

    /**
     * The steps before a listed file opens: the access check (checkFile; none without a record), then path marked
     * opened (the recent page) once the viewer is on its way: DeferredActionTask kind 1, posted as
     * BasePdfActivity.openDocument posts its kind. False, and nothing marked, when the file isn't there.
     */
    public boolean checkAndMarkOpened(FileItem item, String path) {
        if (item != null && !checkFile(item)) return false;
        AppExecutors.getInstance().mainExecutor.postDelayed(new DeferredActionTask(this, path, false, 1), 200L);
        return true;
    }

    /**
     * Writes unlocked copies of the files given to initDecryptState into the cache, on a worker thread. A file
     * handed in without its password (BasePdfActivity.startSplitActivity hands a copy that has none) has it asked
     * first, with source, as showPasswordDialog asks it.
     */
    public void startDecryptTask(String source, Object extra, List<?> exclude, boolean single) {
        ArrayList<FileItem> files = new ArrayList<>();
        for (Object o : viewModel.selectedEntities) {
            if (o instanceof FileItem && !exclude.contains(o)) {
                files.add((FileItem) o);
            }
        }
        for (FileItem file : files) {
            if (file.password == null) {
                showPasswordDialog(file, null, source, false, new DialogCallbackBase(10) {
                    @Override
                    public void onPasswordEntered(String password, boolean entered) {
                        file.password = password;
                        startDecryptTask(source, extra, exclude, single);
                    }
                });
                return;
            }
        }
        File dir = new File(getCacheDir(), "decrypt");
        AppExecutors.getInstance().workerExecutor.execute(new DecryptTask(dir, files, result -> {
            DecryptTask.DecryptListener listener = decryptListener;
            if (listener != null && isAlive()) {
                listener.onDecrypted(result);
            }
        }));
    }

    @Override
    public void onProgressUpdate(int progress) {
    }

    @Override
    public void onFileSaved(String path, boolean encrypted) {
        FileUtils.notifyFileChanged(this, path);
    }

    @Override
    public void onTaskSuccess() {
    }

    @Override
    public void onTaskError(Throwable e) {
    }

    @Override
    public void onPasswordRetry() {
    }

    /** showPasswordDialog as the app.pdf.actions tasks call it (SaveTask, ResumeSaveObserver): password prefills the prompt. */
    public void showPasswordDialog(FileItem file, String password, String source, DialogCallbackBase callback) {
        showPasswordDialog(file, password, source, false, callback);
    }

    /** The open-with-password prompt (LoadDocumentTask). */
    public app.dialog2.PasswordInputPopup passwordDialog;

    /** Asks again for the password of the file the prompt was for (FaqUnableDialog's close, DeferredCommandAction kind 0). */
    public final app.function.NoArgFunction retryOpenAction = () -> {
        if (viewModel.pendingEntity != null && passwordCallback != null) {
            showPasswordDialog(viewModel.pendingEntity, null, viewModel.pendingAction, false, passwordCallback);
        }
        return null;
    };

    /** The file's stored password opens it (PasswordEntryCallback): it goes on as the prompt's own submit would. */
    public void showExportDialog(FileItem file) {
        if (passwordCallback != null) {
            passwordCallback.onPasswordEntered(file.getPassword(), true);
            passwordCallback.onResume();
        }
    }

    /** A wait over the screen while a file with no record yet is looked for (LoadDocumentTask2); back closes it. */
    public android.app.ProgressDialog progressDialog;

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new android.app.ProgressDialog(this);
        }
        progressDialog.show();
    }

    /** A document opened only to be checked is closed (LoadDocumentTask2, SubView). */
    public static void releaseCore(ZjPDFCore core) {
        core.onDestroy();
    }

    /** Tells that a step failed: its title and message in the fail dialog (HomeDialogCallback); source names the screen asking. */
    public void showErrorDialog(String title, String message, String source) {
        app.dialog2.OperateFailDialog dialog = new app.dialog2.OperateFailDialog(this, true, true, null);
        dialog.show();
        dialog.setContent(title, message);
    }

    /**
     * A password the viewer's more menu took (PasswordResultEvent, posted as the viewer closes): flag set adds it
     * to the file, else the file's password is taken off; the outcome comes back to this screen's listener steps.
     * Only the home registers for it, so the file is locked once, not by every document screen still alive.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onPasswordResult(events.PasswordResultEvent event) {
        pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper helper =
                new pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper(this, this);
        AppExecutors.getInstance().workerExecutor.execute(() -> {
            if (event.flag) {
                helper.process(event.file.path, event.password);
            } else {
                helper.start(event.file.path, event.password);
            }
        });
    }

    /** The progress label formats ProgressFormatter kind 0 picks from (the second gives way to the third from 90%). */
    public String[] statusMessages = new String[3];

    /** The document screens' default mode, read as the class is first used (ActivityValueSupplier, FolderActionHandler). */
    public static int DEFAULT_MODE;

    /** The documents this screen has open, by path (DocumentOpenListener's steps replace one when its file changes). */
    public final java.util.Map<String, lib.editor.pdfeditor.ZjPDFCore> openedDocuments = new java.util.HashMap<>();
    /** The open-with-password prompt of a locked file (TaskRunnable kind 6 shows it). */
    public app.dialog2.PasswordInputDialog infoDialog;

    // Members the save-with-password steps call (app.pdf.actions.Listener).
    /** The wait of a save ends: its progress dialog closes. */
    public static void cancelLoadingTimeout(BaseDocumentActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    /** A save starts: its progress dialog shows. */
    public static void showLoadingDialog(BaseDocumentActivity activity) {
        activity.showProgressDialog();
    }

    /** Runs once a document opened after a save (loadDocument) is on its way. */
    public Runnable openListener;

    /** Opens file in the viewer once a save let it go (the password and its folder are the file's own). */
    public void loadDocument(FileItem file, String password, String parentPath, boolean fromSave, Runnable listener) {
        DocumentOpener.open(this, file.path, file, 0, getClass().getSimpleName());
        if (listener != null) {
            listener.run();
        }
    }

    /** The open mode of a document handed no other (MultiArgRunnable kind 5 reads it). */
    public static final int MODE_DEFAULT = 0;
}
