/*
 * Names three image task types for responsiveness tracking, plus string keys for their event
 * properties. Each enum constant holds the event action string that getEventAction hands back, as
 * the ResponsivenessTracker.TaskType interface requires. The KEY_ constants are plain static
 * strings with no behaviour of their own.
 */
package to.go.evtavia.analytics;

import olympus.clients.medusa.ResponsivenessTracker;

public enum ImageResponsivenessTasks implements ResponsivenessTracker.TaskType {
    IMAGE_UPLOAD("image_uploading"),
    IMAGE_DOWNLOAD("image_downloading"),
    IMAGE_RENDER("image_rendering");

    /**
     * These keys are static and belong to no single constant.
     */
    public final static String KEY_TAP = "tap";
    public final static String KEY_AUTOMATIC = "automatic";
    public final static String KEY_TRIGGER = "trigger";
    public final static String KEY_SIZE = "size";
    public final static String KEY_COMPRESSION_PERCENT = "compression_percent";
    public final static String KEY_SUCCESS = "success";
    public final static String KEY_FAILURE = "failure";
    public final static String KEY_FAILURE_REASON = "failure_reason";
    public final static String KEY_THUMBNAIL = "thumbnail";
    public final static String KEY_IS_THUMBNAIL = "is_thumbnail";
    public final static String KEY_ORIGINAL_SIZE = "original_size";
    public final static String KEY_DOWNLOADED_SIZE = "downloaded_size";
    public final static String KEY_THUMBNAIL_SIZE = "thumbnail_size";
    public final static String KEY_PLACEHOLDER = "placeholder";
    public final static String KEY_IS_THUMBNAIL_AVAILABLE = "is_thumbnail_available";
    public final static String KEY_ORIGINAL_DOWNLOAD = "original_download";
    public final static String KEY_FIRST_IMAGE_SHOWN = "first_image_shown";
    public final static String KEY_IS_COMPRESSED = "is_compressed";
    public final static String KEY_ORIGINAL_VISIBLE_TIME = "original_visible_time";
    public final static String KEY_THUMBNAIL_VISIBLE_TIME = "thumbnail_visible_time";
    public final static String KEY_MIME_TYPE = "mime_type";
    public final static String KEY_THUMBNAIL_MIME_TYPE = "thumbnail_mime_type";
    public final static String KEY_UPLOADED_SIZE = "uploaded_size";
    public final static String KEY_STATE = "state";
    public final static String KEY_FALSE = "false";
    public final static String KEY_ORIGINAL_MIME_TYPE = "original_mime_type";

    /**
     * Set once in the constructor and not changed after that, so each constant always reports the
     * same action.
     */
    private String _eventAction;

    ImageResponsivenessTasks(String eventAction) {
        _eventAction = eventAction;
    }

    /**
     * Returns the label given at declaration, e.g. IMAGE_RENDER gives "image_rendering".
     */
    @Override
    public String getEventAction(){
        return _eventAction;
    }
}
