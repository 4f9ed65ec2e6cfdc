// Part of the stand-in for Twilio Video (com.twilio:video-android 7.10.2, dependency removed): its media
// engine is a native library built only for Android ABIs, which does not load on a JVM host (x86 or
// Arm), and a room needs Twilio's media servers, which are not here. Video.connect reports
// onConnectFailure; local tracks are made (after the same permission check) but carry no media.
package com.twilio.video;

import java.util.ArrayList;
import java.util.List;

public class ConnectOptions {
    private final String mAccessToken;
    private final String mRoomName;
    private final List<VideoCodec> mPreferredVideoCodecs;
    private final List<LocalAudioTrack> mAudioTracks;
    private final List<LocalVideoTrack> mVideoTracks;

    private ConnectOptions(Builder builder) {
        mAccessToken = builder.mAccessToken;
        mRoomName = builder.mRoomName;
        mPreferredVideoCodecs = builder.mPreferredVideoCodecs;
        mAudioTracks = builder.mAudioTracks;
        mVideoTracks = builder.mVideoTracks;
    }

    String getRoomName() {
        return mRoomName;
    }

    public static class Builder {
        private final String mAccessToken;
        private String mRoomName;
        private List<VideoCodec> mPreferredVideoCodecs = new ArrayList<>();
        private List<LocalAudioTrack> mAudioTracks = new ArrayList<>();
        private List<LocalVideoTrack> mVideoTracks = new ArrayList<>();

        public Builder(String accessToken) {
            mAccessToken = accessToken;
        }

        public Builder roomName(String roomName) {
            mRoomName = roomName;
            return this;
        }

        public Builder preferVideoCodecs(List<VideoCodec> preferredVideoCodecs) {
            mPreferredVideoCodecs = new ArrayList<>(preferredVideoCodecs);
            return this;
        }

        public Builder audioTracks(List<LocalAudioTrack> audioTracks) {
            mAudioTracks = new ArrayList<>(audioTracks);
            return this;
        }

        public Builder videoTracks(List<LocalVideoTrack> videoTracks) {
            mVideoTracks = new ArrayList<>(videoTracks);
            return this;
        }

        public ConnectOptions build() {
            if (mAccessToken == null || mAccessToken.isEmpty()) {
                throw new IllegalArgumentException("Token must not be null or empty.");
            }
            return new ConnectOptions(this);
        }
    }
}
