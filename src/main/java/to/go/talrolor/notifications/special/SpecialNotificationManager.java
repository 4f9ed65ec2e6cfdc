/*
 * Turns server-sent special notifications into app notifications shown to the user. Two sources
 * feed it: message packets from the transport that carry a specialNotification child, and push
 * payloads from the push service. Both are converted into a validated SpecialNotificationData and
 * passed to updateNotification, which builds the content, shows it and fires received events.
 * Listeners are registered in the constructor, so handling starts as soon as an instance exists.
 * SpecialNotificationData is also Parcelable, and its write and read orders are kept in step.
 */
package to.go.talrolor.notifications.special;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Strings;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

import to.go.talrolor.notifications.AppNotifier;
import to.go.dorsarex.TransportService;
import to.go.melvirex.RavenService;
import to.talk.droid.notification.payload.SpecialNotificationPayload;
import to.talk.droid.parser.IPacket;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.EventHandler;

public class SpecialNotificationManager {
    private static final Logger _logger = LoggerFactory.getTrimmer(SpecialNotificationManager.class, "notifications");
    /**
     * Element and attribute names read from incoming packets; isSpecialNotificationPacket and
     * getNotificationData rely on them matching the packet's shape.
     */
    private static final String KEY_SPECIAL_NOTIFICATION = "specialNotification";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_ADDITIONAL_DATA = "additionalData";
    private static final String KEY_HEADER = "header";
    private static final String KEY_BODY = "body";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_NOTIFICATION_TYPE = "notificationType";

    private final AppNotifier _appNotifier;
    private final SpecialNotificationContent.Factory _specialNotificationContentFactory;
    private final SpecialNotificationEventsManager _specialNotificationEventsManager;

    @Inject
    SpecialNotificationManager(TransportService transportService,
                               AppNotifier appNotifier,
                               SpecialNotificationContent.Factory specialNotificationContentFactory,
                               RavenService ravenService,
                               SpecialNotificationEventsManager specialNotificationEventsManager) {
        _appNotifier = appNotifier;
        _specialNotificationContentFactory = specialNotificationContentFactory;
        _specialNotificationEventsManager = specialNotificationEventsManager;

        // Packet callbacks run on the app notifier's executor service. Packets that fail
        // isSpecialNotificationPacket are ignored, and invalid data is logged rather than
        // rethrown, so one bad packet does not escape the listener.
        transportService.addPacketListener(new TransportService.IPacketListener() {
            @Override
            public void onPacketReceived(IPacket packet) {
                if (isSpecialNotificationPacket(packet)) {
                    _logger.debug("special notification packet received.");
                    try {
                        updateNotification(getNotificationData(packet));
                    } catch (SpecialNotificationData.InvalidSpecialNotificationDataException ex) {
                        _logger.error("Invalid special notif. packet ", ex);
                    }
                }
            }
        }, AppNotifier.getNotificationExecutorService());

        // Push payloads take the same path as packets. The category is turned into a string with
        // toString, and the additional data string goes through the same lenient JSON parse.
        ravenService.addPushReceivedForSpecialNotificationHandler(new EventHandler<SpecialNotificationPayload>() {
            @Override
            public void run(SpecialNotificationPayload specialNotificationPayload) {
                try {
                    SpecialNotificationData data = new SpecialNotificationData(specialNotificationPayload.getHeading(),
                            specialNotificationPayload.getBody(),
                            specialNotificationPayload.getCategory().toString(),
                            specialNotificationPayload.getNotificationType(),
                            getAdditionalDataJsonObject(specialNotificationPayload.getAdditionalData()));
                    updateNotification(data);
                } catch (SpecialNotificationData.InvalidSpecialNotificationDataException e) {
                    _logger.error("Invalid special notif. data ", e);
                }
            }
        });
    }

    /**
     * Order of steps: build content from the data, show it through the app notifier with false as
     * the second argument, record a generic received event, then record a presence event only for
     * member-online notifications.
     */
    private void updateNotification(SpecialNotificationData specialNotificationData) {
        _logger.debug("update invite notification");
        SpecialNotificationContent specialNotificationContent = _specialNotificationContentFactory.create(specialNotificationData);
        _appNotifier.notify(specialNotificationContent, false);
        _specialNotificationEventsManager.sendSpecialNotificationReceivedEvent();
        sendMedusaEventForPresenceNotification(specialNotificationData);
    }

    private void sendMedusaEventForPresenceNotification(SpecialNotificationData specialNotificationData) {
        if (specialNotificationData.isMemberOnlineNotification()) {
            _specialNotificationEventsManager.sendPresenceNotificationReceivedEvent(specialNotificationData);
        }
    }

