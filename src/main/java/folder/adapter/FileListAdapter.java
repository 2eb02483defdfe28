package folder.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.analytics2.TrackingHelper;
import ads.request.StringDecoder.BuilderHelper;
import app.entity.FileInfo;
import folder.FolderActionHandler;
import app.folder.listener.FolderActionListener;
import folder.FolderClickHandler;
import pdf.convert.handlers.ActivityActionLambda;
import app.icon.IconResolver;
import app.pdffiles.FileItem;
import ads.request.StringDecoder.AdHelpers;
import ads.request.StringDecoder.StringBuilderUtils;
import app.support.DraftFiles;
import app.support.LocaleUtils;
import app.support.LogUtils2;
import app.support.PreviewTextLoader;
import app.insets.ViewUtilsKt;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.DocumentHelper;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2;

public final class FileListAdapter extends app.filelist.FileListAdapter {
    public static final String TAG = AdHelpers.decodeString("", "");
    public SimpleDateFormat dateFormat2;
    public FolderActionListener listener2;

    // Current display list (built from the files list for the current mode)
    public final ArrayList<FileItem> items = new ArrayList<>();
    
    // Files hidden from the list (Mode 3)
    public final ArrayList<FileItem> searchResults = new ArrayList<>();
    
    // Filter conditions (mode 4)
    public String folderPath = null;
    public String filterName = null;

    public FileListAdapter(FolderInternalActivity activity, FolderInternalActivity activity1) {
        super(activity, activity1);
        LocaleUtils.applyLocale(activity, true);
    }

    public final class FileViewHolder extends app.filelist.FileListAdapter.BaseViewHolder2 {
        final FileListAdapter adapter = FileListAdapter.this;
        public final TextView nameView;
        public final AppCompatImageView favoriteIcon;
        public final TextView dateView;
        public final TextView sizeView;
        public final ImageView moreButton;
        public final AppCompatImageView checkIcon;
        public final AppCompatImageView iconView;
        public final AppCompatTextView filesNumView;
        public final ImageView pdfIcon;

        public FileViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.item_name);
            View rootLayout = (ConstraintLayout) view.findViewById(R.id.root);
            this.favoriteIcon = view.findViewById(R.id.item_favorite_icon);
            this.dateView = view.findViewById(R.id.item_date);
            this.sizeView = view.findViewById(R.id.item_size);
            this.moreButton = view.findViewById(R.id.item_pdf_more);
            this.checkIcon = view.findViewById(R.id.item_pdf_ck);
            this.iconView = view.findViewById(R.id.item_icon);
            TextView sortByTitleView = view.findViewById(R.id.tv_sort_by_title);
            this.filesNumView = view.findViewById(R.id.item_files_num);
            this.pdfIcon = view.findViewById(R.id.tv_pdf);

            // Resize pdfIcon to 22.5 x 13.5 dp
            if (pdfIcon != null) {
                float dp1 = view.getResources().getDimension(R.dimen.dp_1);
                ViewGroup.LayoutParams lp = pdfIcon.getLayoutParams();
                lp.width = Math.round(22.5f * dp1);
                lp.height = Math.round(dp1 * 13.5f);
                pdfIcon.setLayoutParams(lp);
            }

