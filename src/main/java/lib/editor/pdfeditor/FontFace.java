package lib.editor.pdfeditor;

import android.content.DialogInterface;
import android.content.Intent;

/** The OK button of SignatureAction's "Select certificate and sign?" dialog: asks for the certificate file. */
public final class FontFace implements DialogInterface.OnClickListener {
    public final PDFPageView pageView;

    public FontFace(PDFPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("application/x-pkcs12").addCategory(Intent.CATEGORY_OPENABLE);
        pageView.activity.startActivity(Intent.createChooser(pick, null));
    }
}
