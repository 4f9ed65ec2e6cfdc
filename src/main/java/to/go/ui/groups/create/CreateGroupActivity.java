/*
 * Runs a two-step channel creation flow. The first fragment collects a name, description and type,
 * which onGroupDetailsEntered keeps in fields. The second fragment then supplies member Jids, and
 * handleAffiliatesEntered reads those fields, so the details step must come first. After an
 * optional guest confirmation, the group service creates the group. On success the activity opens
 * the new group's chat; on failure it shows a toast and goes home, finishing itself either way.
 * The intent extras set defaultGroupType, which is passed to the first fragment, and _source,
 * which turns on analytics events only when it is non-null.
 */
package to.go.ui.groups.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.common.base.Optional;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import javax.inject.Inject;

import olympus.clients.commons.businessObjects.Jid;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.uiAnalytics.GroupEvents;
import to.go.talrolor.channels.ChannelCreationSource;
import to.go.talrolor.components.team.TeamComponent;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.pellevio.businessObjects.GroupConfig.GroupType;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.ui.BaseLoggedInActivity;
import to.go.ui.chatpane.ChatActivity;
import to.go.ui.home.HomeControllerActivity;
import to.go.ui.utils.dialog.ProgressDialog;

public class CreateGroupActivity extends BaseLoggedInActivity implements CreateNewGroupFragment.GroupDetailsEntered, AddGroupAffiliatesFragment.GroupAffiliatesEnteredListener {
    /**
     * Fetched once in onCreate and used later to reach the contacts service and the group service.
     */
    private TeamComponent _teamComponent;
    /**
     * These three fields stay null until onGroupDetailsEntered runs, and they are read only when
     * the group is created.
     */
    private String _groupName;
    private String _groupDescription;
    private GroupType _groupType;

    @Inject
    GroupEvents _groupEvents;

    /**
     * Filled from the intent extra in onCreate, or null when the extra is absent, and forwarded to
     * the first fragment as its argument.
     */
    GroupType defaultGroupType;
    /**
     * When this is null, both the initiated and the created analytics events are skipped.
     */
    ChannelCreationSource _source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _teamComponent = GotoApp.getTeamComponent();
        // Injection has to happen before the initiated event below, because that event uses
        // _groupEvents.
        _teamComponent.inject(this);
        // Copies the intent extras into defaultGroupType and _source, setting null for any missing
        // key, before they are read below.
        CreateGroupActivityIntentBuilder.inject(getIntent(), this);

        setContentView(R.layout.fragment_container);
        attachActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (_source != null) {
            _groupEvents.reportChannelCreationInitiatedEvent(_source);
        }

        // On recreation the fragment manager restores the existing fragments and back stack, so
        // the first fragment is added only on a fresh start to avoid stacking a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, CreateNewGroupFragmentBuilder.newCreateNewGroupFragment(defaultGroupType))
                .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is treated like Back: it pops the member step back to the details step, or leaves the
        // activity from the first step.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        else {
            hideKeyBoard();
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the back step, so it also runs when that back press finishes the activity.
        setTitle(R.string.activity_create_group);
    }

    @Override
    public void onGroupAffiliatesEntered(List<Jid> affiliateJids) {
        // Choosing OK continues creation, while Cancel only closes the dialog and leaves the user
        // on the member step with nothing created.
        if (isUserTryingToAddGuest(affiliateJids)) {
            new AlertDialog.Builder(this).setTitle("Add guests to this channel?").setMessage("This will give them access to all the messages and files shared in this channel")
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    handleAffiliatesEntered(affiliateJids);
                }).setNegativeButton(R.string.cancel, (dialog, which) -> {
                dialog.dismiss();
            }).create().show();
        }
        else {
            handleAffiliatesEntered(affiliateJids);
        }
    }

    /**
     * Returns true at the first Jid whose cached contact is a guest. Jids with no cached contact
     * count as non-guests, and an empty list gives false. The lookup uses only the cache, with the
     * NONE repopulation strategy.
     */
    private boolean isUserTryingToAddGuest(List<Jid> addingJids) {
        for (Jid jid : addingJids) {
            Optional<ContactWithPresence> contactForJidOptional = _teamComponent.getContactsService().get().getCachedContactForJid(jid, ContactsService.CacheRepopulationStrategy.NONE);
            if (contactForJidOptional.isPresent() && contactForJidOptional.get().isGuest()) {
                return true;
            }
        }
        return false;
    }

    private void handleAffiliatesEntered(List<Jid> affiliateJids) {
        String spinnerText = String.format(getString(R.string.create_group_spinner), _groupName);
        AlertDialog processingRequestDialog = ProgressDialog.INSTANCE.show(this, null, spinnerText, true, false);
        // Creates the group from the stored details and the Jids. The result is observed on the
        // main thread so the dialog, toast and activity calls run on the UI thread.
        observeOnMainThread(_teamComponent.getGroupService().get().createGroup(_groupName, _groupDescription, _groupType, affiliateJids), new DisposableSingleObserver<GroupDetails>() {
            @Override
            public void onSuccess(GroupDetails groupDetails) {
                if (_source != null) {
                    _groupEvents.reportChannelCreatedEvent(_source);
                }
                processingRequestDialog.dismiss();
                Intent intent = new Intent(CreateGroupActivity.this, ChatActivity.class);
                // The chat screen receives the new group's full Jid under the key
                // chatactivity_jid.
                intent.putExtra("chatactivity_jid", groupDetails.getGroupJid().getFullJid());
                intent.putExtra("opened_from", "groups");

                CreateGroupActivity.this.startActivity(intent);
                // Finishing removes the creation flow from the task, so Back from the chat does
                // not return to it.
                finish();
            }

            @Override
            public void onError(Throwable error) {
                // The entered details are lost on failure, since the activity finishes after
                // opening the home screen.
                processingRequestDialog.dismiss();
                Toast.makeText(CreateGroupActivity.this, CreateGroupActivity.this.getString(R.string.create_group_failed), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(CreateGroupActivity.this, HomeControllerActivity.class);
                CreateGroupActivity.this.startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onGroupDetailsEntered(String groupName, String groupDescription, GroupType groupType) {
        // Stored before the fragment swap so that handleAffiliatesEntered can read them once the
        // member list arrives.
        _groupName = groupName;
        _groupDescription = groupDescription;
        _groupType = groupType;
        // Adding this to the back stack lets Back or Up return to the details fragment instead of
        // leaving the activity.
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.fragment_container, new AddGroupAffiliatesFragment())
            .addToBackStack(null)
            .commit();
    }
}
