/*
 * Renders the chat screen's header for one chat, filling a name line and a description line from
 * either group details or a one-to-one contact. setContact picks the path by Jid type. Group
 * details come from a cache or an async fetch, while contact details always arrive asynchronously
 * and flow into updateContactDetails, which then re-applies the app sync state. Last-seen text is
 * filled during setContact and can be refreshed later through updateLastSeenDetails, which relies
 * on the isMeBot flag that setContact records. checkForAppSyncAndUpdate decides which of the
 * description, the connecting row and the deactivated banner is visible.
 */
package to.go.ui.chatpane;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.emoji.widget.EmojiTextView;

import com.google.common.base.Optional;

import io.reactivex.observers.DisposableSingleObserver;

import olympus.clients.commons.businessObjects.Jid;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.TeamSynchronizer;
import to.go.talrolor.bots.MeBotService;
import to.go.talrolor.components.team.TeamComponent;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.Contact;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.service.GroupService;
import to.go.evtavia.lastSeen.Device;
import to.go.evtavia.lastSeen.DeviceType;
import to.go.evtavia.lastSeen.LastSeenInfo;
import to.go.ui.utils.DisplayStrings;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseFrameLayout;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

public class ChatPaneActionBar extends BaseFrameLayout
{
  private static final Logger _logger = LoggerFactory.getTrimmer(ChatPaneActionBar.class, "chatpane-ui");

  private final TeamComponent _teamComponent = GotoApp.getTeamComponent();
  private final MeBotService _meBotService = _teamComponent.getMeBotService();
  private final View _homeView;
  private final EmojiTextView _txtName;
  private final TextView _txtDescription;
  private final TextView _txtUserDeactivatedBanner;
  private final View _appConnecting;
  private final TextView _connectionStatus;
  private final ProgressBar _connectingProgressBar;
  private final ProgressBar _syncingProgressBar;
  private final View _nameHeaderRoot;
  private final TextView _txtTitle;
  /**
   * Raised with a null payload whenever the name header is tapped; outside code subscribes through
   * addHeaderClickedListener.
   */
  private final Event<Void> _headerClicked = new Event<Void>("chatpane-header-clicked-listener");

  private Activity _activity;
  private Context _context;
  private Jid jid;
  /**
   * Recorded in setContactDetails and checked by updateLastSeenDetails, so a bot chat keeps its
   * fixed description instead of last-seen text. It is false before any contact is set, and the
   * group path does not reset it.
   */
  private boolean isMeBot;
  /**
   * Last value passed to updateContactDetails, possibly null; it is read only to decide whether
   * the deactivated banner replaces the sync indicators.
   */
  private Contact peer;

  public ChatPaneActionBar(Context context)
  {
    this(context, null);
  }

  public ChatPaneActionBar(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public ChatPaneActionBar(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    // Inflating with attachToRoot true makes the layout's views children of this frame, so the
    // findViewById calls below resolve against them.
    LayoutInflater.from(context).inflate(R.layout.chat_pane_action_bar_view, this, true);
    _context = context;

    _homeView = findViewById(R.id.chatpane_actionbar_up);
    _txtName = (EmojiTextView) findViewById(R.id.chatpane_actionbar_name);
    _txtDescription = (TextView) findViewById(R.id.chatpane_actionbar_description);
    _txtUserDeactivatedBanner = (TextView) findViewById(R.id.chatpane_actionbar_user_deactivated);
    _appConnecting = findViewById(R.id.ll_chatpane_actionbar_connecting);
    _connectionStatus = (TextView) findViewById(R.id.chatpane_connection_status);
    _connectingProgressBar = (ProgressBar) findViewById(R.id.chatpane_progress_bar_connecting);
    _syncingProgressBar = (ProgressBar) findViewById(R.id.chatpane_progress_bar_syncing);
    // LightingColorFilter multiplies each RGB channel by the first colour and adds the second.
    // Multiplying by black zeroes the drawable's own colour, so the spinner's tint comes only from
    // the added constant.
    _connectingProgressBar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(Color.BLACK, 0x00FFFFFF));
    _nameHeaderRoot = findViewById(R.id.actionbar_name_header_root);
    // Taps anywhere on the name header, not just on the name text, are forwarded to
    // _headerClicked.
    _nameHeaderRoot.setOnClickListener(getHeaderClickedListener());

    _txtTitle = (TextView) findViewById(R.id.chatpane_action_bar_title);
    _logger.debug("Adding sync event handlers");
  }

