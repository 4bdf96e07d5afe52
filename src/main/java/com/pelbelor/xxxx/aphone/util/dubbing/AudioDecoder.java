/*
 * Opens a media file, picks its first audio track and decodes it with MediaCodec into a raw PCM
 * file of 16-bit little-endian mono samples at SAMPLE_RATE. Call create first: it selects the
 * track and hands the extractor to a new instance. decodeTo then feeds compressed samples to the
 * decoder and reads decoded buffers back, averaging the channels into one. It also converts the
 * source rate by linear interpolation between neighbouring frames. decodeTo releases the codec and
 * the extractor when it ends, so an instance decodes only once.
 */
package com.pelbelor.xxxx.aphone.util.dubbing;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * 音频文件（mp3 等）解码成合音用的 pcm：16 位小端、单声道、SAMPLE_RATE
 */
public class AudioDecoder {

    /**
     * Output rate of every decoded file; MultiAudioMixer also uses it to turn milliseconds into
     * byte offsets.
     */
    public static final int SAMPLE_RATE = 44100;
    /**
     * Wait for each dequeue call, so the loop keeps alternating between feeding input and draining
     * output.
     */
    private static final long TIMEOUT_US = 10000;

    private final MediaExtractor extractor;
    private final MediaFormat format;

    private AudioDecoder(MediaExtractor extractor, MediaFormat format) {
        this.extractor = extractor;
        this.format = format;
    }

    public static AudioDecoder create(String path) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(path);
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            // Only the first audio track is used; any later audio tracks are ignored.
            if (format.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                extractor.selectTrack(i);
                return new AudioDecoder(extractor, format);
            }
        }
        // No instance will own the extractor on this path, so it is released here before failing.
        extractor.release();
        throw new IOException("no audio track: " + path);
    }

    public void decodeTo(String pcmPath) throws IOException {
        MediaCodec codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        codec.configure(format, null, null, 0);
        codec.start();
        // Starting values from the container; they are replaced if the decoder reports a different
        // output format.
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        int rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        // 重采样：源帧序号、已写出帧数、上一帧（线性插值）
        long inFrames = 0;
        long outFrames = 0;
        int previous = 0;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(pcmPath)))) {
            while (true) {
                if (!inputDone) {
                    int in = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (in >= 0) {
                        int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                        // A negative size means the track has no more samples; an empty buffer
                        // flagged END_OF_STREAM is queued so the decoder flushes and later marks
                        // its last output buffer.
                        if (size < 0) {
                            codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            // Advance only after queueing, so the next read takes the following
                            // sample.
                            extractor.advance();
                        }
                    }
                }
                int index = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The decoder's real output channel count and rate may differ from the
                    // container's, and the resampling below must use these.
                    channels = codec.getOutputFormat().getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    rate = codec.getOutputFormat().getInteger(MediaFormat.KEY_SAMPLE_RATE);
                } else if (index >= 0) {
                    ByteBuffer buffer = codec.getOutputBuffer(index);
                    buffer.position(info.offset).limit(info.offset + info.size);
                    // The slice starts at info.offset, so index 0 is the first valid sample; the
                    // samples are read as little-endian 16-bit values.
                    ShortBuffer samples = buffer.slice().order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                    // Steps one whole frame at a time; a trailing partial frame is dropped.
                    for (int i = 0; i + channels <= samples.limit(); i += channels, inFrames++) {
                        int sum = 0;
                        for (int c = 0; c < channels; c++) {
                            sum += samples.get(i + c);
                        }
                        // Channel average, e.g. stereo 1000 and -200 gives 400.
                        int current = sum / channels;
                        // 落在上一帧和这一帧之间的输出帧
                        while (outFrames * rate <= inFrames * SAMPLE_RATE) {
                            double t = (double) outFrames * rate / SAMPLE_RATE - (inFrames - 1);
                            // DataOutputStream writes big-endian, so the bytes are swapped first
                            // to put little-endian samples on disk; the cast truncates toward
                            // zero.
                            out.writeShort(Short.reverseBytes((short) (previous + (current - previous) * t)));
                            outFrames++;
                        }
                        previous = current;
                    }
                    codec.releaseOutputBuffer(index, false);
                    // Stops only after the buffer carrying END_OF_STREAM has itself been converted
                    // and written.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
        } finally {
            // Runs on success and on failure, and also releases the extractor that create handed
            // over.
            codec.stop();
            codec.release();
            extractor.release();
        }
    }
}
