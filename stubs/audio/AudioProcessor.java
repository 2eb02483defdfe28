// Stand-in for media3's base audio processor (media3 is not served): takes PCM input buffers and
// hands out the output a subclass writes, with the flush / end-of-stream / reset steps whose hooks
// the app's processors override.
package audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class AudioProcessor {
    private static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    /** The format of the input, taken in at the last flush after setInputFormat. */
    public AudioFormats.AudioFormat inputAudioFormat = AudioFormats.AudioFormat.NOT_SET;
    private AudioFormats.AudioFormat pendingInputFormat = AudioFormats.AudioFormat.NOT_SET;
    private ByteBuffer buffer = EMPTY_BUFFER;
    private ByteBuffer outputBuffer = EMPTY_BUFFER;
    private boolean inputEnded;

    /** The output format for the given input, or NOT_SET when the processor leaves it as it is. */
    public abstract AudioFormats.AudioFormat configure(AudioFormats.AudioFormat inputAudioFormat)
            throws AudioFormats.UnhandledFormatException;

    public abstract void queueInput(ByteBuffer inputBuffer);

    /** Hands the processor a new input format; it takes effect at the next flush. */
    public final AudioFormats.AudioFormat setInputFormat(AudioFormats.AudioFormat format)
            throws AudioFormats.UnhandledFormatException {
        pendingInputFormat = format;
        return configure(format);
    }

    public final void flush() {
        outputBuffer = EMPTY_BUFFER;
        inputEnded = false;
        inputAudioFormat = pendingInputFormat;
        onFlush();
    }

    public final void queueEndOfStream() {
        inputEnded = true;
        onQueueEndOfStream();
    }

    public final void reset() {
        flush();
        buffer = EMPTY_BUFFER;
        pendingInputFormat = AudioFormats.AudioFormat.NOT_SET;
        inputAudioFormat = AudioFormats.AudioFormat.NOT_SET;
        onReset();
    }

    /** The output written since the last call; empty when there is none. */
    public ByteBuffer getOutput() {
        ByteBuffer output = outputBuffer;
        outputBuffer = EMPTY_BUFFER;
        return output;
    }

    public boolean isEnded() {
        return inputEnded && outputBuffer == EMPTY_BUFFER;
    }

    /** A cleared buffer of at least size bytes that becomes the next output. */
    protected final ByteBuffer replaceOutputBuffer(int size) {
        if (buffer.capacity() < size) {
            buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            buffer.clear();
        }
        outputBuffer = buffer;
        return buffer;
    }

    protected void onFlush() {
    }

    protected void onQueueEndOfStream() {
    }

    protected void onReset() {
    }
}
