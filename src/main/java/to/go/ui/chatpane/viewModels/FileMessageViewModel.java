/*
 * Adds the interactive behaviour of a file bubble to the file details: upload and download
 * progress, cancelling, opening the file, and preview when mobile file sharing is restricted. The
 * constructor checks whether an upload or a download is in flight for this message, shows the
 * progress bar to match, and registers handlers that track the transfer. A private FileState
 * records the current transfer and decides what the bar's cancel action and bubble taps do.
 * Finished transfers hide the bar and call updateFileDetails, which refreshes the displayed
 * details and the on-disk flag.
 */
package to.go.ui.chatpane.viewModels;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableBoolean;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;

import olympus.clients.cyclops.api.request.GetSignedUrlRequest;
import olympus.clients.cyclops.api.response.GetSignedUrlResponse;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.MessageId;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.retriever.FileSourceDetails;
import to.go.talrolor.utils.permissionUtils.AppPermissions;
import to.go.talrolor.utils.permissionUtils.PermissionManager;
import to.go.evtavia.FileUploader;
import to.go.ui.LoggedInWebViewActivity;
import to.go.ui.chatpane.AttachmentMessageItem;
import to.go.ui.utils.dialog.ProgressDialog;
import to.talk.droid.retriever.ProgressListener;
import to.talk.droid.retriever.RetrievedData;
import to.talk.exception.CrashOnExceptionCallback;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.EventHandler;

public class FileMessageViewModel extends FileMessageDetails {
    private static final Logger _logger = LoggerFactory.getTrimmer(FileMessageViewModel.class, "chatpane");
    public final ObservableBoolean showMobileFileSharingDisabledText = new ObservableBoolean(false);
    protected final FileMessageActionListener _actionListener;
    protected final Context _context;
    private final FilePreviewDisabledManager _filePreviewDisabledManager;
    private final boolean _isFirstBubble;
    private final boolean _isLastBubble;
    private final boolean _isMobileFileSharingDisabled;
    private final boolean _isFlockViewerEnabled;
    public final String fileContentDescription;
    public final ProgressBarViewModel progressBarViewModel;
    public final AttachmentBarViewModel attachmentBarViewModel;
    public final boolean forwardEnabled;
    /**
     * Stays null until a progress bar is shown for an upload or a download.
     */
    private FileState _state;
    /**
     * These fields hold strong references to the handlers passed to the uploader's weakly
     * referenced registration methods, so the handlers live as long as this view model.
     */
    private EventHandler<Message> _uploadFailedHandler;
    private EventHandler<Message> _uploadSucceededHandler;
    private EventHandler<Pair<MessageId, Float>> _uploadProgressHandler;

    private enum FileState {
        INIT,
        UPLOADING,
        DOWNLOADING,
        UPLOAD_FAILED,
        DOWNLOAD_FAILED,
        UPLOAD_COMPLETE,
        DOWNLOAD_COMPLETE
    }

    public interface FileMessageActionListener {
        void onFileOpenListener(FileSourceDetails fileSourceDetails, Context context);
    }

    public FileMessageViewModel(AttachmentMessageItem attachmentMessageItem, Context context,
                                FileMessageActionListener fileMessageActionListener, ViewType viewType) {
        super(attachmentMessageItem, viewType);
        this._isFirstBubble = attachmentMessageItem.isFirstBubble();
        this._isLastBubble = attachmentMessageItem.isLastBubble();
        this._context = context;
        this._actionListener = fileMessageActionListener;

        TeamComponent teamComponent = GotoApp.getTeamComponent();
        this._filePreviewDisabledManager = teamComponent.getFilePreviewDisabledManager();
        // Depends only on fields set by the superclass and on the line above, so it can run before
        // the sharing flags are computed.
        updateShowMobileFileSharingDisabledText();
        // The restriction applies only when the team disables mobile file sharing and the
        // overridable hook agrees; in this class the hook always returns true.
        this._isMobileFileSharingDisabled = teamComponent.getTeamProfileService().isMobileFileSharingDisabled() && isMobileFileSharingRestrictionApplicable();
        this._isFlockViewerEnabled = teamComponent.getTeamProfileService().isFlockViewerEnabled();
        // Must be created before the transfer checks below, which set its direction, visibility
        // and progress.
        this.progressBarViewModel = new ProgressBarViewModel(getProgressBarActionsListener());

        // When sharing is restricted or the source is invalid, no transfer state is inspected and
        // _state stays null.
        if (_isMobileFileSharingDisabled || !_fileSourceDetails.isValid()) {
            this.fileContentDescription = "";
        } else {
            this.fileContentDescription = _fileSourceDetails.getMappedFileUrl();
            // An upload in progress takes precedence over a download of the same file.
            if (_teamComponent.getFileUploader().isCurrentlyUploading(attachmentMessageItem.getActiveChatMessage()
                .getMessage())) {
                showUploadingBar(attachmentMessageItem.getActiveChatMessage().getMessage());
            } else if(_teamComponent.getFileRetriever().isDownloading(_fileSourceDetails)) {
                showDownloadingBar();
            } else {
                progressBarViewModel.visibility.set(false);
            }
        }

        this.attachmentBarViewModel = new to.go.ui.chatpane.viewModels.AttachmentBarViewModel(context,
            attachmentMessageItem.getAttachment().orNull(), viewType);
        this.forwardEnabled = attachmentMessageItem.shouldEnableForward();
    }

