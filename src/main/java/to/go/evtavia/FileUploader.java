/*
 * Uploads the first attachment of an outgoing message through the cyclops client, tracks each
 * upload in flight by message id, and builds outgoing attachment descriptions for local files.
 * uploadFile builds a request with the team auth token and stores the response future with a
 * progress listener in a concurrent map. It then attaches a callback that clears the entry and
 * raises the success or failure event. uploadImage wraps uploadFile with a responsiveness task.
 * cancelFileUpload, isCurrentlyUploading and getUploadProgressListener read that same map, so they
 * only see uploads that have not yet completed or been cancelled.
 */
package to.go.evtavia;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.util.Pair;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;
import olympus.clients.cyclops.api.request.FileUploadRequest;
import olympus.clients.cyclops.api.response.FileUploadResponse;
import olympus.clients.cyclops.client.TeamCyclopsClient;
import olympus.clients.medusa.ResponsivenessTracker;
import olympus.clients.messaging.businessObjects.message.AttachmentsAttribute;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.attachment.Attachment;
import olympus.clients.messaging.businessObjects.message.attachment.AttachmentDownload;
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView;
import olympus.clients.messaging.businessObjects.message.attachment.views.Image;
import olympus.clients.messaging.businessObjects.message.attachment.views.ImageAttachmentView;

import to.go.evtavia.analytics.ImageResponsivenessTasks;
import to.go.talbenor.TeamProfileService;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.file.utils.FileUtils;
import to.talk.file.utils.MimeTypeNotFoundException;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.async.UIAsyncListenerPolicy;
import to.talk.ui.utils.async.UIThreadEventHandler;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

public class FileUploader {
    private static final Logger _logger = LoggerFactory.getTrimmer(FileUploader.class, "file-upload");

    /**
     * Raised with the message when an upload fails, from the upload callback; handlers are added
     * only through addUploadFailedWeaklyReferencedHandler.
     */
    private final Event<Message> _uploadFailed = new Event<>("");
    /**
     * Raised with the message after a successful upload, once the pending entry is removed and
     * FileUploaderActions has been called.
     */
    private final Event<Message> _uploadSucceeded = new Event<>("");
    private final TeamProfileService _teamProfileService;
    private final TeamCyclopsClient _cyclopsClient;
    /**
     * Uploads in flight, keyed by message id. Entries are added by callers of uploadFile and
     * removed from completion callbacks or by cancelFileUpload. A second upload of the same
     * message id replaces the earlier entry.
     */
    private final Map<MessageId, UploadResponseProvider> _pendingRequests;
    /**
     * Receives the server response and the local source url after each successful upload.
     */
    private final FileUploaderActions _fileUploaderActions;
    private final ResponsivenessTracker _responsivenessTracker;

    /**
     * Dagger supplies the three services; fileUploaderActions is the assisted argument given to
     * Factory.create.
     */
    @AssistedInject
    public FileUploader(TeamProfileService teamProfileService,
                        TeamCyclopsClient cyclopsClient,
                        ResponsivenessTracker responsivenessTracker,
                        @Assisted FileUploaderActions fileUploaderActions) {
        _teamProfileService = teamProfileService;
        _cyclopsClient = cyclopsClient;
        _fileUploaderActions = fileUploaderActions;
        _responsivenessTracker = responsivenessTracker;
        _pendingRequests = new ConcurrentHashMap<>();
    }

    /**
     * Starts the upload first, then opens an IMAGE_UPLOAD responsiveness task and closes it with
     * state success or failure when the same future completes. It returns that future unchanged,
     * and the extra arguments are only recorded as task properties. For example, compressionRatio
     * 0.35 is recorded as compression_percent of about 35, and uploadedSize 2,500,000 bytes as
     * uploaded_size 2441, because dividing longs by 1024 truncates.
     */
    public ListenableFuture<FileUploadResponse> uploadImage(Message message,
                                                            final float compressionRatio,
                                                            final long uploadedSize,
                                                            final String mimeType) {
        ListenableFuture<FileUploadResponse> fileUploadResponse = uploadFile(message);

        final ResponsivenessTracker.Task imageUploadTask = _responsivenessTracker.taskStarted(ImageResponsivenessTasks.IMAGE_UPLOAD);
        imageUploadTask.addCustomProperty("is_compressed", true);
        imageUploadTask.addCustomProperty("compression_percent", compressionRatio * 100);
        imageUploadTask.addCustomProperty("uploaded_size", uploadedSize / 1024);
        imageUploadTask.addCustomProperty("mime_type", mimeType);

        CrashOnExceptionFutures.addCallback(fileUploadResponse, new FutureCallback<FileUploadResponse>() {
            public void onSuccess(FileUploadResponse result) {
                imageUploadTask.addCustomProperty("state", "success");
                _responsivenessTracker.taskCompleted(imageUploadTask);
            }

            public void onFailure(final Throwable t) {
                imageUploadTask.addCustomProperty("failure_reason", t.getMessage());
                imageUploadTask.addCustomProperty("state", "failure");
                _responsivenessTracker.taskCompleted(imageUploadTask);
            }
        });

        return fileUploadResponse;
    }

