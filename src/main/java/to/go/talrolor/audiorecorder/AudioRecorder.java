/*
 * Drives a MediaRecorder on its own single-thread executor. startRecording queues a task that
 * makes a blob through BlobProvider and starts the recorder, and keeps any failure in a field.
 * stopRecording queues a task that checks that field, stops and releases the recorder, and returns
 * the blob's uri. The one thread runs tasks in the order they were submitted, so each stop sees
 * what the start before it left. Each stop is meant to follow a start.
 */
package to.go.talrolor.audiorecorder;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Records voice notes from the microphone into AAC (.m4a) blobs. Starting and stopping run in
 * order on one background thread; the future of stopRecording gives the note's uri, or fails when
 * nothing could be recorded (another app holding the microphone, for one), in which case the
 * file is removed.
 */
public class AudioRecorder {
    private static final Logger _logger = LoggerFactory.getTrimmer(AudioRecorder.class, "audio-recorder");
    private static final String EXTENSION = "m4a";
    private static final int SAMPLING_RATE = 44100;
    /**
     * At 44100 samples per second and 64000 bits per second, each second of a note adds about 8000
     * bytes, so a one-minute note is about 480 KB.
     */
    private static final int BIT_RATE = 64000;

    private final Context _context;
    private final ListeningExecutorService _executor =
            MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
    /**
     * volatile so that isRecording on any thread sees the latest start or stop. The flag changes
     * as soon as the call is made, before its queued task runs.
     */
    private volatile boolean _recording = false;
    /**
     * These fields are touched only by tasks on the executor thread, which keeps them consistent
     * without locks.
     */
    private MediaRecorder _mediaRecorder;
    private Uri _uri;
    private Exception _startFailure;

    public AudioRecorder(Context context) {
        _context = context;
    }

    /**
     * True from startRecording until stopRecording.
     */
    public boolean isRecording() {
        return _recording;
    }

    public void startRecording() {
        _recording = true;
        _executor.submit(new Runnable() {
            @Override
            public void run() {
                // Cleared first so that a failure left by an earlier start cannot fail this
                // recording's stop.
                _startFailure = null;
                try {
                    _uri = BlobProvider.getInstance().create(_context, EXTENSION);
                    File file = BlobProvider.getFile(_uri, _context);
                    // The constructor that takes a Context exists from Android 12 (API 31, S)
                    // onward, so older versions use the no-argument one.
                    _mediaRecorder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new MediaRecorder(_context) : new MediaRecorder();
                    _mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    _mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    _mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                    _mediaRecorder.setAudioSamplingRate(SAMPLING_RATE);
                    _mediaRecorder.setAudioEncodingBitRate(BIT_RATE);
                    _mediaRecorder.setOutputFile(file.getAbsolutePath());
                    _mediaRecorder.prepare();
                    _mediaRecorder.start();
                    _logger.debug("recording into {}", _uri);
                } catch (Exception e) {
                    _logger.warn("could not start recording", e);
                    _startFailure = e;
                    // Releasing here leaves _mediaRecorder null. _uri still names the blob if it
                    // was created, so the stop task can delete it.
                    release();
                }
            }
        });
    }

    public ListenableFuture<Uri> stopRecording() {
        _recording = false;
        return _executor.submit(new Callable<Uri>() {
            @Override
            public Uri call() throws Exception {
                Uri uri = _uri;
                _uri = null;
                if (_startFailure != null) {
                    // If create itself failed, uri is null, and delete then returns false without
                    // touching any file.
                    BlobProvider.getInstance().delete(_context, uri);
                    throw _startFailure;
                }
                try {
                    _mediaRecorder.stop();
                } catch (RuntimeException e) {
                    // stop fails when no audio came in; the empty file is of no use.
                    BlobProvider.getInstance().delete(_context, uri);
                    throw e;
                } finally {
                    // finally releases the recorder whether stop worked or threw, so the
                    // microphone is freed in both cases.
                    release();
                }
                return uri;
            }
        });
    }

    private void release() {
        if (_mediaRecorder != null) {
            _mediaRecorder.release();
            _mediaRecorder = null;
        }
    }
}
