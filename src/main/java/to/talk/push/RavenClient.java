/*
 * Singleton that turns incoming push bundles into typed payloads for registered listeners and
 * fetches the FCM registration token for token listeners. A caller first parses the bundle's
 * metadata with getRavenMetaData, then passes the bundle and that metadata to pushReceived.
 * pushReceived reads the team guid and picks a payload class from the push data type, or from the
 * clear-notifications collapse type. It then parses the raw payload JSON with LoganSquare and fans
 * the result out to every listener. Each listener is wrapped in a ConditionalListener together
 * with its Executor, and the guid is passed along when firing. Both listener sets are
 * copy-on-write, so registration can happen while a fan-out is iterating.
 */
package to.talk.push;

import android.content.Context;
import android.os.Bundle;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.common.base.Optional;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

import to.talk.droid.notification.contracts.CollapseType;
import to.talk.droid.notification.contracts.PushDataType;
import to.talk.droid.notification.payload.ChatMessagePayload;
import to.talk.droid.notification.payload.ClearNotificationsPayload;
import to.talk.droid.notification.payload.DeleteMessagePayload;
import to.talk.droid.notification.payload.RavenMetaData;
import to.talk.droid.notification.payload.SpecialNotificationPayload;
import to.talk.exception.CrashOnExceptionRunnable;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.ConditionalListener;
import to.talk.utils.event.ListenerFiringCondtion;

public class RavenClient {

    private static final Logger _logger = LoggerFactory.getTrimmer(RavenClient.class, "push-client");


    /**
     * Listener for receipt of payloads sent by Raven.
     */
    public interface IRavenClientListener extends ListenerFiringCondtion<String> {

        /**
         * Callback to receive a message payload for a {@link PushDataType#TYPE_CHAT_MESSAGE} push
         */
        void onPushReceivedForChatMessage(ChatMessagePayload chatMessagePayload);

        /**
         * Callback to receive a message payload for a {@link PushDataType#TYPE_DELETE_MESSAGE} push
         */
        void onPushReceivedForDeleteMessage(DeleteMessagePayload deleteMessagePayload);

        /**
         * Callback to receive a payload for a {@link PushDataType#TYPE_SPECIAL_NOTIFICATION} push
         */
        void onPushReceivedForSpecialNotification(SpecialNotificationPayload specialNotificationPayload);

        /**
         * Callback to receive a payload for a {@link CollapseType#TYPE_CLEAR_NOTIFICATIONS} push
         */
        void onPushReceivedToClearNotifications(ClearNotificationsPayload clearNotificationsPayload);

        @Override
        boolean shouldFire(String guid);
    }

    /**
     * Created lazily by getInstance. The static token callback in register reaches this same
     * instance.
     */
    private static RavenClient _ravenClient = null;

    /**
     * Copy-on-write, so the fire loops iterate a snapshot and never throw
     * ConcurrentModificationException when another thread adds or removes listeners during a push.
     */
    private final CopyOnWriteArraySet<ConditionalListener<String, IRavenClientListener>> _listeners =
            new CopyOnWriteArraySet<>();

    /**
     * Being a set, it keeps a single entry when an equal listener is added twice.
     */
    private final CopyOnWriteArraySet<RegistrationTokenListener> _registrationTokenListeners =
            new CopyOnWriteArraySet<>();

    private RavenClient() {
    }

    /**
     * @return Gets a handle of the singleton instance of the RavenClient
     */
    synchronized public static RavenClient getInstance() {
        // The check and the creation run under the class lock, because the method is static
        // synchronized. Concurrent first calls therefore still produce one instance.
        if (_ravenClient == null) {
            _ravenClient = new RavenClient();
        }
        return _ravenClient;
    }

