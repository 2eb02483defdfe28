package app.options;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pdf.reader.pdfviewer.pdfeditor.R;
import ui.popup.CallbackAdapter;

/**
 * The rows of a drop-down of option names (SortPopup): the row at selectIndex is marked, and a tap
 * on a row runs ModeSelectListener with the row's index.
 */
public final class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionHolder> {
    public final int selectIndex;
    public final List<String> items;
    /** Holds the popup that shows the rows (its target). */
    public final CallbackAdapter listener;

    public OptionAdapter(int selectIndex, List<String> items, CallbackAdapter listener) {
        this.selectIndex = selectIndex;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionHolder(app.callbacks3.MultiActionCallback.Companion.create(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        holder.text.setText(items.get(position));
        holder.text.setSelected(position == selectIndex);
        holder.text.setTextColor(position == selectIndex
                ? ContextCompat.getColor(holder.text.getContext(), R.color.scan_accent) : 0xFF212121);
        holder.itemView.setOnClickListener(new ModeSelectListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class OptionHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        /** A row of item_pop_filter_type, bound by MultiActionCallback kind 4 (its root and its text). */
        public OptionHolder(app.callbacks3.MultiActionCallback row) {
            super(row.getRoot());
            text = (TextView) row.getPayload();
        }
    }
}
