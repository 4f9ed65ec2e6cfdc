/*
 * onCompressionStarted fires from transcodeVideos itself, before the work is queued;
 * onAllVideosCompressed follows at most once per run.
 */
package to.go.talrolor.utils;

import java.util.List;

/**
 * Told how a VideoCompressor run goes; called on the main thread.
 */
public interface VideoCompressionProgressListener {
    void onCompressionStarted();

    /**
     * The files to send, in the order of the inputs; an input that could not be compressed is
     * passed on as it was. Not called when the run is cancelled.
     */
    void onAllVideosCompressed(List<String> filePaths);
}
