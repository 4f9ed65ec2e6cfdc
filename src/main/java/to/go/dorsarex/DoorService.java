/*
 * Keeps one Door connection. connect() asks ConnectionConfigService for a host, port and protocol
 * for the current network type, also passing the last config blamed for a failure, and then hands
 * that config to DoorClient over RTLS or TLS. DoorClient reports back through the listener built
 * in getProtocolListener, which drives ConnectionRetryManager and passes events on: state changes
 * go to every state listener, and stream events go to stream listeners whose connection id
 * matches. connect, disconnect and failure bookkeeping share _transactionalLock, and _failedConfig
 * is read and written only under it. Send methods check isConnected first and return an already
 * failed future when the client is not connected.
 */
package to.go.dorsarex;

import android.util.Pair;

import arda.utils.network.NetworkInfoProvider;

import com.google.common.base.Function;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import dagger.Lazy;

import java.nio.channels.AlreadyConnectedException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import net.jcip.annotations.GuardedBy;
import net.jcip.annotations.ThreadSafe;

import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.rtls.client.RTLSClient;

import to.go.melroro.config.ConnectionConfig;
import to.go.melroro.config.ConnectionConfigService;
import to.go.galriren.DebugNotificationEventHandler;
import to.talk.app.AppForegroundMonitor;
import to.talk.droid.door.DoorClient;
import to.talk.droid.door.config.IConnectionConfig;
import to.talk.droid.door.config.Protocol;
import to.talk.droid.door.event.IEventLogger;
import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.utils.XMLUtils;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.exception.CrashOnExceptionRunnable;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.Deferred;
import to.talk.utils.threading.ExecutorUtils;

/** Represents the Door layer. Picks a connection config for the current network type using
 * {@link arda.utils.network.NetworkInfoProvider} and connects either through RTLS or TLS. Provides an interaction API for the lower layer {@link
 * to.talk.droid.door.DoorClient} and notifies registered listeners about connection state and stream events. */

@ThreadSafe
public class DoorService implements ITransportStateHandler {
    private static final Logger _logger = LoggerFactory.getTrimmer(DoorService.class, "door");
    private final Lazy<XMLUtils> _xmlUtils;
    private final Object _transactionalLock = new Object();
    /**
     * Each entry pairs a state listener with the executor it is called on. android.util.Pair
     * compares both parts, so the same listener added with two different executors is registered
     * twice and notified twice. Copy-on-write lets the fire methods iterate a snapshot while
     * listeners are added from other threads.
     */
    private final CopyOnWriteArraySet<Pair<ITransportStateHandler.IStateListener, Executor>> _stateListeners = new CopyOnWriteArraySet<>();
    /**
     * DoorStreamListener equality uses the stream listener alone. A second add of the same
     * listener, even with another connection id or executor, is ignored, and the first
     * registration stays.
     */
    private final CopyOnWriteArraySet<DoorStreamListener> _streamListeners = new CopyOnWriteArraySet<>();
    /**
     * Defaults to false. When true, a disconnect reported by DoorClient may record the config in
     * use as failed, and it starts retrying.
     */
    private final AtomicBoolean _shouldPersistConnection;
    /**
     * When true, disconnect leaves the network broadcast receiver enabled.
     */
    private final AtomicBoolean _keepNetworkBroadCastReceiverEnabled;
    private final ConnectionRetryManager _retryManager;

    /**
     * Only checkForFailedConfiguration writes this field. It is null until the first recorded
     * failure, and it stays set until another recorded failure replaces it.
     */
    @GuardedBy("_transactionalLock")
    private ConnectionConfig _failedConfig;

    /**
     * Null until setEventLogger gets a non-null logger. It is passed unchanged to both DoorClient
     * connect calls.
     */
    private IEventLogger _eventLogger;

    private final ConnectionConfigService _connectionConfigService;

    private final DoorClient _doorClient;

    private final RTLSClient _rtlsClient;

