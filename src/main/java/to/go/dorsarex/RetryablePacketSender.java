package to.go.dorsarex;

import android.util.Pair;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.jcip.annotations.GuardedBy;

import olympus.clients.commons.door.DoorEnvelopeType;

import to.go.melberio.StreamService;
import to.go.melberio.StreamService.StreamServiceDataReadinessListener;
import to.go.dorsarex.TransportService.IPacketListener;
import to.talk.droid.parser.IPacket;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.utils.threading.ExecutorUtils;

/*
 * Responsibility:
 *      1. Ability to send a packet
 *      2. Ability to retry a packet if either sending it is failing or if no response has been found for it
 *      3. Proper attaching and removing listeners
 */
public class RetryablePacketSender {

  private final TransportService _transportService;
  private final StreamService _streamService;
  private final Map<String, Request> _requestToFutureMap;
  private final Object _lock = new Object();
  /**
   * Seconds to wait for a response after a send succeeds; when this elapses without a matching
   * response, the request is retried.
   */
  private static final int REQUEST_TIME_OUT_IN_SEC = 30;
  /**
   * A request is dispatched once and retried while its retry count is below this, so at most 6
   * sends happen (1 initial + 5 retries) before the future fails.
   */
  private static final int MAX_RETRIAL_ATTEMPT = 5;
  private RetryablePacketSenderListener _listener;
  @GuardedBy("_lock")
  private IPacketListener _packetListener;
  private StreamServiceDataReadinessListener _accountServiceDataReadinessListener;

  public RetryablePacketSender(TransportService transportService, StreamService streamService) {
    _transportService = transportService;
    _streamService = streamService;
    // Iteration over this map must hold its own monitor, which is why every loop below
    // synchronizes on the map itself rather than on _lock.
    _requestToFutureMap = Collections.synchronizedMap(new HashMap<String, Request>(2));

  }

  /**
   * @param requestId in the form of UniqueID
   * @return whether the request is pending or not.
   */
  public boolean isRequestPending(String requestId) {
    // A request stops being pending once a matching response arrives or it exhausts its retries; a
    // request held back while the stream cannot send data still counts as pending.
    return _requestToFutureMap.containsKey(requestId);
  }

  void setListener(RetryablePacketSenderListener listener) {
    _listener = listener;
  }

  void removeListener() {
    _listener = null;
  }

  /**
   * Method to send a packet which would be dispatched via {@link TransportService#sendPacket(IPacket, DoorEnvelopeType, String)} method
   *
   * @param packet          this packet any packet which would be passed for dispatch to {@link TransportService#sendPacket(IPacket, DoorEnvelopeType, String)}
   * @param packetProcessor a packet processor which would then be used to identify a valid response for the supplied packet
   * @return the unique id for this request paired with a future for the response
   */
  public Pair<String, ListenableFuture<Void>> sendPacket(IPacket packet, PacketProcessor packetProcessor) {
    return sendPacket(packet, packetProcessor, null);
  }

  /**
   * Method to send a packet which would be dispatched via {@link TransportService#sendPacket(IPacket, DoorEnvelopeType, String)} method
   *
   * @param packet          this packet any packet which would be passed for dispatch to {@link TransportService#sendPacket(IPacket, DoorEnvelopeType, String)}
   * @param packetProcessor a packet processor which would then be used to identify a valid response for the supplied packet
   * @param doorEnvelopeType type of door envelope.
   * @return the unique id for this request paired with a future for the response
   */
  public Pair<String, ListenableFuture<Void>> sendPacket(IPacket packet, PacketProcessor packetProcessor,
      DoorEnvelopeType doorEnvelopeType) {
    // The entry is registered before resumeRequests runs so it is picked up by the same pass that
    // attaches listeners and dispatches.
    final SettableFuture<Void> requestFuture = SettableFuture.create();
    String uniqueId = UniqueIdUtils.generateUniqueId();
    synchronized (_lock) {
      _requestToFutureMap.put(uniqueId, new Request(requestFuture, packet, doorEnvelopeType, packetProcessor));
    }
    resumeRequests();
    return new Pair<String, ListenableFuture<Void>>(uniqueId, requestFuture);
  }

