// Stand-in for media3's AudioProcessor.AudioFormat and UnhandledAudioFormatException (media3 is
// not served): the PCM format an audio processor takes in and gives out.
package audio;

public final class AudioFormats {
    private AudioFormats() {
    }

    public static final class AudioFormat {
        public static final AudioFormat NOT_SET = new AudioFormat(-1, -1, -1);
        public final int sampleRate;
        public final int channelCount;
        /** 2: 16-bit, 21: 24-bit, 22: 32-bit, 4: float, 1342177280 / 1610612736: 24 / 32-bit big-endian. */
        public final int encoding;
        public final int bytesPerFrame;

        public AudioFormat(int sampleRate, int channelCount, int encoding) {
            this.sampleRate = sampleRate;
            this.channelCount = channelCount;
            this.encoding = encoding;
            int bytesPerSample;
            switch (encoding) {
                case 2:
                    bytesPerSample = 2;
                    break;
                case 21:
                case 1342177280:
                    bytesPerSample = 3;
                    break;
                case 22:
                case 1610612736:
                case 4:
                    bytesPerSample = 4;
                    break;
                // Any encoding not listed gets -1 here, 8-bit PCM included, whereas media3 counts
                // 8-bit PCM as one byte per sample, so its frame size equals the channel count.
                default:
                    bytesPerSample = -1;
            }
            this.bytesPerFrame = bytesPerSample > 0 ? bytesPerSample * channelCount : -1;
        }
    }

    public static final class UnhandledFormatException extends Exception {
        public UnhandledFormatException(AudioFormat format) {
            super("Unhandled format: sampleRate=" + format.sampleRate + ", channelCount=" + format.channelCount
                    + ", encoding=" + format.encoding);
        }
    }
}
