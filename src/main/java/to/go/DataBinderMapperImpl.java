/*
 * Maps Android layout resource ids and root-view tags to binding objects for the layouts of the
 * to.go package. A layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a
 * dense internal id from 1 to 151. getDataBinder then checks the root view's tag and picks one of
 * four private helpers by (id - 1) / 50; that helper matches the tag string before constructing a
 * binding class from to.go.solrovan. getLayoutId runs the reverse path, from a tag string to a
 * resource id, through InnerLayoutIdLookup. convertBrIdToString reads variable names from
 * InnerBrLookup, and all of these tables are static and filled once.
 */
package to.go;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import to.go.solrovan.AccountInfoActivityBindingImpl;
import to.go.solrovan.AccountInfoFooterBindingImpl;
import to.go.solrovan.AccountInfoHeaderBindingImpl;
import to.go.solrovan.AccountInfoListItemBindingImpl;
import to.go.solrovan.AccountListFooterBindingImpl;
import to.go.solrovan.AccountListItemBindingImpl;
import to.go.solrovan.ActiveChatContentBindingImpl;
import to.go.solrovan.ActiveChatViewBindingImpl;
import to.go.solrovan.ActiveChatsEmptyBindingImpl;
import to.go.solrovan.ActiveChatsFragmentBindingImpl;
import to.go.solrovan.ActivityAppAutoStartBindingImpl;
import to.go.solrovan.AddAffiliatesChipViewBindingImpl;
import to.go.solrovan.AlertDialogTitleWithMessageBindingImpl;
import to.go.solrovan.AppsFragmentBindingImpl;
import to.go.solrovan.AppsLayoutBindingImpl;
import to.go.solrovan.AttachmentBarViewBindingImpl;
import to.go.solrovan.AttachmentButtonLayoutBindingImpl;
import to.go.solrovan.AttachmentButtonViewBindingImpl;
import to.go.solrovan.AttachmentButtonsViewBindingImpl;
import to.go.solrovan.AttachmentMessageButtonsViewBindingImpl;
import to.go.solrovan.AttachmentViewBindingImpl;
import to.go.solrovan.AvatarWithPresenceBindingImpl;
import to.go.solrovan.BubbleAdjacentMenuButtonsBindingImpl;
import to.go.solrovan.ChannelMentionViewBindingImpl;
import to.go.solrovan.ChatInputFragmentBindingImpl;
import to.go.solrovan.ChatPaneGroupDetailsBindingImpl;
import to.go.solrovan.ChatPaneIncomingAttachmentBindingImpl;
import to.go.solrovan.ChatPaneIncomingFileBindingImpl;
import to.go.solrovan.ChatPaneIncomingGroupAttachmentBindingImpl;
import to.go.solrovan.ChatPaneIncomingGroupFileBindingImpl;
import to.go.solrovan.ChatPaneIncomingGroupHeaderBindingImpl;
import to.go.solrovan.ChatPaneIncomingGroupImageBindingImpl;
import to.go.solrovan.ChatPaneIncomingGroupImageHeaderBindingImpl;
import to.go.solrovan.ChatPaneIncomingGroupMessageBindingImpl;
import to.go.solrovan.ChatPaneIncomingGroupStickerBindingImpl;
import to.go.solrovan.ChatPaneIncomingGroupVoiceMessageBindingImpl;
import to.go.solrovan.ChatPaneIncomingHeaderViewBindingImpl;
import to.go.solrovan.ChatPaneIncomingImageBindingImpl;
import to.go.solrovan.ChatPaneIncomingImageMessageHeaderNameBindingImpl;
import to.go.solrovan.ChatPaneIncomingMessageBindingImpl;
import to.go.solrovan.ChatPaneIncomingMessageHeaderNameBindingImpl;
import to.go.solrovan.ChatPaneIncomingStickerBindingImpl;
import to.go.solrovan.ChatPaneIncomingVoiceMessageBindingImpl;
import to.go.solrovan.ChatPaneOutgoingAttachmentBindingImpl;
import to.go.solrovan.ChatPaneOutgoingFileBindingImpl;
import to.go.solrovan.ChatPaneOutgoingImageBindingImpl;
import to.go.solrovan.ChatPaneOutgoingMessageBindingImpl;
import to.go.solrovan.ChatPaneOutgoingPlaceholderImageBindingImpl;
import to.go.solrovan.ChatPaneOutgoingStickerBindingImpl;
import to.go.solrovan.ChatPaneOutgoingVoiceMessageBindingImpl;
import to.go.solrovan.ChatPanePlaceholderImageBindingImpl;
import to.go.solrovan.ChatsTabIconBindingImpl;
import to.go.solrovan.ConfirmImageBindingImpl;
import to.go.solrovan.ContactListItemBindingImpl;
import to.go.solrovan.ContactProfileAvailableItemViewBindingImpl;
import to.go.solrovan.ContactProfileBindingImpl;
import to.go.solrovan.ContactProfileItemViewBindingImpl;
import to.go.solrovan.ContactProfileUnavailableItemViewBindingImpl;
import to.go.solrovan.ContactViewBindingImpl;
import to.go.solrovan.ContentDrawerBindingImpl;
import to.go.solrovan.CreateGroupFragmentBindingImpl;
import to.go.solrovan.CreateNewChannelGuestDialogBindingImpl;
import to.go.solrovan.CreateTeamBindingImpl;
import to.go.solrovan.CustomFieldItemViewBindingImpl;
import to.go.solrovan.CustomFieldItemViewContactProfileBindingImpl;
import to.go.solrovan.DirectoryNestedTabsLayoutBindingImpl;
import to.go.solrovan.DirectoryNestedTabsStubBindingImpl;
import to.go.solrovan.DiscoveredIntegrationButtonLayoutBindingImpl;
import to.go.solrovan.ForwardActiveChatViewBindingImpl;
import to.go.solrovan.FragmentContainerBindingImpl;
import to.go.solrovan.FragmentContainerWithoutToolbarBindingImpl;
import to.go.solrovan.GroupAddRemovePermissionFragmentBindingImpl;
import to.go.solrovan.GroupAffiliateItemViewBindingImpl;
import to.go.solrovan.GroupInfoFragmentFooterBindingImpl;
import to.go.solrovan.GroupInfoFragmentHeaderBindingImpl;
import to.go.solrovan.GroupListItemViewBindingImpl;
import to.go.solrovan.GroupNotificationBottomSheetDialogBindingImpl;
import to.go.solrovan.GroupTypeChangeFragmentBindingImpl;
import to.go.solrovan.GroupsEmptyBindingImpl;
import to.go.solrovan.GroupsFragmentBindingImpl;
import to.go.solrovan.GroupsTabIconBindingImpl;
import to.go.solrovan.GuestAccessChipViewBindingImpl;
import to.go.solrovan.GuestChannelAccessFragmentBindingImpl;
import to.go.solrovan.GuestInviteSuggestionListItemBindingImpl;
import to.go.solrovan.GuestUserAccessFragmentBindingImpl;
import to.go.solrovan.HomeListHeaderViewBindingImpl;
import to.go.solrovan.ImageSendActionBarBindingImpl;
import to.go.solrovan.ImageThumbnailLayoutBindingImpl;
import to.go.solrovan.IntegrationIconClickDialogBindingImpl;
import to.go.solrovan.InviteAsItemLayoutBindingImpl;
import to.go.solrovan.InviteAsLayoutBindingImpl;
import to.go.solrovan.InviteBindingImpl;
import to.go.solrovan.InviteChipViewBindingImpl;
import to.go.solrovan.InviteEmailPlaceholderBindingImpl;
import to.go.solrovan.InviteGuestActivityBindingImpl;
import to.go.solrovan.InviteGuestsFragmentBindingImpl;
import to.go.solrovan.InviteLayoutBindingImpl;
import to.go.solrovan.InviteListItemBindingImpl;
import to.go.solrovan.InviteSelectorItemLayoutBindingImpl;
import to.go.solrovan.InviteSelectorLayoutBindingImpl;
import to.go.solrovan.IpNotWhitelistedBannerBindingImpl;
import to.go.solrovan.MainBindingImpl;
import to.go.solrovan.ManageAccountsActivityBindingImpl;
import to.go.solrovan.MentionViewBindingImpl;
import to.go.solrovan.MessageButtonSeparatorViewBindingImpl;
import to.go.solrovan.MessageDiscoveryButtonsViewBindingImpl;
import to.go.solrovan.MessageFileProgressBarBindingImpl;
import to.go.solrovan.MessageImageProgressBarBindingImpl;
import to.go.solrovan.OauthFragmentBindingImpl;
import to.go.solrovan.OpenChatStickyPillBindingImpl;
import to.go.solrovan.OpenGroupListItemViewBindingImpl;
import to.go.solrovan.ProgressDialogBindingImpl;
import to.go.solrovan.QuickReplyBindingImpl;
import to.go.solrovan.RenameGroupFragmentBindingImpl;
import to.go.solrovan.RoomParticipantLayoutBindingImpl;
import to.go.solrovan.SearchActivityBindingImpl;
import to.go.solrovan.SearchEmptyBindingImpl;
import to.go.solrovan.SearchFragmentBindingImpl;
import to.go.solrovan.SearchViewBindingImpl;
import to.go.solrovan.SelectedImageViewBindingImpl;
import to.go.solrovan.SelectivelyVisibleMessageHeaderBindingImpl;
import to.go.solrovan.SetPasswordBindingImpl;
import to.go.solrovan.SetTeamUrlBindingImpl;
import to.go.solrovan.SignupInviteLinkShareBindingImpl;
import to.go.solrovan.SignupManualInviteEmailBindingImpl;
import to.go.solrovan.SignupManualInviteLayoutBindingImpl;
import to.go.solrovan.SignupfragmentEmailBindingImpl;
import to.go.solrovan.SignupfragmentSplashBindingImpl;
import to.go.solrovan.SignupfragmentVerifyBindingImpl;
import to.go.solrovan.SignupteamAvailableUrlListItemBindingImpl;
import to.go.solrovan.SignupteamJoinExistingTeamBindingImpl;
import to.go.solrovan.SignupteamTeamListItemBindingImpl;
import to.go.solrovan.TeamDrawerHeaderBindingImpl;
import to.go.solrovan.TeamItemViewBindingImpl;
import to.go.solrovan.TeamMembersAddedDialogBindingImpl;
import to.go.solrovan.TeamPurposeActivityBindingImpl;
import to.go.solrovan.TeamPurposeEdittextBindingImpl;
import to.go.solrovan.TeamPurposeSpinnerBindingImpl;
import to.go.solrovan.TeamPurposeSpinnerItemBindingImpl;
import to.go.solrovan.TeamsListItemBindingImpl;
import to.go.solrovan.UseAccountForTeamcreationBindingImpl;
import to.go.solrovan.VideoCallFeedbackActivityBindingImpl;
import to.go.solrovan.VideoCallFeedbackErrorReasonsLayoutBindingImpl;
import to.go.solrovan.VideoCallRatingImageLayoutBindingImpl;
import to.go.solrovan.VideoCallRatingTextLayoutBindingImpl;
import to.go.solrovan.VideoCallRingerActivityBindingImpl;
import to.go.solrovan.VideoCallRingerButtonLayoutBindingImpl;
import to.go.solrovan.VideoConferenceActivityBindingImpl;
import to.go.solrovan.VideoConferenceEndedActivityBindingImpl;
import to.go.solrovan.VideoConferenceLoadingLayoutBindingImpl;
import to.go.solrovan.VideoConferenceRetryActivityBindingImpl;

