// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the view the SDK draws a native ad's media into: its image, play button and progress bar.
package com.my.target.nativeads.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.my.target.NativeImageView;

public class MediaAdView extends FrameLayout {
    private final NativeImageView imageView;
    private final ImageView playButton;
    private final ProgressBar progressBar;
    public int placeholderWidth;
    public int placeholderHeight;

    public MediaAdView(Context context) {
        super(context);
        imageView = new NativeImageView(context);
        playButton = new ImageView(context);
        progressBar = new ProgressBar(context);
        addView(imageView);
        addView(playButton);
        addView(progressBar);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public View getPlayButtonView() {
        return playButton;
    }

    public View getProgressBarView() {
        return progressBar;
    }

    public void setPlaceHolderDimension(int width, int height) {
        placeholderWidth = width;
        placeholderHeight = height;
    }
}
