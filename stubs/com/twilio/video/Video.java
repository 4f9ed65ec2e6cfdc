// Part of the stand-in for Twilio Video (com.twilio:video-android 7.10.2, dependency removed): its media
// engine is a native library built only for Android ABIs, which does not load on a JVM host (x86 or
// Arm), and a room needs Twilio's media servers, which are not here. Video.connect reports
// onConnectFailure; local tracks are made (after the same permission check) but carry no media.
package com.twilio.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class Video {
    private Video() {
    }

    /**
     * Returns the room at once and, on the calling thread's looper (the main one when it has none),
     * tells the listener the connect failed: there is no Twilio media server here.
     */
    public static synchronized Room connect(Context context, ConnectOptions connectOptions, Room.Listener listener) {
        // Of connectOptions only the room name is read here; Twilio's connect also uses its access
        // token and tracks to join.
        final Room room = new Room(connectOptions.getRoomName(), listener);
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        new Handler(looper).post(() -> room.failConnect(new TwilioException(
                TwilioException.SIGNALING_CONNECTION_ERROR_EXCEPTION, "Signaling connection error",
                "No Twilio media server is reachable from this build")));
        return room;
    }
}