    /**
     * Category and additional data are read with get(), while header, body and notification type
     * use orNull(). If one of the latter is missing it becomes null, the SpecialNotificationData
     * constructor throws the invalid-data exception, and the packet listener logs it.
     */
    static SpecialNotificationData getNotificationData(IPacket packet) throws SpecialNotificationData.InvalidSpecialNotificationDataException {
        IPacket specialNotificationPacket = packet.getChild(KEY_SPECIAL_NOTIFICATION).get();
        String category = specialNotificationPacket.getAttribute(KEY_CATEGORY).get();
        String additionDataString = specialNotificationPacket.getAttribute(KEY_ADDITIONAL_DATA).get();
        String header = specialNotificationPacket.getAttribute(KEY_HEADER).orNull();
        String body = specialNotificationPacket.getAttribute(KEY_BODY).orNull();
        String notificationType = specialNotificationPacket.getAttribute(KEY_NOTIFICATION_TYPE).orNull();

        JSONObject additionalData = getAdditionalDataJsonObject(additionDataString);

        // The packet's header attribute becomes the data's title.
        return new SpecialNotificationData(header, body, category, notificationType, additionalData);
    }

    /**
     * Lenient parse: malformed JSON is logged as a warning and an empty JSONObject is returned
     * instead, so the notification is still shown without its additional data. For example, the
     * text "{x" yields {}.
     */
    private static JSONObject getAdditionalDataJsonObject(String additionalDataString) {
        JSONObject additionalData = new JSONObject();
        try {
            additionalData = new JSONObject(additionalDataString);
        } catch (JSONException e) {
            _logger.warn("Exception in parsing additional data json: {}", additionalDataString, e);
        }
        return additionalData;
    }

    /**
     * A packet qualifies only if it is a message element and has a specialNotification child;
     * getNotificationData assumes this check has already passed.
     */
    static boolean isSpecialNotificationPacket(IPacket packet) {
        return packet.is(KEY_MESSAGE) &&
                packet.hasChild(KEY_SPECIAL_NOTIFICATION);
    }

    /**
     * Immutable value holding one validated notification; once constructed, its title, body,
     * category and notification type are never null or empty.
     */
    public static class SpecialNotificationData implements Parcelable {
        private static final String MEMBER_ONLINE_NOTIFICATION_TYPE = "MemberOnline";
        private final String _title;
        private final String _body;
        private final String _category;
        private final String _notificationType;
        private final JSONObject _additionalData;
        private final boolean _memberOnlineNotification;

        SpecialNotificationData(String title, String body, String category, String notificationType, JSONObject additionalData)
                throws InvalidSpecialNotificationDataException {
            // A null or empty value in any of the four strings rejects the whole notification.
            // Additional data is not checked and is stored as passed in.
            if (Strings.isNullOrEmpty(title) || Strings.isNullOrEmpty(body) ||
                    Strings.isNullOrEmpty(category) || Strings.isNullOrEmpty(notificationType)) {
                throw new InvalidSpecialNotificationDataException(
                        String.format("title:%s , body:%s, category:%s and notificationType:%s cant be empty",
                                title, body, category, notificationType));
            }
            _title = title;
            _body = body;
            _category = category;
            _notificationType = notificationType;
            _additionalData = additionalData;
            // The match ignores case, so "memberonline" or "MEMBERONLINE" also mark a
            // member-online notification.
            _memberOnlineNotification = notificationType.equalsIgnoreCase(MEMBER_ONLINE_NOTIFICATION_TYPE);
        }

        /**
         * Reads the five strings in the exact order writeToParcel writes them; changing one order
         * without the other assigns values to the wrong fields. The last string is parsed strictly
         * here, so bad JSON throws JSONException instead of falling back to an empty object.
         */
        public SpecialNotificationData(Parcel parcel) throws JSONException, InvalidSpecialNotificationDataException {
            this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), new JSONObject(parcel.readString()));
        }

        public String getTitle() {
            return _title;
        }

        public String getBody() {
            return _body;
        }

        public String getCategory() {
            return _category;
        }

        public String getNotificationType() {
            return _notificationType;
        }

        public boolean isMemberOnlineNotification() {
            return _memberOnlineNotification;
        }

        public JSONObject getAdditionalData() {
            return _additionalData;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(_title);
            parcel.writeString(_body);
            parcel.writeString(_category);
            parcel.writeString(_notificationType);
            // Additional data travels as its JSON text and is parsed again by the Parcel
            // constructor.
            parcel.writeString(_additionalData.toString());
        }

        public final static Creator CREATOR = new Creator() {
            @Override
            public SpecialNotificationData createFromParcel(Parcel parcel) {
                SpecialNotificationData specialNotificationData;
                try {
                    // A failure yields null instead of an exception, so code that unparcels this
                    // type has to allow for a null entry.
                    specialNotificationData = new SpecialNotificationData(parcel);
                } catch (JSONException | InvalidSpecialNotificationDataException e) {
                    specialNotificationData = null;
                    _logger.error("Error in creating special notification data from parcel : {} ", e);
                }

                return specialNotificationData;
            }

            @Override
            public SpecialNotificationData[] newArray(int i) {
                return new SpecialNotificationData[i];
            }
        };

        /**
         * Checked exception raised only by the constructor's empty-field check; both listeners
         * catch it and log the error.
         */
        static class InvalidSpecialNotificationDataException extends Exception {
            private InvalidSpecialNotificationDataException(String message) {
                super(message);
            }
        }

    }

}
