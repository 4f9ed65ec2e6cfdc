/*
 * Models a message attachment with a title, description, URL, views, downloads and buttons, read
 * from JSON or from an XMPP packet, or built for sending. JSON parsing fills the annotated fields.
 * onParseComplete then copies the view map out of the aggregated view and rejects an attachment
 * that has no downloads, no views, no title and no description. The XMPP path builds the object
 * through the private constructor and drops such an attachment instead of throwing. JsonProcessor
 * keeps the original text of parsed instances and returns it when asked for JSON, so a received
 * attachment comes back exactly as it arrived.
 */
package olympus.clients.messaging.businessObjects.message.attachment;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import olympus.clients.messaging.businessObjects.message.DownloadAbortReason;
import olympus.clients.messaging.businessObjects.message.attachment.views.AggregatedAttachmentView;
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView;
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView.ViewType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import to.talk.droid.json.util.JsonParser;
import to.talk.droid.json.util.JsonValidator;
import to.talk.droid.parser.IPacket;

@JsonObject
public final class Attachment extends JsonValidator {
    private static final boolean DEF_FORWARD_ENABLED = false;

    private static final Logger _logger = LoggerFactory.getLogger(Attachment.class);
    /**
     * Raw JSON text this instance was read from. When it is non-empty, JsonProcessor.getString
     * returns it instead of serializing the fields.
     */
    private String _storedJsonString;
    @JsonField(name = "id")
    String _id;
    @JsonField(name = "version")
    long _version;
    @JsonField(name = "appId")
    String _integrationId;
    @JsonField(name = "title")
    String _title;
    @JsonField(name = "description")
    String _description;
    @JsonField(name = "url")
    String _url;
    @JsonField(name = "forward")
    boolean _forwardEnabled = DEF_FORWARD_ENABLED;
    @JsonField(name = "views")
    AggregatedAttachmentView _aggregatedAttachmentView;
    @JsonField(name = "color")
    String _color;
    @JsonField(name = "downloads")
    List<AttachmentDownload> _downloads;
    @JsonField(name = "buttons")
    List<AttachmentButton> _buttons;
    /**
     * Not a JSON field. It is copied from _aggregatedAttachmentView after parsing, or passed
     * directly to the private constructor.
     */
    private Map<ViewType, AttachmentView> _views;
    /**
     * Not a JSON field; both constructors start it at NONE, and only the setter changes it.
     */
    private transient DownloadAbortReason _reasonForAbortingLastDownload;

    /**
     * Default no-arg constructor for LoganSquare.
     */
    protected Attachment() {
        // The mapper's parse calls this constructor and then assigns fields directly. Parsing
        // never touches the abort reason, so it must be set here.
        _reasonForAbortingLastDownload = DownloadAbortReason.NONE;
    }

    /**
     * Create an Attachment.
     *
     * @param id             optional ID for the attachment
     * @param version        optional attachment version
     * @param title          optional attachment title
     * @param description    optional attachment description
     * @param integrationId  optional attachment appId i.e. integrationId
     * @param url            optional URL for the attachment
     * @param forwardEnabled optional attachment forward flag
     * @param color          optional attachment color
     * @param views          optional map of attachment views by view type
     * @param downloads      optional list of AttachmentDownload
     * @param buttons        optional list of AttachmentButton
     */
    private Attachment(final String id,
                       final long version,
                       final String title,
                       final String description,
                       final String integrationId,
                       final String url,
                       final boolean forwardEnabled,
                       final String color,
                       final Map<ViewType, AttachmentView> views,
                       final List<AttachmentDownload> downloads,
                       final List<AttachmentButton> buttons) {
        _id = id;
        _version = version;
        _integrationId = integrationId;
        _title = title;
        _description = description;
        _url = url;
        _views = views;
        // The aggregated form is built from the same map so that serialization writes the views.
        // The two callers shown here always pass a non-null map.
        _aggregatedAttachmentView = AggregatedAttachmentView.getAggregatedAttachmentView(views);
        _forwardEnabled = forwardEnabled;
        _color = color;
        _downloads = downloads;
        _buttons = buttons;
        _reasonForAbortingLastDownload = DownloadAbortReason.NONE;
    }

