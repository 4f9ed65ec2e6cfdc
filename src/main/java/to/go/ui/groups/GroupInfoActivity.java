/*
 * Shows the group info screen and the edit steps it opens, and sends each change to GroupService
 * for the group whose jid came in the start intent. An edit step replaces the container's fragment
 * in a transaction added to the back stack, so back or returnToGroupInfo brings the info screen
 * back. The info screen itself is not on the back stack, so back from it closes the activity.
 * Changes run under a progress dialog. On success a change either pops the step or leaves the
 * screen as it is; on failure it logs and shows a toast. Adding members first checks the cached
 * contacts for guests and asks for confirmation if any are found.
 */
package to.go.ui.groups;

import EldaRel.Producer;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import javax.inject.Inject;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.medusa.ResponsivenessTracker;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.uiAnalytics.ChatStartedEvents;
import to.go.talrolor.channels.ChannelErrorDialogUtil;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.pellevio.businessObjects.Affiliation;
import to.go.pellevio.businessObjects.GroupConfig.GroupType;
import to.go.pellevio.responses.UpdateGroupResponse;
import to.go.pellevio.service.GroupService;
import to.go.ui.BaseLoggedInActivity;
import to.go.ui.contextMenu.ContactActions;
import to.go.ui.contextMenu.GroupActions;
import to.go.ui.groups.create.AddGroupAffiliatesFragment;
import to.go.ui.home.HomeControllerActivity;
import to.go.ui.utils.dialog.ProgressDialog;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.Callback;

/**
 * Hosts GroupInfoFragment and the edit steps it opens (name, description, type, add/remove
 * permission, add members). Each edit step is put on the back stack over the info screen, and the
 * change it reports is sent to GroupService from here; on success the step is popped, and the info
 * screen refreshes itself from the group update event.
 */
