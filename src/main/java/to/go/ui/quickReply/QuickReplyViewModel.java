/*
 * Holds the observable state bound to a quick-reply view and forwards its button clicks to a
 * listener. The display fields are filled from a QuickReplyItem at construction.
 * updateQuickReplyItem can refresh them in place, so bound views update without needing a new view
 * model. The input text field recomputes the send-button flag each time it is set, which keeps the
 * two in step.
 */
package to.go.ui.quickReply;

import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import olympus.clients.commons.businessObjects.Jid;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class QuickReplyViewModel {
    private static final Logger _logger = LoggerFactory.getTrimmer(QuickReplyViewModel.class, "quick-reply");
    public final ObservableBoolean sendButtonEnabled = new ObservableBoolean(false);
    /**
     * Overriding set keeps sendButtonEnabled derived from the text: after storing the new value it
     * checks the trimmed length, so "  " leaves the button disabled while " hi " enables it.
     */
    public final ObservableField<String> inputMessage = new ObservableField<String>("") {
        @Override
        public void set(String value) {
            super.set(value);
            sendButtonEnabled.set(isSendButtonEnabled());
        }
    };
    public final ObservableField<String> name;
    public final ObservableField<Boolean> isGroup;
    public final ObservableField<String> avatarUrl;
    public final ObservableField<String> message;
    public final ObservableField<String> groupMessageSenderName;
    public final ObservableField<String> groupMessageSenderAvatar;
    public final ObservableField<String> groupMemberCountString;
    private final QuickReplyViewModelListener _listener;
    private Jid _jid;

    public QuickReplyViewModel(QuickReplyItem quickReplyItem, QuickReplyViewModelListener listener) {
        name = new ObservableField<>(quickReplyItem.getName());
        isGroup = new ObservableField<>(quickReplyItem.isGroup());
        avatarUrl = new ObservableField<>(quickReplyItem.getAvatarUrl());
        message = new ObservableField<>(quickReplyItem.getMessage());
        groupMessageSenderName = new ObservableField<>(quickReplyItem.getGroupMessageSenderName());
        groupMessageSenderAvatar = new ObservableField<>(quickReplyItem.getGroupMessageSenderAvatar());
        groupMemberCountString = new ObservableField<>(quickReplyItem.getGroupMemberCountString());
        _listener = listener;
    }

    /**
     * Each existing ObservableField is updated with set rather than replaced, because bound views
     * observe these same field objects and would miss values placed in new ones.
     */
    public void updateQuickReplyItem(QuickReplyItem quickReplyItem) {
        name.set(quickReplyItem.getName());
        isGroup.set(quickReplyItem.isGroup());
        avatarUrl.set(quickReplyItem.getAvatarUrl());
        message.set(quickReplyItem.getMessage());
        groupMessageSenderName.set(quickReplyItem.getGroupMessageSenderName());
        groupMessageSenderAvatar.set(quickReplyItem.getGroupMessageSenderAvatar());
        groupMemberCountString.set(quickReplyItem.getGroupMemberCountString());
    }

    public void onSendButtonClicked(View view) {
        // The listener receives the trimmed text, so leading and trailing whitespace never reach
        // it; the button is only enabled when something remains after trimming.
        _listener.onSendButtonClicked(inputMessage.get().trim());
    }

    /**
     * A new ScrollingMovementMethod is returned on each call, which lets a bound text view scroll
     * content longer than its height.
     */
    public MovementMethod getMovementMethod() {
        return new ScrollingMovementMethod();
    }

    public void onCloseClicked(View view) {
        _listener.onCloseClicked();
    }

    public void onViewInFlockClicked(View view) {
        _listener.onViewInFlockClicked();
    }

    /**
     * TextUtils.getTrimmedLength counts the characters left after dropping leading and trailing
     * whitespace, so any single non-whitespace character is enough to enable sending.
     */
    private boolean isSendButtonEnabled() {
        return TextUtils.getTrimmedLength(inputMessage.get()) > 0;
    }

    public interface QuickReplyViewModelListener {
        void onSendButtonClicked(String inputMessage);

        void onCloseClicked();

        void onViewInFlockClicked();
    }
}
