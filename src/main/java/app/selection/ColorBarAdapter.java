package app.selection;

import ads.request.StringDecoder.AdHelpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

public final class ColorBarAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList colors;
    public int selectedIndex;
    public final int margin;
    public int selectedColor;
    public final boolean darkMode;
    public ColorSelectListener listener;

    public static interface ColorSelectListener {
        void onColorSelected(int color);
    }

    public static final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final FrameLayout colorContainer;
        public final ShapeableImageView colorView;
        public final ShapeableImageView selectedBorder;

        public ColorViewHolder(View view) {
            super(view);
            this.colorContainer = (FrameLayout) view.findViewById(R.id.fly_color);
            this.colorView = (ShapeableImageView) view.findViewById(R.id.image);
            this.selectedBorder = (ShapeableImageView) view.findViewById(R.id.selected_border);
        }
    }
    public ColorBarAdapter(Context context) {
        this.context = context;
        this.colors = new ArrayList();
        this.selectedIndex = -1;
        this.selectedColor = Integer.MIN_VALUE;
        this.margin = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
        context.getResources().getDimensionPixelSize(R.dimen.dp_3);
        context.getResources().getDimensionPixelSize(R.dimen.dp_2);
        context.getResources().getDimensionPixelSize(R.dimen.dp_1);
        ContextCompat.getColor(context, R.color.edit_note_border_color);
        ContextCompat.getColor(context, R.color.edit_note_color_select_ring);
        this.darkMode = ReaderApplication.isDarkTheme;
    }

    public final void setColors(int[] arr) {
        this.colors.clear();
        for (int col : arr) {
            this.colors.add(col);
        }
        notifyDataSetChanged();
    }

    public final void setSelectedColor(int col) {
        int prev;
        if (this.selectedColor == col) {
            return;
        }
        for (int i = 0; i < this.colors.size(); i++) {
            if (col == ((Integer) this.colors.get(i)).intValue()) {
                prev = this.selectedIndex;
                this.selectedIndex = i;
                this.selectedColor = col;
                if (prev >= 0) {
                    notifyItemChanged(prev);
                }
                notifyItemChanged(this.selectedIndex);
                return;
            }
        }
        prev = this.selectedIndex;
        this.selectedIndex = -1;
        this.selectedColor = Integer.MIN_VALUE;
        if (prev >= 0) {
            notifyItemChanged(prev);
        }
    }

    @Override
    public final int getItemCount() {
        return this.colors.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_color_bar, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ColorViewHolder cvh = (ColorViewHolder) holder;
        ShapeableImageView imageView = cvh.colorView;
        try {
            Integer colorInt = (Integer) this.colors.get(position);
            boolean isSelected = (this.selectedIndex == position);
            FrameLayout container = cvh.colorContainer;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            lp.setMarginEnd(position == this.colors.size() - 1 ? 0 : this.margin);
            container.setLayoutParams(lp);
            Integer imgColor = (Integer) this.colors.get(position);
            imageView.setImageDrawable(new ColorDrawable(imgColor));
            imageView.setStrokeColor(ColorStateList.valueOf((Integer) this.colors.get(position)));
            // Black swatches in dark mode and white swatches otherwise get their own stroke color
            if (this.darkMode) {
                if (colorInt.intValue() == Color.BLACK) {
                    String strokeHex = AdHelpers.decodeString("", "");
                    imageView.setStrokeColor(ColorStateList.valueOf(Color.parseColor(strokeHex)));
                }
            } else if (colorInt.intValue() == Color.WHITE) {
                String whiteSwatchStrokeHex = AdHelpers.decodeString("", "");
                imageView.setStrokeColor(ColorStateList.valueOf(Color.parseColor(whiteSwatchStrokeHex)));
            }
            View outerBorder = cvh.selectedBorder;
            if (isSelected) {
                outerBorder.setVisibility(View.VISIBLE);
                this.selectedColor = colorInt.intValue();
            } else {
                outerBorder.setVisibility(View.INVISIBLE);
            }
            container.setOnClickListener(new ItemClickListener(position, 0, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