    /**
     * Uploads only the first download of the first attachment, and only when that download has a
     * source url. Otherwise it returns an already cancelled future and stores nothing, so
     * isCurrentlyUploading stays false. The source url is both the request's file uri and the uri
     * later handed to FileUploaderActions.onFileUploaded.
     */
    public ListenableFuture<FileUploadResponse> uploadFile(Message message) {
        Attachment attachment = message.getAttachmentsAttribute().getFirstAttachment();
        Optional<AttachmentDownload> attachmentDownloadOptional = attachment.getFirstDownload();
        if (attachmentDownloadOptional.isPresent() && attachmentDownloadOptional.get().getSourceUrl().isPresent()) {
            String uri = attachmentDownloadOptional.get().getSourceUrl().get();
            _logger.debug("File upload was initiated {}", uri);
            MessageId messageId = message.getMessageId();
            FileUploadRequest fileUploadRequest = getFileUploadRequest(uri);
            ListenableFuture<FileUploadResponse> fileUploadResponse = _cyclopsClient.makeRequest(fileUploadRequest);
            UploadProgressListener uploadProgressListener = new UploadProgressListener(messageId);
            // The entry is stored before the completion callback is attached, so the callback's
            // removal cannot run ahead of the put and leave a finished upload marked as pending.
            addToPendingRequests(messageId, new UploadResponseProvider(fileUploadResponse, uploadProgressListener));
            // The listener given to the request is the one kept in the pending entry, so
            // getUploadProgressListener hands out the object that actually receives progress.
            addProgressListenerToRequest(fileUploadRequest, uploadProgressListener);
            CrashOnExceptionFutures.addCallback(fileUploadResponse, getUploadCallback(message, uri));

            return fileUploadResponse;
        } else {
            // A cancelled future lets callers treat a message with nothing to upload like a
            // cancelled upload.
            return Futures.immediateCancelledFuture();
        }
    }

    /**
     * Does nothing for a message with no attachments attribute or no pending upload. Otherwise it
     * cancels the response future with interruption allowed. It drops the entry even when cancel
     * returns false because the future had already completed.
     */
    public void cancelFileUpload(Message message) {
        if (message.getAttachmentsAttribute() != null && _pendingRequests.containsKey(message.getMessageId())) {
            Future future = _pendingRequests.get(message.getMessageId()).getResponseFuture();
            if (future != null) {
                future.cancel(true);
            }
            removeFromPendingRequests(message.getMessageId());
        }
    }

    /**
     * True from the moment uploadFile stores the entry until the upload completes or is cancelled.
     */
    public boolean isCurrentlyUploading(Message message) {
        return _pendingRequests.containsKey(message.getMessageId());
    }

    /**
     * Returns null when no upload for this id is pending, including after it has finished, so
     * callers must check before subscribing.
     */
    public UploadProgressListener getUploadProgressListener(MessageId messageId) {
        if (_pendingRequests.containsKey(messageId)) {
            return _pendingRequests.get(messageId).getProgressListener();
        }

        return null;
    }

    /**
     * Registers a {@link EventHandler} event which is called if there was an error while uploading a message.
     */
    public void addUploadFailedWeaklyReferencedHandler(EventHandler<Message> csHandler) {
        _uploadFailed.addWeaklyReferencedEventHandler(csHandler);
    }

    /**
     * Registers a {@link EventHandler} event which is called when a message is successfully uploaded.
     */
    public void addUploadSucceededWeaklyReferencedHandler(EventHandler<Message> csHandler) {
        _uploadSucceeded.addWeaklyReferencedEventHandler(csHandler);
    }

    /**
     * The auth token is read for each request at upload time, not cached in this class.
     */
    private FileUploadRequest getFileUploadRequest(String uri) {
        return new FileUploadRequest(_teamProfileService.getAuthToken(), uri);
    }

    /**
     * Progress arrives as a pair of bytes uploaded and total bytes and is forwarded unchanged to
     * the listener. Being static, this touches no uploader state.
     */
    private static void addProgressListenerToRequest(FileUploadRequest fileUploadRequest,
                                                     final UploadProgressListener progressListener) {
        fileUploadRequest.addUploadProgressListener(
                new UIThreadEventHandler<Pair<Long, Long>>(UIAsyncListenerPolicy.getImmediateFirePolicy()) {
                    @Override
                    protected void handleEvent(Pair<Long, Long> data) {
                        _logger.debug("Received progress from {} to {}", data.first, data.second);
                        progressListener.onProgress(data.first, data.second);
                    }
                }
        );
    }

