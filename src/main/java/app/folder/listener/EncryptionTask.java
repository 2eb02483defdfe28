/*
 * Runs one password operation on a file through EncryptionAndDecryptionHelper, passing the
 * activity as both of the helper's constructor arguments.
 */
package app.folder.listener;

import pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;

public final class EncryptionTask implements Runnable {
   public final boolean encrypt;
   public final FolderInternalActivity activity;
   public final FileItem source;
   public final String password;

   public EncryptionTask(String password, FileItem source, FolderInternalActivity activity, boolean encrypt) {
      this.encrypt = encrypt;
      this.activity = activity;
      this.source = source;
      this.password = password;
   }

   @Override
   public final void run() {
      // The flag picks the helper's entry point: true calls process and false calls start, each
      // with the source path and the password. A new helper is built on every run.
      if (encrypt) {
         new EncryptionAndDecryptionHelper(activity, activity).process(source.path, password);
      } else {
         new EncryptionAndDecryptionHelper(activity, activity).start(source.path, password);
      }
   }
}
