/*
 * Keeps the currently opened attachment message across configuration changes. A fragment holds it,
 * and setRetainInstance keeps that same fragment object alive while its activity is recreated.
 */
package to.go.ui.chatpane;

import android.os.Bundle;

import com.google.common.base.Optional;

import to.talk.ui.utils.BaseFragment;

public class OpenedAttachmentMessageProviderFragment extends BaseFragment {
    private AttachmentMessageItem _openedAttachmentMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, a rotation would create a new fragment and lose the stored attachment.
        setRetainInstance(true);
    }

    public Optional<AttachmentMessageItem> getOpenedAttachmentMessage() {
        // Returns absent until a message is set, or after null is set.
        return Optional.fromNullable(_openedAttachmentMessage);
    }

    public void setOpenedAttachmentMessage(AttachmentMessageItem attachmentMessage) {
        _openedAttachmentMessage = attachmentMessage;
    }
}