    /**
     * Both paths remove the pending entry before notifying anyone, so a handler that calls
     * isCurrentlyUploading already sees false. Only success calls FileUploaderActions, with the
     * response and the source url; failure only raises _uploadFailed.
     */
    private FutureCallback<FileUploadResponse> getUploadCallback(final Message message, final String uri) {
        return new FutureCallback<FileUploadResponse>() {

            @Override
            public void onSuccess(FileUploadResponse fileUploadResponse) {
                _logger.debug("Upload succeeded {}", uri);
                removeFromPendingRequests(message.getMessageId());
                _fileUploaderActions.onFileUploaded(fileUploadResponse, uri);
                _uploadSucceeded.raiseEvent(message);
            }

            @Override
            public void onFailure(Throwable throwable) {
                _logger.debug("Upload failed {}", uri);
                removeFromPendingRequests(message.getMessageId());
                _uploadFailed.raiseEvent(message);
            }
        };
    }

    private void addToPendingRequests(MessageId messageId, UploadResponseProvider uploadResponseProvider) {
        _pendingRequests.put(messageId, uploadResponseProvider);
    }

    private void removeFromPendingRequests(MessageId messageId) {
        _pendingRequests.remove(messageId);
    }

    /**
     * Treats uri as a local file path. A missing file gives size 0, since File.length returns 0
     * for it, and a mime type that cannot be found gives null. Duration is -1 for images, and
     * compressionRatio stays 0.
     */
    public static FileAttributes getImageAttrs(String uri, String id) {
        File imageFile = new File(uri);

        long size = imageFile.length();

        String mimeType = getMimeType(uri);

        String name = imageFile.getName();

        // Only the image bounds are decoded, not the pixels
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri, options);
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight; if the file
        // cannot be decoded they are -1, and those values are stored as the image size.
        int width = options.outWidth;
        int height = options.outHeight;

        AttachmentsAttribute attachmentsAttribute = getAttachmentsAttributeForImage(uri, id, name, mimeType, size,
                width, height);

