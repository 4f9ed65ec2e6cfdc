// Part of the stand-in for Twilio Video (com.twilio:video-android 7.10.2, dependency removed): its media
// engine is a native library built only for Android ABIs, which does not load on a JVM host (x86 or
// Arm), and a room needs Twilio's media servers, which are not here. Video.connect reports
// onConnectFailure; local tracks are made (after the same permission check) but carry no media.
package com.twilio.video;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

/** A microphone track; with no media engine it records nothing. */
public class LocalAudioTrack extends AudioTrack {
    private LocalAudioTrack(boolean enabled, String name) {
        super(enabled, name);
    }

    /**
     * Never null in this stub. The library gives null when its native track cannot be made.
     */
    @Nullable
    public static LocalAudioTrack create(Context context, boolean enabled, String name) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            throw new IllegalStateException("RECORD_AUDIO permission must be granted to create audio track");
        }
        return new LocalAudioTrack(enabled, name);
    }

    public void enable(boolean enabled) {
        setEnabled(enabled);
    }

    /** The track is not used again after this; with no microphone open there is nothing to free. */
    public synchronized void release() {
    }
}
