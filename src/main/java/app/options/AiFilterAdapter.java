package app.options;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.display.TypeLabels;
import app.filtertype.FilterType;
import pdf.reader.pdfviewer.pdfeditor.R;
import ui.popup.CallbackAdapter;

/**
 * The rows of the scan settings' filter drop-down (FilterPopup): one row a filter, named as the
 * filter bar names it; a tap runs OptionClickListener kind 0 with the row's filter.
 */
public final class AiFilterAdapter extends RecyclerView.Adapter<OptionAdapter.OptionHolder> {
    public final List<FilterType> items;
    /** Holds the popup that shows the rows (its target). */
    public final CallbackAdapter delegate;

    public AiFilterAdapter(List<FilterType> items, CallbackAdapter delegate) {
        this.items = items;
        this.delegate = delegate;
    }

    @Override
    public OptionAdapter.OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionAdapter.OptionHolder(app.callbacks3.MultiActionCallback.Companion.create(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(OptionAdapter.OptionHolder holder, int position) {
        FilterType type = items.get(position);
        holder.text.setText(TypeLabels.INSTANCE.displayName(type, holder.text.getContext()));
        holder.itemView.setOnClickListener(new OptionClickListener(this, type, 0));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