            rootLayout.setOnClickListener(new ItemClickListener(this));
            rootLayout.setOnLongClickListener(new ItemLongClickListener(this));
            moreButton.setOnClickListener(new MoreClickListener(this));
        }
    }

    // Create the view holder for the view type.
    @Override
    public final FileViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;

        if (viewType != 100) {
            if (viewType == 101) {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.item_folder_file, viewGroup, false);

            } else if (viewType == 200) {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.layout_grid_preview_pdf, viewGroup, false);
            } else if (viewType == 201) {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.layout_grid_preview_file, viewGroup, false);
            } else {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.item_pdf_file, viewGroup, false);
            }
        } else {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_pdf_file, viewGroup, false);
        }

        return new FileViewHolder(view);
    }

    // Update only the alpha and the check state of an item.
    @Override
    public final boolean updateSelection(app.filelist.FileListAdapter.BaseViewHolder2 holder, int position) {
        if (holder instanceof FileViewHolder && position >= 0 && position < items.size()) {
            FileViewHolder vh = (FileViewHolder) holder;
            FileItem item = items.get(position);
            updateItemAlpha(vh, item);
            updateCheckVisibility(vh, item, vh.itemView.getContext());
            return true;
        }
        return false;
    }
   
    public final void updateItemAlpha(FileViewHolder holder, FileItem item) {
        if (mode == 3 && !item.isFolder()) {
            // Mode 3: non-pdf files look disabled
            holder.itemView.setAlpha(0.3f);
        } else if (mode == 4) {
            boolean shouldDisable = false;
            if (item.isFolder()) {
                // Items whose count is 0 are disabled
                if (item.isFolder() && item.info != null && FileUtils2.getPageCount(item.info.path) == 0) {
                    shouldDisable = true;
                }
            } else {
                // Non-PDF: disable if it's in the current folder
                if (isInCurrentFolder(item)) {
                    shouldDisable = true;
                }
            }
            if (shouldDisable) {
                holder.itemView.setAlpha(0.3f);
            } else {
                holder.itemView.setAlpha(1f);
            }
        } else {
            // For other modes, reset alpha to normal
            holder.itemView.setAlpha(1f);
        }
    }

    public final void updateCheckVisibility(FileViewHolder holder, FileItem item, Context context) {
        if (holder.checkIcon == null) {
            return;
        }

        if (mode == 0) {
            // Mode 0: 显示选择框
            holder.checkIcon.setVisibility(View.VISIBLE);
            if (holder.moreButton != null) {
                holder.moreButton.setVisibility(View.GONE);
            }
            // 选择态：已选中显示 ic_home_selected，未选中显示 ic_home_unselected
            bindSelectionIcon(holder, item, context);
        } else if (mode == 3) {
            // Mode 3: 隐藏选择框
            holder.checkIcon.setVisibility(View.GONE);
            if (holder.moreButton != null) {
                holder.moreButton.setVisibility(View.GONE);
            }
        } else if (mode == 4) {
            // Mode 4:
            // PDF: the selection box is invisible
            // Non PDF: it's invisible if it's in the current folder, and visible if it's not in the current folder
            if (holder.moreButton != null) {
                holder.moreButton.setVisibility(View.GONE);
            }
            if (!item.isFolder()) {
                // 非PDF文件：如果在当前文件夹，隐藏选择框；否则显示
                if (isInCurrentFolder(item)) {
                    holder.checkIcon.setVisibility(View.GONE);
                } else {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                    // 选择态：已选中显示 ic_home_selected，未选中显示 ic_home_unselected
                    bindSelectionIcon(holder, item, context);
                }
            } else {
                // PDF: 隐藏选择框
                holder.checkIcon.setVisibility(View.GONE);
            }
        } else {
            // Other modes: 显示更多按钮
            holder.checkIcon.setVisibility(View.GONE);
            if (holder.moreButton != null) {
                holder.moreButton.setVisibility(View.VISIBLE);
            }
        }
    }
    
    public final void bindSelectionIcon(FileViewHolder holder, FileItem item, Context context) {
        // 依据全局 selectedFiles 判断是否选中
        boolean isSelected = !selectedFiles.isEmpty() && app.filelist.FileListAdapter.Companion.containsEntity(selectedFiles, item);
        if (isSelected) {
            holder.checkIcon.setImageResource(R.drawable.ic_home_selected);
            holder.checkIcon.setImageTintList(null);
        } else {
            holder.checkIcon.setImageResource(R.drawable.ic_home_unselected);
            // 使用 colorEtTint 染色
            ColorStateList tint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorEtTint));
            holder.checkIcon.setImageTintList(tint);
        }
    }
    
    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        FileViewHolder vh = (FileViewHolder) holder;
        if (position >= items.size() || position < 0) {
            vh.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        Context context = vh.itemView.getContext();
        int type = getItemViewType(position);
        FileItem i = items.get(position);

        if (dateFormat2 == null) {
            dateFormat2 = new SimpleDateFormat(AdHelpers.decodeString("", ""),
                    this.context.getResources().getConfiguration().locale);
        }

        vh.itemView.setVisibility(View.VISIBLE);
        updateItemAlpha(vh, i);

        if (vh.nameView != null) {
            if (type == 100) {
                vh.nameView.setText(ads.request.AdHelpers.buildAdPath(i));
            } else {
                vh.nameView.setText(i.name);
            }
        }

        // Set checkbox state.
        updateCheckVisibility(vh, i, context);

        TextView dateView = vh.dateView;
        if (type != 101 && type != 201) {
            TextView sizeView = vh.sizeView;
            if (sizeView != null) {
                final int fPos = position;
                PreviewTextLoader.loadTextAsync(
                        fPos,
                        i.size,
                        () -> vh.getAdapterPosition(),
                        this.context,
                        sizeView,
                        i.path);
            }
            Companion.bindHighlight(i, vh);
            if (vh.favoriteIcon != null) {
                if (i.favorite == 1) {
                    vh.favoriteIcon.setVisibility(View.VISIBLE);
                } else {
                    vh.favoriteIcon.setVisibility(View.GONE);
                }
            }
            if (dateView != null) {
                dateView.setText(dateFormat2.format(i.getDate()));
            }
            if (vh.iconView != null) {
                boolean isRect = (getLayoutMode() == 1);
                DocumentHelper.ImageLoadCallback.loadThumbnail(vh.iconView, i, isRect);
            }
            if (vh.pdfIcon != null) {
                vh.pdfIcon.setImageResource(IconResolver.getIconRes(i));
            }
            // 更新草稿状态UI
            DraftFiles.reportDraftSaved(this.context, i.path);
        } else {
            if (i.info != null) {
                if (vh.filesNumView != null) {
                    vh.filesNumView.setText(String.valueOf(FileUtils2.getPageCount(i.info.path)));
                    if (vh.sizeView != null) {
                        vh.sizeView.setText(FileUtils.formatSize(context, FileUtils2.getFileSize(i.info.path)));
                    }
                    if (dateView != null) {
                        dateView.setText(dateFormat2.format(i.info.date));
                    }
                }
            }
        }
    }
   
    // Return view type.
    @Override
    public final int getItemViewType(int i) {
        if (items == null || items.size() <= 0) {
            return getLayoutMode() == 1 ? 200 : 100;
        }
        boolean isPdf = items.get(i).isFolder();
        if (getLayoutMode() == 1) {
            return isPdf ? 201 : 200;
        } else {
            return isPdf ? 101 : 100;
        }
    }

