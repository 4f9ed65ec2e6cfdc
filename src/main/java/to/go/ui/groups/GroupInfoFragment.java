/*
 * Shows a group's info screen as a list: a header and footer bound to a GroupInfoViewModel, with
 * member rows from GroupMemberAdapter between them. Group details come from the group service
 * cache or an async fetch. They are reloaded on view creation, on resume, and whenever a
 * groups-updated event names this group's jid; that handler is registered only between onResume
 * and onPause. Tapping or long-pressing a member opens a context menu whose items depend on the
 * user's team role and on the loaded details, and most chosen actions go to the hosting
 * GroupInfoActivity. Avatar changes pass through a chooser dialog, a permission check and a picker
 * activity whose result starts the upload.
 */
package to.go.ui.groups;

import EldaRel.Producer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;

import java.util.List;

import javax.inject.Inject;

import olympus.clients.commons.businessObjects.Jid;

import org.apache.commons.lang3.ArrayUtils;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.medusa.AppResponsivenessTasks;
import to.go.talrolor.channels.EditChannelRestrictionWebViewActivity;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.config.AppConfig;
import to.go.talrolor.utils.permissionUtils.AppPermissions;
import to.go.talrolor.utils.permissionUtils.PermissionManager;
import to.go.solrovan.GroupAffiliateItemViewBinding;
import to.go.solrovan.GroupInfoFragmentFooterBinding;
import to.go.solrovan.GroupInfoFragmentHeaderBinding;
import to.go.pellevio.businessObjects.Affiliation;
import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.businessObjects.GroupMember;
import to.go.pellevio.businessObjects.NotifyOn;
import to.go.pellevio.service.GroupService;
import to.go.pellevio.store.UpdateGroupsResult;
import to.go.ui.contentpicker.activities.AvatarChangeActivity;
import to.go.ui.contextMenu.ContactActions;
import to.go.ui.contextMenu.MenuId;
import to.go.ui.groups.viewModels.GroupInfoViewModel;
import to.go.ui.groups.viewModels.GroupMemberItem;
import to.go.ui.utils.dialog.GroupAvatarChooserDialog;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseListFragment;
import to.talk.ui.utils.async.UIAsyncListenerPolicy;
import to.talk.ui.utils.async.UICaller;
import to.talk.ui.utils.async.UIThreadEventHandler;
import to.talk.utils.event.EventHandler;

public class GroupInfoFragment extends BaseListFragment implements GroupAvatarChooserDialog.GroupAvatarChooserListener {
	private static final Logger _logger = LoggerFactory.getTrimmer(GroupInfoActivity.class, "group-info");
	public static final String ARG_JID = "arg_jid";
	/**
	 * Request code matched in onActivityResult; only picker results carrying this code can start
	 * an avatar upload.
	 */
	private static final int OPEN_IMAGE_PICKER_REQUEST_CODE = 0;
	/**
	 * Request code given to the avatar chooser dialog along with this fragment as its target, so
	 * the dialog's camera or gallery choice calls back onCamera or onGallery here.
	 */
	private static final int GROUP_AVATAR_CHOOSER_DIALOG = 1;
	/**
	 * Obtained when the fragment is constructed; used to inject the fields below in onCreateView
	 * and to read the user's team role and admin state.
	 */
	private final TeamComponent _teamComponent = GotoApp.getTeamComponent();
	@Inject
	Producer<GroupService> _groupService;
	@Inject
	GroupInfoViewModel.Factory _groupInfoViewModelFactory;
	@Inject
	GroupNotificationPreferenceBottomSheetDialog.Factory _groupNotificationPreferenceBottomSheetDialogFactory;

