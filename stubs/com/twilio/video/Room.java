// Part of the stand-in for Twilio Video (com.twilio:video-android 7.10.2, dependency removed): its media
// engine is a native library built only for Android ABIs, which does not load on a JVM host (x86 or
// Arm), and a room needs Twilio's media servers, which are not here. Video.connect reports
// onConnectFailure; local tracks are made (after the same permission check) but carry no media.
package com.twilio.video;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/** A room as Video.connect returns it: it never connects, so it has no local or remote participants. */
public class Room {
    private final String mName;
    private final Listener mListener;
    private boolean mDisconnected;

    Room(String name, Listener listener) {
        mName = name;
        mListener = listener;
    }

    public String getName() {
        return mName;
    }

    /** Null until connected, which is never here. */
    @Nullable
    public synchronized LocalParticipant getLocalParticipant() {
        return null;
    }

    public synchronized List<RemoteParticipant> getRemoteParticipants() {
        return new ArrayList<>();
    }

    /** Stops the pending connect: the listener then hears nothing more. */
    public synchronized void disconnect() {
        mDisconnected = true;
    }

    void failConnect(TwilioException exception) {
        synchronized (this) {
            if (mDisconnected) {
                return;
            }
            mDisconnected = true;
        }
        mListener.onConnectFailure(this, exception);
    }

    public interface Listener {
        void onConnected(Room room);

        void onConnectFailure(Room room, TwilioException twilioException);

        void onReconnecting(Room room, TwilioException twilioException);

        void onReconnected(Room room);

        void onDisconnected(Room room, @Nullable TwilioException twilioException);

        void onParticipantConnected(Room room, RemoteParticipant remoteParticipant);

        void onParticipantDisconnected(Room room, RemoteParticipant remoteParticipant);

        void onRecordingStarted(Room room);

        void onRecordingStopped(Room room);
    }
}
