// Part of the stand-in for Twilio Video (com.twilio:video-android 7.10.2, dependency removed): its media
// engine is a native library built only for Android ABIs, which does not load on a JVM host (x86 or
// Arm), and a room needs Twilio's media servers, which are not here. Video.connect reports
// onConnectFailure; local tracks are made (after the same permission check) but carry no media.
package com.twilio.video;

import android.content.Context;

import androidx.annotation.Nullable;

import tvi.webrtc.VideoCapturer;

/** A camera track: starts its capturer in the given format; with no media engine no frame reaches a sink. */
public class LocalVideoTrack extends VideoTrack {
    private final VideoCapturer mVideoCapturer;
    private final VideoFormat mVideoFormat;
    private boolean mReleased;

    private LocalVideoTrack(boolean enabled, VideoCapturer videoCapturer, VideoFormat videoFormat, String name) {
        super(enabled, name);
        mVideoCapturer = videoCapturer;
        mVideoFormat = videoFormat;
    }

    /**
     * This stub only calls startCapture and never initialize, so the capturer gets no observer
     * from this path. It also never returns null, unlike the library.
     */
    @Nullable
    public static LocalVideoTrack create(Context context, boolean enabled, VideoCapturer videoCapturer,
                                         VideoFormat videoFormat, String name) {
        videoCapturer.startCapture(videoFormat.dimensions.width, videoFormat.dimensions.height, videoFormat.framerate);
        return new LocalVideoTrack(enabled, videoCapturer, videoFormat, name);
    }

    public void enable(boolean enabled) {
        setEnabled(enabled);
    }

    /** Stops the capturer; the track is not used again. */
    public synchronized void release() {
        if (mReleased) {
            return;
        }
        mReleased = true;
        try {
            mVideoCapturer.stopCapture();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