  /**
   * Each time the service gets ready to send the data, all the unprocessed requests present in _requestToFutureMap
   * should be resumed.
   */
  private void resumeRequests() {

    // Listeners go on before the readiness check, so a request queued while not ready is
    // dispatched later by onReadyToSendData.
    attachListenersIfRequired(); // 1. attach the listener if not already attached
    if (_streamService.isReadyToSendData()) { // 2. check if we are ready to send data
      final List<String> requestIds;
	    // Ids are collected under the map lock, but dispatch happens outside it so transport calls
	    // never run while the map is locked.
	    synchronized (_requestToFutureMap) {
	      requestIds = new ArrayList<String>(_requestToFutureMap.size());
	      for (Entry<String, Request> entry : _requestToFutureMap.entrySet()) {
		      // this will ensures that certain packets wouldn't be processed twice,
		      // requests already being processed are retried from their own failure or timeout callbacks
		      if (!entry.getValue().isProcessing()) {
			      entry.getValue().setIsProcessing(true);
			      requestIds.add(entry.getKey());
		      }
	      }
      }
      for (String requestId : requestIds) { // 3. dispatch the request.
        dispatchRequest(requestId);
      }
    }
  }

  private void dispatchRequest(String requestId) {
    // The request may already have been answered or given up and removed between scheduling and
    // now; a missing entry is silently skipped.
    final Request request = _requestToFutureMap.get(requestId);
    if (request != null) {
      ListenableFuture<Void> packetFuture =
          _transportService.sendPacket(request.getPacket(), request.getType(), requestId);
      CrashOnExceptionFutures.addCallback(packetFuture, new FutureCallback<Void>() {
        @Override
        public void onSuccess(Void result) {
          // successfully sent the packet, now wait for its response, otherwise retry after the time out
          ScheduledFuture<?> scheduleFuture =
              ExecutorUtils.onAppThreadAt(getTimeOutRunnable(requestId), REQUEST_TIME_OUT_IN_SEC, TimeUnit.SECONDS);
          // Without a stored timer, a later response or final failure could not cancel the pending
          // retry.
          request.setTimeOutFuture(scheduleFuture); // store the timer future
        }

        @Override
        public void onFailure(Throwable t) {
          retryRequest(requestId); // on failure retry the request if the max retrial attempt hasn't been reached.
        }
      }, ExecutorUtils.getSingleThreadedAppExecutor());
    }
  }

  /**
   * The method which is responsible for retrying the request.
   */
  private void retryRequest(String requestId) {
    // When the stream cannot send data, no retry happens here; the request waits for
    // onReadyToSendData, which redispatches it because cancelRequests cleared its processing flag.
    if (_streamService.isReadyToSendData()) {
      Request request = _requestToFutureMap.get(requestId);
      if (request != null) {
        // The count starts at the first retry, so values 0 to 4 allow a retry and 5 fails the
        // request.
        if (request.getRetryCount() < MAX_RETRIAL_ATTEMPT) {
          // retrial attempt is less than MAX_RETRIAL_ATTEMPT so
          synchronized (_requestToFutureMap) {
            request.incrementRetryCount(); // increase the retrial count
            request.setIsProcessing(true); // set progress flag as have restarted the processing.
          }
          dispatchRequest(requestId); // finally make the request
        } else {
          // failing the request due to max retrial attempts
          request.getRequestFuture().setException(new Exception("Request couldn't be onTransferProgress in max attempts"));
          // The timer is cancelled so a pending timeout cannot retry a request that has already
          // failed.
          cancelRequestTimer(request); // cancel out the timer.
          _requestToFutureMap.remove(requestId); // remove it.
          // Removing the last request tears down both listeners and signals onShutDown.
          removeListenersIfNotNeeded(); // check if listeners are needed or not.
        }
      }

    }
  }