	private Jid _groupJid;
	private GroupMemberAdapter _adapter;
	private GroupInfoViewModel _viewModel;
	private GroupInfoActivity _parentActivity;
	private ListView _listView;
	private PermissionManager _permissionManager;
	private EventHandler<UpdateGroupsResult> _groupsUpdatedHandler;
	/**
	 * Null until the first load finishes and again after onPause; while it is null the context
	 * menu leaves out the admin and remove items.
	 */
	GroupDetails _groupDetails;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast means this fragment must be hosted by GroupInfoActivity; any other host throws
		// ClassCastException here.
		_parentActivity = (GroupInfoActivity)getActivity();
		_permissionManager = new PermissionManager(this);
		// Resolved once here and used by every later lookup, so a bad argument stops the fragment
		// before any view is built.
		_groupJid = getGroupJidFromIntent();
		_adapter = new GroupMemberAdapter(_parentActivity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Injection has to come before the view model factory is used below, or that field is
		// still null.
		_teamComponent.inject(this);
		_listView = (ListView)inflater.inflate(R.layout.group_info_fragment, container, false);
		registerForContextMenu(_listView);
		GroupInfoFragmentHeaderBinding headerBinding = GroupInfoFragmentHeaderBinding.inflate(inflater);
		GroupInfoFragmentFooterBinding footerBinding = GroupInfoFragmentFooterBinding.inflate(inflater);
		_viewModel = _groupInfoViewModelFactory.create(_groupJid, getGroupInfoEventListener());
		// Needs _viewModel, so it has to follow the create call; a cache hit means the header and
		// footer bind to a view model that already holds details.
		setGroupDetails();
		headerBinding.setViewModel(_viewModel);
		footerBinding.setViewModel(_viewModel);
		// The header shifts adapter positions: with this one header, list position 3 maps to
		// member index 2, which is why the context-menu code subtracts getHeaderViewsCount().
		_listView.addHeaderView(headerBinding.getRoot());
		_listView.addFooterView(footerBinding.getRoot());
		_listView.setAdapter(_adapter);

		// Created here but registered only in onResume, so events arrive only while the fragment
		// is resumed.
		_groupsUpdatedHandler = getGroupsUpdatedHandler();

		return _listView;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// A plain tap opens the same context menu as a long press, so both paths reach
		// onCreateContextMenu.
		l.showContextMenuForChild(v);
	}

	private Jid getGroupJidFromIntent() {
		Bundle args = getArguments();
		// The arguments must carry ARG_JID: a missing bundle throws IllegalStateException, and an
		// absent or empty string throws IllegalArgumentException.
		if (args == null)
			throw new IllegalStateException("Group jid needs to be passed as extra");
		String groupJidStr = args.getString(ARG_JID);
		if (TextUtils.isEmpty(groupJidStr))
			throw new IllegalArgumentException("Invalid jid passed");
		return Jid.getJid(groupJidStr);
	}

	private EventHandler<UpdateGroupsResult> getGroupsUpdatedHandler() {
		return new UIThreadEventHandler<UpdateGroupsResult>(UIAsyncListenerPolicy.getUIReadyFirePolicy(this)) {
			@Override
			protected void handleEvent(UpdateGroupsResult updateGroupsResult) {
				// One update batch may list several groups; details are reloaded for each listed
				// jid equal to this group's, and other groups are ignored.
				for (Jid groupJid : updateGroupsResult.getAddedOrUpdatedGroups()) {
					if (groupJid.equals(_groupJid)) {
						_logger.debug("group updated");
						setGroupDetails();
					}
				}
			}
		};
	}

	@Override
	public void onResume() {
		super.onResume();
		_groupService.get().addGroupsUpdatedHandler(_groupsUpdatedHandler);
		// Reloads on every resume because onPause clears _groupDetails.
		setGroupDetails();
	}

