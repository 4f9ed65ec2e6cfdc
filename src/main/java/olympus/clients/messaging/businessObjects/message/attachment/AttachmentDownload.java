/*
 * Describes a downloadable file attached to a message: a source URL or id, MIME type, file name,
 * size, duration and an optional Image preview. JSON input goes through the LoganSquare mapper,
 * which fills the package-visible fields and then calls onParseComplete to demand a non-empty src
 * or id. The nested XMPPProcessor reads and writes the same data as attributes of a download
 * stanza, carrying the preview as a JSON string. Getters wrap nullable fields in Optional and
 * treat empty src and id strings as missing.
 */
package olympus.clients.messaging.businessObjects.message.attachment;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.io.IOException;

import olympus.clients.messaging.businessObjects.message.attachment.views.Image;

import to.talk.droid.json.util.JsonParser;
import to.talk.droid.json.util.JsonValidator;
import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Attachment details, received either as an XMPP download stanza or as JSON.
 * <p/>
 * XMPP Format:
 * <download src='download_url' mime='file/mime' filename='file_name' size='1024' duration='4' preview='json'></download>
 * <p/>
 * JSON Format: an object with the fields "src", "id", "mime", "filename", "size", "duration" and "preview".
 * At least one of "src" and "id" must be present.
 */
@JsonObject
public final class AttachmentDownload extends JsonValidator
{
    private static final Logger _logger = LoggerFactory.getTrimmer(AttachmentDownload.class, "messaging");

    private static final String FIELD_SRC = "src";
    private static final String FIELD_SRC_ID = "id";
    /**
     * Size 0 also serves as unknown: getDownloadPacket leaves the size attribute out when it is 0.
     */
    private static final int DEF_SIZE = 0;

    @JsonField(name = "mime")
    String _mimeType;

    @JsonField(name = "filename")
    String _filename;

    @JsonField(name = "duration")
    int _duration;

    @JsonField(name = "preview")
    Image _filePreview;

    @JsonField(name = "size")
    long _sizeInBytes;

    @JsonField(name = "src")
    String _sourceUrl;

    @JsonField(name = "id")
    String _sourceId;

    // Used by the generated JSON mapper
    protected AttachmentDownload()
    {
        _sizeInBytes = DEF_SIZE;
    }

    /**
     * _sourceId is not taken here and stays null until setSourceId is called.
     */
    private AttachmentDownload(String sourceUrl, String mimeType, String filename, long numBytes, int duration, Image preview)
    {
        _sourceUrl = sourceUrl;
        _mimeType = mimeType;
        _filename = filename;
        _sizeInBytes = numBytes;
        _duration = duration;
        _filePreview = preview;
    }

    public static AttachmentDownload createAttachmentDownload(String sourceUrl, String mimeType, String filename, long numBytes, int duration, Image preview)
    {
        return new AttachmentDownload(sourceUrl, mimeType, filename, numBytes, duration, preview);
    }

    @Override
    @OnJsonParseComplete
    protected void onParseComplete() throws InvalidJsonException
    {
        // Runs after the mapper has read every field; a thrown InvalidJsonException stops parse
        // from returning the object.
        validatePostDeserialization();
    }

    @Override
    protected void validatePostDeserialization() throws InvalidJsonException
    {
        // Goes through the getters so an empty string counts as missing: an empty src with a
        // non-empty id passes, but an empty src with no id fails.
        if ( !getSourceUrl().isPresent() && !getSourceId().isPresent() )
            throwExceptionIfInvalid(ValidationResult.invalid("Both " + FIELD_SRC + " and " + FIELD_SRC_ID + " cannot be empty"));
    }

    public Optional<String> getMimeType()
    {
        return Optional.fromNullable(_mimeType);
    }

    public Optional<String> getFilename()
    {
        return Optional.fromNullable(_filename);
    }

    public Optional<Integer> getDuration()
    {
        // Always present, because _duration is a primitive: a missing duration shows up as
        // Optional.of(0).
        return Optional.of(_duration);
    }

    public Optional<String> getSourceUrl()
    {
        // emptyToNull makes an empty URL absent, the same as a null one.
        return Optional.fromNullable(Strings.emptyToNull(_sourceUrl));
    }

    public Optional<String> getSourceId() { return Optional.fromNullable(Strings.emptyToNull(_sourceId)); }

    public Optional<Image> getFilePreview()
    {
        return Optional.fromNullable(_filePreview);
    }

    @Override
    public String toString()
    {
        return "AttachmentDownload(" +
                "_mimeType=" + getMimeType() +
                ", _sizeInBytes=" + getSizeInBytes() +
                ")";
    }

    public long getSizeInBytes()
    {
        return _sizeInBytes;
    }

    /**
     * Validation is not run again here, so clearing both src and id leaves an object that parse
     * would have rejected.
     */
    public void setSourceId(String sourceId)
    {
        _sourceId = sourceId;
    }

    public void setSourceUrl(String sourceUrl)
    {
        _sourceUrl = sourceUrl;
    }

    public void setFilePreview(Image filePreview)
    {
        _filePreview = filePreview;
    }

