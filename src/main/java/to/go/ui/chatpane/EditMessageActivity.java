/*
 * Hosts EditMessageInputFragment in a toolbar activity and owns the toolbar's single update
 * action. The chat jid and message sid are read from the intent before the fragment is built from
 * them. The fragment turns the action on and off through the EditMessageController callbacks, and
 * tapping the enabled action calls the fragment's sendEditMessage.
 */
package to.go.ui.chatpane;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import to.go.R;
import to.go.ui.BaseLoggedInActivity;

/**
 * Edits the text of a message the user sent: the compose box comes filled with the message
 * (EditMessageInputFragment) and the update action in the toolbar sends the new text. The action
 * is enabled only while the text differs from the message's and is not empty.
 */
public class EditMessageActivity extends BaseLoggedInActivity implements EditMessageController {
    /**
     * Menu item id; it only needs to differ from the other ids handled in onOptionsItemSelected,
     * such as android.R.id.home.
     */
    private static final int MENU_ITEM_UPDATE = 1;

    /**
     * Filled from the intent by EditMessageActivityIntentBuilder.inject in onCreate and null
     * before that.
     */
    String _jidString;
    String _sid;

    /**
     * Starts false, so the update action stays disabled until the fragment calls
     * enableUpdateButton.
     */
    private boolean _isUpdateEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the fragment is created below, since the fragment is built from
        // _jidString and _sid.
        EditMessageActivityIntentBuilder.inject(getIntent(), this);

        setContentView(R.layout.fragment_container);
        Toolbar toolbar = findViewById(R.id.fragment_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.chat_fragment_context_edit_message);

        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, EditMessageInputFragmentBuilder.newEditMessageInputFragment(_jidString, _sid))
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem updateItem = menu.add(Menu.NONE, MENU_ITEM_UPDATE, Menu.NONE, R.string.chat_fragment_context_edit_message);
        updateItem.setIcon(R.drawable.ic_chat_action_edit);
        updateItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Reads the flag each time the menu is rebuilt, which setUpdateEnabled triggers through
        // invalidateOptionsMenu.
        updateItem.setEnabled(_isUpdateEnabled);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case MENU_ITEM_UPDATE:
                EditMessageInputFragment fragment = getEditMessageInputFragment();
                // The flag is checked again, so a tap on a menu not yet redrawn after disabling
                // does nothing; the event is still consumed.
                if (fragment != null && _isUpdateEnabled) {
                    fragment.sendEditMessage();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void enableUpdateButton() {
        setUpdateEnabled(true);
    }

    @Override
    public void disableUpdateButton() {
        setUpdateEnabled(false);
    }

    private void setUpdateEnabled(boolean enabled) {
        // Only a real change invalidates the menu, so repeated enable or disable calls from the
        // fragment cause no redraws.
        if (_isUpdateEnabled != enabled) {
            _isUpdateEnabled = enabled;
            invalidateOptionsMenu();
        }
    }

    private EditMessageInputFragment getEditMessageInputFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Null if the container is empty or holds another fragment type, which the update handler
        // checks for.
        return fragment instanceof EditMessageInputFragment ? (EditMessageInputFragment) fragment : null;
    }
}