@Override
public final ArrayList<FileItem> getFileList() {
    return selectedFiles;
}

// 选择所有文件
@Override
public final void loadFiles() {
    if (this.items != null && this.items.size() > 0) {
        if (mode == 4) {
            // ===== 模式 4：只选择当前文件夹之外的文件 =====

            // 1. 过滤出当前文件夹之外的文件
            ArrayList<FileItem> filteredFiles = new ArrayList<>();
            for (FileItem item : this.items) {
                if (!item.isFolder() && !isInCurrentFolder(item)) {
                    filteredFiles.add(item);
                }
            }

            // 2. 对比过滤列表和 selectedFiles
            if (!filteredFiles.isEmpty()) {

                if (selectedFiles.size() == filteredFiles.size()) {
                    // 全选 → 清空
                    selectedFiles.clear();
                } else {
                    // 未全选 → 选满
                    selectedFiles.clear();
                    selectedFiles.addAll(filteredFiles);
                }


                if (listener != null) {
                    listener.onSelectionCleared();
                }

                refreshItems();
            }

            return;
        }

        // ===== 非模式 4 =====
        mode = 0;
        refreshList(true);

        int count = this.items.size();

        if (selectedFiles.size() == count) {
            // 数量相同 → 清空
            selectedFiles.clear();
        } else {
            // 数量不同 → 加入所有 items
            selectedFiles.clear();
            selectedFiles.addAll(this.items);

            TrackingHelper.logInternal(
                    context,
                    AdHelpers.decodeString("", ""),
                    AdHelpers.decodeString("", ""),
                    StringBuilderUtils.appendDecoded(
                            new StringBuilder().append(AdHelpers.decodeString("", ""))
                                    .append(AdHelpers.decodeString("", "")),
                            "GmgHbxplDGxs", "KZWtZfW2"
                    )
            );
        }

        if (listener != null) {
            listener.onSelectionCleared();
        }

        refreshItems();
    }
}