    /**
     * Converts AttachmentDownload objects to and from XMPP download stanzas
     */
    public static class XMPPProcessor
    {
        private static final String STANZA_NAME = "download";
        private static final String ATTR_SRC = "src";
        private static final String ATTR_MIME_TYPE = "mime";
        private static final String ATTR_FILENAME = "filename";
        private static final String ATTR_SIZE = "size";
        private static final String ATTR_DURATION = "duration";
        private static final String ATTR_FILE_PREVIEW = "preview";


        /**
         * Factory method for creating AttachmentDownload from a <download> stanza.
         *
         * @param downloadPacket
         * @return An AttachmentDownload object with parsed attributes from the specified download stanza. If the packet
         * is not a download stanza or has no src attribute, returns an absent Optional.
         */
        public static Optional<AttachmentDownload> getAttachmentDownloadFromDownloadPacket(IPacket downloadPacket)
        {
            /**
             * Only download stanzas are handled
             */
            if ( !downloadPacket.is(STANZA_NAME) )
                return Optional.absent();
            else if ( downloadPacket.hasAttr(ATTR_SRC) )
            {
                String src = downloadPacket.getAttribute(ATTR_SRC).get();
                // The null default turns a missing mime, filename or duration attribute into null
                // rather than an Optional.
                String mimeType = downloadPacket.getAttribute(ATTR_MIME_TYPE, null);
                String filename = downloadPacket.getAttribute(ATTR_FILENAME, null);
                String duration = downloadPacket.getAttribute(ATTR_DURATION, null);
                /**
                 * If preview is present, its attribute string holds JSON
                 * that is used to create the Image object
                 */
                Image preview = (
                        downloadPacket.getAttribute(ATTR_FILE_PREVIEW).isPresent() ?
                                getFilePreviewImageFromJson(downloadPacket.getAttribute(ATTR_FILE_PREVIEW, null)) : null);
                // With no duration attribute the value stays 0; duration='4' gives 4, and text
                // that is not an integer makes Integer.parseInt throw NumberFormatException out of
                // this method.
                int durationInInt = 0;

                if ( duration != null )
                    durationInInt = Integer.parseInt(duration);

                // A missing size gives 0 and size='1024' gives 1024L; text that is not a valid
                // long throws NumberFormatException.
                long sizeInBytes = (
                        downloadPacket.getAttribute(ATTR_SIZE).isPresent() ?
                                Long.parseLong(downloadPacket.getAttribute(ATTR_SIZE).get()) : 0);

                // The stanza has no id attribute, so the result's source id is null and src alone
                // satisfies the src-or-id rule.
                AttachmentDownload attachmentDownload = new AttachmentDownload(src, mimeType, filename, sizeInBytes, durationInInt, preview);
                return Optional.of(attachmentDownload);
            }
            else
            {
                // A download stanza without src is logged and answered with an absent result
                // instead of an exception.
                _logger.error("Erroneous download packet without src attribute");
                return Optional.absent();
            }
        }

        /**
         * Factory method for creating a download packet from an AttachmentDownload object
         *
         * @param downloadObj
         * @return the download packet
         */
        public static IPacket getDownloadPacket(final AttachmentDownload downloadObj)
        {
            // The attributes are added in an instance initializer of an anonymous Packet subclass,
            // so they are set as soon as the packet is constructed.
            return new Packet(STANZA_NAME)
            {
                {
                    // downloadObj needs a non-empty source URL: getSourceUrl is absent for null or
                    // empty, and get() then throws IllegalStateException, so a download known only
                    // by id cannot become a stanza.
                    addAttribute(ATTR_SRC, downloadObj.getSourceUrl().get());
                    if ( downloadObj.getMimeType().isPresent() )
                        addAttribute(ATTR_MIME_TYPE, downloadObj.getMimeType().get());
                    if ( downloadObj.getFilename().isPresent() )
                        addAttribute(ATTR_FILENAME, downloadObj.getFilename().get());
                    // Size 0 is left out. Reading the stanza back yields 0 again, so this value
                    // survives the round trip.
                    if ( downloadObj.getSizeInBytes() != 0 )
                        addAttribute(ATTR_SIZE, String.valueOf(downloadObj.getSizeInBytes()));
                    // getDuration is always present, so duration is always written, e.g.
                    // duration='0' when none was known.
                    if ( downloadObj.getDuration().isPresent() )
                        addAttribute(ATTR_DURATION, String.valueOf(downloadObj.getDuration().get()));
                    /**
                     * _filePreview is represented as an attribute of type string
                     */
                    if ( downloadObj.getFilePreview().isPresent() )
                    {
                        try
                        {
                            // The preview becomes a JSON string attribute, the form that
                            // getFilePreviewImageFromJson reads back.
                            addAttribute(ATTR_FILE_PREVIEW, LoganSquare.serialize(downloadObj.getFilePreview().get()));
                        }
                        catch ( IOException e )
                        {
                            // If serialization fails, the packet is still returned, just without a
                            // preview attribute.
                            _logger.error("Could not serialize preview of download packet");
                        }
                    }
                }
            };
        }

        public static Image getFilePreviewImageFromJson(String preview)
        {
            // orNull turns an absent result into null, so the download is then built with no
            // preview.
            return JsonParser.deserialize(preview, Image.class).orNull();
        }
    }

}