    /**
     * Factory method to create an outgoing attachment.
     *
     * @param id             optional ID for the attachment
     * @param title          optional attachment title
     * @param description    optional attachment description
     * @param integrationId  optional attachment appId i.e. integrationId
     * @param url            optional URL for the attachment
     * @param forwardEnabled optional attachment forward flag
     * @param views          optional map of attachment views by view type
     * @param download       optional download to be attached
     * @param buttons        optional list of AttachmentButton
     * @param color          optional attachment color
     */
    public static Attachment createOutgoingAttachment(final String id,
                                                      final String title,
                                                      final String description,
                                                      final String integrationId,
                                                      final String url,
                                                      final boolean forwardEnabled,
                                                      final Map<ViewType, AttachmentView> views,
                                                      final AttachmentDownload download,
                                                      final List<AttachmentButton> buttons,
                                                      final String color) {

        // Null inputs become empty collections. Serialization therefore writes empty arrays for
        // downloads and buttons rather than omitting them, and only the one given download is
        // attached.
        Map<ViewType, AttachmentView> _views = (views == null) ? new HashMap<ViewType, AttachmentView>(0) : views;
        List<AttachmentDownload> _downloads = (download == null) ? Collections.<AttachmentDownload>emptyList() : Collections.singletonList(download);
        List<AttachmentButton> _buttons = (buttons == null) ? Collections.<AttachmentButton>emptyList() : buttons;
        // Outgoing attachments always start at version 0.
        return new Attachment(id, 0, title, description, integrationId, url, forwardEnabled, color, _views, _downloads, _buttons);
    }

    public Optional<String> getId() {
        return Optional.fromNullable(_id);
    }

    public long getVersion() {
        return _version;
    }

    public Optional<String> getTitle() {
        return Optional.fromNullable(_title);
    }

    public Optional<String> getIntegrationId() {
        return Optional.fromNullable(_integrationId);
    }

    public Optional<String> getDescription() {
        return Optional.fromNullable(_description);
    }

    public Optional<String> getUrl() {
        return Optional.fromNullable(_url);
    }

    public boolean isForwardEnabled() {
        return _forwardEnabled;
    }

    public Optional<String> getColor() {
        return Optional.fromNullable(_color);
    }

    public Map<ViewType, AttachmentView> getViews() {
        // Returns an empty map instead of null, for example when a parsed attachment had no views
        // key.
        return (_views == null) ? Collections.<ViewType, AttachmentView>emptyMap() : _views;
    }

    public List<AttachmentButton> getButtons() {
        return (_buttons == null) ? Collections.<AttachmentButton>emptyList() : _buttons;
    }

    /**
     * Only the first download is exposed. The result is absent for a null or empty list, and also
     * when the first element is null.
     */
    public Optional<AttachmentDownload> getFirstDownload() {
        if ((_downloads == null) || _downloads.isEmpty())
            return Optional.absent();
        else
            return Optional.fromNullable(_downloads.get(0));
    }

    public void setJsonString(String jsonString) {
        _storedJsonString = jsonString;
    }

    /**
     * Helper to get list of download.
     *
     * @return list of download
     */
    private List<AttachmentDownload> getAllDownloads() {
        return (_downloads == null) ? Collections.<AttachmentDownload>emptyList() : _downloads;
    }

    @OnJsonParseComplete
    @Override
    protected void onParseComplete() throws InvalidJsonException {
        // Order matters: validation reads _views, so the map must be filled first.
        populateViewMap(_aggregatedAttachmentView);
        validatePostDeserialization();
    }

    private void populateViewMap(AggregatedAttachmentView view) {
        // When the JSON has no views, _views stays null, which isInvalid treats as empty.
        if (view != null)
            _views = view.getViewMap();
    }

