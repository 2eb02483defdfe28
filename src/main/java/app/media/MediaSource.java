package app.media;

import app.decoder.DecoderInput;
import app.format.FormatHolder;

/** A stream of media samples: readiness (c), reads (d), skips (f), and the error and release calls (a, b, e). */
public interface MediaSource {
    void a();

    void b();

    boolean c();

    int d(DecoderInput input, FormatHolder holder, int flags);

    void e();

    int f(long positionUs);
}