public class GroupInfoActivity extends BaseLoggedInActivity implements GroupNameRenameFragment.GroupRenameEnteredListener,
    GroupDescriptionChangeFragment.GroupDescriptionChangedListener, GroupAddRemovePermissionFragment.AddRemovePrivilegeChangedListener,
    GroupTypeChangeFragment.GroupTypeChangeListener, AddGroupAffiliatesFragment.GroupAffiliatesEnteredListener {
    private static final Logger _logger = LoggerFactory.getTrimmer(GroupInfoActivity.class, "group-info");

    /**
     * These three fields are filled through the inject call in onCreate and stay null until then.
     */
    @Inject
    ChatStartedEvents _chatStartedEvents;
    @Inject
    ChannelErrorDialogUtil _channelErrorDialogUtil;
    @Inject
    Producer<ContactsService> _contactsService;

    /**
     * Set by GroupInfoFragment just before startNewChat, and handed on to the chat screen.
     */
    ResponsivenessTracker.Task chatOpenTask;

    /**
     * Set once in onCreate from the intent; every GroupService call and log line uses it.
     */
    private Jid _groupJid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GotoApp.getTeamComponent().inject(this);
        // The same extras are GroupInfoFragment's arguments, so its ARG_JID is the group jid.
        _groupJid = Jid.getJid(getIntent().getStringExtra(GroupInfoFragment.ARG_JID));

        setContentView(R.layout.fragment_container);
        attachActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.context_menu_group_info);

        // On recreation the fragment manager restores the fragments it had.
        if (savedInstanceState != null) {
            return;
        }
        GroupInfoFragment groupInfoFragment = new GroupInfoFragment();
        groupInfoFragment.setArguments(getIntent().getExtras());
        // Passing false keeps this first screen off the back stack, so there is nothing below it
        // to pop.
        showFragment(groupInfoFragment, false);
    }

    /**
     * replace removes whatever fragment is in the container. With allowBackNavigation the
     * transaction goes on the back stack, and popping it puts the replaced fragment back.
     */
    private void showFragment(final Fragment fragment, final boolean allowBackNavigation) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment);
        if (allowBackNavigation) {
            trans.addToBackStack(null);
        }
        trans.commit();
    }

    /**
     * The up arrow acts exactly like back, after first hiding the keyboard that an edit step may
     * have opened.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        hideKeyBoard();
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Leaving an edit step shows the info screen again, which sets no title of its own.
        super.onBackPressed();
        setTitle(R.string.context_menu_group_info);
    }

    /**
     * Closes the edit step on top of the info screen after its change went through.
     */
    private void returnToGroupInfo() {
        hideKeyBoard();
        // popBackStack removes only the top entry, which is one edit step, and it runs
        // asynchronously rather than before this method returns.
        getSupportFragmentManager().popBackStack();
        setTitle(R.string.context_menu_group_info);
    }

    /**
     * Fetched from the team component on each use rather than injected.
     */
    private GroupService getGroupService() {
        return GotoApp.getTeamComponent().getGroupService().get();
    }

    public void startNewChat(Jid jid) {
        _chatStartedEvents.nameClickGroupMemberList();
        ContactActions.startNewChat(jid, this, chatOpenTask, null, ChatStartedEvents.NAME_CLICK_GROUP_MEMBER_LIST);
    }

    public void makeAdmin(Jid jid, String name) {
        _logger.debug("making {} an admin of {}", name, _groupJid);
        // Passes false, so success leaves the current screen open and only dismisses the dialog.
        // The name is used only in the log line.
        runGroupChange(getGroupService().makeAdmin(_groupJid, jid), false);
    }

    public void removeAdmin(Jid jid, String name) {
        _logger.debug("removing {} as admin of {}", name, _groupJid);
        runGroupChange(getGroupService().removeAdmin(_groupJid, jid), false);
    }

    public void showRemoveMemberDialog(Jid jid, String name) {
        GroupActions.showRemoveMemberDialog(_groupJid, jid, name, this, null);
    }

    public void showLeaveGroupDialog() {
        GroupActions.showLeaveGroupDialog(this, _groupJid, new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // The group's chat and info are gone for this user, so home is shown instead.
                Intent intent = new Intent(GroupInfoActivity.this, HomeControllerActivity.class);
                // If home is already in the task, CLEAR_TOP finishes the activities above it, so
                // the screens stacked over home are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Opens the add-members step; the current members are passed so they are not offered again.
     */
    public void onAddMembersPressed(List<Jid> membersList) {
        Bundle args = new Bundle();
        // For example, with two members the arguments get a count of 2, and the keys
        // EXISTING_PREFIX_KEY plus 0 and plus 1 hold their bare jids.
        args.putInt(AddGroupAffiliatesFragment.EXISTING_MEMBER_COUNT_KEY, membersList.size());
        for (int i = 0; i < membersList.size(); i++) {
            args.putString(AddGroupAffiliatesFragment.EXISTING_PREFIX_KEY + i, membersList.get(i).getBareJid());
        }
        AddGroupAffiliatesFragment addGroupAffiliatesFragment = new AddGroupAffiliatesFragment();
        addGroupAffiliatesFragment.setArguments(args);
        showFragment(addGroupAffiliatesFragment, true);
    }

    public void onEditGroupNamePressed(String groupName) {
        // Each edit step is built with the current value and opened on the back stack, so back
        // returns to the info screen.
        showFragment(new GroupNameRenameFragmentBuilder(groupName).build(), true);
    }

    public void onChangeGroupDescriptionPressed(String groupDescription) {
        showFragment(new GroupDescriptionChangeFragmentBuilder(groupDescription).build(), true);
    }

    public void onChangeAddRemovePermission(Affiliation changeAddRemoveMemberPermission) {
        showFragment(new GroupAddRemovePermissionFragmentBuilder(changeAddRemoveMemberPermission).build(), true);
    }

    public void onChangeGroupTypePressed(GroupType groupType) {
        showFragment(new GroupTypeChangeFragmentBuilder(groupType).build(), true);
    }

    @Override
    public void changeGroupName(String groupName) {
        // The name is trimmed before it is sent. Passing true pops the rename step on success.
        runGroupChange(getGroupService().changeGroupName(_groupJid, groupName.trim()), true);
    }

    @Override
    public void changeGroupDescription(final String description) {
        // Does not go through runGroupChange, because this change shows its own success and
        // failure texts.
        final AlertDialog progressDialog = ProgressDialog.INSTANCE.show(this, null, getString(R.string.please_wait), true, false);
        // Trimmed as in GroupSetDescriptionActivity.
        observeOnMainThread(getGroupService().changeGroupDescription(_groupJid, description.trim()), new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                progressDialog.dismiss();
                showToast(getString(R.string.group_description_change_success));
                returnToGroupInfo();
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                // The step stays open, so the user can edit and retry.
                _logger.warn("could not change group description", e);
                showToast(getString(R.string.group_description_change_failed));
            }
        });
    }

    @Override
    public void changeAddRemovePrivilege(Affiliation privilege) {
        runGroupChange(getGroupService().changeAddRemovePrivilege(_groupJid, privilege), true);
    }

    @Override
    public void changeGroupType(GroupType groupType) {
        runGroupChange(getGroupService().changeGroupType(_groupJid, groupType), true);
    }

    /**
     * Shows a progress dialog until the change completes or fails; a failure keeps the current
     * screen and shows a toast.
     */
    private void runGroupChange(ListenableFuture<Void> change, final boolean closeStepOnSuccess) {
        final AlertDialog progressDialog = ProgressDialog.INSTANCE.show(this, null, getString(R.string.please_wait), true, false);
        observeOnMainThread(change, new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                progressDialog.dismiss();
                // Changes sent from an edit step pass true; admin changes pass false.
                if (closeStepOnSuccess) {
                    returnToGroupInfo();
                }
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                _logger.warn("could not change group {}", _groupJid, e);
                showToast(getString(R.string.generic_error_msg));
            }
        });
    }

    @Override
    public void onGroupAffiliatesEntered(final List<Jid> affiliateJids) {
        // As in group creation, adding a guest needs an explicit confirmation.
        if (isUserTryingToAddGuest(affiliateJids)) {
            new AlertDialog.Builder(this).setTitle("Add guests to this channel?").setMessage("This will give them access to all the messages and files shared in this channel")
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    addMembers(affiliateJids);
                }).setNegativeButton(R.string.cancel, (dialog, which) -> {
                // Cancel only closes the dialog, so the add-members step stays open.
                dialog.dismiss();
            }).create().show();
        }
        else {
            addMembers(affiliateJids);
        }
    }

    /**
     * Reads only cached contacts with the NONE strategy, so a jid that is not in the cache counts
     * as not a guest. It returns at the first guest found, and an empty list gives false.
     */
    private boolean isUserTryingToAddGuest(List<Jid> addingJids) {
        for (Jid jid : addingJids) {
            Optional<ContactWithPresence> contactForJidOptional = _contactsService.get().getCachedContactForJid(jid, ContactsService.CacheRepopulationStrategy.NONE);
            if (contactForJidOptional.isPresent() && contactForJidOptional.get().isGuest()) {
                return true;
            }
        }
        return false;
    }

    private void addMembers(final List<Jid> affiliateJids) {
        final AlertDialog progressDialog = ProgressDialog.INSTANCE.show(this, null, getString(R.string.please_wait), true, false);
        observeOnMainThread(getGroupService().addMembersToGroup(_groupJid, affiliateJids), new DisposableSingleObserver<UpdateGroupResponse>() {
            @Override
            public void onSuccess(UpdateGroupResponse updateGroupResponse) {
                progressDialog.dismiss();
                // Returns to the info screen first, so the error dialog or toast is reported over
                // it.
                returnToGroupInfo();
                // A null member list in the response is treated as nothing rejected, which leads
                // to the success toast.
                List<String> notAddedMembers = updateGroupResponse.getGroupMembers() == null ? null
                    : _channelErrorDialogUtil.getMembersEmailNotAddedToChannel(updateGroupResponse.getGroupMembers());
                if (notAddedMembers != null && !notAddedMembers.isEmpty()) {
                    ChannelErrorDialogUtil.showChannelCreationErrorDialog(getSupportFragmentManager(), notAddedMembers);
                } else {
                    // The count is the number of jids requested, not the number the server reports
                    // as added.
                    Toast.makeText(GroupInfoActivity.this, getString(R.string.successfully_added_x_members_toast, affiliateJids.size()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error nothing is popped, so the add-members step stays open.
                progressDialog.dismiss();
                _logger.warn("could not add members to group {}", _groupJid, e);
                showToast(getString(R.string.generic_error_msg));
            }
        });
    }
}
