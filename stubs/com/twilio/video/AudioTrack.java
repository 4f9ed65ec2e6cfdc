// Part of the stand-in for Twilio Video (com.twilio:video-android 7.10.2, dependency removed): its media
// engine is a native library built only for Android ABIs, which does not load on a JVM host (x86 or
// Arm), and a room needs Twilio's media servers, which are not here. Video.connect reports
// onConnectFailure; local tracks are made (after the same permission check) but carry no media.
package com.twilio.video;

public abstract class AudioTrack implements Track {
    private final String mName;
    private boolean mEnabled;

    AudioTrack(boolean enabled, String name) {
        mEnabled = enabled;
        mName = name;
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
