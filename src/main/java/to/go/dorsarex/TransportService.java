/*
 * Wraps a DoorService connection for one guid: sendStart records the connection id the door
 * returns and binds the stream listener to it, and later sends carry that id plus a flow id.
 * Incoming bytes are split by envelope type: packet envelopes feed a PacketParser whose parsed
 * packets reach the packet listeners, while other envelopes are parsed as JSON and reach the JSON
 * listeners. Door state events drive the lifecycle: authentication builds a fresh parser, and
 * disconnection or stream end clears the connection id so sends fail at once. Log lines for
 * traffic are queued on one static single-thread executor.
 */
package to.go.dorsarex;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import dagger.Lazy;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import net.jcip.annotations.GuardedBy;

import olympus.clients.commons.JsonScrubber;
import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.commons.xmpp.UniqueID;

import org.json.JSONException;
import org.json.JSONObject;

import to.go.dorsarex.ITransportStateHandler.IStateListener;
import to.talk.droid.json.util.JsonParser;
import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;
import to.talk.droid.parser.PacketParser;
import to.talk.droid.parser.PacketParser.PacketParserListener;
import to.talk.droid.parser.utils.XMLUtils;
import to.talk.exception.CrashOnExceptionCallback;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.exception.CrashOnExceptionRunnable;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.ExecutorUtils;

/*
 * Listeners are fired in order they were registered.
 */
public class TransportService {

  /**
   * Equality and hash use only the listener, so removePacketListener can match a registered entry
   * with a probe whose executor is null; adding the same listener again keeps the first entry and
   * its executor.
   */
  @ToString
  @EqualsAndHashCode(of = "_listener")
  @AllArgsConstructor(access = AccessLevel.PRIVATE)
  private static class PacketListener {
    @Getter
    private final IPacketListener _listener;
    @Getter
    private final Executor _executor;
  }

  /**
   * Same equality rule as PacketListener, so a JSON listener is removed by identity of the
   * listener alone.
   */
  @ToString
  @EqualsAndHashCode(of = "_listener")
  @AllArgsConstructor(access = AccessLevel.PRIVATE)
  private static class JsonListener {
    @Getter
    private final IJsonListener _listener;
    @Getter
    private final Executor _executor;
  }

  /**
   * Same equality rule as PacketListener, so each close listener is held at most once regardless
   * of executor.
   */
  @ToString
  @EqualsAndHashCode(of = "_listener")
  @AllArgsConstructor(access = AccessLevel.PRIVATE)
  private static class StreamCloseListener {
    @Getter
    private final IStreamCloseListener _listener;
    @Getter
    private final Executor _executor;
  }

  /**
   * Called with each packet the parser produces, on the executor given at registration.
   */
  public interface IPacketListener {
    void onPacketReceived(IPacket packet);
  }

  /**
   * Receives JSON from any envelope type other than O_PACKET and S_PACKET, together with that
   * envelope type.
   */
  public interface IJsonListener {
    void onJsonReceived(JSONObject json, DoorEnvelopeType doorEnvelopeType);
  }

  /**
   * The reason is the door's end reason, or an empty string when a stream error arrived.
   */
  public interface IStreamCloseListener {
    void onStreamClosed(String reason);
  }

  /**
   * Namespace of the child element inside the active and inactive iq packets.
   */
  private static final String XMLNS_PSEUDO_CONN = "http://talk.to/extension#pseudoconn";
  private static final Logger _logger = LoggerFactory.getTrimmer(TransportService.class, "door");
  /**
   * Single threaded executor used for logging the packets sent to and received from the door.
   * This keeps the logging sequential and off the calling thread.
   */
  private static final ExecutorService _singleThreadExecutor = Executors.newSingleThreadExecutor(new ThreadFactoryBuilder().build());
  /**
   * Copy-on-write sets let the fire methods iterate a snapshot while other threads add or remove
   * listeners; iteration follows insertion order.
   */
  private final CopyOnWriteArraySet<PacketListener> _packetListeners = new CopyOnWriteArraySet<PacketListener>();

