/*
 * Gathers the more menu's views into one object, so the dialog can wire clicks and fill the header
 * from a single place. bind is the entry point: it casts the given root to NestedScrollView and
 * finds the twenty views the constructor takes by their ids. It then sets badgeView separately,
 * because the constructor has no slot for it. Every field except badgeView is final and set only
 * once. getRoot returns the same scroll view that was handed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import pdf.reader.pdfviewer.pdfeditor.R;

/** The views of the viewer's more menu (show_pdf_more_menu_dialog), looked up by PdfMoreMenuDialog. */
public final class PdfMoreMenuBinding implements ViewBinding {
    /**
     * The scroll view that bind received. It is both the root and the search scope for every
     * lookup.
     */
    @NonNull public final NestedScrollView rootView;
    @NonNull public final LinearLayout clMoreMenuCompressPdf;
    @NonNull public final LinearLayout clMoreMenuPdf2Img;
    @NonNull public final LinearLayout clMoreMenuPdf2LongImg;
    @NonNull public final AppCompatTextView diaMainMoreName;
    @NonNull public final AppCompatImageView itemFavoriteIcon;
    @NonNull public final ShapeableImageView itemIcon;
    @NonNull public final ConstraintLayout rlTitleWrapper;
    @NonNull public final AppCompatTextView showPdfMenuDelete;
    @NonNull public final AppCompatTextView showPdfMenuFavorite;
    @NonNull public final AppCompatTextView showPdfMenuFeedback;
    @NonNull public final AppCompatTextView showPdfMenuMerge;
    @NonNull public final AppCompatTextView showPdfMenuPrint;
    @NonNull public final AppCompatTextView showPdfMenuRename;
    @NonNull public final AppCompatTextView showPdfMenuShare;
    @NonNull public final AppCompatTextView showPdfMenuSplit;
    @NonNull public final AppCompatTextView showPdfSetPassword;
    /**
     * Plain TextViews, unlike the AppCompat labels around them. Nothing in this class sets their
     * visibility or text.
     */
    @NonNull public final TextView tvNewTagCompressPdf;
    @NonNull public final TextView tvNewTagPdf2Img;
    @NonNull public final TextView tvNewTagPdf2LongImg;
    @NonNull public final AppCompatTextView tvPath;
    /** The PDF-to-Word library's state badge (DispatchRunnable2 kind 8 shows it while the library loads or failed); set by bind. */
    public com.airbnb.lottie.LottieAnimationView badgeView;

    /**
     * Stores the arguments in the order given. Eleven of them are AppCompatTextViews, so swapping
     * two still compiles but binds the wrong view, and callers must keep the order that bind uses.
     */
    public PdfMoreMenuBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout clMoreMenuCompressPdf,
            @NonNull LinearLayout clMoreMenuPdf2Img, @NonNull LinearLayout clMoreMenuPdf2LongImg,
            @NonNull AppCompatTextView diaMainMoreName, @NonNull AppCompatImageView itemFavoriteIcon,
            @NonNull ShapeableImageView itemIcon, @NonNull ConstraintLayout rlTitleWrapper,
            @NonNull AppCompatTextView showPdfMenuDelete, @NonNull AppCompatTextView showPdfMenuFavorite,
            @NonNull AppCompatTextView showPdfMenuFeedback, @NonNull AppCompatTextView showPdfMenuMerge,
            @NonNull AppCompatTextView showPdfMenuPrint, @NonNull AppCompatTextView showPdfMenuRename,
            @NonNull AppCompatTextView showPdfMenuShare, @NonNull AppCompatTextView showPdfMenuSplit,
            @NonNull AppCompatTextView showPdfSetPassword, @NonNull TextView tvNewTagCompressPdf,
            @NonNull TextView tvNewTagPdf2Img, @NonNull TextView tvNewTagPdf2LongImg, @NonNull AppCompatTextView tvPath) {
        this.rootView = rootView;
        this.clMoreMenuCompressPdf = clMoreMenuCompressPdf;
        this.clMoreMenuPdf2Img = clMoreMenuPdf2Img;
        this.clMoreMenuPdf2LongImg = clMoreMenuPdf2LongImg;
        this.diaMainMoreName = diaMainMoreName;
        this.itemFavoriteIcon = itemFavoriteIcon;
        this.itemIcon = itemIcon;
        this.rlTitleWrapper = rlTitleWrapper;
        this.showPdfMenuDelete = showPdfMenuDelete;
        this.showPdfMenuFavorite = showPdfMenuFavorite;
        this.showPdfMenuFeedback = showPdfMenuFeedback;
        this.showPdfMenuMerge = showPdfMenuMerge;
        this.showPdfMenuPrint = showPdfMenuPrint;
        this.showPdfMenuRename = showPdfMenuRename;
        this.showPdfMenuShare = showPdfMenuShare;
        this.showPdfMenuSplit = showPdfMenuSplit;
        this.showPdfSetPassword = showPdfSetPassword;
        this.tvNewTagCompressPdf = tvNewTagCompressPdf;
        this.tvNewTagPdf2Img = tvNewTagPdf2Img;
        this.tvNewTagPdf2LongImg = tvNewTagPdf2LongImg;
        this.tvPath = tvPath;
    }

    /** Looks the views up by their ids (MoreMenuDialog shows this layout too). */
    @NonNull
    public static PdfMoreMenuBinding bind(@NonNull View v) {
        // The cast runs first and throws ClassCastException if v is not a NestedScrollView. Each
        // lookup searches v and its descendants, and an absent id yields null despite the @NonNull
        // marks.
        PdfMoreMenuBinding binding = new PdfMoreMenuBinding((NestedScrollView) v, v.findViewById(R.id.cl_more_menu_compress_pdf),
                v.findViewById(R.id.cl_more_menu_pdf_2_img), v.findViewById(R.id.cl_more_menu_pdf_2_long_img),
                v.findViewById(R.id.dia_main_more_name), v.findViewById(R.id.item_favorite_icon),
                v.findViewById(R.id.item_icon), v.findViewById(R.id.rl_title_wrapper),
                v.findViewById(R.id.show_pdf_menu_delete), v.findViewById(R.id.show_pdf_menu_favorite),
                v.findViewById(R.id.show_pdf_menu_feedback), v.findViewById(R.id.show_pdf_menu_merge),
                v.findViewById(R.id.show_pdf_menu_print), v.findViewById(R.id.show_pdf_menu_rename),
                v.findViewById(R.id.show_pdf_menu_share), v.findViewById(R.id.show_pdf_menu_split),
                v.findViewById(R.id.show_pdf_set_password), v.findViewById(R.id.tv_new_tag_compress_pdf),
                v.findViewById(R.id.tv_new_tag_pdf_2_img), v.findViewById(R.id.tv_new_tag_pdf_2_long_img),
                v.findViewById(R.id.tv_path));
        // Assigned after construction because the constructor takes no badge. It stays null when
        // the layout has no more_menu_badge view, so code that reads it must check for null.
        binding.badgeView = v.findViewById(R.id.more_menu_badge);
        return binding;
    }

    /**
     * Returns the scroll view itself, the same object that bind was given.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
