package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import audio.AudioFormats;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PcmFloatEncoderTest {

    @Test
    public void bigEndian24BitSamplesBecomeFloatsAndFloatInputPassesThrough() throws Exception {
        PcmFloatEncoder encoder = new PcmFloatEncoder();
        AudioFormats.AudioFormat out = encoder.setInputFormat(new AudioFormats.AudioFormat(48000, 1, 1342177280));
        assertEquals(4, out.encoding);
        encoder.flush();
        // Largest positive and most negative 24-bit samples, big-endian.
        encoder.queueInput(ByteBuffer.wrap(new byte[]{0x7F, (byte) 0xFF, (byte) 0xFF, (byte) 0x80, 0, 0}));
        ByteBuffer output = encoder.getOutput();
        assertEquals(8, output.remaining());
        assertEquals(1.0f, Float.intBitsToFloat(output.getInt()), 1e-6f);
        assertEquals(-1.0f, Float.intBitsToFloat(output.getInt()), 1e-6f);
        assertSame(AudioFormats.AudioFormat.NOT_SET, encoder.setInputFormat(new AudioFormats.AudioFormat(48000, 1, 4)));
    }
}
