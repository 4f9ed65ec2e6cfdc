// Part of the stand-in for Twilio Video (com.twilio:video-android 7.10.2, dependency removed): its media
// engine is a native library built only for Android ABIs, which does not load on a JVM host (x86 or
// Arm), and a room needs Twilio's media servers, which are not here. Video.connect reports
// onConnectFailure; local tracks are made (after the same permission check) but carry no media.
package com.twilio.video;

import java.util.ArrayList;
import java.util.List;

/** This side in a connected room; Video.connect never connects here, so none is made. */
public class LocalParticipant {
    private final List<LocalAudioTrackPublication> mAudioTracks = new ArrayList<>();
    private final List<LocalVideoTrackPublication> mVideoTracks = new ArrayList<>();
    private Listener mListener;

    LocalParticipant() {
    }

    public synchronized List<LocalAudioTrackPublication> getLocalAudioTracks() {
        return new ArrayList<>(mAudioTracks);
    }

    public synchronized List<LocalVideoTrackPublication> getLocalVideoTracks() {
        return new ArrayList<>(mVideoTracks);
    }

    /**
     * This stub adds the publication at once and never calls the listener. The library publishes
     * to the room and reports the outcome through onAudioTrackPublished or
     * onAudioTrackPublicationFailed.
     */
    public synchronized boolean publishTrack(LocalAudioTrack track) {
        for (LocalAudioTrackPublication publication : mAudioTracks) {
            if (publication.getLocalAudioTrack() == track) {
                return false;
            }
        }
        return mAudioTracks.add(new LocalAudioTrackPublication(track));
    }

    /**
     * This stub also makes the video publication at once with no listener call. The library
     * reports through onVideoTrackPublished or onVideoTrackPublicationFailed.
     */
    public synchronized boolean publishTrack(LocalVideoTrack track) {
        for (LocalVideoTrackPublication publication : mVideoTracks) {
            if (publication.getLocalVideoTrack() == track) {
                return false;
            }
        }
        return mVideoTracks.add(new LocalVideoTrackPublication(track));
    }

    public synchronized boolean unpublishTrack(LocalVideoTrack track) {
        for (LocalVideoTrackPublication publication : mVideoTracks) {
            if (publication.getLocalVideoTrack() == track) {
                return mVideoTracks.remove(publication);
            }
        }
        return false;
    }

    /**
     * The listener is stored but never called in this stub.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onAudioTrackPublished(LocalParticipant localParticipant, LocalAudioTrackPublication localAudioTrackPublication);

        void onAudioTrackPublicationFailed(LocalParticipant localParticipant, LocalAudioTrack localAudioTrack, TwilioException twilioException);

        void onVideoTrackPublished(LocalParticipant localParticipant, LocalVideoTrackPublication localVideoTrackPublication);

        void onVideoTrackPublicationFailed(LocalParticipant localParticipant, LocalVideoTrack localVideoTrack, TwilioException twilioException);

        void onDataTrackPublished(LocalParticipant localParticipant, LocalDataTrackPublication localDataTrackPublication);

        void onDataTrackPublicationFailed(LocalParticipant localParticipant, LocalDataTrack localDataTrack, TwilioException twilioException);
    }
}