  private final CopyOnWriteArraySet<JsonListener> _jsonListeners = new CopyOnWriteArraySet<JsonListener>();

  private final CopyOnWriteArraySet<StreamCloseListener> _streamCloseListeners = new CopyOnWriteArraySet<StreamCloseListener>();

  /**
   * Null until sendStart succeeds and again after moveToDisconnectedState; while null, sendPacket
   * and sendRawJsonString return failed futures without reaching the door.
   */
  private @CheckForNull String _connectionId;

  /**
   * Held while the connection id is read and used for a send, and while it is set or cleared with
   * the stream listener, so a send never uses an id that is being swapped out.
   */
  private final Object _transactionalLock = new Object();
  /**
   * Guards the parser so refreshParser never replaces or closes it while onBytesReceived is
   * feeding it data.
   */
  private final Object _lock = new Object();

  private final String _guid;

  private final DoorService _doorService;

  @GuardedBy("_lock")
  private PacketParser _parser;

  /**
   * Created once by the field initializer, which runs before the constructor body, so it already
   * exists when the constructor calls refreshParser; every new parser gets this same instance.
   */
  private final PacketParserListener _parserListener = getPacketParserListener();

  private final Lazy<XMLUtils> _xmlUtils;

  /**
   * One instance is reused so the removeStreamListener calls in sendStart and
   * moveToDisconnectedState match what was added.
   */
  private final IStreamListener _streamListener;

  /**
   * State events arrive on the single-threaded app executor; the parser is built now only when
   * already authenticated, otherwise onAuthenticated builds it.
   */
  public TransportService(DoorService doorService, String guid, final Lazy<XMLUtils> xmlUtils) {
    _guid = guid;
    _doorService = doorService;
    _xmlUtils = xmlUtils;
    _streamListener = getDoorStreamListener();
    doorService.addTransportStateListener(getDoorStateListener(), ExecutorUtils.getSingleThreadedAppExecutor());
    if (isAuthenticated()) {
      refreshParser();
    }

  }

  public void addPacketListener(IPacketListener listener, Executor executor) {
    _packetListeners.add(new PacketListener(listener, executor));
  }

  public void removePacketListener(IPacketListener listener) {
    // The probe's null executor is ignored by equality, so any registration of this listener
    // matches.
    _packetListeners.remove(new PacketListener(listener, null));
  }

  public void addJsonListener(IJsonListener listener, Executor executor) {
    _jsonListeners.add(new JsonListener(listener, executor));
  }

  public void removeJsonListener(IJsonListener listener) {
    _jsonListeners.remove(new JsonListener(listener, null));
  }

  public void addTransportStateListener(IStateListener listener, Executor executor) {
    _doorService.addTransportStateListener(listener, executor);
  }

  public void addStreamCloseListener(IStreamCloseListener listener, Executor executor) {
    _streamCloseListeners.add(new StreamCloseListener(listener, executor));
  }

  public void removeStreamCloseListener(IStreamCloseListener listener) {
    _streamCloseListeners.remove(new StreamCloseListener(listener, null));
  }

  public boolean isConnected() {
    return _doorService.isConnected();
  }

  public ListenableFuture<Void> connect() {
    return _doorService.connect();
  }

