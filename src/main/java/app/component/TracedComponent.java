package app.component;

import Y7.AdPaidReporter;
import Y7.DocumentSummary;
import Y7.PdfActivity;

import android.os.Trace;

/* Runs the wrapped component's factory inside a trace section named after the component. */
public final class TracedComponent implements DocumentSummary {
    public final AdPaidReporter delegate;
    public final String traceName;

    public TracedComponent(String str, AdPaidReporter adPaidReporter) {
        this.traceName = str;
        this.delegate = adPaidReporter;
    }

    @Override
    public final Object invoke(PdfActivity pdfActivity) {
        String str = this.traceName;
        AdPaidReporter adPaidReporter = this.delegate;
        // endSection in finally closes the section even when the factory throws, keeping begin and
        // end calls balanced on this thread.
        try {
            Trace.beginSection(str);
            return adPaidReporter.factory.invoke(pdfActivity);
        } finally {
            Trace.endSection();
        }
    }
}
