/*
 * Shows a small window for replying to one incoming message without opening the main chat screen.
 * handleIntent reads the account, peer, message and display item from the extras, gets the
 * matching team component to inject the service, and clears that peer's notifications; if the
 * account has no component it finishes instead. The view model renders the item and reports taps
 * through the listener: send marks the message read and sends the typed text, close finishes, and
 * view opens home and then the chat. A new intent reruns handleIntent and refreshes the shown
 * item.
 */
package to.go.ui.quickReply;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.common.base.Optional;

import javax.inject.Inject;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.MessageId;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.team.TeamComponent;
import to.go.solrovan.QuickReplyBinding;
import to.go.ui.BaseLoggedInActivity;
import to.go.ui.chatpane.ChatActivity;
import to.go.ui.home.HomeControllerActivity;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class QuickReplyActivity extends BaseLoggedInActivity {
    /**
     * Extra keys that handleIntent reads; a sender must fill them under exactly these names.
     */
    public static final String ARG_PEER_GUID = "peer_guid";
    public static final String ARG_USER_GUID = "user_guid";
    public static final String ARG_MESSAGE_ID = "message_id";
    public static final String ARG_QUICK_REPLY_ITEM = "quick_reply_item";

    private static final Logger _logger = LoggerFactory.getTrimmer(QuickReplyActivity.class, "quick-reply");

    private QuickReplyViewModel _viewModel;

    @Inject
    QuickReplyService _quickReplyService;

    private String _peerGuid;
    private String _userGuid;
    private MessageId _messageId;
    private QuickReplyItem _quickReplyItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before the layout and view model are built so that _quickReplyItem
        // is already set. Even after finish() in handleIntent, the rest of onCreate still runs.
        handleIntent(getIntent());
        final QuickReplyBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.quick_reply);
        _viewModel = new QuickReplyViewModel(_quickReplyItem, getQuickReplyViewModelListener());
        viewDataBinding.setViewModel(_viewModel);
        // Full width but only as tall as the content, so the window shows as a strip rather than a
        // full screen.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        // The same view model is kept and given the item from the new intent, instead of building
        // a new one.
        _viewModel.updateQuickReplyItem(_quickReplyItem);
    }

    private void handleIntent(Intent intent) {
        _peerGuid = intent.getStringExtra(ARG_PEER_GUID);
        _userGuid = intent.getStringExtra(ARG_USER_GUID);
        _messageId = intent.getParcelableExtra(ARG_MESSAGE_ID);
        _quickReplyItem = intent.getParcelableExtra(ARG_QUICK_REPLY_ITEM);

        // The team component is looked up by the account guid from the extras; an absent result
        // means that account has no component here.
        Optional<TeamComponent> teamComponent = GotoApp.getTeamComponentForGuid(_userGuid);

        if (teamComponent.isPresent()) {
            // Injection must happen before the service is used on the next line, since the service
            // field is only filled here.
            teamComponent.get().inject(this);
            _quickReplyService.clearNotificationsForJid(Jid.getJid(_peerGuid));
        } else {
            // Without a component nothing is injected and no notifications are cleared; the
            // activity just closes.
            finish();
        }
    }

    private QuickReplyViewModel.QuickReplyViewModelListener getQuickReplyViewModelListener() {
        return new QuickReplyViewModel.QuickReplyViewModelListener() {
            @Override
            public void onSendButtonClicked(String typedMessage) {
                // The read receipt and the message are only scheduled in the background, so
                // finish() runs without waiting for either.
                _quickReplyService.sendReadReceipt(_peerGuid, _messageId);
                _quickReplyService.sendMessage(_peerGuid, typedMessage);
                finish();
            }

            @Override
            public void onCloseClicked() {
                finish();
            }

            @Override
            public void onViewInFlockClicked() {
                Intent homeIntent = new Intent(QuickReplyActivity.this, HomeControllerActivity.class);
                Intent conversationIntent = new Intent(QuickReplyActivity.this, ChatActivity.class);
                conversationIntent.putExtra("chatactivity_jid", _peerGuid);
                conversationIntent.putExtra("chatactivity_user_guid", _userGuid);

                // Both screens start together as a back stack, home under the chat, so pressing
                // back from the chat lands on home.
                ContextCompat.startActivities(QuickReplyActivity.this, new Intent[] {
                    homeIntent,
                    conversationIntent
                });
                finish();
            }
        };
    }
}