    private NetworkInfoProvider _networkInfoProvider;

    /** Create {@link ConnectionRetryManager} and attach a listener to {@link DoorClient}. Update fields with available values.
     *
     * @param connectionConfigService
     *            decides protocol and host to be used for connection w.r.t network available.
     * @param doorClient
     *            downstream object to send packets.
     * @param networkInfoProvider
     *            provides network type and connectivity state.
     * @param appForegroundMonitor
     *            to be passed to {@link ConnectionRetryManager}.
     * @param xmlUtils
     *            used for converting packets to xml.
     * @param rtlsClient
     *            client used for RTLS connections. */
    public DoorService(ConnectionConfigService connectionConfigService, DoorClient doorClient,
            NetworkInfoProvider networkInfoProvider, AppForegroundMonitor appForegroundMonitor,
            Lazy<XMLUtils> xmlUtils, RTLSClient rtlsClient) {
        _connectionConfigService = connectionConfigService;
        _doorClient = doorClient;
        // The protocol listener is registered here once, for the life of this service.
        _doorClient.addListener(getProtocolListener());
        _networkInfoProvider = networkInfoProvider;
        _xmlUtils = xmlUtils;
        _rtlsClient = rtlsClient;
        _shouldPersistConnection = new AtomicBoolean(false);
        _keepNetworkBroadCastReceiverEnabled = new AtomicBoolean(false);
        // The retry manager receives this service as its ITransportStateHandler.
        _retryManager = new ConnectionRetryManager(this, appForegroundMonitor);
    }

    /**
     * A null logger gives null, so setEventLogger(null) clears the logger. Any other logger is
     * wrapped so that every logged event also carries the current network properties.
     */
    private static IEventLogger getEventLogger(final NetworkInfoProvider networkInfoProvider,
            final IEventLogger eventLogger) {
        if (eventLogger == null) {
            return null;
        }
        return new IEventLogger() {
            @Override
            public boolean isAppInForeground() {
                return eventLogger.isAppInForeground();
            }

            @Override
            public void logEvent(String eventType, Map<String, Object> attributes) {
                // A fresh map with initial capacity 4 replaces a null one. A map that is passed in
                // is changed in place, so the caller's own map gains the network properties.
                if (attributes == null) {
                    attributes = new HashMap<String, Object>(4);
                }
                // putAll overwrites any caller attribute whose key matches a network property.
                attributes.putAll(networkInfoProvider.getNetworkProperties());
                eventLogger.logEvent(eventType, attributes);
            }
        };
    }

    public void setEventLogger(IEventLogger eventLogger) {
        _eventLogger = getEventLogger(_networkInfoProvider, eventLogger);
    }

    /** Exposes low level dependency to upper layer.
     *
     * @return Object of protocol layer used to send packets. */
    public DoorClient getDoorClient() {
        return _doorClient;
    }

    /**
     * The flag is read by disconnect and by isNetworkBroadCastReceiverEnabled.
     */
    void keepNetworkBroadCastReceiverEnabled(boolean keepNetworkBroadCastReceiverAwake) {
        _keepNetworkBroadCastReceiverEnabled.set(keepNetworkBroadCastReceiverAwake);
    }

