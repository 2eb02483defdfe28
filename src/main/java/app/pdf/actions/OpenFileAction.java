/*
 * Dialog callback for opening a file from a fragment. onPause flags a selection in the fragment's
 * home view model when one exists. onPasswordEntered opens the file through DocumentOpener: with
 * the password when authenticated, without it otherwise. The open is labelled with a fixed encoded
 * string when useSecondary is set, or with the fragment's log tag when it is not.
 */
package app.pdf.actions;

import android.content.Context;

import ads.request.StringDecoder.AdHelpers;
import app.data2.ReaderSettings;
import app.pdffiles.FileItem;
import app.pdfviewer.DialogCallbackBase;
import app.search.HomeItemsViewModel;
import app.support.LogUtils2;
import app.support.PdfStrings;

public final class OpenFileAction extends DialogCallbackBase {
    public final BaseFragment owner;
    public final String filePath;
    public final FileItem file;
    public final boolean useSecondary;

    public OpenFileAction(BaseFragment owner, String filePath, FileItem file, boolean useSecondary) {
        super(10);
        this.owner = owner;
        this.filePath = filePath;
        this.file = file;
        this.useSecondary = useSecondary;
    }

    @Override
    public final void onPause() {
        // The view model can be null, and then nothing is flagged.
        HomeItemsViewModel vm = owner.itemsViewModel;
        if (vm != null) {
            vm.hasSelection.setValue(Boolean.TRUE);
        }
    }

    @Override
    public final void onPasswordEntered(String password, boolean authenticated) {
        Context context = owner.getContext();
        // Without a context the file is not opened.
        if (context == null) {
            AdHelpers.decodeString("G2EbZUlmH2EebQluPyAiZQJQB3MRdxVyKSBQbwp0HHgNIAFzSW4YbGw=", "RU4pM3dy");
            String adTag = LogUtils2.TAG;
            String debugMode = PdfStrings.configValue;
            ReaderSettings settings = ReaderSettings.INSTANCE;
            return;
        }
        // The two branches differ in the DocumentOpener entry point and in the key used to decode
        // the label; both pass 0 as the int argument.
        if (authenticated) {
            boolean secondary = useSecondary;
            BaseFragment frag = owner;
            String lastAction = secondary ? AdHelpers.decodeString("P1InTTZUIk81Uw==", "J2jRF8mK") : frag.getLogTag();
            DocumentOpener.openWithPassword(0, context, filePath, lastAction, password, file);
        } else {
            boolean secondary = useSecondary;
            BaseFragment frag = owner;
            String lastAction = secondary ? AdHelpers.decodeString("P1InTTZUIk81Uw==", "C88GWngn") : frag.getLogTag();
            DocumentOpener.open(context, filePath, file, 0, lastAction);
        }
    }
}
