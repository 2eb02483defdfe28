package app.pagestate;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * An image of the image lists (gallery picks, pages to turn into a PDF): where it is, its size,
 * and its place and check state in the list.
 */
public class ImageItem implements Serializable {
    public long id;
    public String path;
    public String filePath;
    public String oriPath;
    public String title;
    public String mimeType;
    public String thumbnail;
    public long size;
    public long lastModified;
    public int width;
    public int height;
    public int pageCount;
    public int storageType;
    public int index;
    public int order;
    public int selectIndex;
    public boolean selected;
    public boolean checked;
    public boolean selectable = true;
    public boolean isNumbered;
    public boolean loadFailed;
    public boolean isCamera;
    /** The image-adjust state of this image (rotation, crop corners). */
    public transient PageState imageConfig = new PageState();
    /** The bitmap last shown for this image on the image-adjust screen. */
    public transient WeakReference<Bitmap> bitmapRef;
    /** The kept adjust state (the same object as {@link #imageConfig}), under the name the apply step writes. */
    public transient PageState appliedState = imageConfig;
    /** The copy of the adjust state that a mode of the image-adjust screen (crop, filter) works on. */
    public transient PageState pageState = new PageState();
    /** The page's bitmap as the page list shows it (null: to be loaded again). */
    public transient Bitmap bitmap;
    /** How the page list tints this page in the current mode. */
    public transient app.adjust.PageColorMode tintMode = app.adjust.PageColorMode.NORMAL;
    /** The last filtered and adjusted results shown for this page (null: to be made again). */
    public transient Object filterResult;
    public transient Object adjustResult;
    /** The page's picture before its filter, kept weakly so that another filter runs without loading it again. */
    public transient WeakReference<Bitmap> cachedBitmapRef;

    /** The crop corners of the whole image (the crop frame's and the auto-crop stand-in's default). */
    public static final java.util.List<Float> DEFAULT_CROP_AREA =
            java.util.Collections.unmodifiableList(java.util.Arrays.asList(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f));

    public ImageItem() {
    }

    /** The working copy of the adjust state ({@link #pageState}), under the name the crop and filter pages use. */
    public PageState getAdjustImageConfig() {
        return pageState;
    }

    /** The kept state: what a save crops and filters. */
    public PageState getOriginalState() {
        return imageConfig;
    }

    /** The state that the open mode changes. */
    public PageState getModifiedState() {
        return pageState;
    }

    public boolean isChecked() {
        return checked;
    }

    /** Checked and selected are one state, read under both names. */
    public void setChecked(boolean checked) {
        this.checked = checked;
        this.selected = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /** The place of a checked image in the order of the checked ones (1 is the first); numbering an image checks it. */
    public void updateOrder(int order) {
        this.order = order;
        this.selectIndex = order;
        setChecked(true);
    }

    /** A label the copy of an image carries (PdfHelper.copyWithTag). */
    public String tag;

    /** The crop corners of the kept state (eight fractions, see {@link PageState#pageScales}). */
    public java.util.List<Float> getCropPoints() {
        return imageConfig.pageScales;
    }

    public void setCropPoints(java.util.List<Float> points) {
        imageConfig.pageScales = points;
    }

    /** The working adjust state ({@link #getAdjustImageConfig()}). */
    public PageState getAdjustments() {
        return pageState;
    }

    public void setAdjustments(PageState state) {
        pageState = state;
    }

    /** The filter of the kept state. */
    public filter.FilterEffect getFilterType() {
        return imageConfig.pageColor;
    }

    public void setFilterType(filter.FilterEffect effect) {
        imageConfig.pageColor = effect;
    }

    /** An image that could not be loaded can't be picked. */
    public boolean isUnavailable() {
        return loadFailed;
    }

    /** The image a list entry shows: the entry itself, or null for an empty entry (the confirm list's "add" cell). */
    public ImageItem getSource() {
        return path == null && oriPath == null ? null : this;
    }

    /** The entry's place in the confirm list, counted from 1 (the same as its order). */
    public void setPosition(int position) {
        setOrder(position);
    }

    /** What this list entry is (AdjustType.ADD: the image-adjust list's "add" entry; null: an image). */
    public transient app.adjust.AdjustType adjustType;

    /** The image file's size in bytes (the Save step sums them against free storage). */
    public long getFileSize() {
        return size;
    }
}
