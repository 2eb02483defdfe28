package app.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import audio.AudioFormats;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SilenceTrimmerTest {

    private static byte[] bytes(ByteBuffer buffer) {
        byte[] out = new byte[buffer.remaining()];
        buffer.get(out);
        return out;
    }

    @Test
    public void skipsLeadingFramesAndReleasesTheHeldBackOnesAtTheEnd() throws Exception {
        SilenceTrimmer trimmer = new SilenceTrimmer();
        trimmer.skipFrames = 1;
        trimmer.paddingFrames = 1;
        trimmer.setInputFormat(new AudioFormats.AudioFormat(44100, 1, 2));
        trimmer.flush();
        trimmer.queueInput(ByteBuffer.wrap(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}));
        assertArrayEquals(new byte[]{3, 4, 5, 6}, bytes(trimmer.getOutput()));
        trimmer.queueEndOfStream();
        assertFalse(trimmer.isEnded());
        assertArrayEquals(new byte[]{7, 8}, bytes(trimmer.getOutput()));
        assertTrue(trimmer.isEnded());
    }

    @Test(expected = AudioFormats.UnhandledFormatException.class)
    public void onlySixteenBitPcmIsTaken() throws Exception {
        new SilenceTrimmer().setInputFormat(new AudioFormats.AudioFormat(44100, 2, 4));
    }
}
