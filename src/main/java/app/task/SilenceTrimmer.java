/*
 * Drops a set number of frames from the start of 16-bit PCM and holds the most recent frames back
 * in a padding buffer until the stream ends. configure marks a pending reconfiguration. onFlush
 * must follow it to size paddingBuffer and reset the skip count, because queueInput reads
 * paddingBuffer.length. queueInput uses up the skip budget first, then emits only what overflows
 * the padding buffer. getOutput and isEnded keep the stream open until the held-back bytes have
 * been emitted.
 */
package app.task;

import audio.AudioFormats;
import audio.AudioProcessor;

import app.tasks2.AppConstants;

import java.nio.ByteBuffer;

public final class SilenceTrimmer extends AudioProcessor {
    public int skipFrames;
    public int paddingFrames;
    public byte[] paddingBuffer;
    public int remainingSkipBytes;
    public int paddingBufferSize;
    public boolean reconfigurePending;
    public long outputFrames;
    @Override
    public AudioFormats.AudioFormat configure(AudioFormats.AudioFormat inputAudioFormat) throws AudioFormats.UnhandledFormatException {
        // Only 16-bit PCM is accepted
        if (inputAudioFormat.encoding != 2) {
            throw new AudioFormats.UnhandledFormatException(inputAudioFormat);
        } else {
            reconfigurePending = true;
            // With nothing to skip and nothing to hold back, it returns NOT_SET instead of the
            // input format.
            return skipFrames == 0 && paddingFrames == 0 ? AudioFormats.AudioFormat.NOT_SET : inputAudioFormat;
        }
    }

    @Override
    public final void onFlush() {
        if (reconfigurePending) {
            reconfigurePending = false;
            paddingBuffer = new byte[paddingFrames * inputAudioFormat.bytesPerFrame];
            remainingSkipBytes = skipFrames * inputAudioFormat.bytesPerFrame;
        }

        // The held-back bytes are discarded on every flush, whether or not a reconfiguration ran.
        paddingBufferSize = 0;
    }

    @Override
    public boolean isEnded() {
        return super.isEnded() && paddingBufferSize == 0;
    }

    @Override
    public ByteBuffer getOutput() {
        // Once the upstream stage has ended, the held-back bytes become the final output chunk.
        if (super.isEnded() && paddingBufferSize > 0) {
            replaceOutputBuffer(paddingBufferSize).put(paddingBuffer, 0, paddingBufferSize).flip();
            paddingBufferSize = 0;
        }
        return super.getOutput();
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int remaining = limit - position;
        if (remaining != 0) {
            // bytesToOutput is the number of bytes dropped here from the front; they are counted
            // as frames in outputFrames and skipped by moving the input position.
            int bytesToOutput = Math.min(remaining, remainingSkipBytes);
            outputFrames += (long) (bytesToOutput / inputAudioFormat.bytesPerFrame);
            remainingSkipBytes -= bytesToOutput;
            inputBuffer.position(position + bytesToOutput);
            if (remainingSkipBytes <= 0) {
                int remainingAfterSkip = remaining - bytesToOutput;
                // end is how many bytes overflow the padding buffer and must be emitted, oldest
                // first. With an 8-byte buffer holding 8 bytes and 6 new bytes, end is 6, all
                // taken from the buffer's front. The 2 left are shifted down and the 6 new bytes
                // appended, so the buffer again holds the newest 8.
                int end = paddingBufferSize + remainingAfterSkip - paddingBuffer.length;
                ByteBuffer buffer = replaceOutputBuffer(end);
                int bytesToWrite = AppConstants.constrainValue(end, 0, paddingBufferSize);
                buffer.put(paddingBuffer, 0, bytesToWrite);
                int inputBytesToOutput = AppConstants.constrainValue(end - bytesToWrite, 0, remainingAfterSkip);
                // Narrowing the limit makes put copy only inputBytesToOutput bytes; the limit is
                // restored so the rest can be read into the padding buffer.
                inputBuffer.limit(inputBuffer.position() + inputBytesToOutput);
                buffer.put(inputBuffer);
                inputBuffer.limit(limit);
                int bytesToKeep = remainingAfterSkip - inputBytesToOutput;
                paddingBufferSize -= bytesToWrite;
                System.arraycopy(paddingBuffer, bytesToWrite, paddingBuffer, 0, paddingBufferSize);
                inputBuffer.get(paddingBuffer, paddingBufferSize, bytesToKeep);
                paddingBufferSize += bytesToKeep;
                buffer.flip();
            }
        }
    }

    @Override
    public final void onQueueEndOfStream() {
        // When a reconfiguration is pending at end of stream, the held-back bytes are counted in
        // outputFrames and dropped instead of emitted.
        if (reconfigurePending && paddingBufferSize > 0) {
            outputFrames += (long) (paddingBufferSize / inputAudioFormat.bytesPerFrame);
            paddingBufferSize = 0;
        }
    }

    @Override
    public final void onReset() {
        // After a reset the buffer stays empty until a configure followed by a flush allocates it
        // again.
        paddingBuffer = AppConstants.EMPTY_BYTE_ARRAY;
    }
}
