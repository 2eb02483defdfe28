/*
 * RecyclerView adapter for language rows held as StringPair items: each row shows the pair's
 * second string, and only the row at selectedPosition shows its icon. onBindViewHolder tags each
 * row view with its position; a row click reads that tag, moves selectedPosition, redraws the old
 * and new rows, and, through the ItemCallback, writes the first string of the dialog's pair at
 * that index into the dialog's selectedLanguage. setSelectedPosition changes the mark from outside
 * and redraws every row.
 */
package app.ui2;

import app.dialog2.LanguageDialog;
import app.dialog2.ItemCallback;
import app.model2.StringPair;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class LanguageAdapter extends RecyclerView.Adapter {
    /**
     * May stay null; the click handler then updates the selection but tells no dialog.
     */
    public ItemCallback itemClickListener;
    public final ArrayList items;
    /**
     * Starts at 0, so the first row is marked until a click or setSelectedPosition changes it.
     */
    public int selectedPosition;

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView flagIcon;
        public final TextView languageLabel;

        public LanguageViewHolder(View view) {
            super(view);
            this.flagIcon = (ImageView) view.findViewById(R.id.iv);
            this.languageLabel = (TextView) view.findViewById(R.id.tv);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    LanguageAdapter languageAdapter = LanguageAdapter.this;
                    int i = languageAdapter.selectedPosition;
                    // Acts only when the current selection lies inside the list and differs from
                    // the tapped row; a tap on the marked row, or any tap while selectedPosition
                    // is out of range such as -1, does nothing. Example: marked row 2, tap row 5:
                    // i is 2, selectedPosition becomes 5, rows 2 and 5 redraw.
                    if (i >= 0 && i < languageAdapter.items.size() && languageAdapter.selectedPosition != ((Integer) LanguageViewHolder.this.itemView.getTag()).intValue()) {
                        languageAdapter.selectedPosition = ((Integer) LanguageViewHolder.this.itemView.getTag()).intValue();
                        if (i < languageAdapter.items.size()) {
                            languageAdapter.notifyItemChanged(i);
                        }
                        languageAdapter.notifyItemChanged(languageAdapter.selectedPosition);
                        ItemCallback itemCallback = languageAdapter.itemClickListener;
                        if (itemCallback != null) {
                            int selected = languageAdapter.selectedPosition;
                            // The index is checked against the callback's own count, then used on
                            // the dialog's items list rather than this adapter's list.
                            if (selected >= 0 && selected <= itemCallback.count - 1) {
                                LanguageDialog languageDialog = itemCallback.owner;
                                StringPair stringPair = (StringPair) languageDialog.items.get(selected);
                                // A null entry leaves the dialog's previous language in place.
                                if (stringPair != null) {
                                    languageDialog.selectedLanguage = stringPair.first;
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    public LanguageAdapter(ArrayList items) {
        this.items = items;
        this.selectedPosition = 0;
    }

    public final void setItemClickListener(ItemCallback itemCallback) {
        this.itemClickListener = itemCallback;
    }

    /**
     * No range check: a value outside the list marks no row and makes row clicks do nothing until
     * a valid value is set again.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
        // The check allows position == size, and get(position) would throw at that index; the tag
        // lets the click handler find the row.
        if (position >= 0 && position <= this.items.size()) {
            languageViewHolder.itemView.setTag(Integer.valueOf(position));
            languageViewHolder.languageLabel.setText(((StringPair) this.items.get(position)).second);
            // INVISIBLE keeps the icon's space, so labels stay aligned.
            languageViewHolder.flagIcon.setVisibility(position == this.selectedPosition ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new LanguageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_change_language, viewGroup, false));
    }
}
