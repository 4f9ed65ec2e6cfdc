// Part of the stand-in for Twilio Video (com.twilio:video-android 7.10.2, dependency removed): its media
// engine is a native library built only for Android ABIs, which does not load on a JVM host (x86 or
// Arm), and a room needs Twilio's media servers, which are not here. Video.connect reports
// onConnectFailure; local tracks are made (after the same permission check) but carry no media.
package com.twilio.video;

import java.util.ArrayList;
import java.util.List;

import tvi.webrtc.VideoSink;

public abstract class VideoTrack implements Track {
    private final String mName;
    private boolean mEnabled;
    private final List<VideoSink> mSinks = new ArrayList<>();

    VideoTrack(boolean enabled, String name) {
        mEnabled = enabled;
        mName = name;
    }

    /**
     * Sinks are only listed here and never given frames; a Twilio track passes each of its frames
     * to its sinks.
     */
    public synchronized void addSink(VideoSink sink) {
        if (!mSinks.contains(sink)) {
            mSinks.add(sink);
        }
    }

    public synchronized void removeSink(VideoSink sink) {
        mSinks.remove(sink);
    }

    @Override
    public synchronized boolean isEnabled() {
        return mEnabled;
    }

    @Override
    public String getName() {
        return mName;
    }

    synchronized void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