        return new FileAttributes(attachmentsAttribute, name, mimeType, size, -1);
    }

    /**
     * Wraps the image in one outgoing attachment holding a single IMAGE view and a download entry
     * for the same path, size and mime type, with duration -1.
     */
    private static AttachmentsAttribute getAttachmentsAttributeForImage(String uri, String id, String name,
                                                                        String mimeType, long size, int width, int height) {
        ImageAttachmentView imageAttachmentView = ImageAttachmentView.createImageAttachmentView(Image
                .createImage(uri, null, width, height), null, name);
        Map<AttachmentView.ViewType, AttachmentView> viewMap = new HashMap<>(1);
        viewMap.put(AttachmentView.ViewType.IMAGE, imageAttachmentView);

        AttachmentDownload imageAttachmentDownload = AttachmentDownload.createAttachmentDownload(uri, mimeType, name,
                size, -1, null);

        Attachment imageAttachment = Attachment.createOutgoingAttachment(id, null, null, null, null, true, viewMap,
                imageAttachmentDownload, null, null);

        return AttachmentsAttribute.createFromAttachment(imageAttachment);
    }

    /**
     * Builds an outgoing attachment for any file. Duration is read in ms only for supported audio
     * mime types and is -1 otherwise. A missing duration tag leaves it at -1.
     */
    public static FileAttributes getFileAttrs(String uri, String id) {
        File audioFile = new File(uri);

        long size = audioFile.length();

        String mimeType = getMimeType(uri);

        String name = audioFile.getName();

        int duration = -1;
        // Only supported audio types are opened with MediaMetadataRetriever; for every other type
        // the duration stays -1.
        if (FileUtils.isAudioMimetypeSupported(mimeType)) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(audioFile.getAbsolutePath());
            String durationStr = mediaMetadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (durationStr != null) {
                // The duration tag is a decimal string of milliseconds, so "183500" becomes
                // 183500; a non-numeric value would make parseInt throw NumberFormatException out
                // of this method.
                duration = Integer.parseInt(durationStr);
            }
        }

        AttachmentsAttribute attachmentsAttribute = getAttachmentsAttributeForFile(uri, id, name, mimeType, size,
                duration);

        return new FileAttributes(attachmentsAttribute, name, mimeType, size, duration);
    }

    /**
     * Same as the image case but with no view map, so the attachment carries only its download
     * entry and duration.
     */
    private static AttachmentsAttribute getAttachmentsAttributeForFile(String uri, String id, String name,
                                                                       String mimeType, long size, int duration) {
        AttachmentDownload attachmentDownload = AttachmentDownload.createAttachmentDownload(uri, mimeType, name, size,
                duration, null);

        Attachment attachment = Attachment.createOutgoingAttachment(id, null, null, null, null, true, null,
                attachmentDownload, null, null);

        return AttachmentsAttribute.createFromAttachment(attachment);
    }

    /**
     * Returns null instead of throwing when FileUtils cannot find a mime type. The error is logged
     * with the path, and the null flows into the attachment and FileAttributes.
     */
    private static String getMimeType(String uri) {
        String mimeType = null;
        try {
            mimeType = FileUtils.getMimeType(uri);
        } catch (MimeTypeNotFoundException e) {
            _logger.error("Failed to get mime type for file: {}", uri, e);
        }

        return mimeType;
    }

    /**
     * Holder returned by the attribute builders: the attachment to send plus the values it was
     * built from. The constructor leaves compressionRatio at 0.0f, and all fields are
     * package-visible and mutable.
     */
    static class FileAttributes {
        AttachmentsAttribute attachmentsAttribute;
        String filename;
        String mimeType;
        long size;
        int duration;
        float compressionRatio;

        FileAttributes(AttachmentsAttribute attachmentsAttribute, String name, String mimeType, long size,
                       int duration) {
            this.attachmentsAttribute = attachmentsAttribute;
            this.filename = name;
            this.mimeType = mimeType;
            this.size = size;
            this.duration = duration;
        }
    }

    /**
     * Turns byte progress into a fraction and raises _progressUpdated with the message id only
     * when the fraction has grown by at least updateIncrement since the last raised value, which
     * limits how often handlers run.
     */
    public static class UploadProgressListener {
        private MessageId _id;

        /**
         * _currentProgress holds the latest fraction, while _checkpoint holds the last fraction
         * that was raised.
         */
        public float _currentProgress = 0.0f;
        public float _checkpoint = 0.0f;
        public static final float updateIncrement = 0.01f;

        /**
         * Example with totalBytes 1000: 5 bytes gives 0.005, below 0 + 0.01, so nothing is raised.
         * 12 gives 0.012 and is raised, moving the checkpoint to 0.012. 20 gives 0.02, below
         * 0.022, so it is skipped; 25 gives 0.025 and is raised. A final step smaller than 0.01 is
         * not raised. The cast makes the division floating-point instead of integer.
         */
        public void onProgress(long bytesUploaded, long totalBytes) {
            _currentProgress = (float) bytesUploaded / totalBytes;
            if (_currentProgress >= _checkpoint + updateIncrement) {
                _progressUpdated.raiseEvent(new Pair<>(_id, _currentProgress));
                _checkpoint = _currentProgress;
            }
        }

        /**
         * Carries the message id with each fraction so one handler can follow several uploads.
         */
        private Event<Pair<MessageId, Float>> _progressUpdated = new Event<>("upload-progress");

        public void addProgressUpdatedHandler(EventHandler<Pair<MessageId, Float>> csHandler) {
            _progressUpdated.addWeaklyReferencedEventHandler(csHandler);
        }

        public void removeProgressUpdatedHandler(EventHandler<Pair<MessageId, Float>> csHandler) {
            _progressUpdated.removeEventHandler(csHandler);
        }

        public UploadProgressListener(MessageId id) {
            _id = id;
        }
    }

    /**
     * Pairs the response future with its progress listener so one lookup by message id serves both
     * cancelling and progress subscription.
     */
    private static class UploadResponseProvider {
        private ListenableFuture<FileUploadResponse> _responseFuture;
        private UploadProgressListener _progressListener;

        public ListenableFuture<FileUploadResponse> getResponseFuture() {
            return _responseFuture;
        }

        public UploadProgressListener getProgressListener() {
            return _progressListener;
        }

        public UploadResponseProvider(ListenableFuture<FileUploadResponse> responseFuture,
                                      UploadProgressListener progressListener) {
            _responseFuture = responseFuture;
            _progressListener = progressListener;
        }
    }

    /**
     * Assisted factory: Dagger supplies the services, and the caller supplies the actions for each
     * uploader it creates.
     */
    public interface Factory {
        FileUploader create(FileUploaderActions fileUploaderActions);
    }

    /**
     * Called once per successful upload with the server response and the local source url that was
     * uploaded.
     */
    public interface FileUploaderActions {
        void onFileUploaded(FileUploadResponse fileUploadResponse, String uploaderFileUri);
    }
}
