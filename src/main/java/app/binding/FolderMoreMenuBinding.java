/*
 * Keeps the folder more-menu sheet's header views and its delete, move and rename entries in final
 * public fields. The caller looks up all eight views and passes them in; the constructor only
 * stores them, and getRoot returns the NestedScrollView given first.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/** Binds the folder's more-menu sheet (layout_folder_more_menu_dialog). */
public final class FolderMoreMenuBinding implements ViewBinding {
    @NonNull public final NestedScrollView root;
    @NonNull public final ConstraintLayout clFolderHeader;
    @NonNull public final AppCompatTextView itemFilesNum;
    @NonNull public final AppCompatTextView itemSize;
    @NonNull public final AppCompatTextView tvFolderName;
    @NonNull public final AppCompatTextView tvMoreMenuDeleteFolder;
    @NonNull public final AppCompatTextView tvMoreMenuMoveFolder;
    @NonNull public final AppCompatTextView tvMoreMenuRenameFolder;

    /**
     * Six of the eight parameters are AppCompatTextView, so their order must match the fields.
     * Swapping, say, the delete and rename views compiles but binds each entry to the other's
     * field.
     */
    public FolderMoreMenuBinding(@NonNull NestedScrollView root, @NonNull ConstraintLayout clFolderHeader,
            @NonNull AppCompatTextView itemFilesNum, @NonNull AppCompatTextView itemSize,
            @NonNull AppCompatTextView tvFolderName, @NonNull AppCompatTextView tvMoreMenuDeleteFolder,
            @NonNull AppCompatTextView tvMoreMenuMoveFolder, @NonNull AppCompatTextView tvMoreMenuRenameFolder) {
        this.root = root;
        this.clFolderHeader = clFolderHeader;
        this.itemFilesNum = itemFilesNum;
        this.itemSize = itemSize;
        this.tvFolderName = tvFolderName;
        this.tvMoreMenuDeleteFolder = tvMoreMenuDeleteFolder;
        this.tvMoreMenuMoveFolder = tvMoreMenuMoveFolder;
        this.tvMoreMenuRenameFolder = tvMoreMenuRenameFolder;
    }

    /**
     * Typed as View, although root is a NestedScrollView; read root directly for scrolling
     * methods.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
