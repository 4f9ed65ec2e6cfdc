/*
 * Handles tap and cancel actions on image messages. A tap opens ChatPaneImagePreviewActivity for
 * that message once storage permission is present; otherwise it requests the permission and does
 * not open. A cancelled download is forwarded to an optional listener.
 */
package to.go.ui.chatpane.chatListAdapter;

import android.content.Context;
import android.content.Intent;

import olympus.clients.messaging.businessObjects.message.Message;

import to.go.talrolor.retriever.FileSourceDetails;
import to.go.talrolor.utils.permissionUtils.AppPermissions;
import to.go.talrolor.utils.permissionUtils.PermissionManager;
import to.go.ui.chatpane.ChatPaneImagePreviewActivity;
import to.go.ui.chatpane.DownloadCancelledListener;
import to.go.ui.chatpane.viewModels.ImageMessageActionsListener;

public class ImageMessageActionsListenerImpl implements ImageMessageActionsListener {
    private final Context _context;
    private final DownloadCancelledListener _downloadCancelledListener;

    public ImageMessageActionsListenerImpl(Context context, DownloadCancelledListener downloadCancelledListener) {
        _context = context;
        _downloadCancelledListener = downloadCancelledListener;
    }

    @Override
    public void openImagePreview(FileSourceDetails fileSourceDetails, Message message) {
        if (PermissionManager.hasPermissions(_context, AppPermissions.getStoragePermissions())) {
            openPreviewActivity(message);
        } else {
            // If the request cannot be made, the user is shown why storage access is required
            // instead. Either way the preview does not open on this tap.
            if (!PermissionManager.requestPermissions(_context, AppPermissions.getStoragePermissions())) {
                PermissionManager.showStoragePermissionsRequiredMessage(_context);
            }
        }
    }

    @Override
    public void onDownloadCancelled() {
        // The listener may be null, in which case cancellation is silently ignored.
        if(_downloadCancelledListener != null) {
            _downloadCancelledListener.onDownloadCancelled();
        }
    }

    private void openPreviewActivity(Message message) {
        Intent intent = new Intent(_context, ChatPaneImagePreviewActivity.class);
        // The extra keys "jid" and "message_id" must match what the preview activity reads; the
        // full JID is passed, not a bare one.
        intent.putExtra("jid", message.getRemoteEndpointJid().getFullJid());
        intent.putExtra("message_id", message.getMessageId());
        _context.startActivity(intent);
    }
}