    @Override
    protected void validatePostDeserialization() throws InvalidJsonException {
        if (isInvalid()) {
            throwExceptionIfInvalid(ValidationResult.invalid("At least one of downloads:" + _downloads +
                    ",views:" + _views +
                    ", tile:" + _title + ", description:" + _description + " should be present"));
        }
    }


    /**
     * An attachment is invalid only when all four are missing: downloads, views, a non-empty title
     * and a non-empty description. For example, one with only a title "Report" is valid, while one
     * with only an id, url and buttons is invalid.
     */
    private boolean isInvalid() {
        return (_downloads == null || _downloads.isEmpty()) && (_views == null || _views.isEmpty()) &&
                Strings.isNullOrEmpty(_title) && Strings.isNullOrEmpty(_description);
    }

    @Override
    public String toString() {
        // Nullable fields print as Optional wrappers. The downloads list prints raw and may show
        // null.
        return "Attachment("
                + "_id=" + getId()
                + ", _version=" + getVersion()
                + ", _integrationId=" + getIntegrationId()
                + ", _forwardEnabled=" + isForwardEnabled()
                + ", _color=" + getColor()
                + ", _downloads=" + _downloads
                + ", _buttons=" + getButtons()
                + ", _views=" + getViews()
                + ")";
    }

    public DownloadAbortReason getReasonForAbortingLastDownload() {
        return _reasonForAbortingLastDownload;
    }

    public void setReasonForAbortingLastDownload(DownloadAbortReason reasonForAbortingLastDownload) {
        _reasonForAbortingLastDownload = reasonForAbortingLastDownload;
    }


    /**
     * Converts attachments to and from JSON text, keeping the received text on parsed instances.
     */
    public static class JsonProcessor {
        public static Optional<String> getString(Attachment attachment) {
            // Stored text is returned unchanged even if fields were set after parsing; without
            // stored text the fields are serialized.
            if (Strings.isNullOrEmpty(attachment._storedJsonString)) {
                return JsonParser.serialize(attachment);
            }
            return Optional.of(attachment._storedJsonString);
        }

        public static Optional<Attachment> getFromString(String jsonString) {
            // A new parser is created on each call. String.valueOf turns a null input into the
            // text "null" rather than failing here.
            JsonParser<Attachment> JSON_PARSER = new JsonParser<>(Attachment.class);

            Optional<Attachment> attachment = JSON_PARSER.deserialize(String.valueOf(jsonString));
            if (attachment.isPresent()) {
                // Keeping the input lets getString later return the exact JSON that was received.
                attachment.get().setJsonString(jsonString);
            }
            return attachment;
        }
    }


    /**
     * Builds attachments from XMPP attachment elements: attributes hold the simple fields, and
     * child elements hold the url, views and downloads.
     */
    public static class XMPPProcessor {
        public static final String STANZA_NAME = "attachment";
        private static final String ATTR_ID = "id";
        private static final String ATTR_VERSION = "version";
        private static final String ATTR_TITLE = "title";
        private static final String ATTR_DESCRIPTION = "description";
        private static final String ATTR_APP_ID = "appId";
        private static final String URL = "url";
        private static final String ATTR_FORWARD = "forward";
        private static final String ATTR_COLOR = "color";
        private static final String VIEWS = "views";
        private static final String BUTTONS = "buttons";
        private static final String DOWNLOADS = "downloads";

