package app.pdf.preview;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedList;

import decrypt.FileEntry;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class FileListAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final LinkedList<FileEntry> entries;

    public FileListAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
        entries = new LinkedList<>();
    }

    @Override
    public final int getCount() { return entries.size(); }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null)
            view = inflater.inflate(R.layout.picker_entry, null);

        FileEntry entry = entries.get(i);
        TextView nameView = view.findViewById(R.id.name);
        nameView.setText(entry.name);

        ImageView typeView = view.findViewById(R.id.icon);
        // Icon chosen by the position of the entry's type
        switch (entry.type.ordinal()) {
            case 0:  typeView.setImageResource(R.drawable.ic_arrow_up); break;
            case 1:  typeView.setImageResource(R.drawable.ic_dir);      break;
            case 2:  typeView.setImageResource(R.drawable.ic_doc);      break;
            default: typeView.setImageResource(0);                      break;
        }
        ImageView myImageView = view.findViewById(R.id.icon);
        myImageView.setColorFilter(Color.argb(255, 0, 0, 0));
        return view;

    }
}
