package app.print;

import app.billing.coroutines.FileAccessChecker;
import app.pdf.actions.BasePdfActivity;
import app.ads2.AdDisplayGate;
import app.ads2.AdLog;
import app.cache.CacheManager;
import app.cache.ListMode;
import app.dialog2.RecycleFolderDialog;
import pdf.merge.MergeItem;
import app.pdffiles.FileItem;
import app.filewatch.RecentFiles;
import app.data2.ReaderSettings;
import ads.request.StringDecoder;
import app.support.PreviewTextLoader;
import app.support.SnackbarUtils;
import app.support.ToastUtil;
import ads.request.StringDecoder.AdLogHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SearchDialogCallback;
import pdf.reader.pdfviewer.pdfeditor.utils.DocumentHelper;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils;

@SuppressLint("NotifyDataSetChanged")
public final class SearchResultAdapter extends RecyclerView.Adapter {

    public static final class SearchResultViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final ConstraintLayout rootLayout;
        public final AppCompatImageView favoriteIcon;
        public final TextView dateView;
        public final TextView sizeView;
        public final ImageView checkIcon;
        public final AppCompatImageView moreButton;
        public final AppCompatImageView thumbIcon;
        public final TextView lastDeleteDaysView;

        public SearchResultViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.item_name);
            this.rootLayout = (ConstraintLayout) view.findViewById(R.id.root);
            this.favoriteIcon = (AppCompatImageView) view.findViewById(R.id.item_favorite_icon);
            this.dateView = (TextView) view.findViewById(R.id.item_date);
            this.sizeView = (TextView) view.findViewById(R.id.item_size);
            this.checkIcon = (ImageView) view.findViewById(R.id.item_pdf_ck);
            this.moreButton = (AppCompatImageView) view.findViewById(R.id.item_pdf_more);
            this.thumbIcon = (AppCompatImageView) view.findViewById(R.id.item_icon);
            this.lastDeleteDaysView = (TextView) view.findViewById(R.id.item_last_delete_days);
        }
    }

    public final PdfSearchActivity context;
    public final PdfSearchActivity listener;
    public final ListMode listType;
    public final ArrayList<FileItem> results = new ArrayList();
    public int mode = 0;
    public int highlightColor = -1;
    public SimpleDateFormat dateFormat;
    public final ArrayList<Long> recycleIds = new ArrayList();
    public final ArrayList<Long> selectedIds = new ArrayList();
    public final ArrayList<Long> checkedIds = new ArrayList();
    public String query;

    static {
        StringDecoder.decodeString("", "");
    }

    public SearchResultAdapter(PdfSearchActivity activity, ListMode listType, PdfSearchActivity listener) {
        this.context = activity;
        this.listener = listener;
        this.listType = listType;
    }

    public final ArrayList getCheckedIds() {
        return this.checkedIds;
    }

    public final ArrayList<FileItem> getResults() {
        return this.results;
    }

    @Override
    public final int getItemCount() {
        return this.results.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return Objects.equals(ListMode.RECYCLE_BIN, this.listType) ? 1001 : 1002;
    }

    public final ArrayList getSelectedIds() {
        return this.selectedIds;
    }

    public final void toggleItem(FileItem fileItem) {
        if (!Objects.equals(ListMode.RECYCLE_BIN, this.listType)) {
            if (!FileAccessChecker.canAccess(this.context, fileItem)) {
                return;
            }
            int currentMode = this.mode;
            ArrayList<FileItem> items = this.results;
            ArrayList<Long> checked = this.checkedIds;
            if (currentMode == 1) {
                if (recycleIds.contains(fileItem.id)) {
                    if (!this.selectedIds.remove(Long.valueOf(fileItem.id))) {
                        this.selectedIds.add(Long.valueOf(fileItem.id));
                    }
                } else {
                    if (!checked.remove(Long.valueOf(fileItem.id))) {
                        checked.add(Long.valueOf(fileItem.id));
                    }
                }
                int indexOf = items.indexOf(fileItem);
                if (indexOf >= 0 && indexOf < items.size()) {
                    ArrayList payloads = new ArrayList();
                    payloads.add(new Object());
                    notifyItemChanged(indexOf, payloads);
                }
            }

            if (this.mode == 2) {
                int indexOf = items.indexOf(fileItem);
                // Position of the previously checked item, searched from the end
                int previousPos = -1;
                if (checked.size() > 0) {
                    long checkId = checked.get(0);
                    for (int index = items.size() - 1; index >= 0; index--) {
                        if (items.get(index).id == checkId) {
                            previousPos = index;
                            break;
                        }
                    }
                }
                checked.clear();
                checked.add(fileItem.id);
                ArrayList payloads = new ArrayList();
                payloads.add(new Object());
                notifyItemChanged(indexOf, payloads);
                if (previousPos != -1) {
                    notifyItemChanged(previousPos, payloads);
                }
            }
        }

        PdfSearchActivity host = this.listener;
        if (host != null) {
            int currentMode = this.mode;
            if (host.searchHistory != null && host.searchInput.getText() != null) {
                host.searchHistory.save(host.searchInput.getText().toString());
            }

            if (currentMode == 1) {
                SearchResultAdapter adapter = host.resultAdapter;
                if (adapter != null && host.actionButton != null) {
                    host.actionButton.setEnabled(!adapter.checkedIds.isEmpty());
                }
            } else if (currentMode == 2) {
                RecentFiles.Holder.INSTANCE.replace(fileItem);
                switch (host.actionType.ordinal()) {
                    case 2:
                        host.startMerge(fileItem);
                        break;
                    case 3:
                        host.startConvert(fileItem, 1);
                        break;
                    case 4:
                        host.startConvert(fileItem, 2);
                        break;
                    case 5:
                        host.startConvert(fileItem, 3);
                        break;
                    case 6:
                        host.startSplit(fileItem);
                        break;
                    case 7:
                    case 8:
                        if (host.checkFile(fileItem)) {
                            boolean locked = fileItem.locked;
                            if (locked && host.actionType == ListMode.LOCK) {
                                ToastUtil.showCustomToast(host, host.getString(2131951964), Toast.LENGTH_SHORT, 0);
                            } else if (!locked && host.actionType == ListMode.UNLOCK) {
                                ToastUtil.showCustomToast(host, host.getString(2131951964), Toast.LENGTH_SHORT, 0);
                            } else if (host.actionType == ListMode.UNLOCK) {
                                host.startUnlock(fileItem);
                            } else {
                                host.startLock(fileItem);
                            }
                        }
                        break;
                    case 9:
                    case 13:
                    case 18:
                    default:
                        break;
                    case 10:
                        host.startCompress(fileItem);
                        break;
                    case 11:
                        host.startWithActivity(BasePdfActivity.class.getName(), fileItem);
                        break;
                    case 12:
                        host.startPrint(fileItem);
                        break;
                    case 14:
                        host.startExtract(fileItem, false, false);
                        break;
                    case 15:
                        host.startExtract(fileItem, true, false);
                        break;
                    case 16: {
                        FileItem copyItem = ads.request.AdHelpers.copyInfo(fileItem);
                        int flags = FileUtils.FLAGS;
                        copyItem.path = FileUtils.getFolderPath(StringDecoder.decodeString("", ""))
                                + File.separator + fileItem.name + StringDecoder.decodeString("", "");
                        host.recycleDialog = new RecycleFolderDialog(
                                host, StringDecoder.decodeString("", ""), copyItem, new SearchDialogCallback(host, fileItem));
                        host.recycleDialog.show();
                        break;
                    }
                    case 17:
                        host.startConvert(fileItem, 5);
                        break;
                    case 19:
                        host.startWatermark(fileItem);
                        break;
                    case 20:
                        host.startRotate(fileItem);
                }
            } else {
                AdDisplayGate.INSTANCE.getClass();
                if (AdDisplayGate.shouldShowInterstitial(host)) {
                    ReaderSettings.INSTANCE.getClass();
                    AdLogHelper.logEvent("CnUYcAVlAGUXdExzI28yIBdk", "iTiCu23G", AdLog.INSTANCE, StringDecoder.decodeString("", ""));
                    AdDisplayGate.adController = fileItem;
                    AdDisplayGate.showPendingAd(host);
                } else {
                    host.openFile(fileItem);
                }
            }
        }
    }

    public final void updateSelectionIcon(SearchResultViewHolder holder, FileItem item) {
        if (this.mode == 0) {
            holder.moreButton.setVisibility(View.VISIBLE);
            holder.checkIcon.setVisibility(View.GONE);
        } else {
            holder.moreButton.setVisibility(View.GONE);
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
        if (this.mode == 1) {
            if (recycleIds.contains(item.id) || checkedIds.contains(item.id)) {
                if (selectedIds.contains(item.id)) {
                    holder.checkIcon.setImageResource(R.drawable.ic_home_unselected);
                    holder.checkIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorNormalTint)));
                } else {
                    holder.checkIcon.setImageResource(R.drawable.ic_home_selected);
                    holder.checkIcon.setImageTintList(null);
                }
            } else {
                holder.checkIcon.setImageResource(R.drawable.ic_home_unselected);
                holder.checkIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorNormalTint)));
            }
        }
        if (this.mode == 2) {
            holder.checkIcon.setForeground(null);
            if (this.checkedIds.contains(item.id)) {
                holder.checkIcon.setImageResource(R.drawable.ic_check_open_pdf);
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void setMode(int mode) {
        this.mode = mode;
        if (mode == 1) {
            recycleIds.clear();
            List<MergeItem> bookmarks = (List<MergeItem>) CacheManager.getBookmarks();
            Iterator<MergeItem> iterator = bookmarks.iterator();

            while (iterator.hasNext()) {
                MergeItem bookmark = iterator.next();
                recycleIds.add(bookmark.getFileId());
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final SearchResultViewHolder holder = (SearchResultViewHolder) viewHolder;
        if (position < this.results.size() && position >= 0) {
            holder.itemView.setVisibility(View.VISIBLE);
            Context context = holder.itemView.getContext();
            final FileItem fileItem = results.get(position);
            if (Objects.equals(this.listType, ListMode.RECYCLE_BIN)) {
                int remainingDays = SnackbarUtils.remainingDays(fileItem.deleteTime);
                String daysText;
                if (remainingDays == 1) {
                    daysText = context.getResources().getString(2131952855, StringDecoder.decodeString("", ""));
                } else {
                    daysText = context.getResources().getString(2131952856, String.valueOf(remainingDays));
                }
                holder.lastDeleteDaysView.setText(daysText);
                if (remainingDays <= 3) {
                    holder.lastDeleteDaysView.setTextColor(ContextCompat.getColor(context, R.color.colorWrongTipTint));
                } else {
                    holder.lastDeleteDaysView.setTextColor(ContextCompat.getColor(context, R.color.colorNormalText));
                }
                holder.checkIcon.setVisibility(View.GONE);
                FileItem copyItem = ads.request.AdHelpers.copyInfo(fileItem);
                int flags = FileUtils.FLAGS;
                copyItem.path = FileUtils.getFolderPath(StringDecoder.decodeString("", "")) + File.separator + fileItem.name + StringDecoder.decodeString("", "");
                PreviewTextLoader.loadTextAsync(position, copyItem.size, () -> holder.getAdapterPosition(), this.context, holder.sizeView, copyItem.path);
                DocumentHelper.ImageLoadCallback.loadThumbnail(holder.thumbIcon, copyItem, false);
            } else {
                updateSelectionIcon(holder, fileItem);
                if (fileItem.favorite == 1) {
                    holder.favoriteIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.favoriteIcon.setVisibility(View.GONE);
                }
                if (this.dateFormat == null) {
                    this.dateFormat = new SimpleDateFormat(StringDecoder.decodeString("", ""), this.context.getResources().getConfiguration().locale);
                }
                holder.dateView.setText(this.dateFormat.format(fileItem.getDate()));
                if (fileItem.highlight) {
                    holder.itemView.setBackgroundResource(R.drawable.bg_highlight_item);
                    holder.itemView.postDelayed(new HighlightClearRunnable(holder), 2200);
                    fileItem.highlight = false;
                } else {
                    holder.itemView.setBackground(null);
                }
                holder.moreButton.setOnClickListener(new SearchOpenClickListener(this, fileItem));
                PreviewTextLoader.loadTextAsync(position, fileItem.size, () -> holder.getAdapterPosition(), this.context, holder.sizeView, fileItem.path);
                DocumentHelper.ImageLoadCallback.loadThumbnail(holder.thumbIcon, fileItem, false);
            }
            try {
                if (highlightColor == -1) {
                    highlightColor = ContextCompat.getColor(context, R.color.colorHighLightBg);
                }
                String path = fileItem.name;
                String buildAdPath = ads.request.AdHelpers.buildAdPath(fileItem);
                SpannableString spannableString = new SpannableString(buildAdPath);
                int highlightLen = query.toLowerCase().length();
                if (path.toLowerCase().contains(query.toLowerCase())) {
                    final int index = path.toLowerCase().indexOf(query.toLowerCase());
                    spannableString.setSpan(new BackgroundColorSpan(highlightColor), index, index + highlightLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, index + highlightLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.nameView.setText(spannableString);
                } else {
                    holder.nameView.setText(buildAdPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.nameView.setText(ads.request.AdHelpers.buildAdPath(fileItem));
            }
            FileUtils.updateFileInfo(this.context, fileItem.path, fileItem.size);
            if (this.mode == 1) {
                holder.rootLayout.setOnClickListener(new ActionClickListener2(0, this, fileItem));
            } else {
                holder.rootLayout.setOnClickListener(new ItemClickListener(this, fileItem));
            }
        } else {
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        int resId;
        if (viewType == 1001) {
            resId = R.layout.item_recycle_bin_choose;
        } else {
            resId = R.layout.item_pdf_file_search;
        }
        return new SearchResultViewHolder(LayoutInflater.from(context).inflate(resId, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position, final List payloads) {
        SearchResultViewHolder holder = (SearchResultViewHolder) viewHolder;
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else if (position < results.size() && position >= 0) {
            updateSelectionIcon(holder, results.get(position));
        }
    }
}
