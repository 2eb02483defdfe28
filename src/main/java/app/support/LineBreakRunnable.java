package app.support;

import android.widget.TextView;

public final class LineBreakRunnable implements Runnable {
    public final TextView textView;
    public final String text;
    public final int insertPos;

    public LineBreakRunnable(TextView textView, String text, int insertPos) {
        this.textView = textView;
        this.text = text;
        this.insertPos = insertPos;
    }

    // When the text wraps onto two lines, break it at the given position instead
    @Override
    public final void run() {
        TextView textView = this.textView;
        if (textView.getLineCount() == 2) {
            StringBuilder sb = new StringBuilder(this.text);
            sb.insert(this.insertPos, "\n");
            textView.setText(sb);
        }
    }
}
