package to.talk.droid.door

import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

import to.talk.droid.door.event.IEventLogger

/**
 * Collects one "door_connection_time" event per connection attempt; each stage callback advances
 * the stage and adds its time, so the stage held when sendEvent runs is the one that failed.
 */
class DoorConnectionEventManager(private val eventLogger: IEventLogger?,
                                 transportType: TransportType,
                                 private val compressionUsed: Boolean) {
  // Connection stages
  enum class ConnectionStage(val stringValue: String) {
    DNS_RESOLUTION("DNSResolution"),
    TCP_HANDSHAKE("TCPHandShake"),
    TLS_HANDSHAKE("TLSHandshake"),
    RTLS_UNAUTHENTICATED("RTLSUnauthenticated"),
    RTLS_AUTHENTICATED("RTLSAuthenticated"),
    RECEIVE_FIRST_DATA_BYTE("ReceiveFirstDataByte"),
    COMPLETE("Complete")
  }

  /**
   * Starts at DNS resolution so a failure before any callback is reported against that stage; RTLS
   * stages are never assigned by the methods shown.
   */
  private var connectionStage = ConnectionStage.DNS_RESOLUTION

  // Connection states
  enum class ConnectionState(val stringValue: String) {
    SUCCESS("success"),
    FAILURE("failure")
  }

  // Transport Types
  enum class TransportType(val stringValue: String) {
    TLS("tls"),
    RTLS("rtls")
  }

  // App states
  enum class AppState(val stringValue: String) {
    FOREGROUND("foreground"),
    BACKGROUND("background")
  }

  // Total time accumulated across the connection stages.
  private var connectionTime = 0L

  // Event attribute keys
  companion object {
    private const val EVENT_NAME = "door_connection_time"
    private const val APP_STATE = "app_state"
    private const val CONNECTION_STAGE = "connection_stage"
    private const val CONNECTION_TIME = "connection_time"
    private const val CONNECTION_STATE = "connection_state"
    private const val RESOLVED_ADDRESS = "resolved_address"
    private const val DNS_RESOLUTION_TIME = "dns_resolution_time"
    private const val TCP_CONNECT_TIMEOUT = "tcp_connect_timeout"
    private const val TCP_HANDSHAKE_TIME = "tcp_handshake_time"
    private const val TCP_READ_TIMEOUT = "tcp_read_timeout"
    private const val TLS_HANDSHAKE_TIME = "tls_handshake_time"
    private const val FIRST_DATA_BYTE_RECEIVED_TIME = "first_data_byte_received_byte_time"
    private const val FAILURE_REASON = "failure_reason"
    private const val TRANSPORT = "transport"
    private const val COMPRESSION_USED = "compression_used"
  }

  /**
   * Attributes persist across sendEvent calls, so a second call still carries keys such as
   * failure_reason and connection_stage from an earlier one.
   */
  private val eventAttributes = ConcurrentHashMap<String, Any>(HashMap())
  private var appState: AppState = AppState.BACKGROUND

  /**
   * App state is sampled once at construction; a null logger or a false answer leaves it
   * BACKGROUND.
   */
  init {
    if (eventLogger?.isAppInForeground() == true) {
      appState = AppState.FOREGROUND
    }
    eventAttributes[TRANSPORT] = transportType.stringValue
    eventAttributes[COMPRESSION_USED] = getCompressionUsedValue(compressionUsed)
  }

  /**
   * Method called when DNS is resolved.
   *
   * @param resolvedAddress String representing address returned by DNS lookup.
   *
   * @param dnsResolutionTime Time taken to resolve the address in the DNS lookup phase.
   */
  fun onDNSResolved(resolvedAddress: String, dnsResolutionTime: Long) {
    // Moves to the next stage before storing values, so a failure reported after this call is
    // blamed on the TCP handshake.
    connectionStage = ConnectionStage.TCP_HANDSHAKE
    // Running total: e.g. DNS 40 + TCP 60 + TLS 100 + first byte 50 gives connection_time 250.
    connectionTime += dnsResolutionTime

    eventAttributes[RESOLVED_ADDRESS] = resolvedAddress
    eventAttributes[DNS_RESOLUTION_TIME] = dnsResolutionTime
  }

  /**
   * Method called when TCP handshake is successfully completed.
   *
   * @param connectTimeout Timeout period for TCP connect.
   *
   * @param handshakeTime Time taken to complete the TCP handshake.
   */
  fun onTCPHandshake(connectTimeout: Long, handshakeTime: Long) {
    connectionStage = ConnectionStage.TLS_HANDSHAKE
    connectionTime += handshakeTime

    eventAttributes[TCP_CONNECT_TIMEOUT] = connectTimeout
    eventAttributes[TCP_HANDSHAKE_TIME] = handshakeTime
  }

  /**
   * Method called when TLS handshake is successfully completed.
   *
   * @param readTimeout Timeout period for first byte.
   *
   * @param tlsHandshakeTime Time taken to complete the TLS handshake.
   */
  fun onProtocolHandshake(readTimeout: Long, tlsHandshakeTime: Long) {
    // Skips straight to first-byte reception; this method never enters the RTLS stages.
    connectionStage = ConnectionStage.RECEIVE_FIRST_DATA_BYTE
    connectionTime += tlsHandshakeTime

    // Overwritten by onFirstByteReceived, so the logged read timeout is the last one reported.
    eventAttributes[TCP_READ_TIMEOUT] = readTimeout
    eventAttributes[TLS_HANDSHAKE_TIME] = tlsHandshakeTime
  }

  /**
   * Method called when TLS handshake is successfully complete and first data byte is received.
   *
   * @param readTimeout Timeout period for first byte.
   *
   * @param firstByteTime Time taken to receive the first data byte.
   */
  fun onFirstByteReceived(readTimeout: Long, firstByteTime: Long) {
    // COMPLETE is only reached here, and this path always logs as success.
    connectionStage = ConnectionStage.COMPLETE
    connectionTime += firstByteTime

    // Update the timeout value & time taken to receive first data byte over the network.
    eventAttributes[TCP_READ_TIMEOUT] = readTimeout
    eventAttributes[FIRST_DATA_BYTE_RECEIVED_TIME] = firstByteTime

    // Trigger logging.
    sendEvent(null)
  }

  /**
   * Method called to finalize and log the event. A non-null failure reason marks the
   * connection as failed at the current stage.
   *
   * @param failureReason Error string for the failure, or null on success.
   */
  fun sendEvent(failureReason: String?) {
    // With no logger nothing is logged, yet stage and time tracking still go on.
    eventLogger?.let {
      with(eventAttributes) {
        this[APP_STATE] = appState.stringValue
        // Success is written first and overwritten below when a failure reason is given; the stage
        // is only recorded for failures.
        this[CONNECTION_STATE] = ConnectionState.SUCCESS.stringValue
        this[CONNECTION_TIME] = connectionTime
        failureReason?.let {
          this[FAILURE_REASON] = it
          this[CONNECTION_STATE] = ConnectionState.FAILURE.stringValue
          this[CONNECTION_STAGE] = connectionStage.stringValue // Populate the connection stage
        }
      }

      // The live concurrent map is passed, not a copy, so later changes by this object are visible
      // through it.
      eventLogger.logEvent(EVENT_NAME, eventAttributes)
    }
  }

  private fun getCompressionUsedValue(compressionUsed: Boolean): String {
    return if (compressionUsed) "yes" else "no"
  }
}
