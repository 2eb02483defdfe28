package lib.editor.pdfeditor;

import android.content.DialogInterface;

/** The Cancel button of SignatureAction's "sign?" dialog: nothing is signed. */
public final class ItemHolder implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
