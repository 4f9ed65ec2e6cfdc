/*
 * Runs compression jobs one at a time on a single background thread. transcodeVideos notifies the
 * listener, then queues a task that passes each path through compressOrKeep and posts the
 * collected results to the main thread. transcode sets up an H.264 decoder and encoder pair with a
 * muxer, then drives encodeVideo for the pictures and copySamples for the sound. The _cancelled
 * flag and the _generation counter are shared by caller, worker and main-thread post, so that
 * cancel stops the current and queued runs.
 */
package to.go.talrolor.utils;

import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Makes videos smaller before they are sent: the picture is re-encoded as H.264 at a lower bit
 * rate (same size and frame rate), the sound is copied unchanged. Videos already at or under the
 * target bit rate, and videos that cannot be re-encoded, are sent as they are. The listener hears,
 * on the main thread, when a run starts and the files to send when it ends; a cancelled run tells
 * it nothing more and leaves no output behind.
 */
public class VideoCompressor {
    private static final Logger _logger = LoggerFactory.getTrimmer(VideoCompressor.class, "video-compressor");
    private static final String OUTPUT_MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    /**
     * Bit rate in bits per second given to the encoder; it is also the threshold at or below which
     * a video is left alone.
     */
    private static final int TARGET_BIT_RATE = 1_500_000;
    private static final int DEFAULT_FRAME_RATE = 30;
    private static final int I_FRAME_INTERVAL_SECONDS = 2;
    /**
     * Each dequeue waits at most 10 ms, so the loop keeps cycling between decoder input, decoder
     * output and encoder output instead of blocking on one of them.
     */
    private static final long TIMEOUT_MICROS = 10_000;
    /**
     * Appended to the input path, so "a.mp4" compresses to "a.mp4-compressed.mp4" beside it.
     */
    private static final String OUTPUT_SUFFIX = "-compressed.mp4";

    private final VideoCompressionProgressListener _listener;
    /**
     * One worker thread, so runs queued by successive transcodeVideos calls execute in order and
     * never overlap.
     */
    private final ExecutorService _executor = Executors.newSingleThreadExecutor();
    private final Handler _mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read by the worker and the coding loops without a lock; volatile makes a cancel visible at
     * their next check.
     */
    private volatile boolean _cancelled = false;
    /**
     * Counts cancels. A run captures it when queued, then does nothing or drops its result once
     * the value differs.
     */
    private volatile int _generation = 0;
    private Future<?> _running;

    public VideoCompressor(VideoCompressionProgressListener listener) {
        _listener = listener;
    }

