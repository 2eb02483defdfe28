package app.pdf.preview;

import java.io.File;
import java.util.ArrayList;

import decrypt.FileEntry;
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImagePicPreviewActivity;
import app.pdffiles.FileItem;

public final class ConvertDecryptCallback implements DecryptTask.DecryptListener {
    public final ConvertActionCallback parentAction;
    public final FileItem pdfFile;
    public final boolean isColor;
    public final String imageMode;

    public ConvertDecryptCallback(ConvertActionCallback parent, FileItem file, boolean color, String mode) {
        this.parentAction = parent;
        this.pdfFile = file;
        this.isColor = color;
        this.imageMode = mode;
    }

    @Override
    public final void onDecrypted(ArrayList decodedFiles) {
        ConvertActionCallback parent = this.parentAction;
        if (!decodedFiles.isEmpty()) {
            int i = Pdf2ImagePicPreviewActivity.convertRequestCode;
            Pdf2ImagePicPreviewActivity.Companion.start(parent.previewActivity, this.pdfFile.path, this.isColor, this.imageMode, ((FileEntry) decodedFiles.get(0)).password);
            new File(((FileEntry) decodedFiles.get(0)).path).delete(); // the converter reads the file itself with its password: the unlocked copy is done with
        }
    }
}
