package lib.editor.pdfeditor;

import android.content.DialogInterface;

/** The Dismiss button of SignatureAction's "no signature support" dialog: the dialog just closes. */
public final class AdRequestInfo implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
