package app.print;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.my.target.AdChoicesOptionsView;
import com.my.target.Logging;
import com.my.target.MenuModel;
import com.my.target.pb_2;

import java.util.ArrayList;

import app.cache.BitmapCache;
import app.cache.CacheManager;
import app.callbacks3.HomeCallback;
import app.ixmeren.ActionFunction;
import app.util.ListUtils;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;
import support.utils.ViewerUtils;
import ui.convert.adapter.ImageAdapter;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ActionClickListener(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ChooserAdapter.ChooserViewHolder holder = (ChooserAdapter.ChooserViewHolder) target;
                final int adapterPosition = holder.getAdapterPosition();
                Number position = adapterPosition;
                if (adapterPosition < 0 || adapterPosition >= ((ChooserAdapter) arg).getItems().size()) {
                    position = null;
                }
                if (position != null) {
                    final int intValue = position.intValue();
                    final ChooserAdapter holderAdapter = (ChooserAdapter) arg;
                    if (!holderAdapter.isLoading()) {
                        final FileItem item = ListUtils.getOrNull(intValue, holderAdapter.getItems());
                        if (item == null) {
                            return;
                        }
                        final ArrayList selectedIds = holderAdapter.getSelectedIds();
                        if (selectedIds.contains(item.id)) {
                            selectedIds.remove(Long.valueOf(item.id));
                            kotlin.collections.CollectionsKt.removeAll(CacheManager.getBookmarks(), new ActionFunction(item, 2));
                        } else {
                            final String path = item.path;
                            final MergeChooserCallback task = new MergeChooserCallback(holderAdapter, item, intValue);
                            holderAdapter.pendingTask = AppPrefs.checkFile(holderAdapter.getContext(), path, task);
                            return;
                        }
                        holderAdapter.getListener().onCountChanged(selectedIds.size());
                        holderAdapter.notifyItemChanged(intValue, ViewerUtils.singletonList2(""));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                QuestionAdapter questionAdapter = (QuestionAdapter) target;
                String value = (String) arg;
                questionAdapter.setSelectedQuestion(value);
                questionAdapter.notifyDataSetChanged();
                questionAdapter.getListener().invoke(value);
                return;
            case 2:
                ImageAdapter imageAdapter = (ImageAdapter) target;
                ArrayList images = imageAdapter.getPages();
                RecyclerView.ViewHolder imageHolder = (ImageAdapter.PageViewHolder) arg;
                BitmapCache image = (BitmapCache) ListUtils.getOrNull(imageHolder.getAdapterPosition(), images);
                if (image == null) {
                    return;
                }
                imageHolder.getAdapterPosition();
                imageAdapter.getListener().onPageRemoved(image);
                return;
            case 3:
                MenuModel.MenuActionListener optionsListener = (MenuModel.MenuActionListener) ((AdChoicesOptionsView) target).listenerRef.get();
                if (optionsListener == null) {
                    Logging.debug(null, "AdChoicesOptionsView: listener is null, can't call on action click.");
                    return;
                }
                optionsListener.onMenuAction((MenuModel.MenuAction) arg);
                return;
            default:
                int adIndex = view == ((pb_2) target).b ? 2 : 1;
                ((HomeCallback) arg).onItemClick(adIndex, view);
        }
    }
}