  /**
   * Returns the connection id once the door accepts the start; the flow id is generated here and
   * logged with the scrubbed payload before the request goes out.
   */
  public ListenableFuture<String> sendStart(final String auth, final String payload) {
    final SettableFuture<String> future = SettableFuture.create();

    final String flowId = UUID.randomUUID().toString();

    _singleThreadExecutor.submit(new Runnable() {
      @Override
      public void run() {
        _logger.info("||>>{} {}", flowId, JsonScrubber.scrubText(payload));
      }
    });

    CrashOnExceptionFutures.addCallback(_doorService.sendStart(auth, payload, flowId), new CrashOnExceptionCallback<String>() {
      @Override
      public void success(String connectionId) {
        synchronized (_transactionalLock) {
          _connectionId = connectionId;
          _logger.debug("Connection id : {} ", connectionId);
          // Removing before adding moves the stream listener off any earlier connection id so it
          // is registered only for the new one.
          _doorService.removeStreamListener(_streamListener);
          _doorService.addStreamListener(_streamListener, ExecutorUtils.getSingleThreadedAppExecutor(), connectionId);
        }
        future.set(connectionId);
      }

      @Override
      public void failure(Throwable t) {
        future.setException(t);
      }
    });
    return future;
  }

  /**
   * Returns the door's send future, or an already failed one when no connection id is set; the
   * lock spans both the null check and the send.
   */
  public ListenableFuture<Void> sendPacket(final IPacket packet, final DoorEnvelopeType doorEnvelopeType, @Nullable String flowId) {
    synchronized (_transactionalLock) {
      if (_connectionId == null) { return Futures.immediateFailedFuture(new Throwable("connection id is not present :" + _guid)); }
      final String finalFlowId = getNonEmptyFlowId(flowId);
      _singleThreadExecutor.submit(new Runnable() {
        @Override
        public void run() {
          _logger.info("||>> {} {} {} {}", _connectionId, _guid, finalFlowId, _xmlUtils.get().toStrippedXML(packet));
        }
      });

      return _doorService.sendPacket(_connectionId, packet, doorEnvelopeType, finalFlowId);
    }
  }

  /*
   * Sends a XMPP packet on the stream
   */
  public ListenableFuture<Void> sendPacket(IPacket packet) {
    // Plain XMPP sends default to the S_PACKET envelope with a generated flow id.
    return sendPacket(packet, DoorEnvelopeType.S_PACKET, null);
  }

  public ListenableFuture<Void> sendJsonFromObject(Object object, DoorEnvelopeType doorEnvelopeType, String method) {
    return sendJsonFromObject(object, doorEnvelopeType, method, null);
  }

  /**
   * When JsonParser yields no value, the returned future fails with a message that includes the
   * object's toString.
   */
  public ListenableFuture<Void> sendJsonFromObject(Object object, DoorEnvelopeType doorEnvelopeType, String method, @Nullable String flowId) {
    Optional<String> serialize = JsonParser.serialize(object);
    if (serialize.isPresent()) {
      return sendRawJsonString(serialize.get(), doorEnvelopeType, method, flowId);
    }
    return Futures.immediateFailedFuture(new Throwable("Failed to serialize object to json: " + object));
  }

  public ListenableFuture<Void> sendRawJsonString(final String jsonString, final DoorEnvelopeType doorEnvelopeType, final String method) {
    return sendRawJsonString(jsonString, doorEnvelopeType, method, null);
  }

  /*
   * Sends a json string on the stream
   */
  public ListenableFuture<Void> sendRawJsonString(final String payload, final DoorEnvelopeType doorEnvelopeType, final String doorEnvelopeMethod, @Nullable String flowId) {
    // Follows sendPacket's rules for the connection id, flow id and lock, but hands the door a
    // string stanza with the envelope method.
    synchronized (_transactionalLock) {
      if (_connectionId == null) { return Futures.immediateFailedFuture(new Throwable("connection id is not present :" + _guid)); }
      final String finalFlowId = getNonEmptyFlowId(flowId);
      _singleThreadExecutor.submit(new Runnable() {
        @Override
        public void run() {
          _logger.info("||>> {} {} {} {} {} {}", _connectionId, _guid, finalFlowId, doorEnvelopeType, doorEnvelopeMethod, JsonScrubber.scrubText(payload));
        }
      });
      return _doorService.sendStringStanza(_connectionId, payload, doorEnvelopeType, doorEnvelopeMethod, finalFlowId);
    }
  }

