/*
 * Opens a file attached to a chat message in another app. It first checks storage permission. If
 * the permission is granted, it asks the team file retriever for a local copy, then on the main
 * thread checks the file exists and starts an ACTION_VIEW intent with a shareable Uri and a MIME
 * type. Retrieval failures are only logged, while a missing file or the lack of any app able to
 * open it shows a toast. The subscription is handed to the message view.
 */
package to.go.ui.chatpane.chatListAdapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.io.File;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.retriever.FileSourceDetails;
import to.go.talrolor.utils.UriUtils;
import to.go.talrolor.utils.permissionUtils.AppPermissions;
import to.go.talrolor.utils.permissionUtils.PermissionManager;
import to.go.ui.chatpane.viewModels.FileMessageViewModel;
import to.go.ui.chatpane.views.MessageView;
import to.talk.droid.retriever.RetrievedData;
import to.talk.file.utils.FileUtils;
import to.talk.file.utils.MimeTypeNotFoundException;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

class FileMessageActionListenerImpl implements FileMessageViewModel.FileMessageActionListener {
    private static final Logger _logger = LoggerFactory.getTrimmer(FileMessageActionListenerImpl.class, "chatpane");
    private final TeamComponent _teamComponent;
    private final MessageView _messageView;

    FileMessageActionListenerImpl(MessageView messageView) {
        // The team component is read once when the listener is built and reused for every open.
        _teamComponent = GotoApp.getTeamComponent();
        this._messageView = messageView;
    }

    @Override
    public void onFileOpenListener(FileSourceDetails fileSourceDetails, Context context) {
        // When permission is missing, this call only requests it and returns; the user must tap
        // again after granting it. The message is shown only when requestPermissions returns
        // false.
        if (!PermissionManager.hasPermissions(_messageView.getContext(), AppPermissions.getStoragePermissions())) {
            if (!PermissionManager.requestPermissions(_messageView.getContext(), AppPermissions.getStoragePermissions())) {
                PermissionManager.showStoragePermissionsRequiredMessage(_messageView.getContext());
            }
            return;
        }

        Single<RetrievedData> retrieveOp = _teamComponent.getFileRetriever().get(fileSourceDetails);
        // The result is observed on the main thread because the callbacks show toasts and start an
        // activity.
        Disposable disposable = retrieveOp.observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<RetrievedData>() {
            @Override
            public void onSuccess(RetrievedData retrievedData) {
                final String thePath = retrievedData.getResolvedUri().getPath();
                File file = new File(thePath);
                // The retriever may resolve to a path that no longer exists on disk, so the file
                // is checked before any intent is built.
                if (!file.exists()) {
                    Toast.makeText(_messageView.getContext(), R.string.file_sharing_open_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Built from the caller's context rather than the view's, and the same context is
                // used to grant read access below.
                Uri uri = UriUtils.getUriFromFile(context, file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, getMimeType(retrievedData));
                // Needed when the view's context is not an Activity, since starting an activity
                // from such a context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Without the read grant, the receiving app could not open the Uri.
                UriUtils.grantUriReadPermission(intent, uri, context);
                try {
                    _messageView.getContext().startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    _logger.debug("Could not find activity to open {}", fileSourceDetails, e);
                    final String msg = _messageView.getContext().getString(R.string.file_view_open_failed);
                    Toast.makeText(_messageView.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the user gets no toast in this case.
                _logger.debug("Firing intent to open uri for " + fileSourceDetails.toString() + " failed");
            }

            // The type comes from the path first. On MimeTypeNotFoundException it falls back to
            // the content type the retriever reported. For example, a path with no extension would
            // use the retrieved content type.
            private String getMimeType(RetrievedData retrievedData) {
                final String thePath = retrievedData.getResolvedUri().getPath();
                String returnValue = null;
                try {
                    returnValue = FileUtils.getMimeType(thePath);
                } catch (MimeTypeNotFoundException e) {
                    _logger.debug("Could not find file with path: {}", thePath, e);
                    if (TextUtils.isEmpty(returnValue)) {
                        returnValue = retrievedData.getContentType();
                    }
                }
                return returnValue;
            }
        });
        // Passed to the message view so the view holds the subscription rather than this listener.
        _messageView.attachDisposable(disposable);
    }
}
