/*
 * Maps Android layout resources to their binding classes, and binding property ids to their names,
 * for code in the android.databinding package. getLayoutId turns a view tag string of the form
 * "layout/<name>_0" into an R.layout id by switching on the tag's hash code and confirming with
 * equals, giving 0 when nothing matches. getDataBinder takes such a layout id, with a root view
 * and a DataBindingComponent, and passes both to the matching binding class's static bind, giving
 * null for ids it does not list. convertBrIdToString turns a numeric property id into its name by
 * indexing a fixed table. No instance state is kept, so the lookups may be called in any order and
 * one instance gives the same answers as any other.
 */
package android.databinding;

import android.view.View;

import to.go.solrovan.AccountInfoActivityBinding;
import to.go.solrovan.AccountInfoFooterBinding;
import to.go.solrovan.AccountInfoHeaderBinding;
import to.go.solrovan.AccountInfoListItemBinding;
import to.go.solrovan.AccountListFooterBinding;
import to.go.solrovan.AccountListItemBinding;
import to.go.solrovan.ActiveChatContentBinding;
import to.go.solrovan.ActiveChatViewBinding;
import to.go.solrovan.ActiveChatsEmptyBinding;
import to.go.solrovan.ActiveChatsFragmentBinding;
import to.go.solrovan.ActivityAppAutoStartBinding;
import to.go.solrovan.AddAffiliatesChipViewBinding;
import to.go.solrovan.AlertDialogTitleWithMessageBinding;
import to.go.solrovan.AppsFragmentBinding;
import to.go.solrovan.AppsLayoutBinding;
import to.go.solrovan.AttachmentBarViewBinding;
import to.go.solrovan.AttachmentButtonLayoutBinding;
import to.go.solrovan.AttachmentButtonViewBinding;
import to.go.solrovan.AttachmentButtonsViewBinding;
import to.go.solrovan.AttachmentMessageButtonsViewBinding;
import to.go.solrovan.AttachmentViewBinding;
import to.go.solrovan.AvatarWithPresenceBinding;
import to.go.solrovan.BubbleAdjacentMenuButtonsBinding;
import to.go.solrovan.ChannelMentionViewBinding;
import to.go.solrovan.ChatPaneIncomingAttachmentBinding;
import to.go.solrovan.ChatPaneIncomingFileBinding;
import to.go.solrovan.ChatPaneIncomingGroupAttachmentBinding;
import to.go.solrovan.ChatPaneIncomingGroupFileBinding;
import to.go.solrovan.ChatPaneIncomingGroupHeaderBinding;
import to.go.solrovan.ChatPaneIncomingGroupImageBinding;
import to.go.solrovan.ChatPaneIncomingGroupImageHeaderBinding;
import to.go.solrovan.ChatPaneIncomingGroupMessageBinding;
import to.go.solrovan.ChatPaneIncomingGroupStickerBinding;
import to.go.solrovan.ChatPaneIncomingHeaderViewBinding;
import to.go.solrovan.ChatPaneIncomingImageBinding;
import to.go.solrovan.ChatPaneIncomingImageMessageHeaderNameBinding;
import to.go.solrovan.ChatPaneIncomingMessageBinding;
import to.go.solrovan.ChatPaneIncomingMessageHeaderNameBinding;
import to.go.solrovan.ChatPaneIncomingStickerBinding;
import to.go.solrovan.ChatPaneOutgoingAttachmentBinding;
import to.go.solrovan.ChatPaneOutgoingFileBinding;
import to.go.solrovan.ChatPaneOutgoingImageBinding;
import to.go.solrovan.ChatPaneOutgoingMessageBinding;
import to.go.solrovan.ChatPaneOutgoingPlaceholderImageBinding;
import to.go.solrovan.ChatPaneOutgoingStickerBinding;
import to.go.solrovan.ChatPanePlaceholderImageBinding;
import to.go.solrovan.ChatPaneSetGroupInfoBinding;
import to.go.solrovan.ChatsTabIconBinding;
import to.go.solrovan.ConfirmImageBinding;
import to.go.solrovan.ContactListItemBinding;
import to.go.solrovan.ContactProfileAvailableItemViewBinding;
import to.go.solrovan.ContactProfileBinding;
import to.go.solrovan.ContactProfileItemViewBinding;
import to.go.solrovan.ContactProfileUnavailableItemViewBinding;
import to.go.solrovan.ContactViewBinding;
import to.go.solrovan.ContentDrawerBinding;
import to.go.solrovan.CreateGroupFragmentBinding;
import to.go.solrovan.CreateNewChannelGuestDialogBinding;
import to.go.solrovan.CreateTeamBinding;
import to.go.solrovan.CustomFieldItemViewBinding;
import to.go.solrovan.CustomFieldItemViewContactProfileBinding;
import to.go.solrovan.DirectoryNestedTabsLayoutBinding;
import to.go.solrovan.DirectoryNestedTabsStubBinding;
import to.go.solrovan.DiscoveredIntegrationButtonLayoutBinding;
import to.go.solrovan.ForwardActiveChatViewBinding;
import to.go.solrovan.FragmentContainerBinding;
import to.go.solrovan.FragmentContainerWithoutToolbarBinding;
import to.go.solrovan.GroupAddRemovePermissionFragmentBinding;
import to.go.solrovan.GroupAffiliateItemViewBinding;
import to.go.solrovan.GroupInfoFragmentFooterBinding;
import to.go.solrovan.GroupInfoFragmentHeaderBinding;
import to.go.solrovan.GroupListItemViewBinding;
import to.go.solrovan.GroupTypeChangeFragmentBinding;
import to.go.solrovan.GroupsEmptyBinding;
import to.go.solrovan.GroupsFragmentBinding;
import to.go.solrovan.GroupsTabIconBinding;
import to.go.solrovan.GuestAccessChipViewBinding;
import to.go.solrovan.GuestChannelAccessFragmentBinding;
import to.go.solrovan.GuestInviteSuggestionListItemBinding;
import to.go.solrovan.GuestUserAccessFragmentBinding;
import to.go.solrovan.HomeListHeaderViewBinding;
import to.go.solrovan.ImageSendActionBarBinding;
import to.go.solrovan.ImageThumbnailLayoutBinding;
import to.go.solrovan.IntegrationIconClickDialogBinding;
import to.go.solrovan.InviteAsItemLayoutBinding;
import to.go.solrovan.InviteAsLayoutBinding;
import to.go.solrovan.InviteBinding;
import to.go.solrovan.InviteChipViewBinding;
import to.go.solrovan.InviteEmailPlaceholderBinding;
import to.go.solrovan.InviteGuestActivityBinding;
import to.go.solrovan.InviteGuestsFragmentBinding;
import to.go.solrovan.InviteLayoutBinding;
import to.go.solrovan.InviteListItemBinding;
import to.go.solrovan.InviteSelectorItemLayoutBinding;
import to.go.solrovan.InviteSelectorLayoutBinding;
import to.go.solrovan.MainBinding;
import to.go.solrovan.ManageAccountsActivityBinding;
import to.go.solrovan.MentionViewBinding;
import to.go.solrovan.MessageButtonSeparatorViewBinding;
import to.go.solrovan.MessageDiscoveryButtonsViewBinding;
import to.go.solrovan.MessageFileProgressBarBinding;
import to.go.solrovan.MessageImageProgressBarBinding;
import to.go.solrovan.OauthFragmentBinding;
import to.go.solrovan.OpenChatStickyPillBinding;
import to.go.solrovan.OpenGroupListItemViewBinding;
import to.go.solrovan.QuickReplyBinding;
import to.go.solrovan.RenameGroupFragmentBinding;
import to.go.solrovan.RoomParticipantLayoutBinding;
import to.go.solrovan.SearchActivityBinding;
import to.go.solrovan.SearchEmptyBinding;
import to.go.solrovan.SearchFragmentBinding;
import to.go.solrovan.SearchViewBinding;
import to.go.solrovan.SelectedImageViewBinding;
import to.go.solrovan.SelectivelyVisibleMessageHeaderBinding;
import to.go.solrovan.SetPasswordBinding;
import to.go.solrovan.SetTeamUrlBinding;
import to.go.solrovan.SignupInviteLinkShareBinding;
import to.go.solrovan.SignupManualInviteEmailBinding;
import to.go.solrovan.SignupManualInviteLayoutBinding;
import to.go.solrovan.SignupfragmentEmailBinding;
import to.go.solrovan.SignupfragmentSplashBinding;
import to.go.solrovan.SignupfragmentVerifyBinding;
import to.go.solrovan.SignupteamAvailableUrlListItemBinding;
import to.go.solrovan.SignupteamJoinExistingTeamBinding;
import to.go.solrovan.SignupteamTeamListItemBinding;
import to.go.solrovan.TeamDrawerHeaderBinding;
import to.go.solrovan.TeamItemViewBinding;
import to.go.solrovan.TeamMembersAddedDialogBinding;
import to.go.solrovan.UseAccountForTeamcreationBinding;
import to.go.solrovan.VideoCallFeedbackActivityBinding;
import to.go.solrovan.VideoCallFeedbackErrorReasonsLayoutBinding;
import to.go.solrovan.VideoCallRatingImageLayoutBinding;
import to.go.solrovan.VideoCallRatingTextLayoutBinding;
import to.go.solrovan.VideoConferenceActivityBinding;
import to.go.solrovan.VideoConferenceEndedActivityBinding;
import to.go.solrovan.VideoConferenceLoadingLayoutBinding;
import to.go.solrovan.VideoConferenceRetryActivityBinding;