  /**
   * Null or "" becomes a fresh random UUID string; "abc" is returned unchanged.
   */
  private static String getNonEmptyFlowId(String flowId) {
    flowId = (Strings.isNullOrEmpty(flowId)) ? UUID.randomUUID().toString() : flowId;
    return flowId;
  }

  /**
   * Sent as an O_PACKET envelope rather than the S_PACKET default of sendPacket(IPacket).
   */
  public ListenableFuture<Void> sendActive(String userJid) {
    IPacket activePacket = getActivePacket(userJid);
    return sendPacket(activePacket, DoorEnvelopeType.O_PACKET, null);
  }

  public ListenableFuture<Void> sendInactive(String userJid) {
    IPacket activePacket = getInactivePacket(userJid);
    return sendPacket(activePacket, DoorEnvelopeType.O_PACKET, null);
  }

  /**
   * Builds an iq of type set addressed to userJid with an "active" child in the pseudo-connection
   * namespace; each call gets a new id.
   */
  private static IPacket getActivePacket(@Nonnull String userJid) {
    Packet activePacket = new Packet("iq");
    activePacket.addAttribute("id", UniqueID.generateUniqueId());
    activePacket.addAttribute("type", "set");
    activePacket.addAttribute("to", userJid);
    Packet pingPacket = new Packet("active");
    pingPacket.addAttribute("xmlns", XMLNS_PSEUDO_CONN);
    activePacket.addChild(pingPacket);
    return activePacket;
  }

  /**
   * Same shape as getActivePacket, with an "inactive" child instead.
   */
  private static IPacket getInactivePacket(@Nonnull String userJid) {
    Packet activePacket = new Packet("iq");
    activePacket.addAttribute("id", UniqueID.generateUniqueId());
    activePacket.addAttribute("type", "set");
    activePacket.addAttribute("to", userJid);
    Packet pingPacket = new Packet("inactive");
    pingPacket.addAttribute("xmlns", XMLNS_PSEUDO_CONN);
    activePacket.addChild(pingPacket);
    return activePacket;
  }

  public boolean isAuthenticated() {
    return _doorService.isAuthenticated();
  }

  /**
   * Clears the connection id right away instead of waiting for the door's onDisconnected, which
   * would run the same clearing again.
   */
  public void disconnect(String reason) {
    _doorService.disconnect(reason);
    moveToDisconnectedState();
  }

  public void keepNetworkBroadCastReceiverEnabled(boolean isEnabled) {
    _doorService.keepNetworkBroadCastReceiverEnabled(isEnabled);
  }

  private void moveToDisconnectedState() {
    synchronized (_transactionalLock) {
      _logger.debug("Setting connection id to null");
      _connectionId = null;
      _doorService.removeStreamListener(_streamListener);
    }
  }

  /**
   * The old parser is detached from its listener and closed before a new one is created, so each
   * authentication starts parsing from an empty state.
   */
  private void refreshParser() {
    synchronized (_lock) {
      if (_parser != null) {
        _parser.removeListener();
        _parser.close();
      }
      _parser = new PacketParser();
      _parser.setListener(_parserListener);
    }
  }

  private PacketParserListener getPacketParserListener() {
    return new PacketParserListener() {
      @Override
      public void packetReceived(final IPacket packet) {
        // log off the calling thread
        _singleThreadExecutor.submit(new Runnable() {
          @Override
          public void run() {
            _logger.info("||<< {} {} {}", _connectionId, _guid, _xmlUtils.get().toStrippedXML(packet));

          }
        });
        firePacketReceived(packet);
      }

      @Override
      public void parsingError(String errorName) {
		if (!errorName.contains("java.io.IOException: Pipe broken")) { // a broken pipe is expected,
			// e.g. when the user switches networks, so it is not logged as an error.
			_logger.error("Error in packet parsing: {}", errorName);
		}
        // Every parsing error, broken pipe included, ends in a disconnect, which also clears the
        // connection id.
        disconnect("packet parsing error: " + errorName);
      }
    };
  }