    /**  Get {@link ConnectionConfig} according to currently available network type and the last failed config {@link #_failedConfig}.<br>
     * If connecting through {@link Protocol}.RTLS, connect through RTLS, otherwise through TLS.
     *
     * @return authenticated/connected  future of call tried.  */
    @Override
    public ListenableFuture<Void> connect() {
        synchronized (_transactionalLock) {
            // The check is isDisconnected, not isConnected. A client that is still connecting, or
            // is connected but not yet authenticated, also gets an immediately failed future, and
            // no second attempt is started.
            if (_doorClient.isDisconnected() == false) {
                return Futures.immediateFailedFuture(new Throwable("Door is already connecting"));
            }
            _logger.info("Connecting to door");
            // On the first connect _failedConfig is still null. After a recorded failure, the
            // blamed config is passed in with the current network type.
            final ConnectionConfig currentConfig =
                    _connectionConfigService.getConnectionConfig(_failedConfig,
                            _networkInfoProvider.getNetworkInfo().getNetworkConnectionType());
            _logger.debug("Current config is : {} ", currentConfig);
            final IConnectionConfig doorConfig = getDoorConnectionConfig(currentConfig);
            final SettableFuture<Void> connectFuture;
            // Any protocol other than RTLS goes down the TLS path.
            if (currentConfig.getProtocol() == Protocol.RTLS) {
                _logger.debug("Proceed with RTLS using config: {}", currentConfig);
                connectFuture =
                        _doorClient.connectThroughRTLS(_eventLogger, doorConfig, _rtlsClient);
            } else {
                _logger.debug("Proceed with TLS using config: {}", currentConfig);
                connectFuture = _doorClient.connectThroughTLS(_eventLogger, doorConfig);
            }
            // The receiver is enabled on every attempt, before its outcome is known. disconnect
            // turns it off again unless the keep flag is set.
            _networkInfoProvider.enableNwBroadcastReceiver();
            final SettableFuture<Void> retvalFuture = SettableFuture.create();
            // On success the callback only posts debug notifications. On failure it may record
            // currentConfig as failed, and it starts the retry manager unless the manager is
            // already retrying.
            CrashOnExceptionFutures.addCallback(connectFuture, new FutureCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    _logger.debug("Connected to door through config : {} ", currentConfig);
                    DebugNotificationEventHandler
                            .getInstance()
                            .notify(
                                    "Host : " + currentConfig.getHost());
                    DebugNotificationEventHandler
                            .getInstance()
                            .notify(
                                    "Port : " + currentConfig.getPort());
                    DebugNotificationEventHandler
                            .getInstance()
                            .notify(
                                    "Protocol : " + currentConfig.getProtocol());
                }

                @Override
                public void onFailure(Throwable t) {
                    _logger.debug("Door connection failed:{}.", t.getMessage(), t);
                    // currentConfig is captured per attempt, so the config blamed is the one this
                    // attempt used.
                    checkForFailedConfiguration(t, currentConfig);
                    if (_retryManager.isRetrying() == false) {
                        _retryManager.startRetrying();
                    }
                }
            });
            // Callers receive retvalFuture, not connectFuture. Nothing in this class completes
            // retvalFuture other than this Deferred.chain call with connectFuture on the
            // single-threaded app executor.
            Deferred.chain(retvalFuture, connectFuture,
                    ExecutorUtils.getSingleThreadedAppExecutor());
            return retvalFuture;
        }
    }

    @Override
    public void disconnect(String reason) {
        // Taking the same lock as connect stops a disconnect from interleaving with connect's
        // check-and-start.
        synchronized (_transactionalLock) {
            _logger.info("Disconnecting door:{}", reason);
            // Pending retries are cancelled before the client is told to disconnect.
            _retryManager.cancelRetrial();
            if (_keepNetworkBroadCastReceiverEnabled.get() == false) {
                _networkInfoProvider.disableNwBroadcastReceiver();
            }
            _doorClient.disconnect(reason);
        }
    }

    /** Whether door connection is established or not.
     *
     * @return Whether connected. */
    @Override
    public boolean isConnected() {
        return _doorClient.isConnected();
    }

    @Override
    public boolean isAuthenticated() {
        return _doorClient.isAuthenticated();
    }

    @Override
    public boolean isNetworkBroadCastReceiverEnabled() {
        // This returns the keep flag set through keepNetworkBroadCastReceiverEnabled. It does not
        // query NetworkInfoProvider for the receiver's actual state.
        return _keepNetworkBroadCastReceiverEnabled.get();
    }

    void shouldPersistConnection(boolean shouldPersistConnection) {
        _shouldPersistConnection.set(shouldPersistConnection);
    }

    ListenableFuture<Void> sendPacket(String messageId, IPacket packet,
            DoorEnvelopeType type, String envelopeString) {
        if (isConnected()) {
            // XML conversion happens only while connected. sendStringStanza then checks
            // isConnected again and sends with a null server id, so a drop between the two checks
            // still gives the not-connected failure.
            final String stanza = _xmlUtils.get().toXML(packet);
            return sendStringStanza(messageId, stanza, type, null, envelopeString);
        } else {
            return getNotConnectedFuture();
        }
    }

    ListenableFuture<Void> sendStringStanza(String messageId, String stringStanza,
            DoorEnvelopeType type, String serverId, String envelopeString) {
        if (isConnected()) {
            return _doorClient
                    .sendPacket(messageId, stringStanza, type, serverId, envelopeString);
        } else {
            return getNotConnectedFuture();
        }
    }

    ListenableFuture<String> sendStart(String messageId, String serverId,
            String envelopeString) {
        if (isConnected()) {
            return _doorClient.sendStart(messageId, serverId, envelopeString);
        } else {
            // Transforming an already failed future yields a failed ListenableFuture<String> with
            // the same "Door not Connected" cause. The function that returns null never runs.
            return Futures.transform(getNotConnectedFuture(), new Function<Void, String>() {
                @Override
                public String apply(Void input) {
                    return null;
                }
            });
        }
    }

    ListenableFuture<Void> sendEnd(String connectionId, IPacket packet) {
        if (isConnected()) {
            // The stripped XML is only logged. The full XML is built again for the send, so the
            // packet is serialized twice.
            _logger.info("||>>{}", _xmlUtils.get().toStrippedXML(packet));
            return _doorClient.sendEnd(connectionId, _xmlUtils.get().toXML(packet));
        } else {
            return getNotConnectedFuture();
        }
    }

    @Override
    public void addTransportStateListener(IStateListener listener, Executor eventExecutor) {
        _stateListeners.add(Pair.create(listener, eventExecutor));
    }

    void addStreamListener(IStreamListener listener, Executor eventExecutor, String connectionId) {
        _streamListeners.add(new DoorStreamListener(listener, eventExecutor, connectionId));
    }

    void removeStreamListener(IStreamListener listener) {
        // The probe carries only the listener. Because equals and hashCode use the stream listener
        // alone, this removes the registration whatever executor and connection id it was added
        // with.
        _streamListeners.remove(new DoorStreamListener(listener, null, null));
    }

    private DoorClient.DoorListener getProtocolListener() {
        return new DoorClient.DoorListener() {

            /** Notify all interested listeners about the reception of bytes. */
            @Override
            public void onBytesReceived(String messageId, DoorEnvelopeType statusResponseType,
                    byte[] receivedBytes) {
                fireOnBytesReceived(messageId, statusResponseType, receivedBytes);
            }

            @Override
            public void onConnected(boolean isAuthenticated) {
                _logger.info("Door Connected : {}", isAuthenticated);
                // Only an authenticated connect cancels retrying. A connected but unauthenticated
                // client fires onConnected and does not cancel retries.
                if (isAuthenticated) {
                    _retryManager.cancelRetrial();
                    fireOnAuthenticated();
                    DebugNotificationEventHandler.getInstance()
                            .notify("Door authenticated");
                } else {
                    fireOnConnected();
                    DebugNotificationEventHandler.getInstance()
                            .notify("Door connected, authentication pending!");
                }

            }

            @Override
            public void onAlert(String text) {
                _logger.warn(
                        "Alert received : {} , clearing connection config store & "
                                + "reconnecting.", text);
                // Apart from the log line, the only action here is erasing the RTLS client's
                // master key.
                _rtlsClient.eraseMasterKey();
            }

            @Override
            public void onDisconnected(Exception e, IConnectionConfig connectionConfig) {
                _logger.info("Door disconnected with reason: {}",
                        e.getLocalizedMessage(), e);
                DebugNotificationEventHandler.getInstance()
                        .notify("Door disconnected:" + e);
                // Without the persist flag, a disconnect only notifies listeners. With it,
                // startRetrying is called without the isRetrying check used on the connect failure
                // path.
                if (_shouldPersistConnection.get() == true) {
                    checkForFailedConfiguration(e,
                            getConnectionConfig(connectionConfig));
                    _retryManager.startRetrying();
                }
                // State listeners hear of the disconnect whether or not the persist flag is set.
                fireOnDisconnected();
            }

            // Copies DoorClient's config back into a ConnectionConfig. A null config gives null,
            // and checkForFailedConfiguration can then store that null as _failedConfig.
            private ConnectionConfig getConnectionConfig(IConnectionConfig connectionConfig) {
                ConnectionConfig config = null;
                if (connectionConfig != null) {
                    config =
                            new ConnectionConfig(connectionConfig.getHost(),
                                    connectionConfig.getPort(),
                                    connectionConfig.getProtocol(),
                                    connectionConfig.shouldUseCompression());
                }
                return config;
            }

            @Override
            public void onEndReceived(String connectionId, String reason) {
                _logger.info("Door received end with reason: {}", reason);
                fireOnEnd(connectionId, reason);
            }

            @Override
            public void onErrorReceived(String messageId, String reason) {
                _logger.info("Door received error with reason: {} for connection id {}", reason, messageId);
                // Only the message id is forwarded; it is matched against each stream listener's
                // connection id. The reason is only logged.
                fireOnError(messageId);
            }
        };
    }

    /**
     * A failure is blamed on the config only when three things hold: it is not an
     * AlreadyConnectedException, the latest network state says connected, and the client is fully
     * disconnected. For example, a failure while the network reports no connectivity leaves
     * _failedConfig unchanged.
     */
    private void checkForFailedConfiguration(Throwable t,
            ConnectionConfig connectionConfig) {
        // Java monitors are reentrant, so a thread that already holds _transactionalLock in
        // connect can call this without blocking on itself.
        synchronized (_transactionalLock) {
            if ((t instanceof AlreadyConnectedException == false)
                    && _networkInfoProvider.getLatestIsConnectedState() == true
                    && _doorClient.isDisconnected() == true) {
                _logger.warn("Door connection failed in spite of connectivity for config : {} " +
                        "throwable :{}", connectionConfig, t);
                _failedConfig = connectionConfig;
            }
        }
    }



    /**
     * Every getter delegates to the wrapped ConnectionConfig on each call, so the adapter reads
     * the object itself rather than a copy. isCompressionEnabled maps to shouldUseCompression.
     */
    private static IConnectionConfig getDoorConnectionConfig(
            final ConnectionConfig connectionConfig) {
        return new IConnectionConfig() {
            @Override
            public String getHost() {
                return connectionConfig.getHost();
            }

            @Override
            public int getPort() {
                return connectionConfig.getPort();
            }

            @Override
            public Protocol getProtocol() {
                return connectionConfig.getProtocol();
            }

            @Override
            public boolean shouldUseCompression() {
                return connectionConfig.isCompressionEnabled();
            }
        };
    }

    /** Fired when connected, not authenticated. */
    private void fireOnConnected() {
        // Each listener runs on its own executor inside a CrashOnExceptionRunnable. The loop walks
        // a snapshot of the set, so a listener added during delivery misses this event.
        for (final Pair<ITransportStateHandler.IStateListener, Executor> pair : _stateListeners) {
            pair.second.execute(new CrashOnExceptionRunnable() {
                @Override public void onRun() {
                    pair.first.onConnected();
                }
            });
        }
    }


    private void fireOnBytesReceived(final String messageId, final DoorEnvelopeType statusResponseType,
            final byte[] receivedBytes) {
        // A task is posted to every stream listener's executor, and the connection-id match is
        // checked inside that task. Listeners that do not match still receive a task that does
        // nothing. Every matching listener gets the same byte array instance.
        for (final DoorStreamListener doorStreamListener : _streamListeners) {
            doorStreamListener.getExecutor().execute(new CrashOnExceptionRunnable() {
                @Override public void onRun() {
                    if (doorStreamListener.getConnectionId().equals(messageId)) {
                        doorStreamListener.getStreamListener().onBytesReceived(
                                receivedBytes, statusResponseType);
                    }
                }
            });
        }
    }

    /** Fired when Authenticated. */
    private void fireOnAuthenticated() {
        for (final Pair<ITransportStateHandler.IStateListener, Executor> pair : _stateListeners) {
            pair.second.execute(new CrashOnExceptionRunnable() {
                @Override public void onRun() {
                    pair.first.onAuthenticated();
                }
            });
        }
    }

    /**
     * Delivered for every disconnect that DoorClient reports, whether or not a retry was started.
     */
    private void fireOnDisconnected() {
        for (final Pair<ITransportStateHandler.IStateListener, Executor> pair : _stateListeners) {
            pair.second.execute(new CrashOnExceptionRunnable() {
                @Override public void onRun() {
                    pair.first.onDisconnected();
                }
            });
        }
    }

    /**
     * connectionId here is the message id from onErrorReceived, compared with each registered
     * connection id.
     */
    private void fireOnError(final String connectionId) {
        for (final DoorStreamListener doorStreamListener : _streamListeners) {
            doorStreamListener.getExecutor().execute(new CrashOnExceptionRunnable() {
                @Override public void onRun() {
                    if (doorStreamListener.getConnectionId().equals(connectionId)) {
                        doorStreamListener.getStreamListener().onErrorReceived();
                    }
                }
            });
        }
    }

    /**
     * errorMessage is the end reason that DoorClient passed to onEndReceived.
     */
    private void fireOnEnd(final String connectionId, final String errorMessage) {
        for (final DoorStreamListener doorStreamListener : _streamListeners) {
            doorStreamListener.getExecutor().execute(new CrashOnExceptionRunnable() {
                @Override public void onRun() {
                    if (doorStreamListener.getConnectionId().equals(connectionId)) {
                        doorStreamListener.getStreamListener().onEndReceived(
                                errorMessage);
                    }
                }
            });
        }
    }

    /**
     * A new future, already failed with a RuntimeException, is built on each call. Callbacks added
     * to it run as soon as they are added.
     */
    private static ListenableFuture<Void> getNotConnectedFuture() {
        final SettableFuture<Void> retvalFuture = SettableFuture.create();
        retvalFuture.setException(new RuntimeException("Door not Connected"));
        return retvalFuture;
    }

    /** Stream listener registered for a connection id together with the executor it is notified on. Equality is by stream listener only. */
    private static class DoorStreamListener {

        private final IStreamListener _streamListener;
        private final Executor _executor;
        /**
         * Compared with the message or connection id of each incoming stream event inside the fire
         * methods.
         */
        private final String _connectionId;

        DoorStreamListener(IStreamListener streamer, Executor executor, String connId) {
            _streamListener = streamer;
            _executor = executor;
            _connectionId = connId;
        }

        public IStreamListener getStreamListener() {
            return _streamListener;
        }

        public Executor getExecutor() {
            return _executor;
        }

        public String getConnectionId() {
            return _connectionId;
        }

        @Override
        public String toString() {
            return "DoorListener{" +
                    "_streamListener=" + _streamListener +
                    ", _executor=" + _executor +
                    ", _connectionId='" + _connectionId + '\'' +
                    '}';
        }

        /**
         * The executor and connection id are ignored, which matches hashCode. This is what lets
         * the set treat every registration of one listener as a single entry.
         */
        @Override
        public boolean equals(Object obj) {

            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            DoorStreamListener that = (DoorStreamListener) obj;
            return _streamListener.equals(that._streamListener);
        }

        @Override
        public int hashCode() {
            return _streamListener.hashCode();
        }
    }
}