    /**
     * ravenMetaData must be non-null, since it is dereferenced after the extras check. IOException
     * comes from LoganSquare parsing the payload. If parsing fails, no listener is fired.
     */
    public void pushReceived(Bundle extras, RavenMetaData ravenMetaData)
            throws IOException {

        // A null bundle is dropped before the metadata is read.
        if (extras == null) {
            _logger.debug("ignoring raven push with empty data payload");
            return;
        }

        Optional<CollapseType> optionalCollapseType = ravenMetaData.getCollapseType();
        Optional<PushDataType> optionalPushType = ravenMetaData.getPushDataType();
        boolean onDND = ravenMetaData.isOnDND();
        String guid;

        // A push without a team guid reaches no listener, because the guid is needed to fire them.
        if (!ravenMetaData.getTeamGuid().isPresent()) {
            _logger.error("ignoring raven push as guid is missing");
            return;
        } else {
            guid = ravenMetaData.getTeamGuid().get();
        }

        _logger.debug(
                "push received with extras of type: {} collapseKey: {} for guid:{} with mute:{}",
                optionalPushType.orNull(), optionalCollapseType.orNull(), guid, onDND
        );

        // Null when the bundle has no raven_payload entry. The value goes to LoganSquare.parse
        // unchanged.
        String rawRavenPayload = getRavenPayload(extras);

        // A present push data type takes precedence. A push that has both a data type and a
        // clear-notifications collapse type is dispatched by type alone. Data types other than the
        // three cases below fall through the switch and fire nothing.
        if (optionalPushType.isPresent()) {
            switch (optionalPushType.get()) {

                case TYPE_CHAT_MESSAGE:
                    ChatMessagePayload chatMessagePayload =
                            LoganSquare.parse(rawRavenPayload, ChatMessagePayload.class);
                    firePushForChatMessageListener(chatMessagePayload, guid);
                    break;

                case TYPE_DELETE_MESSAGE:
                    DeleteMessagePayload deleteMessagePayload =
                            LoganSquare.parse(rawRavenPayload, DeleteMessagePayload.class);
                    firePushForDeleteMessageListener(deleteMessagePayload, guid);
                    break;

                case TYPE_SPECIAL_NOTIFICATION:
                    SpecialNotificationPayload specialNotificationPayload =
                            LoganSquare.parse(rawRavenPayload, SpecialNotificationPayload.class);
                    firePushForSpecialNotificationListener(specialNotificationPayload, guid);
                    break;
            }
        } else if (ravenMetaData.isCollapsible() && optionalCollapseType.isPresent()
                && optionalCollapseType.get() == CollapseType.TYPE_CLEAR_NOTIFICATIONS) {
            // Reached only when no data type is present, the metadata is collapsible and the
            // collapse type is TYPE_CLEAR_NOTIFICATIONS. Any other combination drops the push
            // after the debug log.
            ClearNotificationsPayload clearNotificationsPayload = LoganSquare.parse(rawRavenPayload,
                    ClearNotificationsPayload.class);
            firePushReceivedToClearNotificationsListener(clearNotificationsPayload, guid);
        }


    }

    /**
     * Reads the raven_meta_data string and parses it into RavenMetaData. Unlike pushReceived, this
     * needs a non-null extras bundle.
     */
    public RavenMetaData getRavenMetaData(Bundle extras) throws IOException {
        String ravenMetaData = extras.getString("raven_meta_data");
        return LoganSquare.parse(ravenMetaData, RavenMetaData.class);
    }

    private String getRavenPayload(Bundle extras) {
        return extras.getString("raven_payload");
    }

    /**
     * Fetches the FCM registration token and hands it to the registration token listeners.
     * <p/>
     * The context is needed to check for Google Play Services availability.
     */
    public static void register(Context context) {
        // Without Play Services no token request is made, and token listeners hear nothing.
        if (isGooglePlayServicesAvailable(context)) {
            // FirebaseApp.getInstance throws IllegalStateException when no app with this name has
            // been initialized, so that setup must run before register.
            FirebaseApp fcm_notification = FirebaseApp.getInstance(FCMConfig.NOTIFICATION_APP_NAME);
            // The token arrives later in the completion listener, and register returns before that
            // listener runs.
            FirebaseInstanceId.getInstance(fcm_notification).getInstanceId()
                    .addOnCompleteListener(task -> {
                        // A failed fetch is only logged; nothing here retries it.
                        if (!task.isSuccessful()) {
                                _logger.debug("Failed to fetch fcm id/token");
                                return;
                            }
                        // Get new Instance ID token
                            InstanceIdResult result = task.getResult();
                            // A successful task with a null result is dropped without a log entry.
                            if (Objects.isNull(result)){
                                return;
                            }
                            String token = result.getToken();
                            _logger.debug("FCM registration token obtained = {}", token);
                            // The callback goes through getInstance because register is static.
                            // The token is not stored, so token listeners added after this point
                            // do not receive it.
                            RavenClient.getInstance().setRegistrationToken(token);
                        });

            // The early return keeps the unavailable message for the path without Play Services.
            return;
        }
        _logger.debug("Google play services not available. Could not register with GCM");
    }

    /**
     * Calls every token listener synchronously, on the thread running the completion callback.
     */
    private void setRegistrationToken(String token) {
        for (RegistrationTokenListener listener : _registrationTokenListeners) {
            listener.onSetRegistrationToken(token);
        }
    }

