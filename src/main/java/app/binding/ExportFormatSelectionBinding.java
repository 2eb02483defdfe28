/*
 * Gathers the save-format sheet's twenty views into final public fields for the sheet's code to
 * use. Most fields come in parallel A4 and Mobile sets of background, container, image, check,
 * title and description. Alongside them are the export button, the don't-ask row with its check,
 * and a spacer view. The constructor only assigns what the caller has looked up, and getRoot
 * returns the NestedScrollView given first.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/** Binds the note's save-format sheet (dialog_text_export_format_selection; FormatSelectionCard looks the views up). */
public final class ExportFormatSelectionBinding implements ViewBinding {
    @NonNull public final NestedScrollView root;
    @NonNull public final TextView btnExport;
    @NonNull public final FrameLayout cardA4Bg;
    @NonNull public final LinearLayout cardA4Size;
    @NonNull public final FrameLayout cardMobileBg;
    @NonNull public final LinearLayout cardMobileNote;
    @NonNull public final AppCompatTextView descTv;
    @NonNull public final AppCompatImageView ivA4Check, ivA4Image, ivDontAskCheck, ivMobileCheck, ivMobileImage;
    /**
     * rootContent is a LinearLayout distinct from root; getRoot returns root, not rootContent.
     */
    @NonNull public final LinearLayout llCardsContainer, llDontAsk, rootContent;
    @NonNull public final AppCompatTextView tvA4Des, tvA4Title, tvMobileDes, tvMobileTitle;
    @NonNull public final View viewSpace;

    public ExportFormatSelectionBinding(NestedScrollView root, TextView btnExport, FrameLayout cardA4Bg, LinearLayout cardA4Size,
            FrameLayout cardMobileBg, LinearLayout cardMobileNote, AppCompatTextView descTv, AppCompatImageView ivA4Check,
            AppCompatImageView ivA4Image, AppCompatImageView ivDontAskCheck, AppCompatImageView ivMobileCheck,
            AppCompatImageView ivMobileImage, LinearLayout llCardsContainer, LinearLayout llDontAsk, LinearLayout rootContent,
            AppCompatTextView tvA4Des, AppCompatTextView tvA4Title, AppCompatTextView tvMobileDes, AppCompatTextView tvMobileTitle,
            View viewSpace) {
        this.root = root;
        this.btnExport = btnExport;
        this.cardA4Bg = cardA4Bg;
        this.cardA4Size = cardA4Size;
        this.cardMobileBg = cardMobileBg;
        this.cardMobileNote = cardMobileNote;
        this.descTv = descTv;
        this.ivA4Check = ivA4Check;
        this.ivA4Image = ivA4Image;
        this.ivDontAskCheck = ivDontAskCheck;
        this.ivMobileCheck = ivMobileCheck;
        this.ivMobileImage = ivMobileImage;
        this.llCardsContainer = llCardsContainer;
        this.llDontAsk = llDontAsk;
        this.rootContent = rootContent;
        this.tvA4Des = tvA4Des;
        this.tvA4Title = tvA4Title;
        this.tvMobileDes = tvMobileDes;
        this.tvMobileTitle = tvMobileTitle;
        this.viewSpace = viewSpace;
    }

    /**
     * Returns NestedScrollView, narrower than ViewBinding's View, so callers can use scrolling
     * methods without a cast.
     */
    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return root;
    }
}
