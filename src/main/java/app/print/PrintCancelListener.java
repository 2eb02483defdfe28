package app.print;

import android.os.CancellationSignal;

public final class PrintCancelListener implements CancellationSignal.OnCancelListener {
    public final PdfPrintAdapter adapter;

    public PrintCancelListener(PdfPrintAdapter adapter2) {
        this.adapter = adapter2;
    }

    @Override
    public final void onCancel() {
        adapter.cancelled = true;
    }
}
