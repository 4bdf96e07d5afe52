/*
 * Copies compressed samples from one container into a new MPEG-4 file without decoding, using
 * MediaExtractor to read and MediaMuxer to write. Both public methods pick tracks with
 * selectTrack, then add every track before start, copy with copySamples, and stop. Extractors and
 * muxers are released in finally blocks on every path.
 */
package com.pelbelor.xxxx.aphone.util.dubbing;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 封装：aac 转 m4a，配音 m4a 与原视频的画面合成 mp4
 */
public class Mp4Muxer {

    /**
     * Capacity of the one buffer each compressed sample is read into.
     */
    private static final int BUFFER_SIZE = 1024 * 1024;

    public static void convertAacToM4a(String aacPath, String m4aPath) throws IOException {
        MediaExtractor audio = new MediaExtractor();
        audio.setDataSource(aacPath);
        MediaMuxer muxer = new MediaMuxer(m4aPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        try {
            // The extractor's own track format is passed through, so the muxer stores the audio as
            // it is.
            int track = muxer.addTrack(audio.getTrackFormat(selectTrack(audio, "audio/")));
            muxer.start();
            copySamples(audio, muxer, track);
            muxer.stop();
        } finally {
            muxer.release();
            audio.release();
        }
    }

    /**
     * 取 videoPath 的画面和 m4aPath 的声音写成 outPath；缺画面或声音时返回 false
     */
    public static boolean muxM4AMp4(String m4aPath, String videoPath, String outPath) throws IOException {
        MediaExtractor video = new MediaExtractor();
        MediaExtractor audio = new MediaExtractor();
        try {
            video.setDataSource(videoPath);
            audio.setDataSource(m4aPath);
            int videoIndex = selectTrack(video, "video/");
            int audioIndex = selectTrack(audio, "audio/");
            // Checked before the muxer is created, so no output file is produced when either track
            // is missing.
            if (videoIndex < 0 || audioIndex < 0) {
                return false;
            }
            MediaMuxer muxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            try {
                // MediaMuxer accepts tracks only before start, so both are added first.
                int videoTrack = muxer.addTrack(video.getTrackFormat(videoIndex));
                int audioTrack = muxer.addTrack(audio.getTrackFormat(audioIndex));
                muxer.start();
                // The tracks are written one after the other, each read from its own extractor.
                copySamples(video, muxer, videoTrack);
                copySamples(audio, muxer, audioTrack);
                muxer.stop();
            } finally {
                muxer.release();
            }
            return true;
        } finally {
            video.release();
            audio.release();
        }
    }

    /**
     * 选中第一条 mime 以 prefix 开头的轨道，返回其序号，没有为 -1
     */
    private static int selectTrack(MediaExtractor extractor, String prefix) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith(prefix)) {
                // Selecting the track makes later readSampleData calls on this extractor return
                // only its samples.
                extractor.selectTrack(i);
                return i;
            }
        }
        return -1;
    }

    private static void copySamples(MediaExtractor extractor, MediaMuxer muxer, int track) {
        ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Reads until readSampleData returns a negative size at the end of the track; the same
        // buffer and BufferInfo are reused for every sample.
        while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
            info.offset = 0;
            info.presentationTimeUs = extractor.getSampleTime();
            // The extractor's sync-sample flag is carried over as the muxer's key-frame flag;
            // every other flag is dropped.
            info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                    ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
            muxer.writeSampleData(track, buffer, info);
            extractor.advance();
        }
    }
}
