/*
 * Encodes a raw mono 16-bit PCM file into an AAC LC stream with ADTS framing through MediaCodec:
 * create binds the input path, and encodeTo runs one loop that feeds input and drains output,
 * writing each encoded frame after its own 7-byte header. The codec rate comes from
 * AudioDecoder.SAMPLE_RATE, while the header rate comes from FREQUENCY_INDEX, so the two must
 * agree.
 */
package com.pelbelor.xxxx.aphone.util.dubbing;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * 合音后的 pcm（AudioDecoder 的格式）编码成带 ADTS 头的 aac 文件
 */
public class AacEncoder {

    private static final int BIT_RATE = 64000;
    private static final long TIMEOUT_US = 10000;
    /** ADTS 的采样率序号：44100 */
    private static final int FREQUENCY_INDEX = 4;

    private final String pcmPath;

    private AacEncoder(String pcmPath) {
        this.pcmPath = pcmPath;
    }

    public static AacEncoder create(String pcmPath) {
        return new AacEncoder(pcmPath);
    }

    public void encodeTo(String aacPath) throws IOException {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, AudioDecoder.SAMPLE_RATE, 1);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        MediaCodec codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        long frames = 0;
        try (InputStream in = new FileInputStream(pcmPath);
             OutputStream out = new BufferedOutputStream(new FileOutputStream(aacPath))) {
            while (true) {
                if (!inputDone) {
                    // Waits up to 10 ms for a free input buffer; if none is free, the loop goes on
                    // to drain output.
                    int index = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (index >= 0) {
                        ByteBuffer buffer = codec.getInputBuffer(index);
                        // Capped at 8192 bytes and rounded down to an even count so only whole
                        // 2-byte samples are queued.
                        byte[] chunk = new byte[Math.min(buffer.remaining(), 8192) & ~1];
                        int read = in.read(chunk);
                        // Timestamp from samples queued so far: after two full 8192-byte chunks
                        // frames is 8192, so timeUs is 8192000000 / SAMPLE_RATE.
                        long timeUs = frames * 1000000 / AudioDecoder.SAMPLE_RATE;
                        if (read < 0) {
                            // End of file queues an empty buffer flagged end of stream; input
                            // stops but draining continues.
                            codec.queueInputBuffer(index, 0, 0, timeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            buffer.put(chunk, 0, read);
                            codec.queueInputBuffer(index, 0, read, timeUs, 0);
                            frames += read / 2;
                        }
                    }
                }
                int index = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (index >= 0) {
                    // Codec-config data is skipped because each ADTS header already carries
                    // profile, rate and channel count.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                        byte[] frame = new byte[info.size];
                        ByteBuffer buffer = codec.getOutputBuffer(index);
                        buffer.position(info.offset);
                        buffer.get(frame);
                        // The frame length in the header includes the 7 header bytes.
                        out.write(adtsHeader(frame.length + 7));
                        out.write(frame);
                    }
                    // Every dequeued buffer goes back to the codec, whether written or not.
                    codec.releaseOutputBuffer(index, false);
                    // The loop ends only when the end-of-stream flag comes out of the encoder.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
        } finally {
            // Runs even when reading or writing throws, so the codec is always stopped and
            // released.
            codec.stop();
            codec.release();
        }
    }

    /**
     * 7 字节 ADTS 头：MPEG-4、AAC LC、单声道，length 含头
     */
    private static byte[] adtsHeader(int length) {
        // Bytes follow the ADTS layout: sync word with MPEG-4 and no CRC, profile 1 (LC) with the
        // rate index, channel 1 and the 13-bit frame length split over three bytes, buffer
        // fullness all ones, and one raw block. E.g. length 207 gives 0x40, 25 and 0xFF for the
        // fourth to sixth bytes.
        return new byte[]{
                (byte) 0xFF,
                (byte) 0xF1,
                (byte) (((2 - 1) << 6) + (FREQUENCY_INDEX << 2)),
                (byte) ((1 << 6) + (length >> 11)),
                (byte) ((length & 0x7FF) >> 3),
                (byte) (((length & 7) << 5) + 0x1F),
                (byte) 0xFC};
    }
}
