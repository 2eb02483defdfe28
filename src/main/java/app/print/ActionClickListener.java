package app.print;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.my.target.pb_2;

import java.util.ArrayList;

import ads.choices.AdChoicesListener;
import ads.choices.AdChoicesOption;
import ads.log.AdLog;
import app.cache.BitmapCache;
import app.cache.CacheManager;
import app.callbacks3.HomeCallback;
import app.ixmeren.ActionFunction;
import app.collections.CollectionUtils2;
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
                if (adapterPosition < 0 || adapterPosition >= ((ChooserAdapter) arg).items.size()) {
                    position = null;
                }
                if (position != null) {
                    final int intValue = position.intValue();
                    final ChooserAdapter holderAdapter = holder.adapter;
                    if (!holderAdapter.loading) {
                        final FileItem item = (FileItem) ListUtils.getOrNull(intValue, holderAdapter.items);
                        if (item == null) {
                            return;
                        }
                        final ArrayList arrayList = holderAdapter.selectedIds;
                        if (arrayList.contains(item.id)) {
                            arrayList.remove(Long.valueOf(item.id));
                            CollectionUtils2.removeAll(CacheManager.getBookmarks(), new ActionFunction(item, 2));
                        } else {
                            final String path = item.path;
                            final SubscribeInfoTask task = new SubscribeInfoTask(holderAdapter, item, intValue);
                            holderAdapter.pendingTask = AppPrefs.checkFile(holderAdapter.context, path, task);
                            return;
                        }
                        holderAdapter.listener.onSelectedCountChanged(arrayList.size());
                        holderAdapter.notifyItemChanged(intValue, ViewerUtils.listOf(""));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                QuestionAdapter questionAdapter = (QuestionAdapter) target;
                String value = (String) arg;
                questionAdapter.selected = value;
                questionAdapter.notifyDataSetChanged();
                questionAdapter.onSelected.invoke(value);
                return;
            case 2:
                ImageAdapter imageAdapter = (ImageAdapter) target;
                ArrayList images = imageAdapter.items;
                RecyclerView.ViewHolder imageHolder = (ImageAdapter.ImageViewHolder) arg;
                BitmapCache image = (BitmapCache) ListUtils.getOrNull(imageHolder.getAdapterPosition(), images);
                if (image == null) {
                    return;
                }
                imageHolder.getAdapterPosition();
                imageAdapter.listener.onImageClick(image);
                return;
            case 3:
                AdChoicesListener optionsListener = (AdChoicesListener) ((com.my.target.g_2) target).f.get();
                if (optionsListener == null) {
                    AdLog.d(null, "AdChoicesOptionsView: listener is null, can't call on action click.");
                    return;
                }
                optionsListener.onActionClick((AdChoicesOption) arg);
                return;
            default:
                int adIndex = view == ((pb_2) target).b ? 2 : 1;
                ((HomeCallback) arg).onItemClick(adIndex, view);
        }
    }
}