  /**
   * Must be called for the up arrow to work, because until then the home view has no click
   * listener. The click delegates to the activity's back handling rather than finishing the
   * activity directly.
   */
  public void setActivity(final Activity activity)
  {
    _activity = activity;

    _homeView.setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        activity.onBackPressed();
      }
    });
  }

  /**
   * Group jids get group name and member info; every other jid type is treated as a contact, which
   * includes the me-bot check.
   */
  public void setContact(Jid jid)
  {
    this.jid = jid;

    if (jid.getJidType() == Jid.JidType.GROUP) {
      fetchGroupDetails(jid);
    } else {
      setContactDetails(jid);
    }
  }

  public void addHeaderClickedListener(EventHandler<Void> listener)
  {
    _headerClicked.addEventHandler(listener);
  }

  public void removeHeaderClickedListener(EventHandler<Void> listener)
  {
    _headerClicked.removeEventHandler(listener);
  }

  /**
   * Title mode and name mode are mutually exclusive: showing a title hides the name/description
   * block, and hideTitle restores that block without clearing the title text.
   */
  public void showTitle(String title)
  {
    _txtTitle.setVisibility(VISIBLE);
    _nameHeaderRoot.setVisibility(GONE);
    _txtTitle.setText(title);
  }

  public void hideTitle()
  {
    _txtTitle.setVisibility(GONE);
    _nameHeaderRoot.setVisibility(VISIBLE);
  }

  /**
   * Both lines are blanked first so a previous chat's name does not linger while an uncached group
   * is fetched asynchronously.
   */
  private void fetchGroupDetails(Jid jid)
  {
    _txtDescription.setText("");
    _txtName.setText("");
    GroupService groupService = _teamComponent.getGroupService().get();

    Optional<GroupDetails> groupDetails = groupService.getCachedGroupDetails(jid);
    if (groupDetails.isPresent()) {
      setGroupDetails(groupDetails.get());
    } else {
      getGroupDetails(jid);
    }

    // Set synchronously, whichever path supplies the name.
    _txtName.setContentDescription(getContext().getString(R.string.cd_chatPane_actionbar_group));
  }

  private void setGroupDetails(GroupDetails groupDetails)
  {
    _txtName.setText(groupDetails.getProfile().getName());
    _txtDescription.setText(DisplayStrings.getGroupMemberStringForChatPaneActionBar(groupDetails, getContext()));
    setOpenClosedGroupIcon(groupDetails.getGroupConfig().getGroupType());
  }

  private void getGroupDetails(final Jid jid)
  {
    GroupService groupService = _teamComponent.getGroupService().get();

    observeOnMainThread(groupService.getGroupDetails(jid),
        new DisposableSingleObserver<GroupDetails>()
        {
          @Override
          public void onSuccess(GroupDetails groupDetails)
          {
            setGroupDetails(groupDetails);
          }

          @Override
          public void onError(Throwable e)
          {
            // On failure only the name gets a placeholder; the description stays blank from
            // fetchGroupDetails.
            _txtName.setText(DisplayStrings.getUnknownGroupName(getContext()));
          }
        });
  }

  private void setOpenClosedGroupIcon(GroupConfig.GroupType groupType)
  {
    String contentDescription ;
    int iconId;
    // Any type other than OPEN is shown as a closed group.
    if (groupType == GroupConfig.GroupType.OPEN) {
      contentDescription = getContext().getString(R.string.cd_chatpane_actionbar_open_group);
      iconId = R.drawable.open_group_chatpane_actionbar_icon;
    } else {
      contentDescription = getContext().getString(R.string.cd_chatpane_actionbar_closed_group);
      iconId = R.drawable.closed_group_chatpane_actionbar_icon;
    }

    _txtDescription.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
    _txtDescription.setContentDescription(contentDescription);
  }

  private void setContactDetails(final Jid jid)
  {
    ContactsService contactsService = _teamComponent.getContactsService().get();
    // The name fills in asynchronously, while the description below is set synchronously and may
    // appear first.
    observeOnMainThread(contactsService.getContactForJid(jid),
        new DisposableSingleObserver<ContactWithPresence>() {
          @Override
          public void onSuccess(ContactWithPresence contactWithPresence) {
            updateContactDetails(contactWithPresence);
          }

          @Override
          public void onError(Throwable e) {
            _logger.warn("error getting contact for jid : {}", jid, e);
            _txtName.setText(DisplayStrings.getUnknownContactName(getContext()));
            _txtName.setContentDescription(getContext().getString(R.string.cd_chatPane_actionbar_unknown_contact));
          }
        });

    isMeBot = _meBotService.isMeBot(jid);

    if(!isMeBot) {
      Optional<LastSeenInfo> lastSeenInfo = _teamComponent.getLastSeenManager().getLastSeenInfo(jid);

      // With no last-seen data, the description text and its icon are cleared so nothing from a
      // previous chat remains.
      if (!lastSeenInfo.isPresent()) {
        _txtDescription.setText(null);
        _txtDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      } else {
        updateLastSeenDetails(lastSeenInfo.get());
      }
    } else {
      // A bot chat gets a fixed description string and no last-seen icon.
      _txtDescription.setText(_context.getString(R.string.chatpane_actionbar_menu_me_bot_description));
    }
  }

  private void setLastSeenIcon(LastSeenInfo lastSeenInfo, String lastSeenTime)
  {
    // The device icon only accompanies a non-empty time string; an empty time clears the icon. A
    // desktop device gets the desktop icon, and an absent device or any other type falls back to
    // mobile.
    if (!TextUtils.isEmpty(lastSeenTime)) {
      String contentDescription;
      int iconId;
      Optional<Device> mDevice = lastSeenInfo.getDevice();
      if (mDevice.isPresent() && DeviceType.DESKTOP.equals(mDevice.get().getDeviceType())) {
        iconId = R.drawable.chat_desktop;
        contentDescription = "desktop";
      } else {
        iconId = R.drawable.chat_mobile;
        contentDescription = "mobile";
      }
      _txtDescription.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
      _txtDescription.setContentDescription(contentDescription);
    } else {
      _txtDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
  }

  /**
   * When both are present the text becomes "time • status"; when only one is present, that one is
   * shown alone; when neither is present, the current text is left untouched. For example, time
   * "X" and status "Busy" give "X • Busy".
   */
  private void setLastSeenTimeAndStatusText(String lastSeenTime, Optional<String> userStatus)
  {
    if (!TextUtils.isEmpty(lastSeenTime) && userStatus.isPresent()) {
      _txtDescription.setText(getFormattedLastSeenString(lastSeenTime, userStatus.get()));
    } else {
      if (userStatus.isPresent()) {
        _txtDescription.setText(userStatus.get());
      }
      if (!TextUtils.isEmpty(lastSeenTime)) {
        _txtDescription.setText(getFormattedLastSeenString(lastSeenTime, null));
      }
    }
  }

  private SpannableString getFormattedLastSeenString(String lastSeenTime, String userStatus)
  {
    if (!TextUtils.isEmpty(userStatus)) {
      // The escape is a bullet character, placed between spaces to separate the time from the
      // status.
      return new SpannableString(lastSeenTime + " \u2022 " + userStatus);
    } else {
      return new SpannableString(lastSeenTime);
    }
  }

  private View.OnClickListener getHeaderClickedListener()
  {
    return new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        _headerClicked.raiseEvent(null);
      }
    };
  }

  /**
   * Reads the spinner's current view state, not the last sync state passed in.
   */
  protected boolean isConnectingProgressBarShown()
  {
    return _connectingProgressBar.getVisibility() == View.VISIBLE;
  }

  /**
   * A deactivated peer overrides every sync state: the banner replaces the description and all
   * connection indicators. Otherwise, connecting shows the connecting spinner with "connecting",
   * and history syncing shows the sync spinner with "syncing". Any other state hides the
   * connection row and brings back the description without touching either spinner's visibility.
   */
  public void checkForAppSyncAndUpdate(TeamSynchronizer.AppSyncState appSyncState) {
    _logger.debug("App sync state changed:{}", appSyncState);

    if(isPeerDeactivated()) {
      _txtUserDeactivatedBanner.setVisibility(VISIBLE);

      _txtDescription.setVisibility(GONE);
      _syncingProgressBar.setVisibility(GONE);
      _connectingProgressBar.setVisibility(GONE);
      _appConnecting.setVisibility(GONE);
    } else {
      _txtUserDeactivatedBanner.setVisibility(GONE);

      switch (appSyncState) {
        case STREAM_CONNECTING:
          _connectionStatus.setText(getContext().getString(R.string.connecting));
          _txtDescription.setVisibility(GONE);
          _syncingProgressBar.setVisibility(GONE);
          _connectingProgressBar.setVisibility(VISIBLE);
          _appConnecting.setVisibility(VISIBLE);
          break;

        case HISTORY_SYNCING:
          _connectionStatus.setText(getContext().getString(R.string.syncing));
          _syncingProgressBar.setVisibility(VISIBLE);
          _connectingProgressBar.setVisibility(GONE);
          _txtDescription.setVisibility(GONE);
          _appConnecting.setVisibility(VISIBLE);
          break;

        default:
          _appConnecting.setVisibility(GONE);
          _txtDescription.setVisibility(VISIBLE);
      }
    }
  }

  /**
   * Stores the peer first, because checkForAppSyncAndUpdate reads it through isPeerDeactivated to
   * choose between the banner and the sync indicators. A null peer gets the unknown-contact
   * placeholder.
   */
  public void updateContactDetails(Contact peer)
  {
    this.peer = peer;

    if (peer != null) {
      // The name carries a guest marker when isGuest is true; the email, if present, becomes the
      // accessibility description, otherwise null is set.
      _txtName.setText(DisplayStrings.getNameAndRoleConcatenation(peer.getFullName(), peer.isGuest()).toString());
      _txtName.setContentDescription(peer.getEmail().orNull());
    } else {
      _txtName.setText(DisplayStrings.getUnknownContactName(getContext()));
      _txtName.setContentDescription(getContext().getString(R.string.cd_chatPane_actionbar_unknown_contact));
    }

    checkForAppSyncAndUpdate(_teamComponent.getTeamSynchronizer().getAppSyncState());
  }

  /**
   * Ignored for bot chats. Otherwise the formatted time drives both the text and the device icon,
   * so an empty formatted time leaves only the status, if any, and no icon.
   */
  public void updateLastSeenDetails(LastSeenInfo lastSeenInfo) {
    if (!isMeBot) {
      String lastSeenTime = DisplayStrings.getLastSeen(lastSeenInfo.getLastSeenTime(), getContext());
      setLastSeenTimeAndStatusText(lastSeenTime, lastSeenInfo.getUserStatus());
      setLastSeenIcon(lastSeenInfo, lastSeenTime);
    }
  }

  /**
   * A null peer, such as before the contact loads or on a group chat, counts as active.
   */
  private boolean isPeerDeactivated() {
    return peer != null && peer.isDeactivated();
  }
}
