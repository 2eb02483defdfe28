// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the host's views of a native ad: its root, clickable views, icon and media views.
package com.my.target;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.Reference;
import java.util.List;

import com.my.target.nativeads.views.IconAdView;
import com.my.target.nativeads.views.MediaAdView;

public class NativeAdView {
    public ViewGroup rootView;
    public List clickableViews;
    public boolean allClickable;
    public MediaAdView mediaView;
    public Reference sliderRef;

    public ViewGroup getAdView() {
        return rootView;
    }

    public IconAdView getIconView() {
        return (IconAdView) find(rootView, IconAdView.class);
    }

    public MediaAdView getMediaView() {
        return mediaView != null ? mediaView : (MediaAdView) find(rootView, MediaAdView.class);
    }

    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static class Builder {
        public int layoutType;
        public ViewGroup rootView;
        public List clickableViews;
        public MediaAdView mediaView;

        public NativeAdView build() {
            NativeAdView view = new NativeAdView();
            view.rootView = rootView;
            view.clickableViews = clickableViews;
            view.mediaView = mediaView;
            return view;
        }
    }
}