        public static Optional<Attachment> getAttachmentFromPacket(final IPacket packet) {
            Optional<Attachment> attachment = Optional.absent();
            // Packets with any other element name yield absent.
            if (packet.is(STANZA_NAME)) {
                final String id = packet.getAttribute(ATTR_ID, null);
                final String versionStr = packet.getAttribute(ATTR_VERSION, null);
                // A missing or empty version attribute means 0. A non-numeric value throws
                // NumberFormatException out of this method.
                final long version = Strings.isNullOrEmpty(versionStr) ? 0L : Long.parseLong(versionStr);
                final String title = packet.getAttribute(ATTR_TITLE, null);
                final String description = packet.getAttribute(ATTR_DESCRIPTION, null);
                final String integrationId = packet.getAttribute(ATTR_APP_ID, null);
                String url = null;
                if (packet.hasChild(URL)) {
                    // The URL comes from the url child's text, not from an attribute, and stays
                    // null if that child has no text.
                    final IPacket urlPacket = packet.getChild(URL).get();
                    Optional<String> urlString = urlPacket.getText();
                    if (urlString.isPresent()) {
                        url = urlString.get();
                    }
                }
                final String forwardStr = packet.getAttribute(ATTR_FORWARD, null);
                // parseBoolean gives true only for "true" in any case; a missing attribute or any
                // other value means false.
                final boolean forwardEnabled = Boolean.parseBoolean(forwardStr);
                final String color = packet.getAttribute(ATTR_COLOR, null);

                final Map<ViewType, AttachmentView> views = getViewsFromAttachmentPacket(packet);
                final List<AttachmentDownload> downloads = getDownloadsFromAttachmentPacket(packet);
                // Buttons are not read from XMPP, so this path always yields an empty list.
                final List<AttachmentButton> buttons = Collections.emptyList();

                final Attachment attachmentParsed = new Attachment(id,
                        version, title, description, integrationId, url, forwardEnabled, color,
                        views, downloads, buttons);
                // Unlike the JSON path, an invalid attachment is logged at debug level and
                // returned as absent rather than throwing.
                if (!attachmentParsed.isInvalid()) {
                    attachment = Optional.of(attachmentParsed);
                } else {
                    _logger.debug("Dropping invalid attachment from xmpp: {}", attachmentParsed);
                }
            }
            return attachment;
        }

        private static Map<ViewType, AttachmentView> getViewsFromAttachmentPacket(final IPacket packet) {
            Map<ViewType, AttachmentView> views;
            // A missing views child yields an empty map, so the constructor is never given null.
            if (packet.hasChild(VIEWS)) {
                final IPacket viewsPacket = packet.getChild(VIEWS).get();
                views = getViewsFromViewsPacket(viewsPacket);
            } else {
                views = new HashMap<>(0);
            }
            return views;
        }

        /* package */ static Map<ViewType, AttachmentView> getViewsFromViewsPacket(final IPacket packet) {
            // Each child is turned into a view, and children that do not parse are skipped. Views
            // are keyed by type, so a later view of the same type replaces an earlier one; two
            // image views leave only the last.
            List<IPacket> children = packet.getChildren();
            final Map<ViewType, AttachmentView> views = new HashMap<>(children.size());
            for (IPacket viewPacket : children) {
                final Optional<? extends AttachmentView> view = AttachmentView.XMPPProcessor.getAttachmentViewFromPacket(viewPacket);
                if (view.isPresent()) {
                    views.put(view.get().getViewType(), view.get());
                }
            }
            return views;
        }

        private static List<AttachmentDownload> getDownloadsFromAttachmentPacket(final IPacket packet) {
            List<AttachmentDownload> downloads;
            // A missing downloads child yields an empty list rather than null.
            if (packet.hasChild(DOWNLOADS)) {
                final IPacket downloadsPacket = packet.getChild(DOWNLOADS).get();
                downloads = getDownloadsFromDownloadsPacket(downloadsPacket);
            } else {
                downloads = new ArrayList<>(0);
            }
            return downloads;
        }

        /* package */ static List<AttachmentDownload> getDownloadsFromDownloadsPacket(final IPacket packet) {
            // Children that do not parse into a download are skipped, and the rest keep their
            // packet order, so the first one becomes getFirstDownload.
            final List<IPacket> children = packet.getChildren();
            final List<AttachmentDownload> downloads = new ArrayList<>(children.size());
            for (IPacket downloadPacket : children) {
                final Optional<AttachmentDownload> download = AttachmentDownload.XMPPProcessor.getAttachmentDownloadFromDownloadPacket(downloadPacket);
                if (download.isPresent()) {
                    downloads.add(download.get());
                }
            }
            return downloads;
        }
    }
}
