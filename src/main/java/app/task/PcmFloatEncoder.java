/*
 * Converts 24-bit and 32-bit integer PCM, in either byte order, into 32-bit float samples of about
 * -1 to 1. configure decides which input encodings are accepted and what the output encoding is.
 * queueInput then reads each sample byte by byte in the input's byte order and widens it to a full
 * 32-bit int. writeFloat scales that int and appends the float's bits to the output buffer.
 */
package app.task;

import audio.AudioFormats;
import audio.AudioProcessor;

import java.nio.ByteBuffer;

public final class PcmFloatEncoder extends AudioProcessor {
    /**
     * floatToIntBits folds every NaN into one canonical pattern, so comparing with this constant
     * matches any NaN, not just Float.NaN itself.
     */
    public static final int NAN_BITS = Float.floatToIntBits(Float.NaN);
    @Override
    public AudioFormats.AudioFormat configure(AudioFormats.AudioFormat inputAudioFormat) throws AudioFormats.UnhandledFormatException {
        int encoding = inputAudioFormat.encoding;
        // 21: 24-bit, 22: 32-bit, 1342177280: 24-bit big-endian, 1610612736: 32-bit big-endian, 4: float
        if (encoding != 21 && encoding != 1342177280 && encoding != 22 && encoding != 1610612736 && encoding != 4) {
            throw new AudioFormats.UnhandledFormatException(inputAudioFormat);
        }
        // Integer inputs map to the same sample rate and channel count with encoding 4; float
        // input returns NOT_SET instead of an output format.
        return encoding != 4
                ? new AudioFormats.AudioFormat(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, 4)
                : AudioFormats.AudioFormat.NOT_SET;
    }
    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int size = limit - position;
        ByteBuffer buffer;
        // Each case sizes the output for four bytes per sample and walks the input in steps of the
        // sample width.
        switch (inputAudioFormat.encoding) {
            case 21:
                // Three input bytes become four output bytes: 6 bytes of input hold 2 samples and
                // need 8 bytes of output.
                buffer = replaceOutputBuffer(size / 3 * 4);
                for (int i = position; i < limit; i += 3) {
                    // Little-endian 24-bit sample moved into the top three bytes
                    int val = ((inputBuffer.get(i) & 0xFF) << 8) |
                            ((inputBuffer.get(i + 1) & 0xFF) << 16) |
                            ((inputBuffer.get(i + 2) & 0xFF) << 24);
                    // Moving the sample into the top bytes spreads it over the full int range, so
                    // writeFloat's single divisor serves both widths: 0x7FFFFF becomes 0x7FFFFF00,
                    // about 0.9999999, and 0x800000 becomes Integer.MIN_VALUE, about -1.0.
                    writeFloat(val, buffer);
                }
                break;
            case 22:
                buffer = replaceOutputBuffer(size);
                for (int i = position; i < limit; i += 4) {
                    // Little-endian 32-bit sample
                    int val = (inputBuffer.get(i) & 0xFF) |
                            ((inputBuffer.get(i + 1) & 0xFF) << 8) |
                            ((inputBuffer.get(i + 2) & 0xFF) << 16) |
                            ((inputBuffer.get(i + 3) & 0xFF) << 24);
                    writeFloat(val, buffer);
                }
                break;
            case 1342177280:
                buffer = replaceOutputBuffer(size / 3 * 4);
                for (int i = position; i < limit; i += 3) {
                    // Big-endian 24-bit sample moved into the top three bytes
                    int val = ((inputBuffer.get(i + 2) & 0xFF) << 8) |
                            ((inputBuffer.get(i + 1) & 0xFF) << 16) |
                            ((inputBuffer.get(i) & 0xFF) << 24);
                    writeFloat(val, buffer);
                }
                break;
            case 1610612736:
                buffer = replaceOutputBuffer(size);
                for (int i = position; i < limit; i += 4) {
                    // Big-endian 32-bit sample
                    int val = (inputBuffer.get(i + 3) & 0xFF) |
                            ((inputBuffer.get(i + 2) & 0xFF) << 8) |
                            ((inputBuffer.get(i + 1) & 0xFF) << 16) |
                            ((inputBuffer.get(i) & 0xFF) << 24);
                    writeFloat(val, buffer);
                }
                break;
            default:
                throw new IllegalStateException();
        }
        // Marks the whole input as consumed; flipping the output makes the written floats readable
        // from position zero.
        inputBuffer.position(inputBuffer.limit());
        buffer.flip();
    }
    // Normalize 32-bit integer to float and write to the buffer
    public static void writeFloat(int val, ByteBuffer buffer) {
        // The reciprocal is taken and applied in double precision before narrowing, so
        // Integer.MAX_VALUE maps to exactly 1.0 and Integer.MIN_VALUE to just past -1.0, which
        // rounds to -1.0f.
        float floatVal = (float) (val * (1.0 / Integer.MAX_VALUE));
        int floatBits = Float.floatToIntBits(floatVal);
        if (floatBits == NAN_BITS) {
            floatBits = Float.floatToIntBits(0.0F);
        }
        buffer.putInt(floatBits);
    }
}