    /**
     * Any exception from the availability check is logged and treated as unavailable, so the check
     * never throws into register.
     */
    private static boolean isGooglePlayServicesAvailable(Context context) {
        try {
            return GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (Exception e) {
            _logger.warn("Exception in checking for Google Play Services: ", e);
        }
        return false;
    }


    /**
     * Gives each wrapper a runnable and the guid. Each wrapper was built with the Executor passed
     * to addListener. The other three fire methods follow the same pattern and differ only in
     * payload type and callback.
     */
    private void firePushForChatMessageListener(final ChatMessagePayload chatMessagePayload,
                                                final String guid) {
        _logger.debug("Firing push received for {} chat message listeners, chatMessagePayload: {}",
                _listeners.size(), chatMessagePayload);

        for(final ConditionalListener<String, IRavenClientListener> listener : _listeners) {
            listener.fireConditionally(new CrashOnExceptionRunnable() {
                @Override
                public void onRun() {
                    listener.getListener()
                            .onPushReceivedForChatMessage(chatMessagePayload);
                }
            }, guid);
        }
    }

    /**
     * Same fan-out as for chat messages, calling onPushReceivedForDeleteMessage.
     */
    private void firePushForDeleteMessageListener(final DeleteMessagePayload deleteMessagePayload,
                                                  final String guid) {
        _logger.debug(
                "Firing push received for {} delete message listeners, deleteMessagePayload: {}",
                _listeners.size(), deleteMessagePayload);
        for(final ConditionalListener<String, IRavenClientListener> listener : _listeners) {
            listener.fireConditionally(new CrashOnExceptionRunnable() {
                @Override
                public void onRun() {
                    listener.getListener()
                            .onPushReceivedForDeleteMessage(deleteMessagePayload);
                }
            }, guid);
        }
    }

    /**
     * Same fan-out, calling onPushReceivedToClearNotifications.
     */
    private void firePushReceivedToClearNotificationsListener(
            final ClearNotificationsPayload clearNotificationsPayload, final String guid) {
        _logger.debug(
                "Firing push received to {} clear notificaitons listeners, clearNotificationsPayload: {}",
                _listeners.size(), clearNotificationsPayload);
        for(final ConditionalListener<String, IRavenClientListener> listener : _listeners) {
            listener.fireConditionally(new CrashOnExceptionRunnable() {
                @Override
                public void onRun() {
                    listener.getListener()
                            .onPushReceivedToClearNotifications(clearNotificationsPayload);
                }
            }, guid);
        }

    }

    /**
     * Same fan-out, calling onPushReceivedForSpecialNotification.
     */
    private void firePushForSpecialNotificationListener(
            final SpecialNotificationPayload specialNotificationPayload, final String guid) {
        _logger.debug(
                "Firing push received to {} special notification listeners, specialNotification: {}",
                _listeners.size(), specialNotificationPayload);
        for(final ConditionalListener<String, IRavenClientListener> listener : _listeners) {
            listener.fireConditionally(new CrashOnExceptionRunnable() {
                @Override
                public void onRun() {
                    listener.getListener()
                            .onPushReceivedForSpecialNotification(specialNotificationPayload);
                }
            }, guid);
        }
    }

    /**
     * Wraps the listener with its executor. removeListener later matches on the wrapped listener
     * alone, not on the executor.
     */
    public void addListener(IRavenClientListener listener, Executor executor) {
        _listeners.add(new ConditionalListener<>(listener, executor));
    }

    public void removeListener(IRavenClientListener listener) {
        // The set holds ConditionalListener wrappers, so the wrappers around this listener are
        // found and removed.
        for (ConditionalListener<String, IRavenClientListener> conditionalListener : _listeners) {
            // Removing inside the loop is allowed because the CopyOnWriteArraySet iterator walks a
            // snapshot. Every wrapper around this listener is removed, whatever its executor.
            if (Objects.equals(conditionalListener.getListener(), listener)) {
                _listeners.remove(conditionalListener);
            }
        }
    }

    /**
     * A listener added here receives only the tokens fetched by later register calls.
     */
    public void addRegistrationTokenListener(RegistrationTokenListener listener) {
        _registrationTokenListeners.add(listener);
    }

    /**
     * Receives the FCM token string from the completion callback in register.
     */
    public interface RegistrationTokenListener {
        void onSetRegistrationToken(String fcmId);
    }
}
