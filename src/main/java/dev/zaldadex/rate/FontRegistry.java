/*
 * Builds the rate dialog from R.layout.dialog_rate and shows the user's star choice on it.
 * createDialog inflates the layout and keeps its views in inherited fields. It hands all five
 * stars one shared StarClickListener and returns a title-less RateDialog. applyRating reads
 * starCount and updates rateState, the button and the icon.
 */
package dev.zaldadex.rate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import dev.zaldadex.rate.listeners.RateListener;

import dialogs.RateDialog;

import pdf.reader.pdfviewer.pdfeditor.R;

import rateconfig.RateConfig;

import ratestate.RateState;

/** The rate dialog's views, built from R.layout.dialog_rate, and the star choice shown on them. */
public class FontRegistry extends RateDialogHolder {

    /**
     * Must run before applyRating, which uses rateButton and the other views set here.
     */
    public RateDialog createDialog(Context context, RateConfig config, RateState state, RateListener listener) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_rate, null);
        iconView = root.findViewById(R.id.rate_icon);
        titleText = root.findViewById(R.id.rate_title);
        messageText = root.findViewById(R.id.rate_message);
        starsLayout = root.findViewById(R.id.rate_stars);
        starOne = root.findViewById(R.id.rate_star_1);
        starTwo = root.findViewById(R.id.rate_star_2);
        starThree = root.findViewById(R.id.rate_star_3);
        starFour = root.findViewById(R.id.rate_star_4);
        starFive = root.findViewById(R.id.rate_star_5);
        rateButton = root.findViewById(R.id.rate_button);
        messageText.setText(config.tipText);
        StarClickListener starListener = new StarClickListener(this, config, listener);
        starOne.setOnClickListener(starListener);
        starTwo.setOnClickListener(starListener);
        starThree.setOnClickListener(starListener);
        starFour.setOnClickListener(starListener);
        starFive.setOnClickListener(starListener);
        // Stays disabled until applyRating sees a star count above 0.
        rateButton.setEnabled(false);

        RateDialog rateDialog = new RateDialog(context);
        // Window features must be requested before setContentView, or Android throws.
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setContentView(root);
        rateDialog.setCancelable(config.cancelable);
        return rateDialog;
    }

    /** Shows the chosen star count: the button is enabled once a star is chosen. */
    public void applyRating(Context context, RateConfig config, RateListener listener) {
        rateState.selectedStar = starCount;
        rateButton.setEnabled(starCount > 0);
        // Only five stars show ic_rate_star_on; counts 0 to 4 show ic_rate_star_off.
        animateIcon(starCount > 4 ? R.drawable.ic_rate_star_on : R.drawable.ic_rate_star_off);
    }
}