    private void updateShowMobileFileSharingDisabledText() {
        showMobileFileSharingDisabledText.set(_filePreviewDisabledManager.isFilePreviewDisabledMessageShown(_attachmentMessageItem.getMessageId()));
    }

    private ProgressBarViewModel.ProgressBarActionsListener getProgressBarActionsListener() {
        return new ProgressBarViewModel.ProgressBarActionsListener() {
            @Override
            public void onCancel() {
                onCrossClickListener();
            }

            @Override
            public int convertProgress(double realProgress) {
                // Scales by 360 and truncates: 0.25 gives 90 and 0.999 gives 359.
                return (int) (realProgress * 360.0);
            }
        };
    }

    private void showDownloadingBar() {
        progressBarViewModel.direction.set(ProgressBarViewModel.NetworkDirection.DOWNLOAD);
        progressBarViewModel.visibility.set(Boolean.TRUE);
        _state = FileState.DOWNLOADING;

        // observeOn moves both callbacks to the main thread, which the Toast shown on error needs.
        _teamComponent
            .getFileRetriever()
            .get(_fileSourceDetails, getDownloadProgressListener())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DisposableSingleObserver<RetrievedData>() {
                @Override
                public void onSuccess(RetrievedData value) {
                    // cleanup calls updateFileDetails, which starts a new on-disk check so that a
                    // later tap can open the file instead of downloading it again.
                    cleanup();
                    _state = FileState.DOWNLOAD_COMPLETE;
                }

                @Override
                public void onError(Throwable throwable) {
                    _state = FileState.DOWNLOAD_FAILED;
                    Toast.makeText(getContext(), R.string.downloading_file_failed, Toast.LENGTH_SHORT).show();
                    cleanup();
                }

                private void cleanup() {
                    progressBarViewModel.visibility.set(Boolean.valueOf(false));
                    updateFileDetails();
                }
            });
    }

    private ProgressListener getDownloadProgressListener() {
        return new ProgressListener() {
            @Override
            public void onProgress(float bytesTransferred) {
                progressBarViewModel.setProgress(bytesTransferred);
            }
        };
    }

    public boolean isFirstBubble() {
        return _isFirstBubble;
    }

    public boolean isLastBubble() {
        return _isLastBubble;
    }

    private void showUploadingBar(Message message) {
        progressBarViewModel.direction.set(ProgressBarViewModel.NetworkDirection.UPLOAD);
        progressBarViewModel.visibility.set(Boolean.TRUE);
        FileUploader.UploadProgressListener uploadProgressListener = _teamComponent.getFileUploader().getUploadProgressListener(_attachmentMessageItem.getMessageId());

        // A null listener means the uploader no longer tracks this message. No handlers are
        // attached and the state falls back to INIT, so cancel does nothing.
        if (uploadProgressListener != null) {
            _state = FileState.UPLOADING;
            // Seeds the bar with the listener's current progress before further updates arrive
            // through the progress handler.
            progressBarViewModel.setProgress(uploadProgressListener._currentProgress);
            _uploadFailedHandler = getUploadFailedHandler();
            _uploadSucceededHandler = getUploadSucceededHandler();
            _uploadProgressHandler = getUploadProgressHandler();
            _teamComponent.getFileUploader().addUploadFailedWeaklyReferencedHandler(_uploadFailedHandler);
            _teamComponent.getFileUploader().addUploadSucceededWeaklyReferencedHandler(this._uploadSucceededHandler);
            uploadProgressListener.addProgressUpdatedHandler(_uploadProgressHandler);
        } else {
            _state = FileState.INIT;
            _logger.warn("Message with id: {} is no longer uploading", message.getMessageId());
        }
    }

    private EventHandler<Pair<MessageId, Float>> getUploadProgressHandler() {
        return new EventHandler<Pair<MessageId, Float>>() {
            @Override
            public void run(Pair<MessageId, Float> uploadProgressEventArgs) {
                // Applies the progress only when the event's message id matches this item.
                if (uploadProgressEventArgs.first.equals(_attachmentMessageItem.getMessageId())) {
                    progressBarViewModel.setProgress(uploadProgressEventArgs.second);
                }
            }
        };
    }

    private EventHandler<Message> getUploadFailedHandler() {
        return new EventHandler<Message>() {
            @Override
            public void run(Message uploadedMessage) {
                // The uploader's handlers are registered without a message id, so each one checks
                // that the event belongs to this item.
                if (_attachmentMessageItem != null && _attachmentMessageItem.getMessageId().equals(uploadedMessage
                    .getMessageId())) {
                    progressBarViewModel.visibility.set(Boolean.FALSE);
                    _state = FileState.UPLOAD_FAILED;
                }
            }
        };
    }

    private EventHandler<Message> getUploadSucceededHandler() {
        return new EventHandler<Message>() {
            @Override
            public void run(Message uploadedMessage) {
                if (_attachmentMessageItem != null && _attachmentMessageItem.getMessageId().equals(uploadedMessage
                    .getMessageId())) {
                    // Re-reads the attachment so that name, size, icon and on-disk state reflect
                    // the finished upload.
                    updateFileDetails();
                    progressBarViewModel.visibility.set(Boolean.FALSE);
                    _state = FileState.UPLOAD_COMPLETE;
                }
            }
        };
    }

    /**
     * Cancel action of the progress bar. Only UPLOADING and DOWNLOADING do anything, and only
     * cancelling an upload shows a toast.
     */
    private void onCrossClickListener() {
        switch (_state) {
            case UPLOADING:
                _teamComponent.getFileUploader().cancelFileUpload(this._attachmentMessageItem.getActiveChatMessage()
                    .getMessage());
                Toast.makeText(getContext(), R.string.file_sending_cancelled, Toast.LENGTH_SHORT).show();
                break;
            case DOWNLOADING:
                _teamComponent.getFileRetriever().cancel(_fileSourceDetails);
                break;
            default:
                break;
        }
    }

    /**
     * Restricted sharing is checked before anything else. Otherwise a running download ignores the
     * tap, a file already on disk is opened, and in every other case a download starts. That
     * choice relies on _presentOnDisk, which may still be false while the asynchronous disk check
     * is pending.
     */
    public void onBubbleClickListener(Object o) {
        if (_isMobileFileSharingDisabled) {
            if (_isFlockViewerEnabled) {
                showFilePreview();
            } else {
                showFileDownloadPreviewDisabledError();
            }
        } else if (_state == FileState.DOWNLOADING) {
            return;
        } else if (this._presentOnDisk) {
            _actionListener.onFileOpenListener(_fileSourceDetails, _context);
        } else {
            getDownloadListener();
        }
    }

    private void showFileDownloadPreviewDisabledError() {
        // Each tap toggles the message id in the shared manager, so a second tap hides the
        // disabled text again.
        _filePreviewDisabledManager.toggleFilePreviewDisabledMessage(_attachmentMessageItem.getMessageId());
        updateShowMobileFileSharingDisabledText();
    }

    private void showFilePreview() {
        // Shows a wait dialog that cannot be dismissed by touching outside it while a signed
        // preview URL is fetched for the file's source id; both success and failure dismiss it.
        final ProgressDialog dialog = ProgressDialog.INSTANCE;
        final AlertDialog progressDialog = dialog.show(
            this._context,
            null,
            _context.getString(R.string.please_wait),
            true, false);
        progressDialog.setCanceledOnTouchOutside(false);
        ListenableFuture<GetSignedUrlResponse> signedUrlFuture = _teamComponent.getTeamCyclopsClient().makeRequest(new GetSignedUrlRequest(
            _teamComponent.getTeamProfileService().getAuthToken(),
            this._fileSourceDetails.getSourceId(),
            GetSignedUrlRequest.SignedUrlIntent.Preview));

        CrashOnExceptionFutures.addCallback(signedUrlFuture, new CrashOnExceptionCallback<GetSignedUrlResponse>() {
            @Override
            public void success(GetSignedUrlResponse response) {
                _logger.debug("file preview: signed url received");
                progressDialog.dismiss();
                // The signed URL reaches the web view activity under the "url" extra.
                Intent intent = new Intent(_context, LoggedInWebViewActivity.class);
                intent.putExtra("url", response.getSignedUrl());
                _context.startActivity(intent);
            }

            @Override
            public void failure(Throwable t) {
                // On failure the code only logs and closes the dialog; the user sees no message.
                _logger.error("file preview failed", t);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Starts the download at once when storage permissions are already held. Otherwise it requests
     * them, and it shows the permissions-required message only if the request call returns false.
     */
    protected void getDownloadListener() {
        if (PermissionManager.hasPermissions(getContext(), AppPermissions.getStoragePermissions())) {
            showDownloadingBar();
        } else if (!PermissionManager.requestPermissions(getContext(), AppPermissions.getStoragePermissions())) {
            PermissionManager.showStoragePermissionsRequiredMessage(getContext());
        }
    }

    public boolean isFilePresentOnDisk() {
        return _presentOnDisk;
    }

    private Context getContext() {
        return _context;
    }

    /**
     * Subclasses can override this to return false, which keeps _isMobileFileSharingDisabled
     * false; the constructor calls it.
     */
    protected boolean isMobileFileSharingRestrictionApplicable() {
        return true;
    }
}
