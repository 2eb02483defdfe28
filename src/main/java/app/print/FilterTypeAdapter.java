package app.print;

import app.callbacks3.ItemClickListener;
import app.util.ReaderDelegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import ads.request.StringDecoder.AdHelpers;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.FilterChipLayout;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils;

public final class FilterTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // type codes: 1 PDF, 2 folder, 3 Word, 4 Excel, 5 PPT, 6 TXT
    public static final int[] FILTER_TYPES = {1, 3, 4, 5, 6, 2};

    public final Context context;
    public final ArrayList<Integer> items = new ArrayList<>();
    public final LinkedHashSet<Integer> selectedTypes = new LinkedHashSet<>();
    public Map<Integer, Integer> counts = new HashMap<>();
    public ReaderDelegate selectionListener;
    public boolean showAll = true;

    public FilterTypeAdapter(Context context) {
        this.context = context;
        rebuildItems();
    }

    public final void rebuildItems() {
        items.clear();
        for (int t : FILTER_TYPES) {
            if (!showAll && t == 2) continue;
            items.add(t);
        }
    }

    public final void setCounts(HashMap<Integer, Integer> counts) {
        this.counts = counts;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size() + 1;
    }

    public final void setSelectionListener(ReaderDelegate listener) {
        this.selectionListener = listener;
    }

    public final void setSelected(LinkedHashSet<Integer> selected) {
        selectedTypes.clear();
        selectedTypes.addAll(selected);
        notifyDataSetChanged();
    }

    public final void setShowAll(boolean show) {
        if (this.showAll == show) return;
        this.showAll = show;
        rebuildItems();
        if (!show) {
            // dropping the folder row silently discards any folder selection
            selectedTypes.remove(2);
        }
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_file_type, parent, false);
        return new FilterTypeViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterTypeViewHolder vh = (FilterTypeViewHolder) holder;
        if (position == 0) {
            vh.typeIcon.setVisibility(View.GONE);
            vh.typeCount.setVisibility(View.GONE);
            String text = context.getString(2131951893);
            vh.typeName.setText(text);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vh.typeName.getLayoutParams();
            if (lp.getMarginStart() != 0) {
                lp.setMarginStart(0);
                vh.typeName.setLayoutParams(lp);
            }
            boolean chipSelected = selectedTypes.isEmpty();
            vh.chipLayout.setChipSelected(chipSelected);
            vh.typeName.setTextColor(ContextCompat.getColor(context, chipSelected ? R.color.format_panel_btn_selected_text : R.color.format_panel_btn_text));
            // "All" clears the picked types and tells the listener.
            vh.chipLayout.setOnClickListener(v -> {
                boolean hadSelection = !selectedTypes.isEmpty();
                selectedTypes.clear();
                notifyDataSetChanged();
                if (hadSelection && selectionListener != null) {
                    selectionListener.onSelectionChanged(new LinkedHashSet<>(selectedTypes));
                }
            });
            return;
        }
        int type = items.get(position - 1);

        int iconRes = 0;
        switch (type) {
            case 1:
                iconRes = R.drawable.ic_filter_pdf;
                break;
            case 2:
                iconRes = R.drawable.ic_filter_folder;
                break;
            case 3:
                iconRes = R.drawable.ic_filter_word;
                break;
            case 4:
                iconRes = R.drawable.ic_filter_excel;
                break;
            case 5:
                iconRes = R.drawable.ic_filter_ppt;
                break;
            case 6:
                iconRes = R.drawable.ic_filter_txt;
                break;
        }
        vh.typeIcon.setVisibility(View.VISIBLE);
        vh.typeIcon.setImageResource(iconRes);

        String name = "";
        switch (type) {
            case 1:
                name = context.getString(2131952331);
                break;
            case 2:
                name = context.getString(2131951985);
                break;
            case 3:
                name = context.getString(2131952851);
                break;
            case 4:
                name = context.getString(2131951892);
                break;
            case 5:
                name = context.getString(2131952430);
                break;
            case 6:
                name = context.getString(2131951983);
                break;
        }
        vh.typeName.setText(name);
        int iconGap = context.getResources().getDimensionPixelSize(R.dimen.dp_6);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vh.typeName.getLayoutParams();
        if (lp.getMarginStart() != iconGap) {
            lp.setMarginStart(iconGap);
            vh.typeName.setLayoutParams(lp);
        }

        int count = 0;
        Integer stored = counts.get(type);
        if (stored != null) count = stored;
        vh.typeCount.setVisibility(View.VISIBLE);
        vh.typeCount.setText(FileUtils.formatCount(context, count, AdHelpers.decodeString("", "")));

        boolean chipSelected = selectedTypes.contains(type);
        vh.chipLayout.setChipSelected(chipSelected);
        vh.typeName.setTextColor(ContextCompat.getColor(context, chipSelected ? R.color.format_panel_btn_selected_text : R.color.format_panel_btn_text));
        vh.chipLayout.setOnClickListener(new ItemClickListener(1, this, vh));
    }

    public static final class FilterTypeViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView typeIcon;
        public final AppCompatTextView typeName;
        public final AppCompatTextView typeCount;
        public final FilterChipLayout chipLayout;

        public FilterTypeViewHolder(View itemView) {
            super(itemView);
            typeIcon = itemView.findViewById(R.id.type_icon_iv);
            typeName = itemView.findViewById(R.id.type_name_tv);
            typeCount = itemView.findViewById(R.id.type_num_tv);
            chipLayout = itemView.findViewById(R.id.root_ll);
        }
    }
}
