/*
 * Inflates the file more-menu and finds each view by id. First comes the header with icon,
 * favourite mark, name and path, then the rows for rename, share, print, favourite, Word to PDF,
 * add shortcut, move, remove and delete. The Word to PDF and add-shortcut rows are containers, so
 * their icon, label and tag text are bound as separate views. The root is a NestedScrollView, so
 * the list can scroll when it is taller than the space it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import pdf.reader.pdfviewer.pdfeditor.R;

/** The views of the file more menu (dialog_more_menu), looked up by FileMoreMenu. */
public final class DialogMoreMenuBinding implements ViewBinding {
    @NonNull public final NestedScrollView rootView;
    @NonNull public final ConstraintLayout rlTitleWrapper;
    @NonNull public final ShapeableImageView itemIcon;
    @NonNull public final AppCompatImageView itemFavoriteIcon;
    @NonNull public final AppCompatTextView diaMainMoreName;
    @NonNull public final AppCompatTextView tvPath;
    @NonNull public final AppCompatTextView showWpsMenuRename;
    @NonNull public final AppCompatTextView showWpsMenuShare;
    @NonNull public final AppCompatTextView showWpsMenuPrint;
    @NonNull public final AppCompatTextView showWpsMenuFavorite;
    @NonNull public final LinearLayout showWpsMenuWord2Pdf;
    @NonNull public final TextView tvNewTagWord2Pdf;
    @NonNull public final ConstraintLayout showWpsMenuAddShortcut;
    @NonNull public final AppCompatImageView ivWpsMenuAddShortcut;
    @NonNull public final AppCompatTextView tvWpsMenuAddShortcut;
    @NonNull public final TextView tvNewTagAddShortcut;
    @NonNull public final AppCompatTextView showWpsMenuMove;
    @NonNull public final AppCompatTextView showWpsMenuRemove;
    @NonNull public final AppCompatTextView showWpsMenuDelete;

    /**
     * All lookups happen here, once. Each one searches the whole tree under the scroll view, so
     * the ids only need to be unique within this layout.
     */
    private DialogMoreMenuBinding(@NonNull NestedScrollView rootView) {
        this.rootView = rootView;
        this.rlTitleWrapper = rootView.findViewById(R.id.rl_title_wrapper);
        this.itemIcon = rootView.findViewById(R.id.item_icon);
        this.itemFavoriteIcon = rootView.findViewById(R.id.item_favorite_icon);
        this.diaMainMoreName = rootView.findViewById(R.id.dia_main_more_name);
        this.tvPath = rootView.findViewById(R.id.tv_path);
        this.showWpsMenuRename = rootView.findViewById(R.id.show_wps_menu_rename);
        this.showWpsMenuShare = rootView.findViewById(R.id.show_wps_menu_share);
        this.showWpsMenuPrint = rootView.findViewById(R.id.show_wps_menu_print);
        this.showWpsMenuFavorite = rootView.findViewById(R.id.show_wps_menu_favorite);
        this.showWpsMenuWord2Pdf = rootView.findViewById(R.id.show_wps_menu_word2pdf);
        this.tvNewTagWord2Pdf = rootView.findViewById(R.id.tv_new_tag_word2pdf);
        this.showWpsMenuAddShortcut = rootView.findViewById(R.id.show_wps_menu_add_shortcut);
        this.ivWpsMenuAddShortcut = rootView.findViewById(R.id.iv_wps_menu_add_shortcut);
        this.tvWpsMenuAddShortcut = rootView.findViewById(R.id.tv_wps_menu_add_shortcut);
        this.tvNewTagAddShortcut = rootView.findViewById(R.id.tv_new_tag_add_shortcut);
        this.showWpsMenuMove = rootView.findViewById(R.id.show_wps_menu_move);
        this.showWpsMenuRemove = rootView.findViewById(R.id.show_wps_menu_remove);
        this.showWpsMenuDelete = rootView.findViewById(R.id.show_wps_menu_delete);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMoreMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null: it is only used to build layout params when present. Inflating
        // without attaching returns the new root rather than parent.
        View root = inflater.inflate(R.layout.dialog_more_menu, parent, false);
        // A null parent is only allowed with attachToParent false; with true, calling addView on
        // null throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root to be a NestedScrollView, or it throws
        // ClassCastException.
        return new DialogMoreMenuBinding((NestedScrollView) root);
    }
}
