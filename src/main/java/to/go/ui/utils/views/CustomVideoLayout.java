/*
 * A video tile that shows a Twilio video track, with an avatar in its place until the video view
 * reports, through its listener, that it is showing. The static addStream and disableStream are
 * the entry points. addStream sets mirroring and scaling from the track name, and it attaches the
 * track unless the tile is disabled. disableStream detaches the video while keeping the stored
 * track so it can be attached again. updateStream detaches the tile's stored track before
 * attaching a new one. Because of this, the stored track must always be the one currently attached
 * as a sink.
 */
package to.go.ui.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.twilio.video.LocalVideoTrack;
import com.twilio.video.VideoScaleType;
import com.twilio.video.VideoTrack;

import to.go.R;
import to.go.ui.contacts.AvatarView;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class CustomVideoLayout extends LinearLayout {

    private static final Logger _logger = LoggerFactory.getTrimmer(CustomVideoLayout.class, "custom-video-layout");

    protected View _view;
    protected TwilioVideoView _videoView;
    protected AvatarView _avatarView;
    /**
     * The last track passed to addStream, which may be null. It is stored even while the tile is
     * disabled, so that re-enabling can attach it.
     */
    private VideoTrack _videoTrack;

    /**
     * While true, addStream only records the track and never attaches it to the video view.
     */
    protected boolean _isDisabled;

    public CustomVideoLayout(Context context) {
        super(context);
        initViews();
    }

    public CustomVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setAvatar(String avatarUrl) {
        _avatarView.setAvatarUrl(avatarUrl);
    }

    public TwilioVideoView getVideoView() {
        return _videoView;
    }

    public View getView() {
        return _view;
    }

    public AvatarView getAvatarView() {
        return _avatarView;
    }

    public VideoTrack getVideoTrack() {
        return _videoTrack;
    }

    public void setVideoTrack(VideoTrack videoTrack) {
        _videoTrack = videoTrack;
    }

    public boolean isDisabled() {
        return _isDisabled;
    }

    public void setDisabled(boolean disabled) {
        this._isDisabled = disabled;
    }

    protected void initViews() {
        LayoutInflater inflater;
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        _view = inflater.inflate(R.layout.custom_video_layout, this, true);

        initDisplayViews();
    }

    protected void initDisplayViews() {
        _videoView = _view.findViewById(R.id.video_view);

        _avatarView = _view.findViewById(R.id.avatar_view);
        _avatarView.setAvatarUrl(null);

        // Swaps the avatar out for the video once the video view calls back; until then
        // updateStream leaves the avatar showing.
        _videoView.setListener(() -> {
            _avatarView.setVisibility(GONE);
            _videoView.setVisibility(VISIBLE);
        });
    }

    public static void addStream(CustomVideoLayout videoLayout, VideoTrack videoTrack) {
        // A track named, for example, "screen-1" or "my-desktop" counts as screen share: it is not
        // mirrored and is fitted whole. Camera tracks, and a null track, are mirrored and use
        // balanced scaling.
        boolean isScreenShare = videoTrack != null && (videoTrack.getName().startsWith("screen") || videoTrack.getName().contains("desktop"));
        if (isScreenShare) {
            videoLayout.getVideoView().setMirror(false);
            videoLayout.getVideoView().setVideoScaleType(VideoScaleType.ASPECT_FIT);
        } else {
            videoLayout.getVideoView().setMirror(true);
            videoLayout.getVideoView().setVideoScaleType(VideoScaleType.ASPECT_BALANCED);
        }
        // When the tile is disabled, the previous track stays detached and the new one is only
        // stored below.
        if (!videoLayout.isDisabled()) {
            updateStream(videoLayout, videoTrack);
        }
        // Must come after updateStream, because updateStream reads the stored track to find the
        // old sink to remove; storing the new one first would detach the wrong track.
        videoLayout.setVideoTrack(videoTrack);
    }

    private static void updateStream(CustomVideoLayout videoLayout, VideoTrack videoTrack) {
        VideoTrack currentVideoTrack = videoLayout.getVideoTrack();
        // Removes this tile's video view from the old track; for a local track a failure here is
        // logged at debug level rather than thrown.
        if (currentVideoTrack != null) {
            if (currentVideoTrack instanceof LocalVideoTrack) {
                LocalVideoTrack localVideoTrack = (LocalVideoTrack)currentVideoTrack;
                try {
                    localVideoTrack.removeSink(videoLayout.getVideoView());
                } catch (Exception e) {
                    _logger.debug("Error occurred while removing previous stream from view", e);
                }
            } else {
                currentVideoTrack.removeSink(videoLayout.getVideoView());
            }
        }
        // The avatar is shown and the video hidden on every update, and even a new track stays
        // hidden until the video view's listener fires.
        videoLayout.getAvatarView().setVisibility(VISIBLE);
        videoLayout.getVideoView().setVisibility(GONE);
        // A null track leaves the tile on the avatar with nothing attached.
        if (videoTrack != null) {
            videoLayout.getVideoView().resetListener();
            videoTrack.addSink(videoLayout.getVideoView());
        }
    }

    public static void disableStream(CustomVideoLayout videoLayout, boolean disable) {
        videoLayout.setDisabled(disable);
        // Disabling detaches the video but keeps the stored track. Enabling detaches the stored
        // track and attaches it again, which also resets the avatar and video visibility.
        if (disable) {
            // remove video stream from screen
            updateStream(videoLayout, null);
        } else {
            updateStream(videoLayout, videoLayout.getVideoTrack());
        }
    }
}