@Override
public final void setFiles(final ArrayList<FileItem> files) {
    this.files.clear();
    if (files != null) {
        this.files.addAll(files);
    }
    LogUtils2.logTagged(TAG, AdHelpers.decodeString("", "") + (files != null ? files.size() : 0) + AdHelpers.decodeString("", "") + this.files.size());
    refreshList(false);
}

// Clear the selection, the filters and go back to mode 1.
@Override
public final void clearSelection() {
    if (mode == 1) {
        return;
    }
    selectedFiles.clear();
    mode = 1;
    searchResults.clear();
    folderPath = null;
    filterName = null;
    refreshList(true);
}

// Set mode 0 and refresh view.
@Override
public final void showEmptyState() {
    mode = 0;
    refreshList(true);
}

// Mode 3: hide the given files from the list.
public final void showSearchResults(final ArrayList<FileItem> results, boolean action) {
    mode = 3;
    searchResults.clear();
    searchResults.addAll(results);
    StringBuilder builder = new StringBuilder();
    BuilderHelper.appendDetail("CmUcTQZ2CE0WZAk6a2k2SRhCB3MHRhVsMGVDPQ==", "ReggT1v1", builder, action);
    LogUtils2.logTagged(TAG, builder.append(AdHelpers.decodeString("", "")).append(results.size()).append(AdHelpers.decodeString("", "")).append(files.size()).toString());

    refreshList(false);
}

// Set folder listener.
public final void setListener(final FolderActionListener listener) {
    this.listener2 = listener;
}

// Mode 4: change the filter name; the selection is cleared when it changes.
public final void updateFilterName(final String filterName) {
    if (mode != 4) {
        return;
    }
    String current = this.filterName;
    if (current != null && !current.equals(filterName)) {
        selectedFiles.clear();
    }
    this.filterName = filterName;
    refreshList(false);
}

// 展示文件（文件夹模式）- Mode 4
public final void showFolder(final String folderPath, final String filterName, final boolean action) {
    mode = 4;
    this.folderPath = folderPath;
    this.filterName = filterName;
    StringBuilder builder = new StringBuilder();
    builder.append(AdHelpers.decodeString("", ""));
    builder.append(folderPath);
    builder.append(AdHelpers.decodeString("", ""));
    builder.append(filterName);
    BuilderHelper.appendDetail("HSBZcwtuCGE0ZS5vI2QBcj0=", "UECLxAas", builder, action);
    LogUtils2.logTagged(TAG, builder.append(AdHelpers.decodeString("", "")).append(files.size()).toString());

    refreshList(false);
}

