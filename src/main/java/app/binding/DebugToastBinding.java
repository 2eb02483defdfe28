/*
 * Inflates the debug toasts page and looks up one button per message it can trigger, from file and
 * PDF errors to subscription, password and security-question results. The static inflate is the
 * only entry point. It builds the tree, optionally attaches it, and hands the root to the private
 * constructor, which does all lookups once. The binding only holds references; the code that uses
 * it wires up what each button shows.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.R;

/** Binding for the debug toasts page (DebugToastFragment): one button per toast or result message. */
public final class DebugToastBinding implements ViewBinding {
    /**
     * Typed as a plain View, so the layout's root element may be any view type and no cast is
     * made.
     */
    public final View rootView;
    public final Button failedLocalChangesGptToastBtn;
    public final Button alreadyExistHereGptToastBtn;
    public final Button someFailedLocalChangesGptToastBtn;
    public final Button cannotOpenPdfToastBtn;
    public final Button cannotOpenUnsupportedCorruptedToastBtn;
    public final Button unloadedToastBtn;
    public final Button pdfReader1EncryptionFailedBtn;
    public final Button pdfReader1DecryptionFailedBtn;
    public final Button fileNotExistBtn;
    public final Button pdfReader1AddedReflowFeatureBtn;
    public final Button subscribeInvalid;
    public final Button subscribeRestored;
    public final Button subscribeFail;
    public final Button subscribeAlready;
    public final Button subscribeNetworkErr;
    public final Button passwordSetBtn;
    public final Button passwordRemovedBtn;
    public final Button securityQuestionEnabledBtn;
    public final Button securityQuestionDisabledBtn;
    public final Button noEditableTextFoundBtn;
    public final Button contentCannotEditedBtn;
    public final Button wordPrintFailedBtn;
    public final Button downloadingResourcesGptToastBtn;
    public final Button notEnoughSpaceToastBtn;
    public final Button subscribeSuccess;

    /**
     * Each findViewById searches the whole tree under root and returns the first view with that
     * id, so the ids only need to be unique within this layout.
     */
    private DebugToastBinding(View root) {
        this.rootView = root;
        this.failedLocalChangesGptToastBtn = root.findViewById(R.id.debug_toast_failed_local_changes_gpt_toast_btn);
        this.alreadyExistHereGptToastBtn = root.findViewById(R.id.debug_toast_already_exist_here_gpt_toast_btn);
        this.someFailedLocalChangesGptToastBtn = root.findViewById(R.id.debug_toast_some_failed_local_changes_gpt_toast_btn);
        this.cannotOpenPdfToastBtn = root.findViewById(R.id.debug_toast_cannot_open_pdf_toast_btn);
        this.cannotOpenUnsupportedCorruptedToastBtn = root.findViewById(R.id.debug_toast_cannot_open_unsupported_corrupted_toast_btn);
        this.unloadedToastBtn = root.findViewById(R.id.debug_toast_unloaded_toast_btn);
        this.pdfReader1EncryptionFailedBtn = root.findViewById(R.id.debug_toast_pdf_reader_1encryption_failed_btn);
        this.pdfReader1DecryptionFailedBtn = root.findViewById(R.id.debug_toast_pdf_reader_1decryption_failed_btn);
        this.fileNotExistBtn = root.findViewById(R.id.debug_toast_file_not_exist_btn);
        this.pdfReader1AddedReflowFeatureBtn = root.findViewById(R.id.debug_toast_pdf_reader_1added_reflow_feature_btn);
        this.subscribeInvalid = root.findViewById(R.id.debug_toast_subscribe_invalid);
        this.subscribeRestored = root.findViewById(R.id.debug_toast_subscribe_restored);
        this.subscribeFail = root.findViewById(R.id.debug_toast_subscribe_fail);
        this.subscribeAlready = root.findViewById(R.id.debug_toast_subscribe_already);
        this.subscribeNetworkErr = root.findViewById(R.id.debug_toast_subscribe_network_err);
        this.passwordSetBtn = root.findViewById(R.id.debug_toast_password_set_btn);
        this.passwordRemovedBtn = root.findViewById(R.id.debug_toast_password_removed_btn);
        this.securityQuestionEnabledBtn = root.findViewById(R.id.debug_toast_security_question_enabled_btn);
        this.securityQuestionDisabledBtn = root.findViewById(R.id.debug_toast_security_question_disabled_btn);
        this.noEditableTextFoundBtn = root.findViewById(R.id.debug_toast_no_editable_text_found_btn);
        this.contentCannotEditedBtn = root.findViewById(R.id.debug_toast_content_cannot_edited_btn);
        this.wordPrintFailedBtn = root.findViewById(R.id.debug_toast_word_print_failed_btn);
        this.downloadingResourcesGptToastBtn = root.findViewById(R.id.debug_toast_downloading_resources_gpt_toast_btn);
        this.notEnoughSpaceToastBtn = root.findViewById(R.id.debug_toast_not_enough_space_toast_btn);
        this.subscribeSuccess = root.findViewById(R.id.debug_toast_subscribe_success);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DebugToastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent is still used to create the root's layout params, and
        // the call returns the new root itself. Passing true would return parent instead, and the
        // binding would hold the wrong view.
        View root = inflater.inflate(R.layout.fragment_debug_toast, parent, false);
        // Attaching is done by hand here, so parent must be non-null whenever attachToParent is
        // true, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The constructor runs after any attach, so the lookups see the same tree either way.
        return new DebugToastBinding(root);
    }
}