    public synchronized void transcodeVideos(final List<String> filePaths) {
        // Captured under the lock, so a cancel made before this call does not touch this run,
        // while any later cancel does.
        final int generation = _generation;
        _listener.onCompressionStarted();
        _running = _executor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (VideoCompressor.this) {
                    // A cancel between submit and start has bumped the generation, so the task
                    // quits and leaves _cancelled as the cancel set it.
                    if (generation != _generation) {
                        return;
                    }
                    // Reset here rather than in transcodeVideos: the single thread guarantees that
                    // the cancelled earlier run has finished, so clearing the flag now cannot
                    // revive it.
                    _cancelled = false;
                }
                final List<String> results = new ArrayList<>(filePaths.size());
                for (String path : filePaths) {
                    // Checked between files, and inside a file by transcode and encodeVideo. A
                    // cancelled run returns without posting.
                    if (_cancelled) {
                        return;
                    }
                    results.add(compressOrKeep(path));
                }
                _mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the main thread, because a cancel can arrive after the
                        // post but before it runs.
                        if (!_cancelled && generation == _generation) {
                            _listener.onAllVideosCompressed(results);
                        }
                    }
                });
            }
        });
    }

    public synchronized void cancel() {
        _cancelled = true;
        _generation++;
        if (_running != null) {
            // Interrupts the worker if it is running; the coding loops stop on _cancelled rather
            // than on the interrupt.
            _running.cancel(true);
            _running = null;
        }
    }

    private String compressOrKeep(String path) {
        File output = new File(path + OUTPUT_SUFFIX);
        try {
            if (transcode(path, output.getAbsolutePath())) {
                return output.getAbsolutePath();
            }
        } catch (IOException | RuntimeException e) {
            _logger.warn("could not compress {}", path, e);
        }
        // Reached on false or on an error: any partial output is deleted and the original path is
        // kept in its place, so one bad video does not stop the others.
        output.delete();
        return path;
    }

    /**
     * False when the video needs no compression or has no video track.
     */
    private boolean transcode(String inputPath, String outputPath) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        MediaCodec decoder = null;
        MediaCodec encoder = null;
        try {
            extractor.setDataSource(inputPath);
            int videoTrack = -1;
            int audioTrack = -1;
            // Only the first video and the first audio track are used; any other tracks are left
            // out of the output.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime == null) {
                    continue;
                }
                if (videoTrack < 0 && mime.startsWith("video/")) {
                    videoTrack = i;
                } else if (audioTrack < 0 && mime.startsWith("audio/")) {
                    audioTrack = i;
                }
            }
            if (videoTrack < 0) {
                return false;
            }
            MediaFormat inputFormat = extractor.getTrackFormat(videoTrack);
            // A missing bit rate counts as needing compression. Example: 8,000,000 is re-encoded,
            // while 1,200,000 is kept as it is.
            if (inputFormat.containsKey(MediaFormat.KEY_BIT_RATE) && inputFormat.getInteger(MediaFormat.KEY_BIT_RATE) <= TARGET_BIT_RATE) {
                return false;
            }
            int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
            int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
            int frameRate = inputFormat.containsKey(MediaFormat.KEY_FRAME_RATE) ? inputFormat.getInteger(MediaFormat.KEY_FRAME_RATE) : DEFAULT_FRAME_RATE;

            MediaFormat outputFormat = MediaFormat.createVideoFormat(OUTPUT_MIME, width, height);
            // Flexible YUV on both codecs lets frames pass as Image objects through getOutputImage
            // and getInputImage, whatever layout the device uses.
            outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, TARGET_BIT_RATE);
            outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL_SECONDS);

            decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
            inputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            decoder.configure(inputFormat, null, null, 0);
            encoder = MediaCodec.createEncoderByType(OUTPUT_MIME);
            encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // The muxer is created only after both codecs start, so a codec failure leaves no
            // output file.
            decoder.start();
            encoder.start();

            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Pictures keep their stored orientation, so the input's rotation is passed on as the
            // player hint.
            if (inputFormat.containsKey(MediaFormat.KEY_ROTATION)) {
                muxer.setOrientationHint(inputFormat.getInteger(MediaFormat.KEY_ROTATION));
            }
            // Added before encodeVideo starts the muxer, since tracks cannot be added after start;
            // the audio format is copied unchanged.
            int muxerAudioTrack = audioTrack >= 0 ? muxer.addTrack(extractor.getTrackFormat(audioTrack)) : -1;

            extractor.selectTrack(videoTrack);
            int muxerVideoTrack = encodeVideo(extractor, decoder, encoder, muxer);
            if (_cancelled || muxerVideoTrack < 0) {
                return false;
            }
            if (audioTrack >= 0) {
                // Audio is read in a second pass over the file, from its first key frame, after
                // all video has been written.
                extractor.unselectTrack(videoTrack);
                extractor.selectTrack(audioTrack);
                extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                copySamples(extractor, muxer, muxerAudioTrack);
            }
            return !_cancelled;
        } finally {
            extractor.release();
            if (decoder != null) {
                decoder.release();
            }
            if (encoder != null) {
                encoder.release();
            }
            // stop finalizes the mp4 of a started run; when the muxer never started, stop throws,
            // and that is ignored so release still runs.
            if (muxer != null) {
                try {
                    muxer.stop();
                } catch (IllegalStateException e) {
                    // Never started: nothing was written.
                }
                muxer.release();
            }
        }
    }

    /**
     * Decodes every picture and feeds it to the encoder, writing the encoded frames. Returns the
     * muxer's video track, or -1 when the encoder produced nothing.
     */
    private int encodeVideo(MediaExtractor extractor, MediaCodec decoder, MediaCodec encoder, MediaMuxer muxer) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        boolean decoderDone = false;
        boolean encoderDone = false;
        int muxerVideoTrack = -1;
        // Each pass does up to three steps with short waits: feed one compressed sample to the
        // decoder, move one decoded picture into the encoder, and drain one encoded frame to the
        // muxer.
        while (!encoderDone && !_cancelled) {
            if (!inputDone) {
                int inputIndex = decoder.dequeueInputBuffer(TIMEOUT_MICROS);
                if (inputIndex >= 0) {
                    ByteBuffer buffer = decoder.getInputBuffer(inputIndex);
                    int size = extractor.readSampleData(buffer, 0);
                    if (size < 0) {
                        // A negative size means the extractor is past the last sample; an empty
                        // buffer with the end flag tells the decoder to flush.
                        decoder.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        decoder.queueInputBuffer(inputIndex, 0, size, extractor.getSampleTime(), 0);
                        extractor.advance();
                    }
                }
            }
            if (!decoderDone) {
                int decodedIndex = decoder.dequeueOutputBuffer(info, TIMEOUT_MICROS);
                if (decodedIndex >= 0) {
                    boolean end = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                    // Waits without limit for an encoder slot, because the decoded buffer must be
                    // handed on before it is released.
                    int encoderIndex = encoder.dequeueInputBuffer(-1);
                    // An empty decoder buffer, such as one carrying only the end flag, has no
                    // picture; the flag and timestamp are still forwarded with size 0.
                    Image picture = info.size > 0 ? decoder.getOutputImage(decodedIndex) : null;
                    Image encoderInput = encoder.getInputImage(encoderIndex);
                    if (picture != null && encoderInput != null) {
                        copyImage(picture, encoderInput);
                    }
                    int length = encoderInput != null ? encoder.getInputBuffer(encoderIndex).capacity() : 0;
                    encoder.queueInputBuffer(encoderIndex, 0, picture != null ? length : 0, info.presentationTimeUs,
                            end ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                    decoder.releaseOutputBuffer(decodedIndex, false);
                    decoderDone = end;
                }
            }
            int encodedIndex = encoder.dequeueOutputBuffer(info, TIMEOUT_MICROS);
            // The encoder reports its output format once, before the first frame; only then can
            // the video track be added and the muxer started.
            if (encodedIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                muxerVideoTrack = muxer.addTrack(encoder.getOutputFormat());
                muxer.start();
            } else if (encodedIndex >= 0) {
                ByteBuffer encoded = encoder.getOutputBuffer(encodedIndex);
                // Codec config buffers are skipped because the track format already carries them,
                // and nothing is written before the track exists.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && muxerVideoTrack >= 0) {
                    muxer.writeSampleData(muxerVideoTrack, encoded, info);
                }
                encoderDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                encoder.releaseOutputBuffer(encodedIndex, false);
            }
        }
        // Stays -1 when the loop ends, by cancel or by end flag, before the format change arrives.
        return muxerVideoTrack;
    }

    private static void copySamples(MediaExtractor extractor, MediaMuxer muxer, int muxerTrack) {
        // One 1 MiB buffer (1 << 20 bytes) is reused for every audio sample.
        ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            int size = extractor.readSampleData(buffer, 0);
            if (size < 0) {
                return;
            }
            // Sample time and flags, such as key-frame marks, are copied as read, so timing and
            // sync points stay unchanged.
            info.set(0, size, extractor.getSampleTime(), extractor.getSampleFlags());
            muxer.writeSampleData(muxerTrack, buffer, info);
            extractor.advance();
        }
    }

    /**
     * Copies a YUV 4:2:0 picture plane by plane, pixel by pixel, whatever the strides of the two.
     */
    private static void copyImage(Image from, Image to) {
        int width = Math.min(from.getWidth(), to.getWidth());
        int height = Math.min(from.getHeight(), to.getHeight());
        Image.Plane[] source = from.getPlanes();
        Image.Plane[] target = to.getPlanes();
        for (int plane = 0; plane < Math.min(source.length, target.length); plane++) {
            // Plane 0 is luma at full size, and the chroma planes are half size in each direction.
            // Example: 1920x1080 copies 960x540 per chroma plane.
            int planeWidth = plane == 0 ? width : width / 2;
            int planeHeight = plane == 0 ? height : height / 2;
            ByteBuffer in = source[plane].getBuffer();
            ByteBuffer out = target[plane].getBuffer();
            for (int row = 0; row < planeHeight; row++) {
                for (int column = 0; column < planeWidth; column++) {
                    // Indices use both the row stride and the pixel stride, so planar chroma
                    // (pixel stride 1) and interleaved chroma (stride 2) both copy correctly.
                    int inIndex = row * source[plane].getRowStride() + column * source[plane].getPixelStride();
                    int outIndex = row * target[plane].getRowStride() + column * target[plane].getPixelStride();
                    // Indices past a buffer's limit are skipped, since a plane's last row may end
                    // before a full row stride.
                    if (inIndex < in.limit() && outIndex < out.limit()) {
                        out.put(outIndex, in.get(inIndex));
                    }
                }
            }
        }
    }
}
