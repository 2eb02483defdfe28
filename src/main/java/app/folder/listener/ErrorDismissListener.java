/*
 * When an error dialog is dismissed, records a tracking event through TrackingHelper.logInternal
 * that carries the path of the file the error concerned.
 */
package app.folder.listener;

import android.content.DialogInterface;

import ads.request.StringDecoder.AdHelpers;
import app.analytics2.TrackingHelper;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;

public final class ErrorDismissListener implements DialogInterface.OnDismissListener {
   public final FolderInternalActivity activity;
   public final String filePath;

   public ErrorDismissListener(FolderInternalActivity activity, String filePath) {
      this.activity = activity;
      this.filePath = filePath;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      // The event name and parameter key come from AdHelpers.decodeString at call time. filePath
      // is passed as the logged value and may be whatever the constructor received.
      TrackingHelper.logInternal(
            activity,
            AdHelpers.decodeString("H28EZAxy", "ttNchVlD"),
            AdHelpers.decodeString("H28EZAxyMmwQbQV0FGQsYSljB24BZRZfFWwMY2s=", "PEt8veCB"),
            filePath);
   }
}
