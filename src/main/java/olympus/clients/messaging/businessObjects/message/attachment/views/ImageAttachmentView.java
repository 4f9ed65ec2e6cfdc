package olympus.clients.messaging.businessObjects.message.attachment.views;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.google.common.base.Optional;

import to.talk.droid.json.util.JsonValidator;
import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * View of an image attachment
 */
@JsonObject
public final class ImageAttachmentView extends AttachmentView {

    private static final Logger _logger = LoggerFactory.getTrimmer(ImageAttachmentView.class, "messaging");

    // Json/XMPP field `filename`
    @JsonField(name = "filename") String _filename;
    // Json/XMPP field `original`
    private static final String FIELD_ORIGINAL = "original";
    @JsonField(name = FIELD_ORIGINAL) Image _originalImage;

    // Json/XMPP field `thumbnail`
    @JsonField(name = "thumbnail") Image _thumbnailImage;

    //////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////// Constructors /////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    protected ImageAttachmentView() {
        // Used by the generated JSON mapper, which fills the fields afterwards and then runs
        // onParseComplete to check that original was set.
        super(AttachmentView.ViewType.IMAGE);
    }

    /**
     * Takes the images as given with no null checks; only the XMPP path guarantees a non-null
     * original before calling this.
     */
    private ImageAttachmentView(Image originalImage, Image thumbnailImage, String filename) {
        super(ViewType.IMAGE);
        _originalImage = originalImage;
        _thumbnailImage = thumbnailImage;
        _filename = filename;
    }

    /**
     * Does not run validatePostDeserialization, so a view built here with a null original is not
     * rejected until it is serialized and parsed again.
     */
    public static ImageAttachmentView createImageAttachmentView(Image originalImage, Image thumbnailImage, String filename) {
        return new ImageAttachmentView(originalImage, thumbnailImage, filename);
    }

    /** @return Reference to the original image */
    public Image getOriginalImage() {
        return _originalImage;
    }

    /** @return Optional that contains a reference to the thumbnail image if any */
    public Optional<Image> getThumbnailImage() {
        // Thumbnail and filename are optional and may stay null; only the original image is
        // required by validation.
        return Optional.fromNullable(_thumbnailImage);
    }

    /**
     * Lets the thumbnail be attached or replaced after construction, so this view is mutable
     * despite being final.
     */
    public void setThumbnailImage(Image thumbnailImage) { _thumbnailImage = thumbnailImage; }

    /** @return Optional that contains the filename if any */
    public Optional<String> getFilename() { return Optional.fromNullable(_filename); }

    //////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////// Validation //////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    @Override @OnJsonParseComplete
    protected void onParseComplete() throws JsonValidator.InvalidJsonException {
        // Runs after every JSON field is read, so a missing or unparseable `original` fails the
        // whole parse instead of yielding a partial view.
        validatePostDeserialization();
    }

    @Override
    protected void validatePostDeserialization() throws JsonValidator.InvalidJsonException {
        // A null original also covers the case where the nested Image mapper returned null because
        // the value was not a JSON object.
        if (_originalImage == null) {
            throwExceptionIfInvalid(JsonValidator.ValidationResult.invalid("original is invalid"));
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////// XMPP Processing ///////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    public static class XMPPProcessor {

        private static final String STANZA_NAME = "image";
        private static final String STANZA_ORIGINAL = "original";
        private static final String STANZA_THUMBNAIL = "thumbnail";
        private static final String STANZA_FILENAME = "filename";

        /**
         * Constructs an ImageAttachmentView instance from the passed stanza ({@code packet}).
         *
         * @param packet A non-null XMPP stanza.
         * @return Optional that contains a reference to the image attachment view if the stanza is valid, else returns absent.
         */
        public static Optional<ImageAttachmentView> getImageAttachmentView(IPacket packet) {
            // A present but malformed `original` child yields absent here just like a missing one,
            // and both cases drop the whole attachment.
            Image originalImage = getOriginalImageFromPacket(packet).orNull();
            if (originalImage == null) {
                // Ignore image attachment stanza if the original image is missing
                _logger.warn("Ignoring image packet since `original` child stanza is missing or erroneus: {}", packet);
                return Optional.absent();
            }

            // A malformed thumbnail is tolerated and simply left out, unlike the original.
            Image thumbnailImage = getThumbnailImageFromPacket(packet).orNull();
            String filename = getFilenameFromPacket(packet).orNull();
            return Optional.of(new ImageAttachmentView(originalImage, thumbnailImage, filename));
        }

        /**
         * Gets the original image from the passed stanza
         *
         * @param packet A non-null XMPP stanza
         * @return An Image instance if the child stanza {@code original} is valid, else returns absent.
         */
        private static Optional<Image> getOriginalImageFromPacket(IPacket packet) {
            // Checking hasChild first keeps the get() on the child's Optional from being called
            // when it is absent.
            if (packet.hasChild(STANZA_ORIGINAL)) {
                return Image.XMPPProcessor.getImageFromPacket(packet.getChild(STANZA_ORIGINAL).get());
            } else {
                return Optional.absent();
            }
        }

        private static Optional<Image> getThumbnailImageFromPacket(IPacket packet) {
            if (packet.hasChild(STANZA_THUMBNAIL)) {
                return Image.XMPPProcessor.getImageFromPacket(packet.getChild(STANZA_THUMBNAIL).get());
            } else {
                return Optional.absent();
            }
        }

        private static Optional<String> getFilenameFromPacket(IPacket packet) {
            if (packet.hasChild(STANZA_FILENAME)) {
                // The text itself comes back as an Optional, so a filename child with no text
                // leaves the filename null.
                return packet.getChild(STANZA_FILENAME).get().getText();
            } else {
                return Optional.absent();
            }
        }

        /**
         * Creates the XMPP stanza packet of the passed {@code imageAttachmentView}
         *
         * @param imageAttachmentView A non-null image attachment view
         * @return An XMPP stanza packet of the passed {@code imageAttachmentView}
         */
        public static IPacket getViewPacket(final ImageAttachmentView imageAttachmentView) {
            // Builds the packet in a double-brace initializer; this anonymous Packet subclass
            // holds a reference to the passed view.
            return new Packet(STANZA_NAME) {{
                Image originalImage = imageAttachmentView.getOriginalImage();
                Optional<Image> thumbnailImage = imageAttachmentView.getThumbnailImage();
                Optional<String> filename = imageAttachmentView.getFilename();
                // The original is always written and assumed non-null; getViewPacket and
                // getImageAttachmentView round-trip the same child names.
                addChild(Image.XMPPProcessor.addImageDetails(originalImage, new Packet(STANZA_ORIGINAL)));
                if (thumbnailImage.isPresent()) {
                    // If any thumbnail image for the image attachment is present
                    addChild(Image.XMPPProcessor.addImageDetails(thumbnailImage.get(), new Packet(STANZA_THUMBNAIL)));
                }
                if (filename.isPresent()) {
                    // The filename is sent as child text, not as an attribute, matching how
                    // getFilenameFromPacket reads it.
                    addChild(new Packet(STANZA_FILENAME) {{
                        setText(filename.get());
                    }});
                }
            }};
        }
    }
}