// 根据当前模式更新Items数据
public final void refreshList(boolean action) {
    ArrayList<FileItem> oldItems = action ? new ArrayList<>(items) : null;
    items.clear();

    if (mode == 3) {
        // 过滤出不在 searchResults 中的文件
        outer:
        for (FileItem file : files) {
            for (FileItem result : searchResults) {
                if (file.isFolder() && result.isFolder()) {
                    FileInfo info = file.info;
                    if (info == null) {
                        continue;
                    }
                    FileInfo resultInfo = result.info;
                    if (resultInfo == null) {
                        continue;
                    }
                    String path = info.path;
                    if (path == null || !path.equals(resultInfo.path)) {
                        continue;
                    }
                } else if (file.isFolder() || result.isFolder() || result.id != file.id || !result.path.equals(file.path)) {
                    continue;
                }
                LogUtils2.logTagged(TAG, AdHelpers.decodeString("", "") + file.name);
                continue outer;
            }
            items.add(file);
        }
        LogUtils2.logTagged(TAG, AdHelpers.decodeString("", "") + files.size() + AdHelpers.decodeString("", "") + items.size());

    } else if (mode == 4) {
        // 显示所有文件，但会在onBindViewHolder中设置特定文件的透明度
        items.addAll(files);
        LogUtils2.logTagged(TAG, AdHelpers.decodeString("", "") + files.size() + AdHelpers.decodeString("", "") + items.size());
    } else {
        items.addAll(files);
    }

    // Update the empty views of the activity
    if (listener2 != null) {
        int count = items.size();
        FolderInternalActivity activity = listener2.activity;
        activity.folderEmpty = count == 0;
        if (activity.viewMode == 0) {
            View emptyListView = activity.emptyListView;
            if (emptyListView != null) {
                emptyListView.setVisibility(View.GONE);
            }
            if (count == 0) {
                // 文件夹为空，显示空数据提示
                if (!activity.emptyCardsInflated) {
                    activity.emptyCardsInflated = true;
                    ViewStub stub = activity.emptyCardsStub;
                    if (stub != null) {
                        ViewUtilsKt.inflateStub(stub);
                    }
                    activity.emptyCardsView = activity.findViewById(R.id.empty_cl);
                    activity.addFromAppLayout = (ConstraintLayout) activity.findViewById(R.id.add_from_app_cl);
                    activity.addFromDeviceLayout = (ConstraintLayout) activity.findViewById(R.id.add_from_device_cl);
                    activity.addFromImageLayout = (ConstraintLayout) activity.findViewById(R.id.add_from_img_2_pdf_cl);
                    ConstraintLayout addFromApp = activity.addFromAppLayout;
                    if (addFromApp != null) {
                        ViewUtilsKt.setSafeClick(new FolderClickHandler(activity, 2), addFromApp);
                    }
                    ConstraintLayout addFromDevice = activity.addFromDeviceLayout;
                    if (addFromDevice != null) {
                        ViewUtilsKt.setSafeClick(new FolderActionHandler(activity, 1), addFromDevice);
                    }
                    ConstraintLayout addFromImage = activity.addFromImageLayout;
                    if (addFromImage != null) {
                        ViewUtilsKt.setSafeClick(new ActivityActionLambda(activity, 7), addFromImage);
                    }
                }
                View emptyCardsView = activity.emptyCardsView;
                if (emptyCardsView != null) {
                    emptyCardsView.setVisibility(View.VISIBLE);
                }
                if (activity.emptyStateShouldScroll) {
                    activity.emptyStateShouldScroll = false;
                    TrackingHelper.logIfValid(activity, AdHelpers.decodeString("", ""),
                            AdHelpers.decodeString("", ""));
                }
            } else {
                // 文件夹不为空，隐藏空数据提示
                View emptyCardsView = activity.emptyCardsView;
                if (emptyCardsView != null) {
                    emptyCardsView.setVisibility(View.GONE);
                }
            }
        } else {
            View emptyCardsView = activity.emptyCardsView;
            if (emptyCardsView != null) {
                emptyCardsView.setVisibility(View.GONE);
            }
            if (count == 0) {
                // 文件夹为空，显示空数据提示
                if (!activity.emptyListInflated) {
                    activity.emptyListInflated = true;
                    ViewStub stub = activity.emptyListStub;
                    if (stub != null) {
                        ViewUtilsKt.inflateStub(stub);
                    }
                    activity.emptyListView = (LinearLayout) activity.findViewById(R.id.empty_ll);
                    activity.emptyTextView = (TextView) activity.findViewById(R.id.empty_text);
                }
                View emptyListView = activity.emptyListView;
                if (emptyListView != null) {
                    emptyListView.setVisibility(View.VISIBLE);
                }
            } else {
                // 文件夹不为空，隐藏空数据提示
                View emptyListView = activity.emptyListView;
                if (emptyListView != null) {
                    emptyListView.setVisibility(View.GONE);
                }
            }
        }
    }

    if (oldItems == null || oldItems.size() != items.size()) {
        notifyDataSetChanged();
        return;
    }
    for (int i = 0; i < oldItems.size(); i++) {
        if (oldItems.get(i) != items.get(i)) {
            notifyDataSetChanged();
            return;
        }
    }
    refreshItems();
}

public final boolean isInCurrentFolder(FileItem item) {
    if (item == null || item.isFolder() || item.path == null) {
        return false;
    }
    File file = new File(item.path);
    if (file.exists()) {
        String parentPath = file.getParent();
        return TextUtils.equals(parentPath, folderPath);
    }
    return false;
}

@Override
public final int getItemCount() {
    return items.size();
}

    /** The folder callbacks' name for setFiles. */
    public final void setData(ArrayList<FileItem> files) {
        setFiles(files);
    }

    /** Draws the rows again (the selection marks follow the mode). */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /** Picks the given files (every listed file when all) and draws the marks again. */
    public final void setSelectedFiles(ArrayList<FileItem> files, boolean all) {
        selectedFiles.clear();
        selectedFiles.addAll(all ? items : files);
        notifyDataSetChanged();
    }
}
