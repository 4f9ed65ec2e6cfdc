// Part of the stand-in for Twilio Video (com.twilio:video-android 7.10.2, dependency removed): its media
// engine is a native library built only for Android ABIs, which does not load on a JVM host (x86 or
// Arm), and a room needs Twilio's media servers, which are not here. Video.connect reports
// onConnectFailure; local tracks are made (after the same permission check) but carry no media.
package com.twilio.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import tvi.webrtc.VideoFrame;
import tvi.webrtc.VideoSink;

/** The view a video track renders into; with no media engine it keeps its settings and draws nothing. */
public class VideoTextureView extends TextureView implements VideoSink {
    private boolean mMirror;
    private VideoScaleType mVideoScaleType = VideoScaleType.ASPECT_FIT;

    public VideoTextureView(Context context) {
        super(context);
    }

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMirror(boolean mirror) {
        mMirror = mirror;
    }

    public void setVideoScaleType(VideoScaleType videoScaleType) {
        mVideoScaleType = videoScaleType;
    }

    @Override
    public void onFrame(VideoFrame frame) {
    }
}
