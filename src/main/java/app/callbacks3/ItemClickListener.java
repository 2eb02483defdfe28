/*
 * Click listener shared by several lists and screens, which dispatches on the action code with a
 * target and a value whose types differ per case. The branches toggle invert on the current
 * image-adjust page, toggle a filter type in a multi-select adapter, move the single selection in
 * a finish-options list, remove a photo from a picker host, or show a failure toast with an icon.
 * The list branches read the row position when the click happens rather than when the row was
 * bound.
 */
package app.callbacks3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;

import app.adjust.FilterCallback;
import app.binding.ImageTextItemBinding;
import app.debug.DebugToastFragment;
import app.print.FilterTypeAdapter;
import app.print.OperateFinishAdapter;
import app.support.ToastUtil;
import app.util.ReaderDelegate;
import app.pagestate.PageState;
import photo.picker.HostContext;
import photo.picker.PhotoAdapter;
import support.utils.ViewerUtils;
import viewmodel.PageListViewModel;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity;

public final class ItemClickListener implements View.OnClickListener {
    public final Object target;
    public final Object value;
    public final int action;

    public ItemClickListener(int action, Object target, Object value) {
        this.action = action;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int idx = -1;
                ImageAdjustActivity.Companion companion = ImageAdjustActivity.Companion;
                ImageAdjustActivity activity = (ImageAdjustActivity) this.target;
                PageListViewModel viewModel = activity.getViewModel();
                PageState info = viewModel.getCurrentPageInfo();

                if (info != null) {
                    // Invert flips while the dark-mode and locked flags are cleared, so at most
                    // one of the three is set afterwards.
                    info.isInverted ^= true;
                    info.isDarkMode = false;
                    info.isLocked = false;
                    idx = viewModel.getCurrentIndex();
                }

                // idx stays -1 when there is no current page, so nothing is redrawn. Otherwise the
                // row is refreshed with the filter payload, which lets it rebind only part of its
                // content.
                if (idx >= 0) {
                    activity.updateInvertState((ImageTextItemBinding) value);
                    activity.pageAdapter.notifyItemChanged(idx, FilterCallback.PAYLOAD);
                }
                break;
            }

            case 1: {
                FilterTypeAdapter adapter = (FilterTypeAdapter) this.target;
                FilterTypeAdapter.FilterTypeViewHolder holder = (FilterTypeAdapter.FilterTypeViewHolder) value;

                int pos = holder.getAdapterPosition();

                // Position 0 is not an item row, so list items are offset by one: position 3 reads
                // items.get(2). Positions -1 and 0 are ignored, and so is any position past the
                // item count.
                if (pos != -1 && pos != 0 && pos <= adapter.items.size()) {

                    Object itemObj = adapter.items.get(pos - 1);
                    int typeId = ((Integer) itemObj).intValue();

                    if (adapter.selectedTypes.contains(Integer.valueOf(typeId))) {
                        adapter.selectedTypes.remove(Integer.valueOf(typeId));
                    } else {
                        adapter.selectedTypes.add(Integer.valueOf(typeId));
                    }

                    adapter.notifyItemChanged(pos);

                    // Row 0 is refreshed after every toggle, along with the toggled row.
                    adapter.notifyItemChanged(0);

                    ReaderDelegate listener = adapter.selectionListener;
                    if (listener != null) {
                        // The listener receives a new LinkedHashSet built from the selection, so
                        // later toggles do not change the set it was given.
                        listener.onSelectionChanged(new LinkedHashSet(adapter.selectedTypes));
                    }
                }
                break;
            }
            case 2: {
                int pos = -1;
                pos = ((OperateFinishAdapter.FinishViewHolder) this.target).getAdapterPosition();

                Object posObj = Integer.valueOf(pos);
                OperateFinishAdapter adapter = (OperateFinishAdapter) this.value;

                Integer validPos = (Integer) posObj;
                // Positions outside the item list, including -1 while a row is being removed, are
                // dropped.
                if (pos < 0 || pos >= adapter.getItems().size()) {
                    validPos = null;
                }

                if (validPos != null) {
                    int finalPos = validPos.intValue();

                    int oldPos = adapter.getSelectedPosition();
                    // Tapping the selected row only rebinds it. Choosing another row stores the
                    // new selection and then rebinds both the old and the new row.
                    if (oldPos == finalPos) {
                        adapter.notifyItemChanged(finalPos, ViewerUtils.createPayload(""));
                    } else {
                        adapter.setSelectedPosition(finalPos);
                        adapter.notifyItemChanged(oldPos, ViewerUtils.createPayload(""));
                        adapter.notifyItemChanged(finalPos, ViewerUtils.createPayload(""));
                    }
                }
                break;
            }
            case 3: {
                PhotoAdapter photoAdapter = (PhotoAdapter) this.target;

                PhotoAdapter.PhotoViewHolder holder = (PhotoAdapter.PhotoViewHolder) value;
                int pos = holder.getAdapterPosition();

                HostContext fragment = photoAdapter.host;
                // -1 from a row being removed is ignored, since remove would throw.
                if (pos == RecyclerView.NO_POSITION) {
                    break;
                }
                // The path list is changed in place, the photo list's adapter is told that its
                // whole data set changed, and the submit state is then recomputed.
                fragment.getPhotoPaths().remove(pos);
                RecyclerView rv = fragment.getPhotoList();
                if (rv != null) {
                    RecyclerView.Adapter innerAdapter = rv.getAdapter();
                    if (innerAdapter != null) {
                        innerAdapter.notifyDataSetChanged();
                    }
                }
                fragment.updateSubmitState();
                break;
            }
            default: {
                DebugToastFragment debugFrag = (DebugToastFragment) this.value;
                // The toast uses the failure icon and is offset by the pixel size of the dp_110
                // dimension.
                String text = debugFrag.getResources().getString(2131951804);
                Context context = (Context) this.target;

                Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_failed);
                int offset = debugFrag.getResources().getDimensionPixelSize(R.dimen.dp_110);

                ToastUtil.showIconToastWithOffset(context, text, icon, offset);
                break;
            }
        }
    }
}