  /**
   * Each listener's call is queued on its own executor inside a CrashOnExceptionRunnable; queuing
   * follows registration order, but when each call runs depends on its executor.
   */
  private void firePacketReceived(final IPacket packet) {
    for (final PacketListener packetListener : _packetListeners) {
      packetListener.getExecutor().execute(new CrashOnExceptionRunnable() {
        @Override
        public void onRun() {
          packetListener.getListener().onPacketReceived(packet);
        }
      });
    }
  }

  /**
   * Works like firePacketReceived, for JSON listeners.
   */
  private void fireJsonReceived(final JSONObject json, final DoorEnvelopeType doorEnvelopeType) {
    for (final JsonListener jsonListener : _jsonListeners) {
      jsonListener.getExecutor().execute(new CrashOnExceptionRunnable() {
        @Override
        public void onRun() {
          jsonListener.getListener().onJsonReceived(json, doorEnvelopeType);
        }
      });
    }
  }

  /**
   * Only authentication and disconnection change state here; onConnected is ignored.
   */
  private IStateListener getDoorStateListener() {
    return new IStateListener() {
      @Override
      public void onConnected() {
        // Do nothing
      }

      @Override
      public void onAuthenticated() {
        refreshParser();
      }

      @Override
      public void onDisconnected() {
        _logger.debug("on disconnected..");
        moveToDisconnectedState();
      }
    };
  }

  private IStreamListener getDoorStreamListener() {
    return new IStreamListener() {
      @Override
      public void onBytesReceived(byte[] data, DoorEnvelopeType doorEnvelopeType) {

        // Packet envelopes are fed to the parser under _lock; any packets it completes come back
        // through _parserListener.
        if (doorEnvelopeType == DoorEnvelopeType.O_PACKET || doorEnvelopeType == DoorEnvelopeType.S_PACKET) {
          synchronized (_lock) {
            _parser.consume(data);
          }
        } else {
          // Decoded with the platform default charset; JSON that fails to parse is logged and
          // dropped, and no listener is called.
          final String jsonString = new String(data);
          try {
            final JSONObject parsedJson = new JSONObject(jsonString);
            _singleThreadExecutor.submit(new Runnable() {
              @Override
              public void run() {
                _logger.info("||<< {} {} {} {}", _connectionId, _guid, doorEnvelopeType, JsonScrubber.scrubText(jsonString));
              }
            });
            // The log line is queued before listeners are fired, so it precedes any log output
            // they make on the same executor.
            fireJsonReceived(parsedJson, doorEnvelopeType);

          } catch (JSONException e) {
            _logger.error("Improper json received:{}", jsonString, e);
          }
        }
      }

      @Override
      public void onErrorReceived() {
        _logger.debug("stream error received for connection id {}", _connectionId);
        // A stream error closes the stream with an empty reason.
        disconnectStream("");
      }

      @Override
      public void onEndReceived(String reason) {
        _logger.debug("end received for connection id : {}", _connectionId);
        disconnectStream(reason);
      }
    };

  }

  /**
   * Close listeners are only queued here on their executors, so they may run after the connection
   * id has already been cleared.
   */
  private void disconnectStream(String reason) {
    fireStreamCloseListeners(reason);
    moveToDisconnectedState();
  }

  private void fireStreamCloseListeners(final String reason) {

    for (final StreamCloseListener streamCloseListener : _streamCloseListeners) {
      streamCloseListener.getExecutor().execute(new CrashOnExceptionRunnable() {
        @Override
        public void onRun() {
          streamCloseListener.getListener().onStreamClosed(reason);
        }
      });
    }

  }

  /**
   * @param shouldPersistConnection whether the door service should persist the connection
   */
  public void shouldPersistConnection(boolean shouldPersistConnection) {
    // Passed straight to the door service; this class keeps no state for it.
    _doorService.shouldPersistConnection(shouldPersistConnection);
  }
}
