// Stand-in for the InMobi SDK's native view data, which no registry serves: the builder of the
// views a native ad tracks.
package com.inmobi.media.ads.nativeAd;

import android.view.View;
import android.view.ViewGroup;

public class InMobiNativeViewData {
    public final ViewGroup root;
    public View icon;
    public View title;
    public View description;
    public View cta;

    InMobiNativeViewData(ViewGroup root) {
        this.root = root;
    }

    public static class Builder {
        private final InMobiNativeViewData data;

        public Builder(ViewGroup root) {
            data = new InMobiNativeViewData(root);
        }

        public Builder setIconView(View view) {
            data.icon = view;
            return this;
        }

        public Builder setTitleView(View view) {
            data.title = view;
            return this;
        }

        public Builder setDescriptionView(View view) {
            data.description = view;
            return this;
        }

        public Builder setCTAView(View view) {
            data.cta = view;
            return this;
        }

        public InMobiNativeViewData build() {
            return data;
        }
    }
}
