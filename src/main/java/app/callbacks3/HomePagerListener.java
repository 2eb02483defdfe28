package app.callbacks3;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.analytics2.TrackingHelper;
import ads.banner.AdManager;
import app.cache.ConfigKeys;
import ads.request.StringDecoder.AdHelpers;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;
import app.model2.PreviewSettings;
import app.split2.ToolsFragment;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class HomePagerListener extends ViewPager.SimpleOnPageChangeListener {
    public final PdfReaderHomeActivity activity;

    public HomePagerListener(PdfReaderHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        PdfReaderHomeActivity activity = this.activity;
        activity.itemsViewModel.filterMode.setValue(position); // the pages read the page as the filter mode
        if (position == 3) {
            // Logs for tab switch
            TrackingHelper.logInternal(ReaderApplication.getAppContext(), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), activity.toolsEntrySource);
            TrackingHelper.logInternal(ReaderApplication.getAppContext(), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
            TrackingHelper.logInternal(ReaderApplication.getAppContext(), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
            activity.toolsEntrySource = AdHelpers.decodeString("", "");
            TrackingHelper.logIfValid(ReaderApplication.getAppContext(), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
            androidx.fragment.app.Fragment fragment = activity.pagerAdapter.pages.get(position);
            if (fragment instanceof ToolsFragment) {
                ToolsFragment tools = (ToolsFragment) fragment;
                tools.getClass();
                if (!AppPrefs.getInstance().prefs.getBoolean(AppPrefs.KEY_EDIT_TOOL_USED, false) && tools.showEditBadge) {
                    tools.adapter.updateItem(ConfigKeys.EDIT.key);
                    tools.showEditBadge = false;
                }
                if (!AppPrefs.getInstance().isSignToolUsed() && tools.showSignBadge) {
                    tools.adapter.updateItem(ConfigKeys.SIGN.key);
                    tools.showSignBadge = false;
                }
                if (!AppPrefs.getInstance().prefs.getBoolean(AppPrefs.KEY_NEW_TOOL_USED, false) && tools.showNewBadge) {
                    tools.adapter.updateItem(ConfigKeys.NEW.key);
                    tools.showNewBadge = false;
                }
                if (!AppPrefs.getInstance().prefs.getBoolean(AppPrefs.KEY_MERGE_TOOL_USED, false) && tools.showMergeBadge) {
                    tools.adapter.updateItem(ConfigKeys.MERGE.key);
                    tools.showMergeBadge = false;
                }
                if (!AppPrefs.getInstance().prefs.getBoolean(AppPrefs.KEY_SPLIT_TOOL_USED, false) && tools.showSplitBadge) {
                    tools.adapter.updateItem(ConfigKeys.SPLIT.key);
                    tools.showSplitBadge = false;
                }
            }
        } else if (position == 0) {
            activity.onHomePageSelected();
        }

        if (activity.guideShowing) {
            if (activity.guideTabIndex != position) {
                activity.guideView.setVisibility(View.GONE);
            } else {
                activity.guideView.setVisibility(View.VISIBLE);
            }
        }

        if (position == 3 && (activity.mergeToolDot || activity.splitToolDot || activity.lockToolDot || activity.unlockToolDot || activity.compressToolDot || activity.scanToolDot || activity.imageToolDot || activity.wordToolDot || activity.noteToolDot || activity.signToolDot || activity.printToolDot || activity.previewToolDot)) {
            if (activity.lockToolDot) {
                activity.lockToolDot = false;
                AppPrefs.getInstance().putBoolean(AppPrefs.KEY_LOCK_TOOL_DOT, false);
            }
            if (activity.unlockToolDot) {
                activity.unlockToolDot = false;
                AppPrefs.getInstance().putBoolean(AppPrefs.KEY_UNLOCK_TOOL_DOT, false);
            }
            if (activity.compressToolDot) {
                activity.compressToolDot = false;
                AppPrefs.getInstance().putBoolean(AppPrefs.KEY_COMPRESS_TOOL_DOT, false);
            }
            if (activity.scanToolDot) {
                activity.scanToolDot = false;
                AppPrefs.getInstance().putBoolean(AppPrefs.KEY_SCAN_TOOL_DOT, false);
            }
            if (activity.imageToolDot) {
                activity.imageToolDot = false;
                AppPrefs.getInstance().putBoolean(AppPrefs.KEY_IMAGE_TOOL_DOT, false);
            }
            if (activity.wordToolDot) {
                activity.wordToolDot = false;
                AppPrefs.getInstance().putBoolean(AppPrefs.KEY_WORD_TOOL_DOT, false);
            }
            if (activity.printToolDot) {
                activity.printToolDot = false;
                AppPrefs.putBoolean(ReaderApplication.getAppContext(), AdHelpers.decodeString("", ""), false);
            }
            if (activity.signToolDot) {
                activity.signToolDot = false;
                AppPrefs.getInstance().putBoolean(AppPrefs.KEY_SIGN_TOOL_DOT, false);
            }
            if (activity.noteToolDot) {
                activity.noteToolDot = false;
                AppPrefs.getInstance().putBoolean(AppPrefs.KEY_NOTE_TOOL_DOT, false);
            }
            if (activity.previewToolDot) {
                activity.previewToolDot = false;
                PreviewSettings settings = PreviewSettings.getInstance(ReaderApplication.getAppContext());
                Context appContext = ReaderApplication.getAppContext();
                settings.firstFlag = true;
                settings.saveFlags(appContext);
            }
            if (activity.splitToolDot) {
                activity.splitToolDot = false;
                AppPrefs.getInstance().putBoolean(AppPrefs.KEY_SPLIT_TOOL_DOT, false);
            }
            if (activity.mergeToolDot) {
                activity.mergeToolDot = false;
                AppPrefs.getInstance().putBoolean(AppPrefs.KEY_MERGE_TOOL_DOT, false);
            }
            activity.refreshToolsTabDot();
        }
        if (AdManager.getInstance().loaded) {
            AdManager.getInstance().show(activity, activity.adContainer);
        }
    }
}
