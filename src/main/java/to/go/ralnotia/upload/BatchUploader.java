/*
 * Uploads one list of email contacts to the server as a single request and retries on each
 * authentication event until one attempt succeeds. Every startUploading call returns the same
 * future, which completes only on success. A failure leaves it pending and clears the in-flight
 * flag, so the next authentication event or call sends again. The listener registered in the
 * constructor is removed after success.
 */
package to.go.ralnotia.upload;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import olympus.clients.commons.door.VoidResponse;

import to.go.melberio.StreamService;
import to.go.ralnotia.PhoneBookContactWithEmail;
import to.go.talbenor.TeamProfileService;
import to.go.welvelix.OlympusRequestService;
import to.talk.exception.CrashOnExceptionCallback;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.ExecutorUtils;

class BatchUploader {
    private static final Logger _logger = LoggerFactory.getTrimmer(BatchUploader.class, "phonebook");

    private final StreamService _streamService;
    private final TeamProfileService _teamProfileService;
    private final List<PhoneBookContactWithEmail> _contacts;
    private final OlympusRequestService _olympusRequestService;
    /**
     * Prevents overlapping requests. It is set true when a request is sent and reset only on
     * failure, so after a success no further request is made.
     */
    private final AtomicBoolean _isUploading;
    /**
     * The shared result of every startUploading call; it is set once, to null, on the first
     * successful response.
     */
    private final SettableFuture<Void> _requestFuture;
    private final StreamService.StreamServiceAuthListener _streamServiceAuthListener;

    BatchUploader(StreamService streamService, TeamProfileService teamProfileService, OlympusRequestService olympusRequestService,
                  List<PhoneBookContactWithEmail> contacts) {
        // upload only while the stream is authenticated; the listener retries on re-authentication
        this._streamService = streamService;
        this._teamProfileService = teamProfileService;
        this._contacts = contacts;
        this._olympusRequestService = olympusRequestService;

        this._isUploading = new AtomicBoolean(false);
        this._requestFuture = SettableFuture.create();
        this._streamServiceAuthListener = getStreamServiceListener();
        // Listener callbacks run on the single-threaded app executor, so startUploading can be
        // entered from that thread as well as from the caller's.
        this._streamService.addAuthenticationListener(_streamServiceAuthListener, ExecutorUtils.getSingleThreadedAppExecutor());

    }

    ListenableFuture<Void> startUploading() {
        // getAndSet makes the check and the claim one atomic step: of two concurrent callers only
        // one sees false and sends. If the stream is not authenticated, short-circuiting skips
        // getAndSet, leaving the flag untouched, and the pending future is returned.
        if (_streamService.isAuthenticated() && !_isUploading.getAndSet(true)) {
            ListenableFuture<VoidResponse> requestFuture = _olympusRequestService.sendRequest(new UploadImportedContactsRequest(_contacts,
                    _teamProfileService.getGuid(), _teamProfileService.getUserJid().getDomain()));

            CrashOnExceptionFutures.addCallback(requestFuture, new CrashOnExceptionCallback<VoidResponse>() {
                @Override
                public void success(VoidResponse result) {
                    _logger.debug("Contacts uploaded, size : {}", _contacts.size());
                    // Unregistering stops later authentication events from calling startUploading
                    // again once the upload is done.
                    _streamService.removeAuthenticationListener(_streamServiceAuthListener);
                    _requestFuture.set(null);
                }

                @Override
                public void failure(Throwable t) {
                    _logger.debug("Failed to upload chunk : {} ", t);

                    _isUploading.set(false); // all failures are marked as retryable
                }
            });
        }
        return _requestFuture;
    }

    private StreamService.StreamServiceAuthListener getStreamServiceListener() {
        return new StreamService.StreamServiceAuthListener() {
            @Override
            public void onAuthenticated() {
                startUploading();
            }

            @Override
            public void onAuthenticationError(Throwable throwable) {
                // no-op
            }
        };
    }
}
