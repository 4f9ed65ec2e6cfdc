/*
 * onCreate sets up the toolbar and copies the message actions out of the intent into
 * _messageActions; only on a first creation does it also add the fragment. onCreateOptionsMenu
 * turns that list into menu items whose ids are the list indexes. onOptionsItemSelected maps a
 * picked id back to its action and finishes with a result. The list is filled before the menu is
 * built, and its order fixes the item ids, so both menu methods must read the same unchanged list.
 */
package to.go.ui.integrations;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import to.go.R;
import to.go.ui.BaseLoggedInActivity;
import to.go.ui.chatpane.ChatFragment;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Full-screen host of an integration's widget or web page, titled with the integration's name.
 * Its extras are handed to an IntegrationWebviewFragment as arguments. When opened for a chat
 * attachment ("message_id"), the message actions offered in "available_message_actions" show in
 * the menu; picking one returns it to the chat as the "message_action" extra of a RESULT_OK,
 * together with the message id.
 */
public class IntegrationWebviewActivity extends BaseLoggedInActivity {
    private static final Logger _logger = LoggerFactory.getTrimmer(IntegrationWebviewActivity.class, "integrations");
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_MESSAGE_ID = "message_id";
    private static final String EXTRA_AVAILABLE_MESSAGE_ACTIONS = "available_message_actions";

    /**
     * Filled once in onCreate and read by both menu methods; the index of an action in this list
     * is its menu item id.
     */
    private final List<ChatFragment.MessageAction> _messageActions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        Toolbar toolbar = findViewById(R.id.fragment_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }

        Serializable messageActions = getIntent().getSerializableExtra(EXTRA_AVAILABLE_MESSAGE_ACTIONS);
        // The extra is read defensively: anything that is not a List, and any entry that is not a
        // MessageAction, is ignored, so a missing extra gives an empty menu.
        if (messageActions instanceof List) {
            for (Object messageAction : (List<?>) messageActions) {
                if (messageAction instanceof ChatFragment.MessageAction) {
                    _messageActions.add((ChatFragment.MessageAction) messageAction);
                }
            }
        }

        // On recreation the fragment manager restores the existing fragment.
        if (savedInstanceState != null) {
            return;
        }
        IntegrationWebviewFragment fragment = new IntegrationWebviewFragment();
        // The fragment gets a copy of all the intent extras, so it reads "url", "integration_id"
        // and the other keys under the same names; an intent with no extras gives an empty bundle.
        fragment.setArguments(getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle());
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each item's id and order are its index i. For example, [DELETE, FORWARD] gives DELETE id
        // 0 and FORWARD id 1. An action with no title is skipped but keeps its index, so the ids
        // may have gaps.
        for (int i = 0; i < _messageActions.size(); i++) {
            ChatFragment.MessageAction messageAction = _messageActions.get(i);
            int titleResId = getMessageActionTitle(messageAction);
            if (titleResId != 0) {
                menu.add(Menu.NONE, i, i, titleResId);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The chat offers forward and delete; other actions get no menu entry.
     */
    private static int getMessageActionTitle(ChatFragment.MessageAction messageAction) {
        switch (messageAction) {
            case FORWARD:
                return R.string.chat_fragment_context_forward_message;
            case DELETE:
                return R.string.chat_fragment_context_delete_message;
            default:
                return 0;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes without setting a result, so the caller sees the default
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        int index = item.getItemId();
        // Ids outside the list's range belong to other menu items and go to the superclass.
        if (index >= 0 && index < _messageActions.size()) {
            ChatFragment.MessageAction messageAction = _messageActions.get(index);
            _logger.debug("message action picked: {}", messageAction);
            Intent result = new Intent();
            // The message id is returned as it was received, so the chat knows which message the
            // action is for; the cast selects the Parcelable overload of putExtra.
            result.putExtra(EXTRA_MESSAGE_ID, (Parcelable) getIntent().getParcelableExtra(EXTRA_MESSAGE_ID));
            result.putExtra(ChatFragment.EXTRA_MESSAGE_ACTION, messageAction);
            setResult(RESULT_OK, result);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
