/*
 * Switches the folder screen between four modes by showing and hiding its groups and bars. Mode 0
 * shows browseGroup and browseBar, 1 shows the selection group and bar, 2 the operation group and
 * bar, and 3 the selection group with pickBar. Modes 1 to 3 prepare their bar before revealing it
 * and then call leaveBrowseMode. Every view is null-checked, so a missing one is skipped, and
 * onModeChanged ends each run.
 */
package app.folder.listener;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import ads.request.StringDecoder.AdHelpers;
import app.analytics2.TrackingHelper;
import ads.request.StringDecoder.EventContextCodec;
import folder.adapter.FileListAdapter;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;

public final class ViewStateUpdater implements Runnable {
   public final FolderInternalActivity activity;
   public final int viewState;
   public final boolean visible;

   public ViewStateUpdater(FolderInternalActivity activity, int viewState, boolean visible) {
      this.activity = activity;
      this.viewState = viewState;
      this.visible = visible;
   }

   @Override
   public final void run() {
      // Each case sets every group and bar it touches, so the result does not depend on the
      // previous mode. A value outside 0 to 3 changes no view but still reaches onModeChanged.
      switch(viewState) {
      case 0:
         Group group = this.activity.browseGroup;
         if (group != null) {
            group.setVisibility(View.VISIBLE);
         }

         group = this.activity.selectionGroup;
         if (group != null) {
            group.setVisibility(View.GONE);
         }

         group = this.activity.operationGroup;
         if (group != null) {
            group.setVisibility(View.GONE);
         }

         View view = this.activity.headerView;
         if (view != null) {
            view.setVisibility(View.VISIBLE);
         }

         view = this.activity.selectionBar;
         if (view != null) {
            view.setVisibility(View.GONE);
         }

         view = this.activity.operationBar;
         if (view != null) {
            view.setVisibility(View.GONE);
         }

         view = this.activity.pickBar;
         if (view != null) {
            view.setVisibility(View.GONE);
         }

         view = this.activity.browseBar;
         if (view != null) {
            view.setVisibility(View.VISIBLE);
         }

         // Returning to browsing clears the adapter's selection, so no items stay marked while the
         // browse bar is shown.
         FileListAdapter adapter = this.activity.fileAdapter;
         if (adapter != null) {
            adapter.clearSelection();
         }

         // loadFiles runs only while filesLoaded is false; otherwise the current list is kept as
         // it is.
         if (!this.activity.filesLoaded) {
            this.activity.loadFiles();
         }
         break;
      case 1:
         // The tracking event is sent only when visible is true. Its parameter string is built by
         // EventContextCodec.appendDecoded from an encoded pair plus
         // FolderInternalActivity.getEntrySource().
         if (this.visible) {
            FolderInternalActivity host = this.activity;

            String eventName = AdHelpers.decodeString("GmgHbxpl", "h4t1QOMn");
            TrackingHelper.logIfValid(host, eventName, EventContextCodec.appendDecoded("GmgnbyNlOHA5ZzdfMGgMd18=", "LyyHPggV", FolderInternalActivity.getEntrySource(),
                  new StringBuilder()));
         }

         group = this.activity.browseGroup;
         if (group != null) {
            group.setVisibility(View.GONE);
         }

         group = this.activity.selectionGroup;
         if (group != null) {
            group.setVisibility(View.VISIBLE);
         }

         group = this.activity.operationGroup;
         if (group != null) {
            group.setVisibility(View.GONE);
         }

         view = this.activity.headerView;
         if (view != null) {
            // Selection mode is the only mode of the four that hides headerView.
            view.setVisibility(View.GONE);
         }

         // prepareSelectionMode runs before the selection bar becomes visible.
         // updateSelectionActions runs after all four action views are set to VISIBLE, so any
         // state it gives them is not overwritten by those calls.
         this.activity.prepareSelectionMode();
         view = this.activity.selectionBar;
         if (view != null) {
            view.setVisibility(View.VISIBLE);
         }

         view = this.activity.pickBar;
         if (view != null) {
            view.setVisibility(View.GONE);
         }

         view = this.activity.browseBar;
         if (view != null) {
            view.setVisibility(View.GONE);
         }

         view = this.activity.firstSelectionAction;
         if (view != null) {
            view.setVisibility(View.VISIBLE);
         }

         view = this.activity.secondSelectionAction;
         if (view != null) {
            view.setVisibility(View.VISIBLE);
         }

         view = this.activity.thirdSelectionAction;
         if (view != null) {
            view.setVisibility(View.VISIBLE);
         }

         view = this.activity.fourthSelectionAction;
         if (view != null) {
            view.setVisibility(View.VISIBLE);
         }

         this.activity.updateSelectionActions();
         view = this.activity.operationBar;
         if (view != null) {
            view.setVisibility(View.GONE);
         }

         this.activity.leaveBrowseMode();
         break;
      case 2:
         // Operation mode keeps headerView visible and shows only operationGroup.
         // prepareOperationMode runs before operationBar appears, and updateOperationBar runs
         // after the other bars are hidden, followed by leaveBrowseMode.
         group = this.activity.browseGroup;
         if (group != null) {
            group.setVisibility(View.GONE);
         }

         group = this.activity.selectionGroup;
         if (group != null) {
            group.setVisibility(View.GONE);
         }

         group = this.activity.operationGroup;
         if (group != null) {
            group.setVisibility(View.VISIBLE);
         }

         view = this.activity.headerView;
         if (view != null) {
            view.setVisibility(View.VISIBLE);
         }

         view = this.activity.selectionBar;
         if (view != null) {
            view.setVisibility(View.GONE);
         }

         this.activity.prepareOperationMode();
         view = this.activity.operationBar;
         if (view != null) {
            view.setVisibility(View.VISIBLE);
         }

         view = this.activity.browseBar;
         if (view != null) {
            view.setVisibility(View.GONE);
         }

         view = this.activity.pickBar;
         if (view != null) {
            view.setVisibility(View.GONE);
         }

         this.activity.updateOperationBar();
         this.activity.leaveBrowseMode();
         break;
      case 3:
         // Pick mode shows selectionGroup like mode 1 but reveals pickBar instead of selectionBar.
         // updatePickBar runs after leaveBrowseMode, whereas modes 1 and 2 update their bars
         // before it.
         group = this.activity.browseGroup;
         if (group != null) {
            group.setVisibility(View.GONE);
         }

         group = this.activity.selectionGroup;
         if (group != null) {
            group.setVisibility(View.VISIBLE);
         }

         group = this.activity.operationGroup;
         if (group != null) {
            group.setVisibility(View.GONE);
         }

         view = this.activity.browseBar;
         if (view != null) {
            view.setVisibility(View.GONE);
         }

         view = this.activity.headerView;
         if (view != null) {
            view.setVisibility(View.VISIBLE);
         }

         view = this.activity.selectionBar;
         if (view != null) {
            view.setVisibility(View.GONE);
         }

         view = this.activity.operationBar;
         if (view != null) {
            view.setVisibility(View.GONE);
         }

         this.activity.preparePickMode();
         view = this.activity.pickBar;
         if (view != null) {
            view.setVisibility(View.VISIBLE);
         }

         this.activity.leaveBrowseMode();
         this.activity.updatePickBar();
      }

      // Runs for every viewState, including values that match no case.
      this.activity.onModeChanged();
   }
}
