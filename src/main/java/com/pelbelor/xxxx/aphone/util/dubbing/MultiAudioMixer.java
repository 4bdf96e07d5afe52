/*
 * Mixes one recorded sentence into a time slice of a background PCM file and writes the result
 * into the target file at the same offset. Both inputs are the 16-bit mono files AudioDecoder
 * produces, so toBytes maps time to byte positions. The single instance holds no state; IO
 * failures go to ErrorReporter and are not thrown.
 */
package com.pelbelor.xxxx.aphone.util.dubbing;

import com.pelbelor.xxxx.aphone.util.ErrorReporter;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * 合音：把一句录音叠加到背景音上（pcm 均为 AudioDecoder 解出的 16 位单声道）
 */
public class MultiAudioMixer {

    private static final MultiAudioMixer INSTANCE = new MultiAudioMixer();

    public static MultiAudioMixer getInstance() {
        return INSTANCE;
    }

    /**
     * 从 start 毫秒起、长 duration 毫秒的一段：原背景音 source 加上录音 record，写进合成文件 target，
     * 超出 16 位的削顶。录音比这一段短时其余部分还原成原背景音，所以重录的一句替换上次的合音。
     */
    public void mix(File record, File source, File target, long start, long duration) {
        long from = toBytes(start);
        try (RandomAccessFile voice = new RandomAccessFile(record, "r");
             RandomAccessFile bg = new RandomAccessFile(source, "r");
             RandomAccessFile out = new RandomAccessFile(target, "rw")) {
            // The slice is cut at the end of the background; a start at or past that end gives
            // length 0 or less and nothing is written.
            int length = (int) Math.min(toBytes(duration), bg.length() - from);
            if (length <= 0) {
                return;
            }
            byte[] mixed = new byte[length];
            bg.seek(from);
            bg.readFully(mixed);
            // Masking with ~1 rounds down to an even byte count, so only whole samples are mixed;
            // a recording longer than the slice is cut off.
            byte[] recorded = new byte[(int) Math.min(length, voice.length()) & ~1];
            voice.readFully(recorded);
            ShortBuffer samples = ByteBuffer.wrap(mixed).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
            ShortBuffer added = ByteBuffer.wrap(recorded).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
            // Only as many samples as the recording has are added; the rest of the slice keeps the
            // plain background and overwrites whatever an earlier mix left there.
            for (int i = 0; i < added.limit(); i++) {
                int sum = samples.get(i) + added.get(i);
                // Clamped to the 16-bit range, e.g. 30000 + 10000 = 40000 is stored as 32767.
                samples.put(i, (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sum)));
            }
            out.seek(from);
            out.write(mixed);
        } catch (IOException e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * 毫秒数对应的 pcm 字节数（整帧）
     */
    private static long toBytes(long millis) {
        // Dividing by 1000 before doubling keeps the result even, so offsets fall on sample
        // boundaries: 1000 ms gives 88200 bytes, and 1 ms gives 44 frames, so 88 bytes.
        return millis * AudioDecoder.SAMPLE_RATE / 1000 * 2;
    }
}