	private void setGroupDetails() {
		// A cache hit updates the view model at once; on a miss the fetched result arrives later
		// through the callback, and a failure is only logged, leaving _groupDetails as it was
		// (null after onPause).
		Optional<GroupDetails> groupDetails = _groupService.get().getCachedGroupDetails(_groupJid);
		if (groupDetails.isPresent()) {
			_groupDetails = groupDetails.get();
			_viewModel.setGroupDetails(_groupDetails);
		} else {
			CrashOnExceptionFutures.addCallback(_groupService.get().getGroupDetails(_groupJid), new FutureCallback<GroupDetails>() {
				@Override
				public void onSuccess(GroupDetails groupDetails) {
					_groupDetails = groupDetails;
					_viewModel.setGroupDetails(_groupDetails);
				}

				@Override
				public void onFailure(Throwable throwable) {
					_logger.debug("Failed to get group details", throwable);
				}
			});
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the add in onResume so a paused fragment receives no updates; clearing the
		// details forces the reload in onResume.
		_groupService.get().removeGroupsUpdatedHandler(_groupsUpdatedHandler);
		_groupDetails = null;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		AdapterView.AdapterContextMenuInfo aMenuInfo = (AdapterView.AdapterContextMenuInfo)menuInfo;
		// Header and footer rows carry no GroupAffiliateItemViewBinding, so the instanceof check
		// gives them no items, and the current user's own row also returns with an empty menu.
		ViewDataBinding viewDataBinding = DataBindingUtil.getBinding(aMenuInfo.targetView);
		if (viewDataBinding instanceof GroupAffiliateItemViewBinding) {
			GroupMemberItem memberItem = ((GroupAffiliateItemViewBinding)viewDataBinding).getViewModel();
			if (memberItem.isSelfView()) {
				return;
			}
			String firstName = _viewModel.getGroupMemberList().get(aMenuInfo.position - _listView.getHeaderViewsCount()).firstName;
			// The ids 11 to 15 added here must match the cases in onContextItemSelected, which
			// dispatches on the same numbers.
			menu.add(Menu.NONE, 11, Menu.NONE, getString(R.string.group_info_context_profile));
			// Message is offered unless direct messages are blocked for the team; team admins and
			// rows for admin members are exempt from that block.
			if (!_teamComponent.getTeamProfileService().isDmBlocked() || _teamComponent.getTeamProfileService().isUserAdmin() || memberItem.isAdmin) {
				menu.add(Menu.NONE,
						12,
						Menu.NONE,
						String.format(getString(R.string.group_info_context_message), firstName));
			}

			// Guests stop after profile and message, and the admin and remove items below also
			// require loaded details.
			if (!_teamComponent.getTeamProfileService().isUserGuest()) {

				if (_groupDetails != null) {
					// Only a group moderator whose details allow affiliation changes gets the
					// admin toggle: remove-admin on a group-admin row, make-admin otherwise.
					if (_groupDetails.getAffiliation() == Affiliation.MODERATOR && _groupDetails.canChangeAffiliation()) {
						if (memberItem.isGroupAdmin) {
							menu.add(Menu.NONE,
									14,
									Menu.NONE,
									R.string.group_info_context_remove_as_admin);
						} else {
							menu.add(Menu.NONE, 13, Menu.NONE, R.string.group_info_context_make_admin);
						}
					}

					if (shouldShowRemoveMemberOption(_groupDetails, memberItem)) {
						menu.add(Menu.NONE,
								15,
								Menu.NONE,
								getColoredSpan(String.format(getString(R.string.group_info_context_remove), firstName),
										R.color.group_info_remove_member_color));
					}
				} else {
					_logger.debug("Disabling remove member option for group: {}", _groupJid);
				}
			}
		}
	}

	private boolean shouldShowRemoveMemberOption(GroupDetails groupDetails, GroupMemberItem memberItem) {
		// Returns false when the group forbids removals, and true for a moderator. Any other user
		// needs the member's cached record; without it the option is hidden.
		if (!groupDetails.canRemoveAffiliate()) {
			return false;
		}
		Affiliation user = groupDetails.getAffiliation();
		Affiliation member;
		if (user == Affiliation.MODERATOR) {
			return true;
		}
		Optional<GroupMember> groupMember = _groupService.get().getCachedGroupMember(_groupJid, memberItem.jid);
		// Only show Remove member if the user's affiliation level is at least equal to the potential member they would like to remove
		if (groupMember.isPresent()) {
			member = groupMember.get().getAffiliation();
			// compareTo orders Affiliation constants by declaration order, so the item appears
			// when the member's constant is declared no later than the user's.
			if (member.compareTo(user) <= 0) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	private SpannableString getColoredSpan(String text, int color) {
		SpannableString contactItem = new SpannableString(text);
		// The span runs from 0 to the text's length, covering all of it; EXCLUSIVE_EXCLUSIVE keeps
		// it from spreading over text inserted at either end.
		contactItem.setSpan(new ForegroundColorSpan(getResources().getColor(color)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return contactItem;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Items MenuId does not accept go to the superclass before any position lookup, so other
		// menus are never indexed into the member list.
		if (!MenuId.isItemSelectedInGroupInfoFragment(item)) {
			return super.onContextItemSelected(item);
		}

		AdapterView.AdapterContextMenuInfo aMenuInfo = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
		// Subtracts the header count to get the member index, as in onCreateContextMenu.
		Jid jid = _viewModel.getGroupMemberList().get(aMenuInfo.position - _listView.getHeaderViewsCount()).jid;
		String name = _viewModel.getGroupMemberList().get(aMenuInfo.position - _listView.getHeaderViewsCount()).firstName;
		_logger.debug("{} {} {}", (aMenuInfo.position - _listView.getHeaderViewsCount()), jid, name);
		switch (item.getItemId()) {
			case 11:
				ContactActions.openProfileActivity(jid, getActivity());
				return true;
			case 12:
				// The chat-open timing task is started and stored on the activity before the chat
				// is launched.
				_parentActivity.chatOpenTask = _teamComponent.getResponsivenessTracker().taskStarted(AppResponsivenessTasks.CHAT_OPEN_TIME);
				_parentActivity.startNewChat(jid);
				return true;
			case 13:
				_parentActivity.makeAdmin(jid, name);
				return true;
			case 14:
				_parentActivity.removeAdmin(jid, name);
				return true;
			case 15:
				_parentActivity.showRemoveMemberDialog(jid, name);
				return true;
		}
		return super.onContextItemSelected(item);
	}

	private GroupInfoViewModel.GroupInfoEventListener getGroupInfoEventListener() {
		return new GroupInfoViewModel.GroupInfoEventListener() {
			@Override
			public void onGroupMembersUpdated(List<GroupMemberItem> groupMemberItems) {
				// Both view-model callbacks go through UICaller.runOnUI, so the adapter and the
				// toast are touched on the UI thread whichever thread the view model calls from.
				UICaller.runOnUI(() -> {
					_adapter.setMembersList(groupMemberItems);
				}, _logger);
			}

			@Override
			public void avatarUploadFailed() {
				UICaller.runOnUI(() -> {
					Toast.makeText(getActivity(), R.string.group_avatar_upload_failure, Toast.LENGTH_SHORT).show();
				}, _logger);
			}

			@Override
			public void imagePickerOnClick() {
				GroupAvatarChooserDialog dialog = new GroupAvatarChooserDialog();
				// The target lets the dialog report camera or gallery back through the
				// GroupAvatarChooserListener methods below.
				dialog.setTargetFragment(GroupInfoFragment.this, GROUP_AVATAR_CHOOSER_DIALOG);
				dialog.show(getFragmentManager(), GroupAvatarChooserDialog.class.getName());
			}

			@Override
			public void addMembersOnClick(List<Jid> membersList) {
				_parentActivity.onAddMembersPressed(membersList);
			}

			@Override
			public void leaveGroupOnClick() {
				_parentActivity.showLeaveGroupDialog();
			}

			@Override
			public void editGroupNameOnClick(String groupName) {
				_parentActivity.onEditGroupNamePressed(groupName);
			}

			@Override
			public void editGroupDescriptionOnClick(String groupDescription) {
				_parentActivity.onChangeGroupDescriptionPressed(groupDescription);
			}

			@Override
			public void changeAddRemoveMemberPermissionOnClick(Affiliation changeAddRemoveMemberPermission) {
				_parentActivity.onChangeAddRemovePermission(changeAddRemoveMemberPermission);
			}

			@Override
			public void updateGroupNotificationPreference(NotifyOn preference) {
				_groupNotificationPreferenceBottomSheetDialogFactory.create(_parentActivity, preference, _groupJid)
						.onSuccess(newPreference -> {
							_viewModel.setNotificationPreference(newPreference);
							return null;
						})
						.show();
			}

			@Override
			public void changeGroupTypeOnClick(GroupConfig.GroupType groupType) {
				_parentActivity.onChangeGroupTypePressed(groupType);
			}

			@Override
			public void changeWhoCanViewOrJoinOnClick() {
				// Guests get no action from this click.
				if (!_teamComponent.getTeamProfileService().isUserGuest()) {
					Intent intent = new Intent(getActivity(), EditChannelRestrictionWebViewActivity.class);
					// Uses the screen's group jid, which is set in onCreate, since _groupDetails
					// is null after onPause and before the first load.
					intent.putExtra("group-guid", _groupJid.getUsername());
					startActivity(intent);
				}
			}
		};
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Uploads only for this request code with RESULT_OK and data; a cancelled pick, missing
		// data or an empty path is ignored.
		if (requestCode == OPEN_IMAGE_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
			String imagePath = data.getStringExtra("path");
			if (!TextUtils.isEmpty(imagePath)) {
				_viewModel.uploadGroupAvatar(imagePath);
			}
		}
	}

	@Override
	public void onCamera() {
		openImagePicker(1);
	}

	@Override
	public void onGallery() {
		openImagePicker(2);
	}

	// imageSource: 1 = camera, 2 = gallery
	private void openImagePicker(final int imageSource) {
		// Storage permissions are requested for both sources, and camera (1) adds camera
		// permissions; a denial shows the combined message for camera and the storage-only one for
		// gallery.
		String[] permissions = AppPermissions.getStoragePermissions();
		if (imageSource == 1) {
			permissions = ArrayUtils.addAll(permissions, AppPermissions.getCameraPermissions());
		}
		_permissionManager.executeWithPermissions(permissions, new PermissionManager.PermissionResponseListener() {
			@Override
			public void onPermissionGranted() {
				Intent openImagePickerIntent = new Intent(getActivity(), AvatarChangeActivity.class);
				// The picker's result returns through onActivityResult with
				// OPEN_IMAGE_PICKER_REQUEST_CODE, where its "path" extra starts the upload.
				openImagePickerIntent.putExtra("image_source", imageSource);
				openImagePickerIntent.putExtra("add_to_gallery", false);
				openImagePickerIntent.putExtra("display_options", 1);
				openImagePickerIntent.putExtra("temp_folder_path", AppConfig.getAvatarFolderName());
				openImagePickerIntent.putExtra("perm_folder_path", AppConfig.getImageFolderName());
				startActivityForResult(openImagePickerIntent, OPEN_IMAGE_PICKER_REQUEST_CODE);
			}

			@Override
			public void onPermissionDenied() {
				if (imageSource == 1) {
					_permissionManager.showStorageOrCameraPermissionsRequiredMessage();
				} else {
					_permissionManager.showStoragePermissionsRequiredMessage();
				}
			}
		});
	}
}