/**
 * The class is package-private, so only code in android.databinding can name it, even though its
 * constructor is public. Every method is a lookup over fixed tables written into the code, and
 * nothing is cached between calls. A new layout needs a case in the single-view getDataBinder,
 * and, if it is to be found through its tag, a hash case in getLayoutId whose constant is the hash
 * of its exact tag string.
 */
class DataBinderMapper {
  /**
   * A static final int with a constant initializer is a compile-time constant, so the compiler
   * copies the value into every class that reads it; a change here only reaches such readers in
   * other classes after they are recompiled too.
   */
  final static int TARGET_MIN_SDK = 19;
  /**
   * There are no instance fields to set up, so construction does nothing and every instance
   * behaves the same.
   */
  public DataBinderMapper() {
  }
  /**
   * Chooses a binding class by layoutId alone: view and bindingComponent go unchanged into the
   * static bind of the class paired with that id, and that call's result is returned directly. The
   * method never reads the view's tag, type or children, so it relies on the caller to pass a view
   * inflated from that same layout. Each return compiles only because each bind's result is
   * assignable to ViewDataBinding. An id with no case, including the 0 that getLayoutId gives for
   * an unknown tag, since Android never issues 0 as a resource id, leaves the switch and gets
   * null, so callers must check the result.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Every case label is an R.layout constant, so this switch compiles only while those fields
    // are compile-time int constants that are all distinct; two layouts with the same value would
    // be a duplicate-label compile error. Each case returns from inside its own block, so none
    // falls through into the next one.
    switch(layoutId) {
      // Worked path: the tag "layout/account_info_activity_0" goes through getLayoutId to
      // R.layout.account_info_activity, and passing that id here returns
      // AccountInfoActivityBinding.bind(view, bindingComponent). The cases are listed in
      // alphabetical order of layout name only for reading; a switch finds its case by value, so
      // reordering them changes nothing.
      case  to.go.R.layout.account_info_activity: {
          return AccountInfoActivityBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.account_info_footer: {
          return AccountInfoFooterBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.account_info_header: {
          return AccountInfoHeaderBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.account_info_list_item: {
          return AccountInfoListItemBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.account_list_footer: {
          return AccountListFooterBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.account_list_item: {
          return AccountListItemBinding.bind(view, bindingComponent);
        }
      // active_chat_content and active_chat_view share a prefix but are separate resources with
      // separate ids, so each needs its own case. Because only the id is compared, passing the
      // content view with the id of the other layout would still reach ActiveChatViewBinding.bind;
      // nothing here detects that mismatch.
      case  to.go.R.layout.active_chat_content: {
          return ActiveChatContentBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.active_chat_view: {
          return ActiveChatViewBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.active_chats_empty: {
          return ActiveChatsEmptyBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.active_chats_fragment: {
          return ActiveChatsFragmentBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.activity_app_auto_start: {
          return ActivityAppAutoStartBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.add_affiliates_chip_view: {
          return AddAffiliatesChipViewBinding.bind(view, bindingComponent);
        }
      // For R.layout.alert_dialog_title_with_message the view is handed straight to
      // AlertDialogTitleWithMessageBinding.bind; whatever that method does with a view of the
      // wrong shape is outside this switch, which only decides which class receives it.
      case  to.go.R.layout.alert_dialog_title_with_message: {
          return AlertDialogTitleWithMessageBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.apps_fragment: {
          return AppsFragmentBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.apps_layout: {
          return AppsLayoutBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.attachment_bar_view: {
          return AttachmentBarViewBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.attachment_button_layout: {
          return AttachmentButtonLayoutBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.attachment_button_view: {
          return AttachmentButtonViewBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.attachment_buttons_view: {
          return AttachmentButtonsViewBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.attachment_message_buttons_view: {
          return AttachmentMessageButtonsViewBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.attachment_view: {
          return AttachmentViewBinding.bind(view, bindingComponent);
        }
      // The bindingComponent argument is the same object for whichever case runs; this method
      // neither stores nor replaces it, so a component passed for an avatar_with_presence view
      // reaches AvatarWithPresenceBinding.bind exactly as the caller gave it.
      case  to.go.R.layout.avatar_with_presence: {
          return AvatarWithPresenceBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.bubble_adjacent_menu_buttons: {
          return BubbleAdjacentMenuButtonsBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.channel_mention_view: {
          return ChannelMentionViewBinding.bind(view, bindingComponent);
        }
      // Incoming chat layouts come in plain and group forms, such as chat_pane_incoming_attachment
      // here and chat_pane_incoming_group_attachment just below, each with its own id and binding
      // class. Choosing between them happens where the caller picks the layout id; this switch
      // only follows the id it receives.
      case  to.go.R.layout.chat_pane_incoming_attachment: {
          return ChatPaneIncomingAttachmentBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.chat_pane_incoming_file: {
          return ChatPaneIncomingFileBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.chat_pane_incoming_group_attachment: {
          return ChatPaneIncomingGroupAttachmentBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.chat_pane_incoming_group_file: {
          return ChatPaneIncomingGroupFileBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.chat_pane_incoming_group_header: {
          return ChatPaneIncomingGroupHeaderBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.chat_pane_incoming_group_image: {
          return ChatPaneIncomingGroupImageBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.chat_pane_incoming_group_image_header: {
          return ChatPaneIncomingGroupImageHeaderBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.chat_pane_incoming_group_message: {
          return ChatPaneIncomingGroupMessageBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.chat_pane_incoming_group_sticker: {
          return ChatPaneIncomingGroupStickerBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.chat_pane_incoming_header_view: {
          return ChatPaneIncomingHeaderViewBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.chat_pane_incoming_image: {
          return ChatPaneIncomingImageBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.chat_pane_incoming_image_message_header_name: {
          return ChatPaneIncomingImageMessageHeaderNameBinding.bind(view, bindingComponent);
        }
      // chat_pane_incoming_message and chat_pane_incoming_message_header_name below are distinct
      // ids bound by distinct classes; removing either case would send its id to the final return
      // null, so views of that layout would get no binding from this method.
      case  to.go.R.layout.chat_pane_incoming_message: {
          return ChatPaneIncomingMessageBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.chat_pane_incoming_message_header_name: {
          return ChatPaneIncomingMessageHeaderNameBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.chat_pane_incoming_sticker: {
          return ChatPaneIncomingStickerBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.chat_pane_outgoing_attachment: {
          return ChatPaneOutgoingAttachmentBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.chat_pane_outgoing_file: {
          return ChatPaneOutgoingFileBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.chat_pane_outgoing_image: {
          return ChatPaneOutgoingImageBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.chat_pane_outgoing_message: {
          return ChatPaneOutgoingMessageBinding.bind(view, bindingComponent);
        }
      // chat_pane_outgoing_placeholder_image and chat_pane_placeholder_image further down are
      // paired with different binding classes; an outgoing placeholder view bound through the
      // other id would be given ChatPanePlaceholderImageBinding instead, since the view itself is
      // never inspected.
      case  to.go.R.layout.chat_pane_outgoing_placeholder_image: {
          return ChatPaneOutgoingPlaceholderImageBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.chat_pane_outgoing_sticker: {
          return ChatPaneOutgoingStickerBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.chat_pane_placeholder_image: {
          return ChatPanePlaceholderImageBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.chat_pane_set_group_info: {
          return ChatPaneSetGroupInfoBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.chats_tab_icon: {
          return ChatsTabIconBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.confirm_image: {
          return ConfirmImageBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.contact_list_item: {
          return ContactListItemBinding.bind(view, bindingComponent);
        }
      // The contact profile layouts form a family: contact_profile for the screen and the
      // available, plain and unavailable item views below it. Each resource maps to exactly one
      // binding class, and no two cases share a class, so the id alone settles which class binds
      // the view.
      case  to.go.R.layout.contact_profile: {
          return ContactProfileBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.contact_profile_available_item_view: {
          return ContactProfileAvailableItemViewBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.contact_profile_item_view: {
          return ContactProfileItemViewBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.contact_profile_unavailable_item_view: {
          return ContactProfileUnavailableItemViewBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.contact_view: {
          return ContactViewBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.content_drawer: {
          return ContentDrawerBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.create_group_fragment: {
          return CreateGroupFragmentBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.create_new_channel_guest_dialog: {
          return CreateNewChannelGuestDialogBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.create_team: {
          return CreateTeamBinding.bind(view, bindingComponent);
        }
      // custom_field_item_view and custom_field_item_view_contact_profile are separate layouts; a
      // name that starts with another layout's name gets no special handling, because ids are
      // whole values compared for equality.
      case  to.go.R.layout.custom_field_item_view: {
          return CustomFieldItemViewBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.custom_field_item_view_contact_profile: {
          return CustomFieldItemViewContactProfileBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.directory_nested_tabs_layout: {
          return DirectoryNestedTabsLayoutBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.directory_nested_tabs_stub: {
          return DirectoryNestedTabsStubBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.discovered_integration_button_layout: {
          return DiscoveredIntegrationButtonLayoutBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.forward_active_chat_view: {
          return ForwardActiveChatViewBinding.bind(view, bindingComponent);
        }
      // fragment_container and fragment_container_without_toolbar each have their own binding
      // class; a caller that inflates the one without a toolbar must pass that layout's id here,
      // or the view will be handed to FragmentContainerBinding.bind.
      case  to.go.R.layout.fragment_container: {
          return FragmentContainerBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.fragment_container_without_toolbar: {
          return FragmentContainerWithoutToolbarBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.group_add_remove_permission_fragment: {
          return GroupAddRemovePermissionFragmentBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.group_affiliate_item_view: {
          return GroupAffiliateItemViewBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.group_info_fragment_footer: {
          return GroupInfoFragmentFooterBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.group_info_fragment_header: {
          return GroupInfoFragmentHeaderBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.group_list_item_view: {
          return GroupListItemViewBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.group_type_change_fragment: {
          return GroupTypeChangeFragmentBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.groups_empty: {
          return GroupsEmptyBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.groups_fragment: {
          return GroupsFragmentBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.groups_tab_icon: {
          return GroupsTabIconBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.guest_access_chip_view: {
          return GuestAccessChipViewBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.guest_channel_access_fragment: {
          return GuestChannelAccessFragmentBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.guest_invite_suggestion_list_item: {
          return GuestInviteSuggestionListItemBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.guest_user_access_fragment: {
          return GuestUserAccessFragmentBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.home_list_header_view: {
          return HomeListHeaderViewBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.image_send_action_bar: {
          return ImageSendActionBarBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.image_thumbnail_layout: {
          return ImageThumbnailLayoutBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.integration_icon_click_dialog: {
          return IntegrationIconClickDialogBinding.bind(view, bindingComponent);
        }
      // The layout named simply invite has its own case and class, InviteBinding, distinct from
      // invite_layout, invite_list_item and the other invite layouts listed after it; ids, not
      // names, decide the branch, so the short name causes no overlap.
      case  to.go.R.layout.invite: {
          return InviteBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.invite_as_item_layout: {
          return InviteAsItemLayoutBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.invite_as_layout: {
          return InviteAsLayoutBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.invite_chip_view: {
          return InviteChipViewBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.invite_email_placeholder: {
          return InviteEmailPlaceholderBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.invite_guest_activity: {
          return InviteGuestActivityBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.invite_guests_fragment: {
          return InviteGuestsFragmentBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.invite_layout: {
          return InviteLayoutBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.invite_list_item: {
          return InviteListItemBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.invite_selector_item_layout: {
          return InviteSelectorItemLayoutBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.invite_selector_layout: {
          return InviteSelectorLayoutBinding.bind(view, bindingComponent);
        }
      // Worked path: the tag "layout/main_0" makes getLayoutId return R.layout.main; this case
      // then returns MainBinding.bind(view, bindingComponent). The tag "layout/main" without the
      // suffix gives 0 there, and 0 here gives null.
      case  to.go.R.layout.main: {
          return MainBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.manage_accounts_activity: {
          return ManageAccountsActivityBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.mention_view: {
          return MentionViewBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.message_button_separator_view: {
          return MessageButtonSeparatorViewBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.message_discovery_buttons_view: {
          return MessageDiscoveryButtonsViewBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.message_file_progress_bar: {
          return MessageFileProgressBarBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.message_image_progress_bar: {
          return MessageImageProgressBarBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.oauth_fragment: {
          return OauthFragmentBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.open_chat_sticky_pill: {
          return OpenChatStickyPillBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.open_group_list_item_view: {
          return OpenGroupListItemViewBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.quick_reply: {
          return QuickReplyBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.rename_group_fragment: {
          return RenameGroupFragmentBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.room_participant_layout: {
          return RoomParticipantLayoutBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.search_activity: {
          return SearchActivityBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.search_empty: {
          return SearchEmptyBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.search_fragment: {
          return SearchFragmentBinding.bind(view, bindingComponent);
        }
      // search_view, search_activity, search_empty and search_fragment are four separate ids; each
      // case pairs one of them with its own binding class, so adding a fifth search layout needs a
      // new case rather than a change to these.
      case  to.go.R.layout.search_view: {
          return SearchViewBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.selected_image_view: {
          return SelectedImageViewBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.selectively_visible_message_header: {
          return SelectivelyVisibleMessageHeaderBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.set_password: {
          return SetPasswordBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.set_team_url: {
          return SetTeamUrlBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.signup_invite_link_share: {
          return SignupInviteLinkShareBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.signup_manual_invite_email: {
          return SignupManualInviteEmailBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.signup_manual_invite_layout: {
          return SignupManualInviteLayoutBinding.bind(view, bindingComponent);
        }
      // The signupfragment layouts are bound by SignupfragmentEmailBinding,
      // SignupfragmentSplashBinding and SignupfragmentVerifyBinding, each imported at the top; a
      // case compiles only while its class is importable and declares a static bind taking a View
      // and a DataBindingComponent.
      case  to.go.R.layout.signupfragment_email: {
          return SignupfragmentEmailBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.signupfragment_splash: {
          return SignupfragmentSplashBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.signupfragment_verify: {
          return SignupfragmentVerifyBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.signupteam_available_url_list_item: {
          return SignupteamAvailableUrlListItemBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.signupteam_join_existing_team: {
          return SignupteamJoinExistingTeamBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.signupteam_team_list_item: {
          return SignupteamTeamListItemBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.team_drawer_header: {
          return TeamDrawerHeaderBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.team_item_view: {
          return TeamItemViewBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.team_members_added_dialog: {
          return TeamMembersAddedDialogBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.use_account_for_teamcreation: {
          return UseAccountForTeamcreationBinding.bind(view, bindingComponent);
        }
      // The video call layouts each have their own case; the feedback activity, its error reasons
      // layout and the two rating layouts are separate ids, so a view inflated from one of the
      // rating layouts must be passed with that rating layout's id.
      case  to.go.R.layout.video_call_feedback_activity: {
          return VideoCallFeedbackActivityBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.video_call_feedback_error_reasons_layout: {
          return VideoCallFeedbackErrorReasonsLayoutBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.video_call_rating_image_layout: {
          return VideoCallRatingImageLayoutBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.video_call_rating_text_layout: {
          return VideoCallRatingTextLayoutBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.video_conference_activity: {
          return VideoConferenceActivityBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.video_conference_ended_activity: {
          return VideoConferenceEndedActivityBinding.bind(view, bindingComponent);
        }
      case  to.go.R.layout.video_conference_loading_layout: {
          return VideoConferenceLoadingLayoutBinding.bind(view, bindingComponent);
        }
      // Last listed layout. Any new layout needs a case of the same form, a block that returns its
      // bind result; without one its id falls through to the final return null.
      case  to.go.R.layout.video_conference_retry_activity: {
          return VideoConferenceRetryActivityBinding.bind(view, bindingComponent);
        }
    }
    // Reached only when layoutId matched no case, for example 0 or an id from a layout that has no
    // binding class here; null is the signal for no binding.
    return null;
  }
  /**
   * Takes several root views for one layout but returns null for every input without reading any
   * argument, so a caller passing multiple roots gets no binding from this mapper for any layout,
   * even those listed in the single-view overload. Unlike that overload it is package-private, so
   * only code in android.databinding can call it.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    return null;
  }
  /**
   * Gives the R.layout id for a view tag, or 0 when the tag is null or matches none of the known
   * strings. Only exact strings of the form "layout/<name>_0" match: "layout/main_0" returns
   * R.layout.main, while "layout/main", "Layout/main_0" or "layout/main_0 " return 0, since equals
   * compares whole strings and is case-sensitive.
   */
  int getLayoutId(String tag) {
    // Checked before hashCode is called, because calling it on a null tag would throw
    // NullPointerException; a null tag therefore gets the same 0 as any unknown tag.
    if (tag == null) {
      return 0;
    }
    // The Java platform defines String.hashCode as a fixed formula over the characters, so a given
    // tag gives the same int on every JVM, which is what lets the case constants below be written
    // as literals. Hashing once lets the switch jump to one candidate string instead of comparing
    // the tag with every known name in turn.
    final int code = tag.hashCode();
    // Each hash case holds exactly one candidate string, confirmed with equals because different
    // strings can share a hash; a tag whose hash matches but whose text differs leaves the switch
    // and gets 0. Duplicate case labels do not compile, so two tags with the same hash would have
    // to share one case holding two equals checks. The cases are sorted by hash value, which only
    // helps reading.
    switch(code) {
      // A layout rename must change this tag literal and its hash constant together: if only the
      // string changes, its new hash reaches no case and the tag returns 0; if only the constant
      // changes, the old string's hash no longer leads to this check.
      case -2145981598: {
        if(tag.equals("layout/video_call_feedback_activity_0")) {
          return  to.go.R.layout.video_call_feedback_activity;
        }
        // The break ends the whole switch, so a failed comparison goes straight to the final
        // return 0; without it a miss would run on through every later case's equals check, none
        // of which could match a string whose hash differs from theirs.
        break;
      }
      // video_conference_ended_activity, video_conference_activity and
      // video_conference_retry_activity have unrelated hash values and sit far apart in this
      // switch, so each tag is found by its own case and never by a shared prefix.
      case -2110279937: {
        if(tag.equals("layout/video_conference_ended_activity_0")) {
          return  to.go.R.layout.video_conference_ended_activity;
        }
        break;
      }
      case -2060570201: {
        if(tag.equals("layout/groups_fragment_0")) {
          return  to.go.R.layout.groups_fragment;
        }
        break;
      }
      case -1958785326: {
        if(tag.equals("layout/chat_pane_outgoing_attachment_0")) {
          return  to.go.R.layout.chat_pane_outgoing_attachment;
        }
        break;
      }
      case -1949388011: {
        if(tag.equals("layout/alert_dialog_title_with_message_0")) {
          return  to.go.R.layout.alert_dialog_title_with_message;
        }
        break;
      }
      case -1916738580: {
        if(tag.equals("layout/invite_layout_0")) {
          return  to.go.R.layout.invite_layout;
        }
        break;
      }
      case -1853778350: {
        if(tag.equals("layout/search_activity_0")) {
          return  to.go.R.layout.search_activity;
        }
        break;
      }
      case -1828955208: {
        if(tag.equals("layout/account_info_header_0")) {
          return  to.go.R.layout.account_info_header;
        }
        break;
      }
      case -1801087084: {
        if(tag.equals("layout/invite_list_item_0")) {
          return  to.go.R.layout.invite_list_item;
        }
        break;
      }
      case -1698249224: {
        if(tag.equals("layout/message_file_progress_bar_0")) {
          return  to.go.R.layout.message_file_progress_bar;
        }
        break;
      }
      case -1680734228: {
        if(tag.equals("layout/attachment_button_view_0")) {
          return  to.go.R.layout.attachment_button_view;
        }
        break;
      }
      case -1665479628: {
        if(tag.equals("layout/chat_pane_incoming_message_0")) {
          return  to.go.R.layout.chat_pane_incoming_message;
        }
        break;
      }
      case -1661570855: {
        if(tag.equals("layout/active_chats_fragment_0")) {
          return  to.go.R.layout.active_chats_fragment;
        }
        break;
      }
      case -1585071939: {
        if(tag.equals("layout/chats_tab_icon_0")) {
          return  to.go.R.layout.chats_tab_icon;
        }
        break;
      }
      case -1550205749: {
        if(tag.equals("layout/directory_nested_tabs_layout_0")) {
          return  to.go.R.layout.directory_nested_tabs_layout;
        }
        break;
      }
      case -1529289128: {
        if(tag.equals("layout/invite_guest_activity_0")) {
          return  to.go.R.layout.invite_guest_activity;
        }
        break;
      }
      case -1516302706: {
        if(tag.equals("layout/chat_pane_incoming_image_message_header_name_0")) {
          return  to.go.R.layout.chat_pane_incoming_image_message_header_name;
        }
        break;
      }
      case -1463243511: {
        if(tag.equals("layout/apps_fragment_0")) {
          return  to.go.R.layout.apps_fragment;
        }
        break;
      }
      case -1457643008: {
        if(tag.equals("layout/message_button_separator_view_0")) {
          return  to.go.R.layout.message_button_separator_view;
        }
        break;
      }
      case -1454293557: {
        if(tag.equals("layout/account_info_list_item_0")) {
          return  to.go.R.layout.account_info_list_item;
        }
        break;
      }
      case -1442859439: {
        if(tag.equals("layout/video_conference_retry_activity_0")) {
          return  to.go.R.layout.video_conference_retry_activity;
        }
        break;
      }
      // "layout/invite_0" matches only this case; "layout/invite_layout_0",
      // "layout/invite_list_item_0" and the other invite tags hash differently and reach their own
      // cases, so sharing the invite prefix causes no clash here.
      case -1416695361: {
        if(tag.equals("layout/invite_0")) {
          return  to.go.R.layout.invite;
        }
        break;
      }
      case -1365401400: {
        if(tag.equals("layout/chat_pane_incoming_group_image_0")) {
          return  to.go.R.layout.chat_pane_incoming_group_image;
        }
        break;
      }
      case -1290993008: {
        if(tag.equals("layout/mention_view_0")) {
          return  to.go.R.layout.mention_view;
        }
        break;
      }
      case -1285783282: {
        if(tag.equals("layout/set_password_0")) {
          return  to.go.R.layout.set_password;
        }
        break;
      }
      case -1252178950: {
        if(tag.equals("layout/signupteam_available_url_list_item_0")) {
          return  to.go.R.layout.signupteam_available_url_list_item;
        }
        break;
      }
      case -1203866433: {
        if(tag.equals("layout/create_group_fragment_0")) {
          return  to.go.R.layout.create_group_fragment;
        }
        break;
      }
      case -1069293270: {
        if(tag.equals("layout/chat_pane_incoming_group_sticker_0")) {
          return  to.go.R.layout.chat_pane_incoming_group_sticker;
        }
        break;
      }
      case -1066943568: {
        if(tag.equals("layout/chat_pane_outgoing_sticker_0")) {
          return  to.go.R.layout.chat_pane_outgoing_sticker;
        }
        break;
      }
      case -1060714010: {
        if(tag.equals("layout/active_chats_empty_0")) {
          return  to.go.R.layout.active_chats_empty;
        }
        break;
      }
      case -1055202388: {
        if(tag.equals("layout/search_empty_0")) {
          return  to.go.R.layout.search_empty;
        }
        break;
      }
      case -1033428614: {
        if(tag.equals("layout/groups_tab_icon_0")) {
          return  to.go.R.layout.groups_tab_icon;
        }
        break;
      }
      case -1003885740: {
        if(tag.equals("layout/guest_user_access_fragment_0")) {
          return  to.go.R.layout.guest_user_access_fragment;
        }
        break;
      }
      case -987264936: {
        if(tag.equals("layout/chat_pane_incoming_attachment_0")) {
          return  to.go.R.layout.chat_pane_incoming_attachment;
        }
        break;
      }
      case -937208140: {
        if(tag.equals("layout/invite_guests_fragment_0")) {
          return  to.go.R.layout.invite_guests_fragment;
        }
        break;
      }
      case -913502918: {
        if(tag.equals("layout/account_info_activity_0")) {
          return  to.go.R.layout.account_info_activity;
        }
        break;
      }
      case -900080309: {
        if(tag.equals("layout/invite_as_item_layout_0")) {
          return  to.go.R.layout.invite_as_item_layout;
        }
        break;
      }
      case -873088254: {
        if(tag.equals("layout/chat_pane_outgoing_placeholder_image_0")) {
          return  to.go.R.layout.chat_pane_outgoing_placeholder_image;
        }
        break;
      }
      case -856932769: {
        if(tag.equals("layout/signup_invite_link_share_0")) {
          return  to.go.R.layout.signup_invite_link_share;
        }
        break;
      }
      case -822931946: {
        if(tag.equals("layout/contact_profile_0")) {
          return  to.go.R.layout.contact_profile;
        }
        break;
      }
      case -774700982: {
        if(tag.equals("layout/invite_selector_layout_0")) {
          return  to.go.R.layout.invite_selector_layout;
        }
        break;
      }
      case -757797650: {
        if(tag.equals("layout/oauth_fragment_0")) {
          return  to.go.R.layout.oauth_fragment;
        }
        break;
      }
      case -757321842: {
        if(tag.equals("layout/signup_manual_invite_email_0")) {
          return  to.go.R.layout.signup_manual_invite_email;
        }
        break;
      }
      case -747516024: {
        if(tag.equals("layout/chat_pane_incoming_image_0")) {
          return  to.go.R.layout.chat_pane_incoming_image;
        }
        break;
      }
      case -743474993: {
        if(tag.equals("layout/group_info_fragment_footer_0")) {
          return  to.go.R.layout.group_info_fragment_footer;
        }
        break;
      }
      case -739056711: {
        if(tag.equals("layout/contact_profile_unavailable_item_view_0")) {
          return  to.go.R.layout.contact_profile_unavailable_item_view;
        }
        break;
      }
      case -673597101: {
        if(tag.equals("layout/search_fragment_0")) {
          return  to.go.R.layout.search_fragment;
        }
        break;
      }
      case -638951260: {
        if(tag.equals("layout/avatar_with_presence_0")) {
          return  to.go.R.layout.avatar_with_presence;
        }
        break;
      }
      case -625894056: {
        if(tag.equals("layout/video_conference_loading_layout_0")) {
          return  to.go.R.layout.video_conference_loading_layout;
        }
        break;
      }
      case -608631325: {
        if(tag.equals("layout/forward_active_chat_view_0")) {
          return  to.go.R.layout.forward_active_chat_view;
        }
        break;
      }
      case -597126405: {
        if(tag.equals("layout/signupfragment_email_0")) {
          return  to.go.R.layout.signupfragment_email;
        }
        break;
      }
      case -585848073: {
        if(tag.equals("layout/active_chat_content_0")) {
          return  to.go.R.layout.active_chat_content;
        }
        break;
      }
      case -564364095: {
        if(tag.equals("layout/contact_list_item_0")) {
          return  to.go.R.layout.contact_list_item;
        }
        break;
      }
      // "layout/fragment_container_without_toolbar_0" and "layout/fragment_container_0" reach
      // separate cases through separate hashes; the equals check rules out confusion even if a
      // future tag happened to share one of these hashes.
      case -536465459: {
        if(tag.equals("layout/fragment_container_without_toolbar_0")) {
          return  to.go.R.layout.fragment_container_without_toolbar;
        }
        break;
      }
      case -432242359: {
        if(tag.equals("layout/open_chat_sticky_pill_0")) {
          return  to.go.R.layout.open_chat_sticky_pill;
        }
        break;
      }
      case -424200370: {
        if(tag.equals("layout/account_list_item_0")) {
          return  to.go.R.layout.account_list_item;
        }
        break;
      }
      case -417675946: {
        if(tag.equals("layout/account_list_footer_0")) {
          return  to.go.R.layout.account_list_footer;
        }
        break;
      }
      case -337589852: {
        if(tag.equals("layout/quick_reply_0")) {
          return  to.go.R.layout.quick_reply;
        }
        break;
      }
      case -318921914: {
        if(tag.equals("layout/account_info_footer_0")) {
          return  to.go.R.layout.account_info_footer;
        }
        break;
      }
      case -314316592: {
        if(tag.equals("layout/invite_email_placeholder_0")) {
          return  to.go.R.layout.invite_email_placeholder;
        }
        break;
      }
      case -312120585: {
        if(tag.equals("layout/image_thumbnail_layout_0")) {
          return  to.go.R.layout.image_thumbnail_layout;
        }
        break;
      }
      case -193852661: {
        if(tag.equals("layout/chat_pane_placeholder_image_0")) {
          return  to.go.R.layout.chat_pane_placeholder_image;
        }
        break;
      }
      case -133301199: {
        if(tag.equals("layout/chat_pane_incoming_group_file_0")) {
          return  to.go.R.layout.chat_pane_incoming_group_file;
        }
        break;
      }
      case -88502502: {
        if(tag.equals("layout/guest_access_chip_view_0")) {
          return  to.go.R.layout.guest_access_chip_view;
        }
        break;
      }
      case 13066218: {
        if(tag.equals("layout/chat_pane_incoming_sticker_0")) {
          return  to.go.R.layout.chat_pane_incoming_sticker;
        }
        break;
      }
      case 34619554: {
        if(tag.equals("layout/home_list_header_view_0")) {
          return  to.go.R.layout.home_list_header_view;
        }
        break;
      }
      case 72311160: {
        if(tag.equals("layout/invite_selector_item_layout_0")) {
          return  to.go.R.layout.invite_selector_item_layout;
        }
        break;
      }
      case 175290660: {
        if(tag.equals("layout/manage_accounts_activity_0")) {
          return  to.go.R.layout.manage_accounts_activity;
        }
        break;
      }
      case 189248410: {
        if(tag.equals("layout/contact_view_0")) {
          return  to.go.R.layout.contact_view;
        }
        break;
      }
      case 202601716: {
        if(tag.equals("layout/guest_channel_access_fragment_0")) {
          return  to.go.R.layout.guest_channel_access_fragment;
        }
        break;
      }
      case 205365261: {
        if(tag.equals("layout/attachment_view_0")) {
          return  to.go.R.layout.attachment_view;
        }
        break;
      }
      case 208403708: {
        if(tag.equals("layout/signupfragment_verify_0")) {
          return  to.go.R.layout.signupfragment_verify;
        }
        break;
      }
      case 236186301: {
        if(tag.equals("layout/rename_group_fragment_0")) {
          return  to.go.R.layout.rename_group_fragment;
        }
        break;
      }
      case 240418106: {
        if(tag.equals("layout/signup_manual_invite_layout_0")) {
          return  to.go.R.layout.signup_manual_invite_layout;
        }
        break;
      }
      case 263518008: {
        if(tag.equals("layout/invite_chip_view_0")) {
          return  to.go.R.layout.invite_chip_view;
        }
        break;
      }
      case 268753770: {
        if(tag.equals("layout/signupfragment_splash_0")) {
          return  to.go.R.layout.signupfragment_splash;
        }
        break;
      }
      case 273001497: {
        if(tag.equals("layout/group_add_remove_permission_fragment_0")) {
          return  to.go.R.layout.group_add_remove_permission_fragment;
        }
        break;
      }
      case 366573570: {
        if(tag.equals("layout/chat_pane_incoming_group_header_0")) {
          return  to.go.R.layout.chat_pane_incoming_group_header;
        }
        break;
      }
      case 368820340: {
        if(tag.equals("layout/guest_invite_suggestion_list_item_0")) {
          return  to.go.R.layout.guest_invite_suggestion_list_item;
        }
        break;
      }
      case 387828274: {
        if(tag.equals("layout/contact_profile_available_item_view_0")) {
          return  to.go.R.layout.contact_profile_available_item_view;
        }
        break;
      }
      case 442846147: {
        if(tag.equals("layout/attachment_message_buttons_view_0")) {
          return  to.go.R.layout.attachment_message_buttons_view;
        }
        break;
      }
      case 466371455: {
        if(tag.equals("layout/custom_field_item_view_contact_profile_0")) {
          return  to.go.R.layout.custom_field_item_view_contact_profile;
        }
        break;
      }
      case 509207845: {
        if(tag.equals("layout/team_item_view_0")) {
          return  to.go.R.layout.team_item_view;
        }
        break;
      }
      case 526648820: {
        if(tag.equals("layout/custom_field_item_view_0")) {
          return  to.go.R.layout.custom_field_item_view;
        }
        break;
      }
      // Worked path: a tag reaches this case when its hash code equals 547580335; if its text is
      // exactly "layout/main_0" the result is R.layout.main, which getDataBinder turns into
      // MainBinding.bind. Any other text with that hash breaks out and gets 0.
      case 547580335: {
        if(tag.equals("layout/main_0")) {
          return  to.go.R.layout.main;
        }
        break;
      }
      case 565826176: {
        if(tag.equals("layout/set_team_url_0")) {
          return  to.go.R.layout.set_team_url;
        }
        break;
      }
      // Tags for fragment_container and fragment_container_without_toolbar return the two
      // different ids that getDataBinder pairs with FragmentContainerBinding and
      // FragmentContainerWithoutToolbarBinding, so the tag alone decides which class binds the
      // view.
      case 621025864: {
        if(tag.equals("layout/fragment_container_0")) {
          return  to.go.R.layout.fragment_container;
        }
        break;
      }
      case 622610041: {
        if(tag.equals("layout/selected_image_view_0")) {
          return  to.go.R.layout.selected_image_view;
        }
        break;
      }
      case 639048035: {
        if(tag.equals("layout/apps_layout_0")) {
          return  to.go.R.layout.apps_layout;
        }
        break;
      }
      case 653069862: {
        if(tag.equals("layout/room_participant_layout_0")) {
          return  to.go.R.layout.room_participant_layout;
        }
        break;
      }
      // "layout/search_view_0" returns R.layout.search_view; the other search tags each have their
      // own case, and a tag like "layout/search_view_1" returns 0 because only the _0 form is
      // listed.
      case 725731688: {
        if(tag.equals("layout/search_view_0")) {
          return  to.go.R.layout.search_view;
        }
        break;
      }
      case 726902227: {
        if(tag.equals("layout/add_affiliates_chip_view_0")) {
          return  to.go.R.layout.add_affiliates_chip_view;
        }
        break;
      }
      case 753034446: {
        if(tag.equals("layout/chat_pane_outgoing_image_0")) {
          return  to.go.R.layout.chat_pane_outgoing_image;
        }
        break;
      }
      case 780613385: {
        if(tag.equals("layout/video_call_rating_image_layout_0")) {
          return  to.go.R.layout.video_call_rating_image_layout;
        }
        break;
      }
      case 827059012: {
        if(tag.equals("layout/chat_pane_incoming_header_view_0")) {
          return  to.go.R.layout.chat_pane_incoming_header_view;
        }
        break;
      }
      case 846117608: {
        if(tag.equals("layout/confirm_image_0")) {
          return  to.go.R.layout.confirm_image;
        }
        break;
      }
      case 853165931: {
        if(tag.equals("layout/discovered_integration_button_layout_0")) {
          return  to.go.R.layout.discovered_integration_button_layout;
        }
        break;
      }
      case 918268817: {
        if(tag.equals("layout/open_group_list_item_view_0")) {
          return  to.go.R.layout.open_group_list_item_view;
        }
        break;
      }
      case 919770800: {
        if(tag.equals("layout/group_type_change_fragment_0")) {
          return  to.go.R.layout.group_type_change_fragment;
        }
        break;
      }
      case 946695128: {
        if(tag.equals("layout/groups_empty_0")) {
          return  to.go.R.layout.groups_empty;
        }
        break;
      }
      case 951099961: {
        if(tag.equals("layout/attachment_bar_view_0")) {
          return  to.go.R.layout.attachment_bar_view;
        }
        break;
      }
      case 990679048: {
        if(tag.equals("layout/signupteam_team_list_item_0")) {
          return  to.go.R.layout.signupteam_team_list_item;
        }
        break;
      }
      case 995511270: {
        if(tag.equals("layout/group_list_item_view_0")) {
          return  to.go.R.layout.group_list_item_view;
        }
        break;
      }
      case 1034081615: {
        if(tag.equals("layout/directory_nested_tabs_stub_0")) {
          return  to.go.R.layout.directory_nested_tabs_stub;
        }
        break;
      }
      case 1040679782: {
        if(tag.equals("layout/chat_pane_incoming_group_image_header_0")) {
          return  to.go.R.layout.chat_pane_incoming_group_image_header;
        }
        break;
      }
      case 1055686424: {
        if(tag.equals("layout/chat_pane_incoming_group_attachment_0")) {
          return  to.go.R.layout.chat_pane_incoming_group_attachment;
        }
        break;
      }
      case 1085917146: {
        if(tag.equals("layout/video_conference_activity_0")) {
          return  to.go.R.layout.video_conference_activity;
        }
        break;
      }
      case 1222109830: {
        if(tag.equals("layout/integration_icon_click_dialog_0")) {
          return  to.go.R.layout.integration_icon_click_dialog;
        }
        break;
      }
      case 1266093608: {
        if(tag.equals("layout/contact_profile_item_view_0")) {
          return  to.go.R.layout.contact_profile_item_view;
        }
        break;
      }
      case 1367947966: {
        if(tag.equals("layout/selectively_visible_message_header_0")) {
          return  to.go.R.layout.selectively_visible_message_header;
        }
        break;
      }
      case 1370928011: {
        if(tag.equals("layout/attachment_buttons_view_0")) {
          return  to.go.R.layout.attachment_buttons_view;
        }
        break;
      }
      case 1400315628: {
        if(tag.equals("layout/activity_app_auto_start_0")) {
          return  to.go.R.layout.activity_app_auto_start;
        }
        break;
      }
      case 1529699761: {
        if(tag.equals("layout/attachment_button_layout_0")) {
          return  to.go.R.layout.attachment_button_layout;
        }
        break;
      }
      case 1547128180: {
        if(tag.equals("layout/chat_pane_incoming_group_message_0")) {
          return  to.go.R.layout.chat_pane_incoming_group_message;
        }
        break;
      }
      case 1547438703: {
        if(tag.equals("layout/team_drawer_header_0")) {
          return  to.go.R.layout.team_drawer_header;
        }
        break;
      }
      case 1549477882: {
        if(tag.equals("layout/chat_pane_outgoing_message_0")) {
          return  to.go.R.layout.chat_pane_outgoing_message;
        }
        break;
      }
      case 1549734059: {
        if(tag.equals("layout/group_affiliate_item_view_0")) {
          return  to.go.R.layout.group_affiliate_item_view;
        }
        break;
      }
      case 1566305664: {
        if(tag.equals("layout/message_discovery_buttons_view_0")) {
          return  to.go.R.layout.message_discovery_buttons_view;
        }
        break;
      }
      case 1576715577: {
        if(tag.equals("layout/create_new_channel_guest_dialog_0")) {
          return  to.go.R.layout.create_new_channel_guest_dialog;
        }
        break;
      }
      case 1594679628: {
        if(tag.equals("layout/create_team_0")) {
          return  to.go.R.layout.create_team;
        }
        break;
      }
      case 1651453347: {
        if(tag.equals("layout/video_call_rating_text_layout_0")) {
          return  to.go.R.layout.video_call_rating_text_layout;
        }
        break;
      }
      case 1653770098: {
        if(tag.equals("layout/chat_pane_incoming_message_header_name_0")) {
          return  to.go.R.layout.chat_pane_incoming_message_header_name;
        }
        break;
      }
      case 1681310125: {
        if(tag.equals("layout/content_drawer_0")) {
          return  to.go.R.layout.content_drawer;
        }
        break;
      }
      case 1687745905: {
        if(tag.equals("layout/chat_pane_incoming_file_0")) {
          return  to.go.R.layout.chat_pane_incoming_file;
        }
        break;
      }
      case 1694740809: {
        if(tag.equals("layout/image_send_action_bar_0")) {
          return  to.go.R.layout.image_send_action_bar;
        }
        break;
      }
      case 1757810171: {
        if(tag.equals("layout/team_members_added_dialog_0")) {
          return  to.go.R.layout.team_members_added_dialog;
        }
        break;
      }
      case 1781083287: {
        if(tag.equals("layout/invite_as_layout_0")) {
          return  to.go.R.layout.invite_as_layout;
        }
        break;
      }
      case 1874698091: {
        if(tag.equals("layout/chat_pane_outgoing_file_0")) {
          return  to.go.R.layout.chat_pane_outgoing_file;
        }
        break;
      }
      case 1907636882: {
        if(tag.equals("layout/signupteam_join_existing_team_0")) {
          return  to.go.R.layout.signupteam_join_existing_team;
        }
        break;
      }
      case 1909616425: {
        if(tag.equals("layout/active_chat_view_0")) {
          return  to.go.R.layout.active_chat_view;
        }
        break;
      }
      case 1921664676: {
        if(tag.equals("layout/video_call_feedback_error_reasons_layout_0")) {
          return  to.go.R.layout.video_call_feedback_error_reasons_layout;
        }
        break;
      }
      case 1929104306: {
        if(tag.equals("layout/use_account_for_teamcreation_0")) {
          return  to.go.R.layout.use_account_for_teamcreation;
        }
        break;
      }
      case 1961990099: {
        if(tag.equals("layout/message_image_progress_bar_0")) {
          return  to.go.R.layout.message_image_progress_bar;
        }
        break;
      }
      case 1991902593: {
        if(tag.equals("layout/bubble_adjacent_menu_buttons_0")) {
          return  to.go.R.layout.bubble_adjacent_menu_buttons;
        }
        break;
      }
      case 2026543180: {
        if(tag.equals("layout/channel_mention_view_0")) {
          return  to.go.R.layout.channel_mention_view;
        }
        break;
      }
      case 2041459009: {
        if(tag.equals("layout/group_info_fragment_header_0")) {
          return  to.go.R.layout.group_info_fragment_header;
        }
        break;
      }
      // Largest hash in the sorted order. A new tag may go anywhere in the switch, since position
      // has no effect on matching, but its constant must be the hash of its exact tag string or
      // the case will never be reached.
      case 2126041009: {
        if(tag.equals("layout/chat_pane_set_group_info_0")) {
          return  to.go.R.layout.chat_pane_set_group_info;
        }
        break;
      }
    }
    // Reached by a non-null tag whose hash is in no case or whose text failed the equals check; 0
    // is never a valid Android resource id, so callers can test for it before binding, and
    // getDataBinder would give null for it anyway.
    return 0;
  }
  /**
   * Uses the id directly as an index into InnerBrLookup.sKeys: 0 gives "_all", 1 gives
   * "accountViewModel" and 59 gives "viewVisibility". Ids outside that range give null rather than
   * throwing.
   */
  String convertBrIdToString(int id) {
    // The upper bound is read from the array's length, so adding or removing names moves it with
    // no other change; with 60 names, id 60 or -1 returns null instead of raising
    // ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // The first call that reaches this line is the first use of InnerBrLookup, so the JVM
    // initializes that class and builds the array then; later calls index the same array.
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Keeping the table in a nested static class delays building it until convertBrIdToString first
   * reads it past the range check, so getLayoutId and getDataBinder never trigger it. Being
   * private, it is reachable only from DataBinderMapper.
   */
  private static class InnerBrLookup {
    /**
     * Position in the array is the id: "_all" sits at 0, and the other 59 names follow in
     * alphabetical order up to "viewVisibility" at 59. Inserting a name anywhere except the end
     * shifts every later name's id by one; a new name placed before "accountViewModel" would move
     * it from 1 to 2, so this table must change together with whatever numbering callers pass in.
     */
    static String[] sKeys = new String[] {
      "_all"
      ,"accountViewModel"
      ,"activeChatItem"
      ,"activeGroupsCount"
      ,"attachmentBarViewModel"
      ,"attachmentButton"
      ,"avatarUrl"
      ,"avatarVisibility"
      ,"buttonLabel"
      ,"buttonsHandler"
      ,"channelTag"
      ,"chipItem"
      ,"confirmImageViewModel"
      ,"description"
      ,"downloadEnabled"
      ,"drawableRight"
      ,"emailValue"
      ,"fetchAvatar"
      ,"forwardActiveChatItem"
      ,"forwardDetails"
      ,"forwardEnabled"
      ,"fullName"
      ,"groupListItem"
      ,"guest"
      ,"header"
      ,"image"
      ,"imageMessageDetails"
      ,"imageSrc"
      ,"integration"
      ,"integrations"
      ,"isFirstBubble"
      ,"isGroup"
      ,"isHint"
      ,"isImageMessage"
      ,"isSelected"
      ,"isSigningIn"
      ,"isVisible"
      ,"message"
      ,"name"
      ,"onClick"
      ,"onClickHandler"
      ,"onInviteButtonClick"
      ,"presence"
      ,"rating"
      ,"receiptType"
      ,"searchViewModel"
      ,"selected"
      ,"senderDetails"
      ,"sendingIntegrationDetails"
      ,"separatorVisibility"
      ,"showAvatar"
      ,"showRequest"
      ,"stickerDetails"
      ,"teamItem"
      ,"text"
      ,"title"
      ,"unreadChatsCounter"
      ,"viewModel"
      ,"viewType"
      ,"viewVisibility"
    };
  }
}