  /**
   * Attach the listeners if not already attached. They'll be only needed if we have some packets to send.
   */
  private void attachListenersIfRequired() {
    // _lock keeps two concurrent callers from each creating and registering a separate packet
    // listener.
    synchronized (_lock) {
      if (_packetListener == null) {
        _packetListener = new IPacketListener() {
          @Override
          public void onPacketReceived(IPacket packet) {
            synchronized (_requestToFutureMap) {
              Iterator<Entry<String, Request>> itr = _requestToFutureMap.entrySet().iterator();
              while (itr.hasNext()) { // iterate and check if supplied packet is the valid response for that
                Request request = itr.next().getValue();
                // One packet may satisfy several requests; every matching request is completed and
                // removed in this single pass.
                if (request.getPacketProcessor().isProcessed(packet)) { // arrived a valid response, so set the future.
                  itr.remove();
                  cancelRequestTimer(request);
                  request.getRequestFuture().set(null);
                }
              }
            }
            // This runs outside the map lock so listener removal and onShutDown are not called
            // while the map is locked.
            removeListenersIfNotNeeded(); // check if listeners are needed / this resets in the case the service is being used
            // for multiple times. So basically all the listeners related to packet for resetting the state here.
          }
        };

      }
      // Registration is repeated on every call; TransportService stores listeners in a set keyed
      // only by the listener, so re-adding the same instance does not duplicate it.
      _transportService.addPacketListener(_packetListener, ExecutorUtils.getSingleThreadedAppExecutor());

    // This field is also guarded by _lock, like _packetListener.
    if (_accountServiceDataReadinessListener == null) {
      _accountServiceDataReadinessListener = new StreamServiceDataReadinessListener() {
        // we need this listener for the disconnected state of account service,
        // in this case we need to cancel the data requests.
        @Override
        public void onReadyToSendData() {
          resumeRequests();
        }

        @Override
        public void onCannotSendData() {
          cancelRequests();
        }
      };

    }

    // Readiness callbacks run on the background pool, not the app thread, so resumeRequests and
    // cancelRequests can run concurrently with dispatch callbacks.
    _streamService.addDataReadinessListener(_accountServiceDataReadinessListener, ExecutorUtils.getBackgroundPoolExecutor());
    }
  }

  /**
   * Cancel the outgoing requests since we are disconnected.
   */
  private void cancelRequests() {
	  synchronized (_requestToFutureMap) {
		  for (Entry<String, Request> entry : _requestToFutureMap.entrySet()) {
			  // Cancelling the timers stops retries while disconnected; clearing the flag lets the
			  // next resumeRequests send each request again.
			  cancelRequestTimer(entry.getValue());
			  entry.getValue().setIsProcessing(false);
		  }
	  }
  }

  private Runnable getTimeOutRunnable(final String requestId) {
    return new Runnable() {
      @Override
      public void run() {
        retryRequest(requestId);
      }
    };
  }

  private void removeListenersIfNotNeeded() {
    // Only an empty map triggers teardown, so listeners stay attached while any request is
    // pending.
    boolean removed = false;
    synchronized (_lock) {
    if (_requestToFutureMap.isEmpty()) { // it means we don't require any of the listeners, so removing all of them.
      StreamServiceDataReadinessListener dataReadinessListener = _accountServiceDataReadinessListener;
      if (dataReadinessListener != null) {
        _streamService.removeDataReadinessListener(dataReadinessListener);
        _accountServiceDataReadinessListener = null;
      }
      synchronized (_lock) {
        if (_packetListener != null) {
          _transportService.removePacketListener(_packetListener);
          _packetListener = null;
        }
      }
      removed = true;
    }
    }

    if (removed) {
      RetryablePacketSenderListener listener = _listener;
      if (listener != null) {
        // onShutDown fires on every removal that empties the map, including after a response
        // completes the last request.
        listener.onShutDown(); // we will need this callback in case this instance is to be shutting down
      }
    }
  }

  private static void cancelRequestTimer(Request request) {
    if (request.getTimeOutFuture() != null) {
      request.getTimeOutFuture().cancel(true);
    }
  }

  public interface RetryablePacketSenderListener {
    void onShutDown();
  }

  public interface PacketProcessor {
    /**
     * Check whether the supplied packet corresponds to any requests being sent.
     *
     * @return true if yes, otherwise false.
     */
    boolean isProcessed(IPacket packet);
  }

}