/**
 * Callers reach the private helpers and the static tables only through the public overrides.
 * Adding a layout means keeping four places in step: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the helper whose 50-id block covers that constant, and an
 * entry for its tag in InnerLayoutIdLookup. Leaving out any one of them makes the layout return
 * null, throw, or fail to resolve by tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because getDataBinder treats 0 as the not-found value that
   * SparseIntArray.get returns for a missing key, so a layout numbered 0 could never be reached.
   * The ids run without gaps from 1 to 151, and getDataBinder splits that range into four helper
   * methods by dividing by 50.
   */
  private static final int LAYOUT_ACCOUNTINFOACTIVITY = 1;

  private static final int LAYOUT_ACCOUNTINFOFOOTER = 2;

  private static final int LAYOUT_ACCOUNTINFOHEADER = 3;

  private static final int LAYOUT_ACCOUNTINFOLISTITEM = 4;

  private static final int LAYOUT_ACCOUNTLISTFOOTER = 5;

  private static final int LAYOUT_ACCOUNTLISTITEM = 6;

  private static final int LAYOUT_ACTIVECHATCONTENT = 7;

  /**
   * This constant is 9 although it is declared before the one holding 8. The numbers follow the
   * order of the layout resource names: active_chat_view sorts ahead of active_chats_empty because
   * '_' (0x5F) comes before 's' (0x73) in ASCII. The constants themselves are declared in the
   * order of their underscore-free names. Renumbering them by declaration order could move a case
   * out of the helper whose range covers it.
   */
  private static final int LAYOUT_ACTIVECHATSEMPTY = 9;

  /**
   * This is 10, back in step with declaration order after the swapped pair 8 and 9 just above.
   */
  private static final int LAYOUT_ACTIVECHATSFRAGMENT = 10;

  /**
   * This holds 8, one below the constant declared just above it; the note on
   * LAYOUT_ACTIVECHATSEMPTY explains why. Its case sits in internalGetViewDataBinding0 because (8
   * - 1) / 50 = 0.
   */
  private static final int LAYOUT_ACTIVECHATVIEW = 8;

  private static final int LAYOUT_ACTIVITYAPPAUTOSTART = 11;

  private static final int LAYOUT_ADDAFFILIATESCHIPVIEW = 12;

  private static final int LAYOUT_ALERTDIALOGTITLEWITHMESSAGE = 13;

  private static final int LAYOUT_APPSFRAGMENT = 14;

  private static final int LAYOUT_APPSLAYOUT = 15;

  private static final int LAYOUT_ATTACHMENTBARVIEW = 16;

  private static final int LAYOUT_ATTACHMENTBUTTONLAYOUT = 17;

  /**
   * attachment_buttons_view gets 19 and attachment_button_view gets 18 for the same reason as the
   * active chat pair. Comparing the names character by character, the '_' after attachment_button
   * is smaller than 's', so the singular name is numbered first even though its constant is
   * declared second.
   */
  private static final int LAYOUT_ATTACHMENTBUTTONSVIEW = 19;

  /**
   * This 18 belongs to the singular attachment_button_view, so its put and its case both come
   * before those of the plural view, matching the numeric order.
   */
  private static final int LAYOUT_ATTACHMENTBUTTONVIEW = 18;

  /**
   * This is 20, back in step with declaration order after the swapped pair 18 and 19.
   */
  private static final int LAYOUT_ATTACHMENTMESSAGEBUTTONSVIEW = 20;

  private static final int LAYOUT_ATTACHMENTVIEW = 21;

  private static final int LAYOUT_AVATARWITHPRESENCE = 22;

  private static final int LAYOUT_BUBBLEADJACENTMENUBUTTONS = 23;

  private static final int LAYOUT_CHANNELMENTIONVIEW = 24;

  private static final int LAYOUT_CHATINPUTFRAGMENT = 25;

  private static final int LAYOUT_CHATPANEGROUPDETAILS = 26;

  private static final int LAYOUT_CHATPANEINCOMINGATTACHMENT = 27;

  private static final int LAYOUT_CHATPANEINCOMINGFILE = 28;

  private static final int LAYOUT_CHATPANEINCOMINGGROUPATTACHMENT = 29;

  private static final int LAYOUT_CHATPANEINCOMINGGROUPFILE = 30;

  private static final int LAYOUT_CHATPANEINCOMINGGROUPHEADER = 31;

  private static final int LAYOUT_CHATPANEINCOMINGGROUPIMAGE = 32;

  private static final int LAYOUT_CHATPANEINCOMINGGROUPIMAGEHEADER = 33;

  private static final int LAYOUT_CHATPANEINCOMINGGROUPMESSAGE = 34;

  private static final int LAYOUT_CHATPANEINCOMINGGROUPSTICKER = 35;

  private static final int LAYOUT_CHATPANEINCOMINGGROUPVOICEMESSAGE = 36;

  private static final int LAYOUT_CHATPANEINCOMINGHEADERVIEW = 37;

  private static final int LAYOUT_CHATPANEINCOMINGIMAGE = 38;

  private static final int LAYOUT_CHATPANEINCOMINGIMAGEMESSAGEHEADERNAME = 39;

  private static final int LAYOUT_CHATPANEINCOMINGMESSAGE = 40;

  private static final int LAYOUT_CHATPANEINCOMINGMESSAGEHEADERNAME = 41;

  private static final int LAYOUT_CHATPANEINCOMINGSTICKER = 42;

  private static final int LAYOUT_CHATPANEINCOMINGVOICEMESSAGE = 43;

  private static final int LAYOUT_CHATPANEOUTGOINGATTACHMENT = 44;

  private static final int LAYOUT_CHATPANEOUTGOINGFILE = 45;

  private static final int LAYOUT_CHATPANEOUTGOINGIMAGE = 46;

  private static final int LAYOUT_CHATPANEOUTGOINGMESSAGE = 47;

  private static final int LAYOUT_CHATPANEOUTGOINGPLACEHOLDERIMAGE = 48;

  private static final int LAYOUT_CHATPANEOUTGOINGSTICKER = 49;

  /**
   * This is the last id of the first block: with integer division (50 - 1) / 50 = 49 / 50 = 0, so
   * its case must live in internalGetViewDataBinding0. Moving the case into another helper would
   * make getDataBinder return null for this layout, because the dispatch would still go to the
   * first helper.
   */
  private static final int LAYOUT_CHATPANEOUTGOINGVOICEMESSAGE = 50;

  /**
   * This is the first id of the second block: (51 - 1) / 50 = 1, so its case belongs to
   * internalGetViewDataBinding1. The boundary falls between 50 and 51, not between 49 and 50,
   * because getDataBinder subtracts 1 before dividing.
   */
  private static final int LAYOUT_CHATPANEPLACEHOLDERIMAGE = 51;

  private static final int LAYOUT_CHATSTABICON = 52;

  private static final int LAYOUT_CONFIRMIMAGE = 53;

  private static final int LAYOUT_CONTACTLISTITEM = 54;

  private static final int LAYOUT_CONTACTPROFILE = 55;

  private static final int LAYOUT_CONTACTPROFILEAVAILABLEITEMVIEW = 56;

  private static final int LAYOUT_CONTACTPROFILEITEMVIEW = 57;

  private static final int LAYOUT_CONTACTPROFILEUNAVAILABLEITEMVIEW = 58;

  private static final int LAYOUT_CONTACTVIEW = 59;

  private static final int LAYOUT_CONTENTDRAWER = 60;

  private static final int LAYOUT_CREATEGROUPFRAGMENT = 61;

  private static final int LAYOUT_CREATENEWCHANNELGUESTDIALOG = 62;

  private static final int LAYOUT_CREATETEAM = 63;

  private static final int LAYOUT_CUSTOMFIELDITEMVIEW = 64;

  private static final int LAYOUT_CUSTOMFIELDITEMVIEWCONTACTPROFILE = 65;

  private static final int LAYOUT_DIRECTORYNESTEDTABSLAYOUT = 66;

  private static final int LAYOUT_DIRECTORYNESTEDTABSSTUB = 67;

  private static final int LAYOUT_DISCOVEREDINTEGRATIONBUTTONLAYOUT = 68;

  private static final int LAYOUT_FORWARDACTIVECHATVIEW = 69;

  private static final int LAYOUT_FRAGMENTCONTAINER = 70;

  private static final int LAYOUT_FRAGMENTCONTAINERWITHOUTTOOLBAR = 71;

  private static final int LAYOUT_GROUPADDREMOVEPERMISSIONFRAGMENT = 72;

  private static final int LAYOUT_GROUPAFFILIATEITEMVIEW = 73;

  private static final int LAYOUT_GROUPINFOFRAGMENTFOOTER = 74;

  private static final int LAYOUT_GROUPINFOFRAGMENTHEADER = 75;

  private static final int LAYOUT_GROUPLISTITEMVIEW = 76;

  private static final int LAYOUT_GROUPNOTIFICATIONBOTTOMSHEETDIALOG = 77;

  /**
   * groups_empty is 79 while group_type_change_fragment is 78. In resource-name order group_ (with
   * '_' at the sixth character) sorts before groups (with 's' there), so every group_ layout is
   * numbered before the groups_ layouts, even though this constant is declared earlier.
   */
  private static final int LAYOUT_GROUPSEMPTY = 79;

  private static final int LAYOUT_GROUPSFRAGMENT = 80;

  private static final int LAYOUT_GROUPSTABICON = 81;

  /**
   * 78 keeps this layout in the second block, since (78 - 1) / 50 = 1, together with the groups_
   * layouts 79 to 81 that follow it numerically.
   */
  private static final int LAYOUT_GROUPTYPECHANGEFRAGMENT = 78;

  /**
   * This is 82, back in step with declaration order after the group_ and groups_ layouts 78 to 81
   * were reordered.
   */
  private static final int LAYOUT_GUESTACCESSCHIPVIEW = 82;

  private static final int LAYOUT_GUESTCHANNELACCESSFRAGMENT = 83;

  private static final int LAYOUT_GUESTINVITESUGGESTIONLISTITEM = 84;

  private static final int LAYOUT_GUESTUSERACCESSFRAGMENT = 85;

  private static final int LAYOUT_HOMELISTHEADERVIEW = 86;

  private static final int LAYOUT_IMAGESENDACTIONBAR = 87;

  private static final int LAYOUT_IMAGETHUMBNAILLAYOUT = 88;

  private static final int LAYOUT_INTEGRATIONICONCLICKDIALOG = 89;

  /**
   * invite with no suffix gets 90, ahead of invite_as_item_layout at 91, because a name sorts
   * before any longer name that starts with it.
   */
  private static final int LAYOUT_INVITE = 90;

  private static final int LAYOUT_INVITEASITEMLAYOUT = 91;

  private static final int LAYOUT_INVITEASLAYOUT = 92;

  private static final int LAYOUT_INVITECHIPVIEW = 93;

  private static final int LAYOUT_INVITEEMAILPLACEHOLDER = 94;

  private static final int LAYOUT_INVITEGUESTACTIVITY = 95;

  private static final int LAYOUT_INVITEGUESTSFRAGMENT = 96;

  private static final int LAYOUT_INVITELAYOUT = 97;

  private static final int LAYOUT_INVITELISTITEM = 98;

  private static final int LAYOUT_INVITESELECTORITEMLAYOUT = 99;

  /**
   * This is the top of the second block: (100 - 1) / 50 = 99 / 50 = 1, so
   * internalGetViewDataBinding1 ends with this case.
   */
  private static final int LAYOUT_INVITESELECTORLAYOUT = 100;

  /**
   * This opens the third block: (101 - 1) / 50 = 2, which routes this layout to
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_IPNOTWHITELISTEDBANNER = 101;

  private static final int LAYOUT_MAIN = 102;

  private static final int LAYOUT_MANAGEACCOUNTSACTIVITY = 103;

  private static final int LAYOUT_MENTIONVIEW = 104;

  private static final int LAYOUT_MESSAGEBUTTONSEPARATORVIEW = 105;

  private static final int LAYOUT_MESSAGEDISCOVERYBUTTONSVIEW = 106;

  private static final int LAYOUT_MESSAGEFILEPROGRESSBAR = 107;

  private static final int LAYOUT_MESSAGEIMAGEPROGRESSBAR = 108;

  private static final int LAYOUT_OAUTHFRAGMENT = 109;

  private static final int LAYOUT_OPENCHATSTICKYPILL = 110;

  private static final int LAYOUT_OPENGROUPLISTITEMVIEW = 111;

  private static final int LAYOUT_PROGRESSDIALOG = 112;

  private static final int LAYOUT_QUICKREPLY = 113;

  private static final int LAYOUT_RENAMEGROUPFRAGMENT = 114;

  private static final int LAYOUT_ROOMPARTICIPANTLAYOUT = 115;

  private static final int LAYOUT_SEARCHACTIVITY = 116;

  private static final int LAYOUT_SEARCHEMPTY = 117;

  private static final int LAYOUT_SEARCHFRAGMENT = 118;

  private static final int LAYOUT_SEARCHVIEW = 119;

  private static final int LAYOUT_SELECTEDIMAGEVIEW = 120;

  private static final int LAYOUT_SELECTIVELYVISIBLEMESSAGEHEADER = 121;

  private static final int LAYOUT_SETPASSWORD = 122;

  private static final int LAYOUT_SETTEAMURL = 123;

  /**
   * The three signupfragment_ layouts hold 127 to 129, while the signup_ layouts declared after
   * them hold 124 to 126, because signup_ sorts before signupfragment ('_' is below 'f'). All six
   * stay in the third block, since (124 - 1) / 50 and (129 - 1) / 50 both give 2.
   */
  private static final int LAYOUT_SIGNUPFRAGMENTEMAIL = 127;

  private static final int LAYOUT_SIGNUPFRAGMENTSPLASH = 128;

  private static final int LAYOUT_SIGNUPFRAGMENTVERIFY = 129;

  /**
   * This is the first of the signup_ layouts in numeric order; the note on
   * LAYOUT_SIGNUPFRAGMENTEMAIL explains the ordering.
   */
  private static final int LAYOUT_SIGNUPINVITELINKSHARE = 124;

  private static final int LAYOUT_SIGNUPMANUALINVITEEMAIL = 125;

  private static final int LAYOUT_SIGNUPMANUALINVITELAYOUT = 126;

  /**
   * This is 130, following the six signup layouts 124 to 129, whose numbers are swapped relative
   * to their declaration order.
   */
  private static final int LAYOUT_SIGNUPTEAMAVAILABLEURLLISTITEM = 130;

  private static final int LAYOUT_SIGNUPTEAMJOINEXISTINGTEAM = 131;

  private static final int LAYOUT_SIGNUPTEAMTEAMLISTITEM = 132;

  private static final int LAYOUT_TEAMDRAWERHEADER = 133;

  private static final int LAYOUT_TEAMITEMVIEW = 134;

  private static final int LAYOUT_TEAMMEMBERSADDEDDIALOG = 135;

  private static final int LAYOUT_TEAMPURPOSEACTIVITY = 136;

  private static final int LAYOUT_TEAMPURPOSEEDITTEXT = 137;

  private static final int LAYOUT_TEAMPURPOSESPINNER = 138;

  private static final int LAYOUT_TEAMPURPOSESPINNERITEM = 139;

  private static final int LAYOUT_TEAMSLISTITEM = 140;

  private static final int LAYOUT_USEACCOUNTFORTEAMCREATION = 141;

  private static final int LAYOUT_VIDEOCALLFEEDBACKACTIVITY = 142;

  private static final int LAYOUT_VIDEOCALLFEEDBACKERRORREASONSLAYOUT = 143;

  private static final int LAYOUT_VIDEOCALLRATINGIMAGELAYOUT = 144;

  private static final int LAYOUT_VIDEOCALLRATINGTEXTLAYOUT = 145;

  private static final int LAYOUT_VIDEOCALLRINGERACTIVITY = 146;

  private static final int LAYOUT_VIDEOCALLRINGERBUTTONLAYOUT = 147;

  private static final int LAYOUT_VIDEOCONFERENCEACTIVITY = 148;

  private static final int LAYOUT_VIDEOCONFERENCEENDEDACTIVITY = 149;

  /**
   * This is the last id handled by internalGetViewDataBinding2: (150 - 1) / 50 = 2.
   */
  private static final int LAYOUT_VIDEOCONFERENCELOADINGLAYOUT = 150;

  /**
   * This is the highest internal id, and (151 - 1) / 50 = 3, which is why a fourth helper,
   * internalGetViewDataBinding3, holds this single case. A new layout numbered from 152 up to 200
   * would also land in that helper. Id 201 would need a fifth helper plus a matching case 4 in
   * getDataBinder.
   */
  private static final int LAYOUT_VIDEOCONFERENCERETRYACTIVITY = 151;

  /**
   * Keys are the R.layout values from to.go.R and values are the LAYOUT_ constants. A resource id
   * absent from the table reads back as 0, the default of SparseIntArray.get, and getDataBinder
   * treats that as a layout this mapper does not bind. The initial capacity of 151 matches the
   * number of puts in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(151);

  static {
    // This block runs once, when the class is initialized. The field declaration above must stay
    // textually before it, because static initializers run in source order and the table would
    // still be null here otherwise. put replaces any earlier value stored under the same key, so a
    // repeated resource id would keep only its last internal id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.account_info_activity, LAYOUT_ACCOUNTINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.account_info_footer, LAYOUT_ACCOUNTINFOFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.account_info_header, LAYOUT_ACCOUNTINFOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.account_info_list_item, LAYOUT_ACCOUNTINFOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.account_list_footer, LAYOUT_ACCOUNTLISTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.account_list_item, LAYOUT_ACCOUNTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.active_chat_content, LAYOUT_ACTIVECHATCONTENT);
    // active_chat_view maps to 8 and the next line maps active_chats_empty to 9. The puts follow
    // resource-name order, not the order in which the constants are declared.
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.active_chat_view, LAYOUT_ACTIVECHATVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.active_chats_empty, LAYOUT_ACTIVECHATSEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.active_chats_fragment, LAYOUT_ACTIVECHATSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.activity_app_auto_start, LAYOUT_ACTIVITYAPPAUTOSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.add_affiliates_chip_view, LAYOUT_ADDAFFILIATESCHIPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.alert_dialog_title_with_message, LAYOUT_ALERTDIALOGTITLEWITHMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.apps_fragment, LAYOUT_APPSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.apps_layout, LAYOUT_APPSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.attachment_bar_view, LAYOUT_ATTACHMENTBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.attachment_button_layout, LAYOUT_ATTACHMENTBUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.attachment_button_view, LAYOUT_ATTACHMENTBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.attachment_buttons_view, LAYOUT_ATTACHMENTBUTTONSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.attachment_message_buttons_view, LAYOUT_ATTACHMENTMESSAGEBUTTONSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.attachment_view, LAYOUT_ATTACHMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.avatar_with_presence, LAYOUT_AVATARWITHPRESENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.bubble_adjacent_menu_buttons, LAYOUT_BUBBLEADJACENTMENUBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.channel_mention_view, LAYOUT_CHANNELMENTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_input_fragment, LAYOUT_CHATINPUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_group_details, LAYOUT_CHATPANEGROUPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_incoming_attachment, LAYOUT_CHATPANEINCOMINGATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_incoming_file, LAYOUT_CHATPANEINCOMINGFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_incoming_group_attachment, LAYOUT_CHATPANEINCOMINGGROUPATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_incoming_group_file, LAYOUT_CHATPANEINCOMINGGROUPFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_incoming_group_header, LAYOUT_CHATPANEINCOMINGGROUPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_incoming_group_image, LAYOUT_CHATPANEINCOMINGGROUPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_incoming_group_image_header, LAYOUT_CHATPANEINCOMINGGROUPIMAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_incoming_group_message, LAYOUT_CHATPANEINCOMINGGROUPMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_incoming_group_sticker, LAYOUT_CHATPANEINCOMINGGROUPSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_incoming_group_voice_message, LAYOUT_CHATPANEINCOMINGGROUPVOICEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_incoming_header_view, LAYOUT_CHATPANEINCOMINGHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_incoming_image, LAYOUT_CHATPANEINCOMINGIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_incoming_image_message_header_name, LAYOUT_CHATPANEINCOMINGIMAGEMESSAGEHEADERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_incoming_message, LAYOUT_CHATPANEINCOMINGMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_incoming_message_header_name, LAYOUT_CHATPANEINCOMINGMESSAGEHEADERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_incoming_sticker, LAYOUT_CHATPANEINCOMINGSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_incoming_voice_message, LAYOUT_CHATPANEINCOMINGVOICEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_outgoing_attachment, LAYOUT_CHATPANEOUTGOINGATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_outgoing_file, LAYOUT_CHATPANEOUTGOINGFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_outgoing_image, LAYOUT_CHATPANEOUTGOINGIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_outgoing_message, LAYOUT_CHATPANEOUTGOINGMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_outgoing_placeholder_image, LAYOUT_CHATPANEOUTGOINGPLACEHOLDERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_outgoing_sticker, LAYOUT_CHATPANEOUTGOINGSTICKER);
    // This is the last put in the first block, id 50; the next put starts the second block at 51.
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_outgoing_voice_message, LAYOUT_CHATPANEOUTGOINGVOICEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chat_pane_placeholder_image, LAYOUT_CHATPANEPLACEHOLDERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.chats_tab_icon, LAYOUT_CHATSTABICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.confirm_image, LAYOUT_CONFIRMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.contact_list_item, LAYOUT_CONTACTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.contact_profile, LAYOUT_CONTACTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.contact_profile_available_item_view, LAYOUT_CONTACTPROFILEAVAILABLEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.contact_profile_item_view, LAYOUT_CONTACTPROFILEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.contact_profile_unavailable_item_view, LAYOUT_CONTACTPROFILEUNAVAILABLEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.contact_view, LAYOUT_CONTACTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.content_drawer, LAYOUT_CONTENTDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.create_group_fragment, LAYOUT_CREATEGROUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.create_new_channel_guest_dialog, LAYOUT_CREATENEWCHANNELGUESTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.create_team, LAYOUT_CREATETEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.custom_field_item_view, LAYOUT_CUSTOMFIELDITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.custom_field_item_view_contact_profile, LAYOUT_CUSTOMFIELDITEMVIEWCONTACTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.directory_nested_tabs_layout, LAYOUT_DIRECTORYNESTEDTABSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.directory_nested_tabs_stub, LAYOUT_DIRECTORYNESTEDTABSSTUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.discovered_integration_button_layout, LAYOUT_DISCOVEREDINTEGRATIONBUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.forward_active_chat_view, LAYOUT_FORWARDACTIVECHATVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.fragment_container, LAYOUT_FRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.fragment_container_without_toolbar, LAYOUT_FRAGMENTCONTAINERWITHOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.group_add_remove_permission_fragment, LAYOUT_GROUPADDREMOVEPERMISSIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.group_affiliate_item_view, LAYOUT_GROUPAFFILIATEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.group_info_fragment_footer, LAYOUT_GROUPINFOFRAGMENTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.group_info_fragment_header, LAYOUT_GROUPINFOFRAGMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.group_list_item_view, LAYOUT_GROUPLISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.group_notification_bottom_sheet_dialog, LAYOUT_GROUPNOTIFICATIONBOTTOMSHEETDIALOG);
    // group_type_change_fragment is put before groups_empty, matching 78 before 79.
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.group_type_change_fragment, LAYOUT_GROUPTYPECHANGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.groups_empty, LAYOUT_GROUPSEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.groups_fragment, LAYOUT_GROUPSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.groups_tab_icon, LAYOUT_GROUPSTABICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.guest_access_chip_view, LAYOUT_GUESTACCESSCHIPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.guest_channel_access_fragment, LAYOUT_GUESTCHANNELACCESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.guest_invite_suggestion_list_item, LAYOUT_GUESTINVITESUGGESTIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.guest_user_access_fragment, LAYOUT_GUESTUSERACCESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.home_list_header_view, LAYOUT_HOMELISTHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.image_send_action_bar, LAYOUT_IMAGESENDACTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.image_thumbnail_layout, LAYOUT_IMAGETHUMBNAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.integration_icon_click_dialog, LAYOUT_INTEGRATIONICONCLICKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.invite, LAYOUT_INVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.invite_as_item_layout, LAYOUT_INVITEASITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.invite_as_layout, LAYOUT_INVITEASLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.invite_chip_view, LAYOUT_INVITECHIPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.invite_email_placeholder, LAYOUT_INVITEEMAILPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.invite_guest_activity, LAYOUT_INVITEGUESTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.invite_guests_fragment, LAYOUT_INVITEGUESTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.invite_layout, LAYOUT_INVITELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.invite_list_item, LAYOUT_INVITELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.invite_selector_item_layout, LAYOUT_INVITESELECTORITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.invite_selector_layout, LAYOUT_INVITESELECTORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.ip_not_whitelisted_banner, LAYOUT_IPNOTWHITELISTEDBANNER);
    // Worked example: for a view inflated from R.layout.main, getDataBinder reads 102 here and
    // computes (102 - 1) / 50 = 2. It then hands off to internalGetViewDataBinding2, whose
    // LAYOUT_MAIN case expects the tag layout/main_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.main, LAYOUT_MAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.manage_accounts_activity, LAYOUT_MANAGEACCOUNTSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.mention_view, LAYOUT_MENTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.message_button_separator_view, LAYOUT_MESSAGEBUTTONSEPARATORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.message_discovery_buttons_view, LAYOUT_MESSAGEDISCOVERYBUTTONSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.message_file_progress_bar, LAYOUT_MESSAGEFILEPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.message_image_progress_bar, LAYOUT_MESSAGEIMAGEPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.oauth_fragment, LAYOUT_OAUTHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.open_chat_sticky_pill, LAYOUT_OPENCHATSTICKYPILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.open_group_list_item_view, LAYOUT_OPENGROUPLISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.progress_dialog, LAYOUT_PROGRESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.quick_reply, LAYOUT_QUICKREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.rename_group_fragment, LAYOUT_RENAMEGROUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.room_participant_layout, LAYOUT_ROOMPARTICIPANTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.search_activity, LAYOUT_SEARCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.search_empty, LAYOUT_SEARCHEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.search_fragment, LAYOUT_SEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.search_view, LAYOUT_SEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.selected_image_view, LAYOUT_SELECTEDIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.selectively_visible_message_header, LAYOUT_SELECTIVELYVISIBLEMESSAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.set_password, LAYOUT_SETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.set_team_url, LAYOUT_SETTEAMURL);
    // The signup_ layouts (124 to 126) are put ahead of the signupfragment_ layouts (127 to 129),
    // again in resource-name order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.signup_invite_link_share, LAYOUT_SIGNUPINVITELINKSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.signup_manual_invite_email, LAYOUT_SIGNUPMANUALINVITEEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.signup_manual_invite_layout, LAYOUT_SIGNUPMANUALINVITELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.signupfragment_email, LAYOUT_SIGNUPFRAGMENTEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.signupfragment_splash, LAYOUT_SIGNUPFRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.signupfragment_verify, LAYOUT_SIGNUPFRAGMENTVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.signupteam_available_url_list_item, LAYOUT_SIGNUPTEAMAVAILABLEURLLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.signupteam_join_existing_team, LAYOUT_SIGNUPTEAMJOINEXISTINGTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.signupteam_team_list_item, LAYOUT_SIGNUPTEAMTEAMLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.team_drawer_header, LAYOUT_TEAMDRAWERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.team_item_view, LAYOUT_TEAMITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.team_members_added_dialog, LAYOUT_TEAMMEMBERSADDEDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.team_purpose_activity, LAYOUT_TEAMPURPOSEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.team_purpose_edittext, LAYOUT_TEAMPURPOSEEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.team_purpose_spinner, LAYOUT_TEAMPURPOSESPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.team_purpose_spinner_item, LAYOUT_TEAMPURPOSESPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.teams_list_item, LAYOUT_TEAMSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.use_account_for_teamcreation, LAYOUT_USEACCOUNTFORTEAMCREATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.video_call_feedback_activity, LAYOUT_VIDEOCALLFEEDBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.video_call_feedback_error_reasons_layout, LAYOUT_VIDEOCALLFEEDBACKERRORREASONSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.video_call_rating_image_layout, LAYOUT_VIDEOCALLRATINGIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.video_call_rating_text_layout, LAYOUT_VIDEOCALLRATINGTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.video_call_ringer_activity, LAYOUT_VIDEOCALLRINGERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.video_call_ringer_button_layout, LAYOUT_VIDEOCALLRINGERBUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.video_conference_activity, LAYOUT_VIDEOCONFERENCEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.video_conference_ended_activity, LAYOUT_VIDEOCONFERENCEENDEDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.video_conference_loading_layout, LAYOUT_VIDEOCONFERENCELOADINGLAYOUT);
    // This final put stores internal id 151, the only id that reaches internalGetViewDataBinding3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(to.go.R.layout.video_conference_retry_activity, LAYOUT_VIDEOCONFERENCERETRYACTIVITY);
  }

  /**
   * Builds bindings for internal ids 1 to 50. Each case compares the view's tag with the one tag
   * string expected for that layout and constructs the matching binding class from component and
   * view. A mismatched tag throws IllegalArgumentException naming the layout and the received tag.
   * getDataBinder calls this only with a non-null tag and with ids for which (id - 1) / 50 is 0.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch is on the internal LAYOUT_ id that getDataBinder looked up, so the cases use the
    // constants declared above rather than R.layout values.
    switch(internalId) {
      // Internal id 1 is the smallest id and the first case of the first helper: (1 - 1) / 50 = 0.
      case  LAYOUT_ACCOUNTINFOACTIVITY: {
        // The literal is the receiver of equals, so a tag of any type can be passed. A non-String
        // tag, or a String that differs in any character, such as the trailing _0, compares false
        // and leads to the throw below rather than to a ClassCastException.
        if ("layout/account_info_activity_0".equals(tag)) {
          // This returns immediately, so the throw below runs only when the comparison failed.
          return new AccountInfoActivityBindingImpl(component, view);
        }
        // Thrown when the view was tagged for a different layout or carries a tag of another form.
        // The message concatenates tag, which calls its toString; getDataBinder has already
        // rejected a null tag before any helper runs.
        throw new IllegalArgumentException("The tag for account_info_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTINFOFOOTER: {
        if ("layout/account_info_footer_0".equals(tag)) {
          return new AccountInfoFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for account_info_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTINFOHEADER: {
        if ("layout/account_info_header_0".equals(tag)) {
          return new AccountInfoHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for account_info_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTINFOLISTITEM: {
        if ("layout/account_info_list_item_0".equals(tag)) {
          return new AccountInfoListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for account_info_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTLISTFOOTER: {
        if ("layout/account_list_footer_0".equals(tag)) {
          return new AccountListFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for account_list_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTLISTITEM: {
        if ("layout/account_list_item_0".equals(tag)) {
          return new AccountListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for account_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVECHATCONTENT: {
        if ("layout/active_chat_content_0".equals(tag)) {
          return new ActiveChatContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for active_chat_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVECHATVIEW: {
        if ("layout/active_chat_view_0".equals(tag)) {
          return new ActiveChatViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for active_chat_view is invalid. Received: " + tag);
      }
      // Internal id 9 is placed after the case for 8, so the cases read in numeric order. Switch
      // matching does not depend on case order, so this order is for reading only.
      case  LAYOUT_ACTIVECHATSEMPTY: {
        if ("layout/active_chats_empty_0".equals(tag)) {
          return new ActiveChatsEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for active_chats_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVECHATSFRAGMENT: {
        if ("layout/active_chats_fragment_0".equals(tag)) {
          return new ActiveChatsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for active_chats_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPAUTOSTART: {
        if ("layout/activity_app_auto_start_0".equals(tag)) {
          return new ActivityAppAutoStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_auto_start is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDAFFILIATESCHIPVIEW: {
        if ("layout/add_affiliates_chip_view_0".equals(tag)) {
          return new AddAffiliatesChipViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_affiliates_chip_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTDIALOGTITLEWITHMESSAGE: {
        if ("layout/alert_dialog_title_with_message_0".equals(tag)) {
          return new AlertDialogTitleWithMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_dialog_title_with_message is invalid. Received: " + tag);
      }
      case  LAYOUT_APPSFRAGMENT: {
        if ("layout/apps_fragment_0".equals(tag)) {
          return new AppsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for apps_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_APPSLAYOUT: {
        if ("layout/apps_layout_0".equals(tag)) {
          return new AppsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for apps_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ATTACHMENTBARVIEW: {
        if ("layout/attachment_bar_view_0".equals(tag)) {
          return new AttachmentBarViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for attachment_bar_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ATTACHMENTBUTTONLAYOUT: {
        if ("layout/attachment_button_layout_0".equals(tag)) {
          return new AttachmentButtonLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for attachment_button_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ATTACHMENTBUTTONVIEW: {
        if ("layout/attachment_button_view_0".equals(tag)) {
          return new AttachmentButtonViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for attachment_button_view is invalid. Received: " + tag);
      }
      // Id 19 comes after the case for 18, because the plural attachment_buttons_view follows the
      // singular view numerically.
      case  LAYOUT_ATTACHMENTBUTTONSVIEW: {
        if ("layout/attachment_buttons_view_0".equals(tag)) {
          return new AttachmentButtonsViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for attachment_buttons_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ATTACHMENTMESSAGEBUTTONSVIEW: {
        if ("layout/attachment_message_buttons_view_0".equals(tag)) {
          return new AttachmentMessageButtonsViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for attachment_message_buttons_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ATTACHMENTVIEW: {
        if ("layout/attachment_view_0".equals(tag)) {
          return new AttachmentViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for attachment_view is invalid. Received: " + tag);
      }
      case  LAYOUT_AVATARWITHPRESENCE: {
        if ("layout/avatar_with_presence_0".equals(tag)) {
          return new AvatarWithPresenceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for avatar_with_presence is invalid. Received: " + tag);
      }
      case  LAYOUT_BUBBLEADJACENTMENUBUTTONS: {
        if ("layout/bubble_adjacent_menu_buttons_0".equals(tag)) {
          return new BubbleAdjacentMenuButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bubble_adjacent_menu_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANNELMENTIONVIEW: {
        if ("layout/channel_mention_view_0".equals(tag)) {
          return new ChannelMentionViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for channel_mention_view is invalid. Received: " + tag);
      }
      // Routing is by resource id, never by tag. If a view inflated from chat_input_fragment
      // carries the tag layout/chat_pane_group_details_0, getDataBinder still arrives at this case
      // through id 25. The comparison then fails, and the exception reports chat_input_fragment
      // together with the received tag.
      case  LAYOUT_CHATINPUTFRAGMENT: {
        if ("layout/chat_input_fragment_0".equals(tag)) {
          return new ChatInputFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_input_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEGROUPDETAILS: {
        if ("layout/chat_pane_group_details_0".equals(tag)) {
          return new ChatPaneGroupDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_group_details is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEINCOMINGATTACHMENT: {
        if ("layout/chat_pane_incoming_attachment_0".equals(tag)) {
          return new ChatPaneIncomingAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_incoming_attachment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEINCOMINGFILE: {
        if ("layout/chat_pane_incoming_file_0".equals(tag)) {
          return new ChatPaneIncomingFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_incoming_file is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEINCOMINGGROUPATTACHMENT: {
        if ("layout/chat_pane_incoming_group_attachment_0".equals(tag)) {
          return new ChatPaneIncomingGroupAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_incoming_group_attachment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEINCOMINGGROUPFILE: {
        if ("layout/chat_pane_incoming_group_file_0".equals(tag)) {
          return new ChatPaneIncomingGroupFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_incoming_group_file is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEINCOMINGGROUPHEADER: {
        if ("layout/chat_pane_incoming_group_header_0".equals(tag)) {
          return new ChatPaneIncomingGroupHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_incoming_group_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEINCOMINGGROUPIMAGE: {
        if ("layout/chat_pane_incoming_group_image_0".equals(tag)) {
          return new ChatPaneIncomingGroupImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_incoming_group_image is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEINCOMINGGROUPIMAGEHEADER: {
        if ("layout/chat_pane_incoming_group_image_header_0".equals(tag)) {
          return new ChatPaneIncomingGroupImageHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_incoming_group_image_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEINCOMINGGROUPMESSAGE: {
        if ("layout/chat_pane_incoming_group_message_0".equals(tag)) {
          return new ChatPaneIncomingGroupMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_incoming_group_message is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEINCOMINGGROUPSTICKER: {
        if ("layout/chat_pane_incoming_group_sticker_0".equals(tag)) {
          return new ChatPaneIncomingGroupStickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_incoming_group_sticker is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEINCOMINGGROUPVOICEMESSAGE: {
        if ("layout/chat_pane_incoming_group_voice_message_0".equals(tag)) {
          return new ChatPaneIncomingGroupVoiceMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_incoming_group_voice_message is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEINCOMINGHEADERVIEW: {
        if ("layout/chat_pane_incoming_header_view_0".equals(tag)) {
          return new ChatPaneIncomingHeaderViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_incoming_header_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEINCOMINGIMAGE: {
        if ("layout/chat_pane_incoming_image_0".equals(tag)) {
          return new ChatPaneIncomingImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_incoming_image is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEINCOMINGIMAGEMESSAGEHEADERNAME: {
        if ("layout/chat_pane_incoming_image_message_header_name_0".equals(tag)) {
          return new ChatPaneIncomingImageMessageHeaderNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_incoming_image_message_header_name is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEINCOMINGMESSAGE: {
        if ("layout/chat_pane_incoming_message_0".equals(tag)) {
          return new ChatPaneIncomingMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_incoming_message is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEINCOMINGMESSAGEHEADERNAME: {
        if ("layout/chat_pane_incoming_message_header_name_0".equals(tag)) {
          return new ChatPaneIncomingMessageHeaderNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_incoming_message_header_name is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEINCOMINGSTICKER: {
        if ("layout/chat_pane_incoming_sticker_0".equals(tag)) {
          return new ChatPaneIncomingStickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_incoming_sticker is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEINCOMINGVOICEMESSAGE: {
        if ("layout/chat_pane_incoming_voice_message_0".equals(tag)) {
          return new ChatPaneIncomingVoiceMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_incoming_voice_message is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEOUTGOINGATTACHMENT: {
        if ("layout/chat_pane_outgoing_attachment_0".equals(tag)) {
          return new ChatPaneOutgoingAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_outgoing_attachment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEOUTGOINGFILE: {
        if ("layout/chat_pane_outgoing_file_0".equals(tag)) {
          return new ChatPaneOutgoingFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_outgoing_file is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEOUTGOINGIMAGE: {
        if ("layout/chat_pane_outgoing_image_0".equals(tag)) {
          return new ChatPaneOutgoingImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_outgoing_image is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEOUTGOINGMESSAGE: {
        if ("layout/chat_pane_outgoing_message_0".equals(tag)) {
          return new ChatPaneOutgoingMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_outgoing_message is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEOUTGOINGPLACEHOLDERIMAGE: {
        if ("layout/chat_pane_outgoing_placeholder_image_0".equals(tag)) {
          return new ChatPaneOutgoingPlaceholderImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_outgoing_placeholder_image is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEOUTGOINGSTICKER: {
        if ("layout/chat_pane_outgoing_sticker_0".equals(tag)) {
          return new ChatPaneOutgoingStickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_outgoing_sticker is invalid. Received: " + tag);
      }
      // Id 50 is the last one this helper handles: (50 - 1) / 50 = 0 routes it here, while 51
      // already goes to internalGetViewDataBinding1.
      case  LAYOUT_CHATPANEOUTGOINGVOICEMESSAGE: {
        if ("layout/chat_pane_outgoing_voice_message_0".equals(tag)) {
          return new ChatPaneOutgoingVoiceMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_outgoing_voice_message is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case in this helper. getDataBinder chooses the helper
    // from the same id, so this happens only if a constant in the range 1 to 50 exists without a
    // case here; getDataBinder then returns this null to its caller.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100, the ids for which (id - 1) / 50 is 1. It follows
   * the same contract as internalGetViewDataBinding0: a matching tag yields a new binding, a wrong
   * tag throws, and an id without a case returns null.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 51 is the first case of this helper: (51 - 1) / 50 = 1.
      case  LAYOUT_CHATPANEPLACEHOLDERIMAGE: {
        if ("layout/chat_pane_placeholder_image_0".equals(tag)) {
          return new ChatPanePlaceholderImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_pane_placeholder_image is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATSTABICON: {
        if ("layout/chats_tab_icon_0".equals(tag)) {
          return new ChatsTabIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chats_tab_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIRMIMAGE: {
        if ("layout/confirm_image_0".equals(tag)) {
          return new ConfirmImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for confirm_image is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTLISTITEM: {
        if ("layout/contact_list_item_0".equals(tag)) {
          return new ContactListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTPROFILE: {
        if ("layout/contact_profile_0".equals(tag)) {
          return new ContactProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTPROFILEAVAILABLEITEMVIEW: {
        if ("layout/contact_profile_available_item_view_0".equals(tag)) {
          return new ContactProfileAvailableItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_profile_available_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTPROFILEITEMVIEW: {
        if ("layout/contact_profile_item_view_0".equals(tag)) {
          return new ContactProfileItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_profile_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTPROFILEUNAVAILABLEITEMVIEW: {
        if ("layout/contact_profile_unavailable_item_view_0".equals(tag)) {
          return new ContactProfileUnavailableItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_profile_unavailable_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTVIEW: {
        if ("layout/contact_view_0".equals(tag)) {
          return new ContactViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTDRAWER: {
        if ("layout/content_drawer_0".equals(tag)) {
          return new ContentDrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_CREATEGROUPFRAGMENT: {
        if ("layout/create_group_fragment_0".equals(tag)) {
          return new CreateGroupFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for create_group_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CREATENEWCHANNELGUESTDIALOG: {
        if ("layout/create_new_channel_guest_dialog_0".equals(tag)) {
          return new CreateNewChannelGuestDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for create_new_channel_guest_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CREATETEAM: {
        if ("layout/create_team_0".equals(tag)) {
          return new CreateTeamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for create_team is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMFIELDITEMVIEW: {
        if ("layout/custom_field_item_view_0".equals(tag)) {
          return new CustomFieldItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_field_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMFIELDITEMVIEWCONTACTPROFILE: {
        if ("layout/custom_field_item_view_contact_profile_0".equals(tag)) {
          return new CustomFieldItemViewContactProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_field_item_view_contact_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_DIRECTORYNESTEDTABSLAYOUT: {
        if ("layout/directory_nested_tabs_layout_0".equals(tag)) {
          return new DirectoryNestedTabsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for directory_nested_tabs_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIRECTORYNESTEDTABSSTUB: {
        if ("layout/directory_nested_tabs_stub_0".equals(tag)) {
          return new DirectoryNestedTabsStubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for directory_nested_tabs_stub is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOVEREDINTEGRATIONBUTTONLAYOUT: {
        if ("layout/discovered_integration_button_layout_0".equals(tag)) {
          return new DiscoveredIntegrationButtonLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for discovered_integration_button_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FORWARDACTIVECHATVIEW: {
        if ("layout/forward_active_chat_view_0".equals(tag)) {
          return new ForwardActiveChatViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for forward_active_chat_view is invalid. Received: " + tag);
      }
      // fragment_container and fragment_container_without_toolbar have separate ids, 70 and 71,
      // and distinct tag strings. equals compares the whole string, so layout/fragment_container_0
      // never matches the longer layout's tag, and the reverse does not match either.
      case  LAYOUT_FRAGMENTCONTAINER: {
        if ("layout/fragment_container_0".equals(tag)) {
          return new FragmentContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTAINERWITHOUTTOOLBAR: {
        if ("layout/fragment_container_without_toolbar_0".equals(tag)) {
          return new FragmentContainerWithoutToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_container_without_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPADDREMOVEPERMISSIONFRAGMENT: {
        if ("layout/group_add_remove_permission_fragment_0".equals(tag)) {
          return new GroupAddRemovePermissionFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_add_remove_permission_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPAFFILIATEITEMVIEW: {
        if ("layout/group_affiliate_item_view_0".equals(tag)) {
          return new GroupAffiliateItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_affiliate_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPINFOFRAGMENTFOOTER: {
        if ("layout/group_info_fragment_footer_0".equals(tag)) {
          return new GroupInfoFragmentFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_info_fragment_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPINFOFRAGMENTHEADER: {
        if ("layout/group_info_fragment_header_0".equals(tag)) {
          return new GroupInfoFragmentHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_info_fragment_header is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPLISTITEMVIEW: {
        if ("layout/group_list_item_view_0".equals(tag)) {
          return new GroupListItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_list_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPNOTIFICATIONBOTTOMSHEETDIALOG: {
        if ("layout/group_notification_bottom_sheet_dialog_0".equals(tag)) {
          return new GroupNotificationBottomSheetDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_notification_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      // Id 78 comes here before the groups_ ids 79 to 81, in step with the resource-name
      // numbering.
      case  LAYOUT_GROUPTYPECHANGEFRAGMENT: {
        if ("layout/group_type_change_fragment_0".equals(tag)) {
          return new GroupTypeChangeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_type_change_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPSEMPTY: {
        if ("layout/groups_empty_0".equals(tag)) {
          return new GroupsEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for groups_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPSFRAGMENT: {
        if ("layout/groups_fragment_0".equals(tag)) {
          return new GroupsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for groups_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPSTABICON: {
        if ("layout/groups_tab_icon_0".equals(tag)) {
          return new GroupsTabIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for groups_tab_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_GUESTACCESSCHIPVIEW: {
        if ("layout/guest_access_chip_view_0".equals(tag)) {
          return new GuestAccessChipViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for guest_access_chip_view is invalid. Received: " + tag);
      }
      case  LAYOUT_GUESTCHANNELACCESSFRAGMENT: {
        if ("layout/guest_channel_access_fragment_0".equals(tag)) {
          return new GuestChannelAccessFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for guest_channel_access_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_GUESTINVITESUGGESTIONLISTITEM: {
        if ("layout/guest_invite_suggestion_list_item_0".equals(tag)) {
          return new GuestInviteSuggestionListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for guest_invite_suggestion_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GUESTUSERACCESSFRAGMENT: {
        if ("layout/guest_user_access_fragment_0".equals(tag)) {
          return new GuestUserAccessFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for guest_user_access_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMELISTHEADERVIEW: {
        if ("layout/home_list_header_view_0".equals(tag)) {
          return new HomeListHeaderViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_list_header_view is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGESENDACTIONBAR: {
        if ("layout/image_send_action_bar_0".equals(tag)) {
          return new ImageSendActionBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_send_action_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGETHUMBNAILLAYOUT: {
        if ("layout/image_thumbnail_layout_0".equals(tag)) {
          return new ImageThumbnailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_thumbnail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INTEGRATIONICONCLICKDIALOG: {
        if ("layout/integration_icon_click_dialog_0".equals(tag)) {
          return new IntegrationIconClickDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for integration_icon_click_dialog is invalid. Received: " + tag);
      }
      // Id 90. The expected tag layout/invite_0 is also a key in InnerLayoutIdLookup. getLayoutId
      // of that tag returns R.layout.invite, which getDataBinder maps back to 90 and routes here,
      // since (90 - 1) / 50 = 1.
      case  LAYOUT_INVITE: {
        if ("layout/invite_0".equals(tag)) {
          return new InviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for invite is invalid. Received: " + tag);
      }
      case  LAYOUT_INVITEASITEMLAYOUT: {
        if ("layout/invite_as_item_layout_0".equals(tag)) {
          return new InviteAsItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for invite_as_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INVITEASLAYOUT: {
        if ("layout/invite_as_layout_0".equals(tag)) {
          return new InviteAsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for invite_as_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INVITECHIPVIEW: {
        if ("layout/invite_chip_view_0".equals(tag)) {
          return new InviteChipViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for invite_chip_view is invalid. Received: " + tag);
      }
      case  LAYOUT_INVITEEMAILPLACEHOLDER: {
        if ("layout/invite_email_placeholder_0".equals(tag)) {
          return new InviteEmailPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for invite_email_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_INVITEGUESTACTIVITY: {
        if ("layout/invite_guest_activity_0".equals(tag)) {
          return new InviteGuestActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for invite_guest_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_INVITEGUESTSFRAGMENT: {
        if ("layout/invite_guests_fragment_0".equals(tag)) {
          return new InviteGuestsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for invite_guests_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_INVITELAYOUT: {
        if ("layout/invite_layout_0".equals(tag)) {
          return new InviteLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for invite_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INVITELISTITEM: {
        if ("layout/invite_list_item_0".equals(tag)) {
          return new InviteListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for invite_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_INVITESELECTORITEMLAYOUT: {
        if ("layout/invite_selector_item_layout_0".equals(tag)) {
          return new InviteSelectorItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for invite_selector_item_layout is invalid. Received: " + tag);
      }
      // Id 100 is the highest this helper takes: (100 - 1) / 50 = 1.
      case  LAYOUT_INVITESELECTORLAYOUT: {
        if ("layout/invite_selector_layout_0".equals(tag)) {
          return new InviteSelectorLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for invite_selector_layout is invalid. Received: " + tag);
      }
    }
    // Returned when internalId matches no case in the 51 to 100 range; getDataBinder passes the
    // null on.
    return null;
  }

  /**
   * Builds bindings for internal ids 101 to 150, where (id - 1) / 50 is 2, with the same tag check
   * and exception as the other helpers.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 101 opens this helper: (101 - 1) / 50 = 2.
      case  LAYOUT_IPNOTWHITELISTEDBANNER: {
        if ("layout/ip_not_whitelisted_banner_0".equals(tag)) {
          return new IpNotWhitelistedBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ip_not_whitelisted_banner is invalid. Received: " + tag);
      }
      // Id 102. A view tagged layout/main_0 yields a MainBindingImpl, while a view of the same
      // layout tagged with any other string, for instance layout/main_1, throws.
      case  LAYOUT_MAIN: {
        if ("layout/main_0".equals(tag)) {
          return new MainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main is invalid. Received: " + tag);
      }
      case  LAYOUT_MANAGEACCOUNTSACTIVITY: {
        if ("layout/manage_accounts_activity_0".equals(tag)) {
          return new ManageAccountsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for manage_accounts_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MENTIONVIEW: {
        if ("layout/mention_view_0".equals(tag)) {
          return new MentionViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mention_view is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEBUTTONSEPARATORVIEW: {
        if ("layout/message_button_separator_view_0".equals(tag)) {
          return new MessageButtonSeparatorViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_button_separator_view is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEDISCOVERYBUTTONSVIEW: {
        if ("layout/message_discovery_buttons_view_0".equals(tag)) {
          return new MessageDiscoveryButtonsViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_discovery_buttons_view is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEFILEPROGRESSBAR: {
        if ("layout/message_file_progress_bar_0".equals(tag)) {
          return new MessageFileProgressBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_file_progress_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEIMAGEPROGRESSBAR: {
        if ("layout/message_image_progress_bar_0".equals(tag)) {
          return new MessageImageProgressBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_image_progress_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_OAUTHFRAGMENT: {
        if ("layout/oauth_fragment_0".equals(tag)) {
          return new OauthFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for oauth_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_OPENCHATSTICKYPILL: {
        if ("layout/open_chat_sticky_pill_0".equals(tag)) {
          return new OpenChatStickyPillBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for open_chat_sticky_pill is invalid. Received: " + tag);
      }
      case  LAYOUT_OPENGROUPLISTITEMVIEW: {
        if ("layout/open_group_list_item_view_0".equals(tag)) {
          return new OpenGroupListItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for open_group_list_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRESSDIALOG: {
        if ("layout/progress_dialog_0".equals(tag)) {
          return new ProgressDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for progress_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_QUICKREPLY: {
        if ("layout/quick_reply_0".equals(tag)) {
          return new QuickReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for quick_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_RENAMEGROUPFRAGMENT: {
        if ("layout/rename_group_fragment_0".equals(tag)) {
          return new RenameGroupFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rename_group_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ROOMPARTICIPANTLAYOUT: {
        if ("layout/room_participant_layout_0".equals(tag)) {
          return new RoomParticipantLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for room_participant_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHACTIVITY: {
        if ("layout/search_activity_0".equals(tag)) {
          return new SearchActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHEMPTY: {
        if ("layout/search_empty_0".equals(tag)) {
          return new SearchEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHFRAGMENT: {
        if ("layout/search_fragment_0".equals(tag)) {
          return new SearchFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHVIEW: {
        if ("layout/search_view_0".equals(tag)) {
          return new SearchViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTEDIMAGEVIEW: {
        if ("layout/selected_image_view_0".equals(tag)) {
          return new SelectedImageViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for selected_image_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTIVELYVISIBLEMESSAGEHEADER: {
        if ("layout/selectively_visible_message_header_0".equals(tag)) {
          return new SelectivelyVisibleMessageHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for selectively_visible_message_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SETPASSWORD: {
        if ("layout/set_password_0".equals(tag)) {
          return new SetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for set_password is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTEAMURL: {
        if ("layout/set_team_url_0".equals(tag)) {
          return new SetTeamUrlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for set_team_url is invalid. Received: " + tag);
      }
      // Id 124 comes ahead of the signupfragment_ cases, even though those constants are declared
      // first, because the case order follows the numbers.
      case  LAYOUT_SIGNUPINVITELINKSHARE: {
        if ("layout/signup_invite_link_share_0".equals(tag)) {
          return new SignupInviteLinkShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for signup_invite_link_share is invalid. Received: " + tag);
      }
      case  LAYOUT_SIGNUPMANUALINVITEEMAIL: {
        if ("layout/signup_manual_invite_email_0".equals(tag)) {
          return new SignupManualInviteEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for signup_manual_invite_email is invalid. Received: " + tag);
      }
      case  LAYOUT_SIGNUPMANUALINVITELAYOUT: {
        if ("layout/signup_manual_invite_layout_0".equals(tag)) {
          return new SignupManualInviteLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for signup_manual_invite_layout is invalid. Received: " + tag);
      }
      // Id 127; the note on LAYOUT_SIGNUPFRAGMENTEMAIL explains the ordering.
      case  LAYOUT_SIGNUPFRAGMENTEMAIL: {
        if ("layout/signupfragment_email_0".equals(tag)) {
          return new SignupfragmentEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for signupfragment_email is invalid. Received: " + tag);
      }
      case  LAYOUT_SIGNUPFRAGMENTSPLASH: {
        if ("layout/signupfragment_splash_0".equals(tag)) {
          return new SignupfragmentSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for signupfragment_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_SIGNUPFRAGMENTVERIFY: {
        if ("layout/signupfragment_verify_0".equals(tag)) {
          return new SignupfragmentVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for signupfragment_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_SIGNUPTEAMAVAILABLEURLLISTITEM: {
        if ("layout/signupteam_available_url_list_item_0".equals(tag)) {
          return new SignupteamAvailableUrlListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for signupteam_available_url_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SIGNUPTEAMJOINEXISTINGTEAM: {
        if ("layout/signupteam_join_existing_team_0".equals(tag)) {
          return new SignupteamJoinExistingTeamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for signupteam_join_existing_team is invalid. Received: " + tag);
      }
      case  LAYOUT_SIGNUPTEAMTEAMLISTITEM: {
        if ("layout/signupteam_team_list_item_0".equals(tag)) {
          return new SignupteamTeamListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for signupteam_team_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMDRAWERHEADER: {
        if ("layout/team_drawer_header_0".equals(tag)) {
          return new TeamDrawerHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for team_drawer_header is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMITEMVIEW: {
        if ("layout/team_item_view_0".equals(tag)) {
          return new TeamItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for team_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMMEMBERSADDEDDIALOG: {
        if ("layout/team_members_added_dialog_0".equals(tag)) {
          return new TeamMembersAddedDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for team_members_added_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMPURPOSEACTIVITY: {
        if ("layout/team_purpose_activity_0".equals(tag)) {
          return new TeamPurposeActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for team_purpose_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMPURPOSEEDITTEXT: {
        if ("layout/team_purpose_edittext_0".equals(tag)) {
          return new TeamPurposeEdittextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for team_purpose_edittext is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMPURPOSESPINNER: {
        if ("layout/team_purpose_spinner_0".equals(tag)) {
          return new TeamPurposeSpinnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for team_purpose_spinner is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMPURPOSESPINNERITEM: {
        if ("layout/team_purpose_spinner_item_0".equals(tag)) {
          return new TeamPurposeSpinnerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for team_purpose_spinner_item is invalid. Received: " + tag);
      }
      // teams_list_item (140) and signupteam_team_list_item (132) are separate layouts with
      // separate binding classes. The resource id decides which case is reached, and only that
      // case's exact tag is accepted.
      case  LAYOUT_TEAMSLISTITEM: {
        if ("layout/teams_list_item_0".equals(tag)) {
          return new TeamsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for teams_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_USEACCOUNTFORTEAMCREATION: {
        if ("layout/use_account_for_teamcreation_0".equals(tag)) {
          return new UseAccountForTeamcreationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for use_account_for_teamcreation is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOCALLFEEDBACKACTIVITY: {
        if ("layout/video_call_feedback_activity_0".equals(tag)) {
          return new VideoCallFeedbackActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_call_feedback_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOCALLFEEDBACKERRORREASONSLAYOUT: {
        if ("layout/video_call_feedback_error_reasons_layout_0".equals(tag)) {
          return new VideoCallFeedbackErrorReasonsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_call_feedback_error_reasons_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOCALLRATINGIMAGELAYOUT: {
        if ("layout/video_call_rating_image_layout_0".equals(tag)) {
          return new VideoCallRatingImageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_call_rating_image_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOCALLRATINGTEXTLAYOUT: {
        if ("layout/video_call_rating_text_layout_0".equals(tag)) {
          return new VideoCallRatingTextLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_call_rating_text_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOCALLRINGERACTIVITY: {
        if ("layout/video_call_ringer_activity_0".equals(tag)) {
          return new VideoCallRingerActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_call_ringer_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOCALLRINGERBUTTONLAYOUT: {
        if ("layout/video_call_ringer_button_layout_0".equals(tag)) {
          return new VideoCallRingerButtonLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_call_ringer_button_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOCONFERENCEACTIVITY: {
        if ("layout/video_conference_activity_0".equals(tag)) {
          return new VideoConferenceActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_conference_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOCONFERENCEENDEDACTIVITY: {
        if ("layout/video_conference_ended_activity_0".equals(tag)) {
          return new VideoConferenceEndedActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_conference_ended_activity is invalid. Received: " + tag);
      }
      // Id 150 is the last case here: (150 - 1) / 50 = 2, while 151 moves to
      // internalGetViewDataBinding3.
      case  LAYOUT_VIDEOCONFERENCELOADINGLAYOUT: {
        if ("layout/video_conference_loading_layout_0".equals(tag)) {
          return new VideoConferenceLoadingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_conference_loading_layout is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case among 101 to 150.
    return null;
  }

  /**
   * Builds bindings for internal ids 151 to 200, where (id - 1) / 50 is 3. Only 151 is assigned,
   * so this switch holds one case.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 151: (151 - 1) / 50 = 150 / 50 = 3.
      case  LAYOUT_VIDEOCONFERENCERETRYACTIVITY: {
        if ("layout/video_conference_retry_activity_0".equals(tag)) {
          return new VideoConferenceRetryActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_conference_retry_activity is invalid. Received: " + tag);
      }
    }
    // Any id from 152 to 200 would route here and, having no case, yield null.
    return null;
  }

  /**
   * This is the single-root-view lookup. It maps the resource id to an internal id, checks the
   * tag, then dispatches to one of the four helpers. It returns null for a resource id absent from
   * INTERNAL_LAYOUT_ID_LOOKUP. It throws when a known layout's view has no tag, or a tag other
   * than the one expected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unknown resource id, and the next test turns that into a
    // null result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored id is between 1 and 151, so no negative values occur, and this test only
    // separates known layouts from the 0 default.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of layouts outside this mapper are not
      // required to carry a tag. The tag is only checked against the expected string; it never
      // selects the layout.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched against the expected string.
      // This is reported here as a RuntimeException, ahead of any helper's
      // IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits ids into blocks of 50: ids 1 to 50 give 0, 51 to 100 give 1, 101 to 150 give 2, and
      // 151 to 200 give 3. For example, 51 gives (51 - 1) / 50 = 1 and 50 gives 49 / 50 = 0.
      // Subtracting 1 first keeps 50, 100 and 150 in the block they close, instead of pushing them
      // into the next one.
      switch((localizedLayoutId - 1) / 50) {
        // Ids 1 to 50.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 150.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Ids 151 to 200, of which only 151 is assigned.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown resource id, or for a quotient with no case above, which would take
    // an id over 200.
    return null;
  }

  /**
   * This variant is for a layout given as an array of root views. It returns null for a null or
   * empty array and for an unknown resource id. For a known one it throws if the first view has no
   * tag, and otherwise also returns null, because no branch here constructs a binding from an
   * array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot fail on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view variant; 0 means the resource id is not known here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // This is the result on every path that does not throw.
    return null;
  }

  /**
   * Reverse mapping from a root tag string, such as layout/main_0, to its to.go.R layout resource
   * id. It returns 0 for a null tag and for a tag not in InnerLayoutIdLookup, the same not-found
   * value that SparseIntArray gives in getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here gives 0 without touching InnerLayoutIdLookup, so a null tag never triggers
    // that class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that nested class's static initializer. The
    // 151-entry map is therefore built on the first lookup that reaches this line, not when
    // DataBinderMapperImpl itself is initialized.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing tag, which becomes 0 here; a present value is
    // auto-unboxed to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric binding-variable id to its name by reading InnerBrLookup: for example, id 0
   * gives "_all" and 63 gives "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key that was never put, so ids outside 0 to 65 give null,
    // and the method passes that null straight back.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on: a single
   * androidx.databinding.library.baseAdapters.DataBinderMapperImpl. A new list and a new mapper
   * instance are created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because it has the same simple name as this class, and importing it
    // would clash with the declaring class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the variable-id to name table used by convertBrIdToString. Being a nested static class,
   * it is initialized on first use, so the table is not built until a name is first requested.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 66 matches the puts for ids 0 to 65.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(66);

    static {
      // Id 0 carries the name _all; the other names follow from 1 upward in ASCII order, with
      // uppercase before lowercase, as in buttonLabel before buttonsHandler.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountViewModel");
      sKeys.put(2, "activeChatItem");
      sKeys.put(3, "activeGroupsCount");
      sKeys.put(4, "attachmentBarViewModel");
      sKeys.put(5, "attachmentButton");
      sKeys.put(6, "avatarUrl");
      sKeys.put(7, "avatarVisibility");
      sKeys.put(8, "backgroundDrawable");
      sKeys.put(9, "buttonLabel");
      sKeys.put(10, "buttonsHandler");
      sKeys.put(11, "channelTag");
      sKeys.put(12, "chipItem");
      sKeys.put(13, "confirmImageViewModel");
      sKeys.put(14, "description");
      sKeys.put(15, "downloadEnabled");
      sKeys.put(16, "drawableRight");
      sKeys.put(17, "emailValue");
      sKeys.put(18, "fetchAvatar");
      sKeys.put(19, "forwardActiveChatItem");
      sKeys.put(20, "forwardDetails");
      sKeys.put(21, "forwardEnabled");
      sKeys.put(22, "fullName");
      sKeys.put(23, "groupListItem");
      sKeys.put(24, "guest");
      sKeys.put(25, "hasTyped");
      sKeys.put(26, "header");
      sKeys.put(27, "image");
      sKeys.put(28, "imageMessageDetails");
      sKeys.put(29, "imageSrc");
      sKeys.put(30, "integration");
      sKeys.put(31, "integrations");
      sKeys.put(32, "isDeactivated");
      sKeys.put(33, "isEditing");
      sKeys.put(34, "isFirstBubble");
      sKeys.put(35, "isGroup");
      sKeys.put(36, "isHint");
      sKeys.put(37, "isImageMessage");
      sKeys.put(38, "isRecording");
      sKeys.put(39, "isSelected");
      sKeys.put(40, "isSigningIn");
      sKeys.put(41, "isVisible");
      sKeys.put(42, "linkify");
      sKeys.put(43, "message");
      sKeys.put(44, "name");
      sKeys.put(45, "onClick");
      sKeys.put(46, "onClickHandler");
      sKeys.put(47, "onInviteButtonClick");
      sKeys.put(48, "presence");
      sKeys.put(49, "rating");
      sKeys.put(50, "receiptType");
      sKeys.put(51, "searchViewModel");
      sKeys.put(52, "selected");
      sKeys.put(53, "senderDetails");
      sKeys.put(54, "sendingIntegrationDetails");
      sKeys.put(55, "separatorVisibility");
      sKeys.put(56, "showAvatar");
      sKeys.put(57, "showRequest");
      sKeys.put(58, "stickerDetails");
      sKeys.put(59, "teamItem");
      sKeys.put(60, "text");
      sKeys.put(61, "title");
      sKeys.put(62, "unreadChatsCounter");
      sKeys.put(63, "viewModel");
      sKeys.put(64, "viewType");
      // 65 is the highest id, so convertBrIdToString(66) or anything above returns null.
      sKeys.put(65, "viewVisibility");
    }
  }

  /**
   * Holds the tag to resource-id map used by getLayoutId. Its keys are the same tag strings the
   * helper methods compare against, so a tag accepted there also resolves here. The two lists have
   * to be edited together when a layout is added or renamed.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the initial capacity of 151 up to a table of 256 slots. With the default load
     * factor of 0.75 the resize threshold is 192, so the 151 puts below never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(151);

    static {
      // Each key is the root tag of one layout, and each value is its to.go.R resource id, the
      // same id used as a key in INTERNAL_LAYOUT_ID_LOOKUP. getLayoutId followed by getDataBinder
      // therefore carries a tag through to its binding.
      sKeys.put("layout/account_info_activity_0", to.go.R.layout.account_info_activity);
      sKeys.put("layout/account_info_footer_0", to.go.R.layout.account_info_footer);
      sKeys.put("layout/account_info_header_0", to.go.R.layout.account_info_header);
      sKeys.put("layout/account_info_list_item_0", to.go.R.layout.account_info_list_item);
      sKeys.put("layout/account_list_footer_0", to.go.R.layout.account_list_footer);
      sKeys.put("layout/account_list_item_0", to.go.R.layout.account_list_item);
      sKeys.put("layout/active_chat_content_0", to.go.R.layout.active_chat_content);
      sKeys.put("layout/active_chat_view_0", to.go.R.layout.active_chat_view);
      sKeys.put("layout/active_chats_empty_0", to.go.R.layout.active_chats_empty);
      sKeys.put("layout/active_chats_fragment_0", to.go.R.layout.active_chats_fragment);
      sKeys.put("layout/activity_app_auto_start_0", to.go.R.layout.activity_app_auto_start);
      sKeys.put("layout/add_affiliates_chip_view_0", to.go.R.layout.add_affiliates_chip_view);
      sKeys.put("layout/alert_dialog_title_with_message_0", to.go.R.layout.alert_dialog_title_with_message);
      sKeys.put("layout/apps_fragment_0", to.go.R.layout.apps_fragment);
      sKeys.put("layout/apps_layout_0", to.go.R.layout.apps_layout);
      sKeys.put("layout/attachment_bar_view_0", to.go.R.layout.attachment_bar_view);
      sKeys.put("layout/attachment_button_layout_0", to.go.R.layout.attachment_button_layout);
      sKeys.put("layout/attachment_button_view_0", to.go.R.layout.attachment_button_view);
      sKeys.put("layout/attachment_buttons_view_0", to.go.R.layout.attachment_buttons_view);
      sKeys.put("layout/attachment_message_buttons_view_0", to.go.R.layout.attachment_message_buttons_view);
      sKeys.put("layout/attachment_view_0", to.go.R.layout.attachment_view);
      sKeys.put("layout/avatar_with_presence_0", to.go.R.layout.avatar_with_presence);
      sKeys.put("layout/bubble_adjacent_menu_buttons_0", to.go.R.layout.bubble_adjacent_menu_buttons);
      sKeys.put("layout/channel_mention_view_0", to.go.R.layout.channel_mention_view);
      sKeys.put("layout/chat_input_fragment_0", to.go.R.layout.chat_input_fragment);
      sKeys.put("layout/chat_pane_group_details_0", to.go.R.layout.chat_pane_group_details);
      sKeys.put("layout/chat_pane_incoming_attachment_0", to.go.R.layout.chat_pane_incoming_attachment);
      sKeys.put("layout/chat_pane_incoming_file_0", to.go.R.layout.chat_pane_incoming_file);
      sKeys.put("layout/chat_pane_incoming_group_attachment_0", to.go.R.layout.chat_pane_incoming_group_attachment);
      sKeys.put("layout/chat_pane_incoming_group_file_0", to.go.R.layout.chat_pane_incoming_group_file);
      sKeys.put("layout/chat_pane_incoming_group_header_0", to.go.R.layout.chat_pane_incoming_group_header);
      sKeys.put("layout/chat_pane_incoming_group_image_0", to.go.R.layout.chat_pane_incoming_group_image);
      sKeys.put("layout/chat_pane_incoming_group_image_header_0", to.go.R.layout.chat_pane_incoming_group_image_header);
      sKeys.put("layout/chat_pane_incoming_group_message_0", to.go.R.layout.chat_pane_incoming_group_message);
      sKeys.put("layout/chat_pane_incoming_group_sticker_0", to.go.R.layout.chat_pane_incoming_group_sticker);
      sKeys.put("layout/chat_pane_incoming_group_voice_message_0", to.go.R.layout.chat_pane_incoming_group_voice_message);
      sKeys.put("layout/chat_pane_incoming_header_view_0", to.go.R.layout.chat_pane_incoming_header_view);
      sKeys.put("layout/chat_pane_incoming_image_0", to.go.R.layout.chat_pane_incoming_image);
      sKeys.put("layout/chat_pane_incoming_image_message_header_name_0", to.go.R.layout.chat_pane_incoming_image_message_header_name);
      sKeys.put("layout/chat_pane_incoming_message_0", to.go.R.layout.chat_pane_incoming_message);
      sKeys.put("layout/chat_pane_incoming_message_header_name_0", to.go.R.layout.chat_pane_incoming_message_header_name);
      sKeys.put("layout/chat_pane_incoming_sticker_0", to.go.R.layout.chat_pane_incoming_sticker);
      sKeys.put("layout/chat_pane_incoming_voice_message_0", to.go.R.layout.chat_pane_incoming_voice_message);
      sKeys.put("layout/chat_pane_outgoing_attachment_0", to.go.R.layout.chat_pane_outgoing_attachment);
      sKeys.put("layout/chat_pane_outgoing_file_0", to.go.R.layout.chat_pane_outgoing_file);
      sKeys.put("layout/chat_pane_outgoing_image_0", to.go.R.layout.chat_pane_outgoing_image);
      sKeys.put("layout/chat_pane_outgoing_message_0", to.go.R.layout.chat_pane_outgoing_message);
      sKeys.put("layout/chat_pane_outgoing_placeholder_image_0", to.go.R.layout.chat_pane_outgoing_placeholder_image);
      sKeys.put("layout/chat_pane_outgoing_sticker_0", to.go.R.layout.chat_pane_outgoing_sticker);
      sKeys.put("layout/chat_pane_outgoing_voice_message_0", to.go.R.layout.chat_pane_outgoing_voice_message);
      sKeys.put("layout/chat_pane_placeholder_image_0", to.go.R.layout.chat_pane_placeholder_image);
      sKeys.put("layout/chats_tab_icon_0", to.go.R.layout.chats_tab_icon);
      sKeys.put("layout/confirm_image_0", to.go.R.layout.confirm_image);
      sKeys.put("layout/contact_list_item_0", to.go.R.layout.contact_list_item);
      sKeys.put("layout/contact_profile_0", to.go.R.layout.contact_profile);
      sKeys.put("layout/contact_profile_available_item_view_0", to.go.R.layout.contact_profile_available_item_view);
      sKeys.put("layout/contact_profile_item_view_0", to.go.R.layout.contact_profile_item_view);
      sKeys.put("layout/contact_profile_unavailable_item_view_0", to.go.R.layout.contact_profile_unavailable_item_view);
      sKeys.put("layout/contact_view_0", to.go.R.layout.contact_view);
      sKeys.put("layout/content_drawer_0", to.go.R.layout.content_drawer);
      sKeys.put("layout/create_group_fragment_0", to.go.R.layout.create_group_fragment);
      sKeys.put("layout/create_new_channel_guest_dialog_0", to.go.R.layout.create_new_channel_guest_dialog);
      sKeys.put("layout/create_team_0", to.go.R.layout.create_team);
      sKeys.put("layout/custom_field_item_view_0", to.go.R.layout.custom_field_item_view);
      sKeys.put("layout/custom_field_item_view_contact_profile_0", to.go.R.layout.custom_field_item_view_contact_profile);
      sKeys.put("layout/directory_nested_tabs_layout_0", to.go.R.layout.directory_nested_tabs_layout);
      sKeys.put("layout/directory_nested_tabs_stub_0", to.go.R.layout.directory_nested_tabs_stub);
      sKeys.put("layout/discovered_integration_button_layout_0", to.go.R.layout.discovered_integration_button_layout);
      sKeys.put("layout/forward_active_chat_view_0", to.go.R.layout.forward_active_chat_view);
      sKeys.put("layout/fragment_container_0", to.go.R.layout.fragment_container);
      sKeys.put("layout/fragment_container_without_toolbar_0", to.go.R.layout.fragment_container_without_toolbar);
      sKeys.put("layout/group_add_remove_permission_fragment_0", to.go.R.layout.group_add_remove_permission_fragment);
      sKeys.put("layout/group_affiliate_item_view_0", to.go.R.layout.group_affiliate_item_view);
      sKeys.put("layout/group_info_fragment_footer_0", to.go.R.layout.group_info_fragment_footer);
      sKeys.put("layout/group_info_fragment_header_0", to.go.R.layout.group_info_fragment_header);
      sKeys.put("layout/group_list_item_view_0", to.go.R.layout.group_list_item_view);
      sKeys.put("layout/group_notification_bottom_sheet_dialog_0", to.go.R.layout.group_notification_bottom_sheet_dialog);
      sKeys.put("layout/group_type_change_fragment_0", to.go.R.layout.group_type_change_fragment);
      sKeys.put("layout/groups_empty_0", to.go.R.layout.groups_empty);
      sKeys.put("layout/groups_fragment_0", to.go.R.layout.groups_fragment);
      sKeys.put("layout/groups_tab_icon_0", to.go.R.layout.groups_tab_icon);
      sKeys.put("layout/guest_access_chip_view_0", to.go.R.layout.guest_access_chip_view);
      sKeys.put("layout/guest_channel_access_fragment_0", to.go.R.layout.guest_channel_access_fragment);
      sKeys.put("layout/guest_invite_suggestion_list_item_0", to.go.R.layout.guest_invite_suggestion_list_item);
      sKeys.put("layout/guest_user_access_fragment_0", to.go.R.layout.guest_user_access_fragment);
      sKeys.put("layout/home_list_header_view_0", to.go.R.layout.home_list_header_view);
      sKeys.put("layout/image_send_action_bar_0", to.go.R.layout.image_send_action_bar);
      sKeys.put("layout/image_thumbnail_layout_0", to.go.R.layout.image_thumbnail_layout);
      sKeys.put("layout/integration_icon_click_dialog_0", to.go.R.layout.integration_icon_click_dialog);
      // layout/invite_0 resolves to R.layout.invite. It cannot be confused with
      // layout/invite_as_layout_0 or the other invite_ tags, because HashMap matches whole
      // strings, not prefixes.
      sKeys.put("layout/invite_0", to.go.R.layout.invite);
      sKeys.put("layout/invite_as_item_layout_0", to.go.R.layout.invite_as_item_layout);
      sKeys.put("layout/invite_as_layout_0", to.go.R.layout.invite_as_layout);
      sKeys.put("layout/invite_chip_view_0", to.go.R.layout.invite_chip_view);
      sKeys.put("layout/invite_email_placeholder_0", to.go.R.layout.invite_email_placeholder);
      sKeys.put("layout/invite_guest_activity_0", to.go.R.layout.invite_guest_activity);
      sKeys.put("layout/invite_guests_fragment_0", to.go.R.layout.invite_guests_fragment);
      sKeys.put("layout/invite_layout_0", to.go.R.layout.invite_layout);
      sKeys.put("layout/invite_list_item_0", to.go.R.layout.invite_list_item);
      sKeys.put("layout/invite_selector_item_layout_0", to.go.R.layout.invite_selector_item_layout);
      sKeys.put("layout/invite_selector_layout_0", to.go.R.layout.invite_selector_layout);
      sKeys.put("layout/ip_not_whitelisted_banner_0", to.go.R.layout.ip_not_whitelisted_banner);
      // getLayoutId("layout/main_0") returns R.layout.main, which INTERNAL_LAYOUT_ID_LOOKUP turns
      // into 102.
      sKeys.put("layout/main_0", to.go.R.layout.main);
      sKeys.put("layout/manage_accounts_activity_0", to.go.R.layout.manage_accounts_activity);
      sKeys.put("layout/mention_view_0", to.go.R.layout.mention_view);
      sKeys.put("layout/message_button_separator_view_0", to.go.R.layout.message_button_separator_view);
      sKeys.put("layout/message_discovery_buttons_view_0", to.go.R.layout.message_discovery_buttons_view);
      sKeys.put("layout/message_file_progress_bar_0", to.go.R.layout.message_file_progress_bar);
      sKeys.put("layout/message_image_progress_bar_0", to.go.R.layout.message_image_progress_bar);
      sKeys.put("layout/oauth_fragment_0", to.go.R.layout.oauth_fragment);
      sKeys.put("layout/open_chat_sticky_pill_0", to.go.R.layout.open_chat_sticky_pill);
      sKeys.put("layout/open_group_list_item_view_0", to.go.R.layout.open_group_list_item_view);
      sKeys.put("layout/progress_dialog_0", to.go.R.layout.progress_dialog);
      sKeys.put("layout/quick_reply_0", to.go.R.layout.quick_reply);
      sKeys.put("layout/rename_group_fragment_0", to.go.R.layout.rename_group_fragment);
      sKeys.put("layout/room_participant_layout_0", to.go.R.layout.room_participant_layout);
      sKeys.put("layout/search_activity_0", to.go.R.layout.search_activity);
      sKeys.put("layout/search_empty_0", to.go.R.layout.search_empty);
      sKeys.put("layout/search_fragment_0", to.go.R.layout.search_fragment);
      sKeys.put("layout/search_view_0", to.go.R.layout.search_view);
      sKeys.put("layout/selected_image_view_0", to.go.R.layout.selected_image_view);
      sKeys.put("layout/selectively_visible_message_header_0", to.go.R.layout.selectively_visible_message_header);
      sKeys.put("layout/set_password_0", to.go.R.layout.set_password);
      sKeys.put("layout/set_team_url_0", to.go.R.layout.set_team_url);
      sKeys.put("layout/signup_invite_link_share_0", to.go.R.layout.signup_invite_link_share);
      sKeys.put("layout/signup_manual_invite_email_0", to.go.R.layout.signup_manual_invite_email);
      sKeys.put("layout/signup_manual_invite_layout_0", to.go.R.layout.signup_manual_invite_layout);
      sKeys.put("layout/signupfragment_email_0", to.go.R.layout.signupfragment_email);
      sKeys.put("layout/signupfragment_splash_0", to.go.R.layout.signupfragment_splash);
      sKeys.put("layout/signupfragment_verify_0", to.go.R.layout.signupfragment_verify);
      sKeys.put("layout/signupteam_available_url_list_item_0", to.go.R.layout.signupteam_available_url_list_item);
      sKeys.put("layout/signupteam_join_existing_team_0", to.go.R.layout.signupteam_join_existing_team);
      sKeys.put("layout/signupteam_team_list_item_0", to.go.R.layout.signupteam_team_list_item);
      sKeys.put("layout/team_drawer_header_0", to.go.R.layout.team_drawer_header);
      sKeys.put("layout/team_item_view_0", to.go.R.layout.team_item_view);
      sKeys.put("layout/team_members_added_dialog_0", to.go.R.layout.team_members_added_dialog);
      sKeys.put("layout/team_purpose_activity_0", to.go.R.layout.team_purpose_activity);
      sKeys.put("layout/team_purpose_edittext_0", to.go.R.layout.team_purpose_edittext);
      sKeys.put("layout/team_purpose_spinner_0", to.go.R.layout.team_purpose_spinner);
      sKeys.put("layout/team_purpose_spinner_item_0", to.go.R.layout.team_purpose_spinner_item);
      sKeys.put("layout/teams_list_item_0", to.go.R.layout.teams_list_item);
      sKeys.put("layout/use_account_for_teamcreation_0", to.go.R.layout.use_account_for_teamcreation);
      sKeys.put("layout/video_call_feedback_activity_0", to.go.R.layout.video_call_feedback_activity);
      sKeys.put("layout/video_call_feedback_error_reasons_layout_0", to.go.R.layout.video_call_feedback_error_reasons_layout);
      sKeys.put("layout/video_call_rating_image_layout_0", to.go.R.layout.video_call_rating_image_layout);
      sKeys.put("layout/video_call_rating_text_layout_0", to.go.R.layout.video_call_rating_text_layout);
      sKeys.put("layout/video_call_ringer_activity_0", to.go.R.layout.video_call_ringer_activity);
      sKeys.put("layout/video_call_ringer_button_layout_0", to.go.R.layout.video_call_ringer_button_layout);
      sKeys.put("layout/video_conference_activity_0", to.go.R.layout.video_conference_activity);
      sKeys.put("layout/video_conference_ended_activity_0", to.go.R.layout.video_conference_ended_activity);
      sKeys.put("layout/video_conference_loading_layout_0", to.go.R.layout.video_conference_loading_layout);
      // This is the last of 151 entries, the same count as the layout constants and the puts into
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/video_conference_retry_activity_0", to.go.R.layout.video_conference_retry_activity);
    }
  }
}
