/*
 * Names the Intent extras that the content-picker activities exchange, together with the integer
 * values some of those extras carry. The activities read the integer extras with a default of 0,
 * which none of these values use, so 0 means "not given".
 */
package to.go.ui.contentpicker;

public class ContentPickerConstants {
    public static final String RECIPIENT_NAME = "recipient_name";
    public static final String TEMPORARY_FOLDER_PATH = "temp_folder_path";
    public static final String PERMANENT_FOLDER_PATH = "perm_folder_path";
    /**
     * Takes DISPLAY_OPTIONS_CROP or DISPLAY_OPTIONS_CONFIRM; AvatarChangeActivity opens the
     * cropper only for the crop value.
     */
    public static final String DISPLAY_OPTIONS = "display_options";
    public static final int DISPLAY_OPTIONS_CROP = 1;
    public static final int DISPLAY_OPTIONS_CONFIRM = 2;
    /**
     * Takes IMAGE_SOURCE_CAMERA or IMAGE_SOURCE_GALLERY; a missing value (0) makes the pickers
     * cancel.
     */
    public static final String IMAGE_SOURCE = "image_source";
    public static final int IMAGE_SOURCE_CAMERA = 1;
    public static final int IMAGE_SOURCE_GALLERY = 2;
    public static final String STORAGE_FOLDER_PATH = "storage_path";
    public static final String ADD_TO_GALLERY = "add_to_gallery";
    public static final String SHARED_IMAGE_URIS = "shared_image_uris";
    public static final String SHARED_IMAGE_CAPTION = "shared_image_caption";
    public static final String TEMP_FILE_PATH = "temp_file_path";

    /**
     * Carries a single path String in AvatarChangeActivity's result but a String ArrayList in the
     * camera result.
     */
    public static final String EXTRA_FILE_PATH = "path";
    /**
     * Carries an ArrayList of ImageProcessingResult, unlike EXTRA_IMAGE_COMRESSION, which carries
     * a single float.
     */
    public static final String EXTRA_COMPRESSION_RATIO = "compression_ratio";
    public static final String EXTRA_IMAGE_COMRESSION = "extra_image_compression";

    public static final String IMAGES_AND_CAPTIONS = "images_and_captions";
}
