/*
 * Tests MultiAudioMixer.mix on little-endian 16-bit PCM files in a temporary folder. A recording
 * is added onto a background inside a time window, the sums are clipped to the short range, and
 * the result is written into the previous mix. At 441 frames per 10 ms, the arguments 10 and 20
 * place the window at frames 441 up to 1323 (441 + 882), and everything outside it keeps the old
 * mix.
 */
package com.pelbelor.xxxx.aphone.util.dubbing;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

/** 44100 Hz：10 毫秒 = 441 帧 */
@RunWith(RobolectricTestRunner.class)
public class MultiAudioMixerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes each sample as two little-endian bytes, the layout that samples() reads back.
     */
    private File pcm(String name, short[] samples) throws Exception {
        ByteBuffer bytes = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        bytes.asShortBuffer().put(samples);
        File file = folder.newFile(name);
        Files.write(file.toPath(), bytes.array());
        return file;
    }

    private static short[] samples(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        short[] samples = new short[bytes.length / 2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        return samples;
    }

    private static short[] filled(int length, int value) {
        short[] samples = new short[length];
        Arrays.fill(samples, (short) value);
        return samples;
    }

    @Test
    public void addsTheRecordingIntoItsWindowClippingAndRestoringTheRest() throws Exception {
        short[] bg = filled(2000, 1000);
        // The background spikes at frames 441–460, so 30000 + 10000 clips to 32767 and -30000 +
        // -10000 clips to -32768; frames 461–470 then read 1000 + 10000 = 11000.
        Arrays.fill(bg, 441, 451, (short) 30000);
        Arrays.fill(bg, 451, 461, (short) -30000);
        short[] voice = filled(30, 10000);
        Arrays.fill(voice, 10, 20, (short) -10000);
        File source = pcm("bg.mp3ing.pcm", bg);
        File target = pcm("bg.mp3.pcm", filled(2000, 7)); // 上次的合音

        MultiAudioMixer.getInstance().mix(pcm("1.mp3.pcm", voice), source, target, 10, 20);

        short[] mixed = samples(target);
        assertEquals(2000, mixed.length);
        assertEquals(7, mixed[440]);
        assertEquals(Short.MAX_VALUE, mixed[441]);
        assertEquals(Short.MAX_VALUE, mixed[450]);
        assertEquals(Short.MIN_VALUE, mixed[451]);
        assertEquals(Short.MIN_VALUE, mixed[460]);
        assertEquals(11000, mixed[461]);
        assertEquals(11000, mixed[470]);
        // After the 30-frame recording ends at frame 471, the window holds the background alone
        // (1000); from frame 1323 the old mix (7) remains.
        assertEquals(1000, mixed[471]);
        assertEquals(1000, mixed[1322]);
        assertEquals(7, mixed[1323]);
    }

    @Test
    public void aWindowPastTheEndOfTheBackgroundStopsAtItsEnd() throws Exception {
        File source = pcm("bg.mp3ing.pcm", filled(2000, 1000));
        File target = pcm("bg.mp3.pcm", filled(2000, 1000));

        // Frame 1764 is 40 ms; a 20 ms window would run to 2646, past the 2000 background frames,
        // so it ends at frame 2000 and the file keeps its length.
        MultiAudioMixer.getInstance().mix(pcm("0.mp3.pcm", filled(300, 5)), source, target, 40, 20);

        short[] mixed = samples(target);
        assertEquals(2000, mixed.length);
        assertEquals(1000, mixed[1763]);
        assertEquals(1005, mixed[1764]);
        assertEquals(1005, mixed[1999]);
    }
}
