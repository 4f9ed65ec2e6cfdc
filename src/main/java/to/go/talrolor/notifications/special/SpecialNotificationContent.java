/*
 * Turns one SpecialNotificationData into notification content by overriding
 * AppNotificationContent's hooks for title, body, style, icon, channel and tap target. The tap
 * target depends on the data's category. "invite" opens the invite screen over a home back stack,
 * "chat" opens the chat pane for the jid in the additional data, and anything else opens home. The
 * chat and home intents also carry extras marking that they came from a special notification.
 * Instances come from the assisted Factory: the data is given per call and the rest is injected.
 */
package to.go.talrolor.notifications.special;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import org.json.JSONObject;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import to.go.R;
import to.go.talrolor.notifications.AppNotificationContent;
import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.NotificationType;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.talrolor.notifications.special.SpecialNotificationManager.SpecialNotificationData;
import to.go.talbenor.TeamProfileService;
import to.go.ui.home.HomeControllerActivity;
import to.go.ui.invite.InviteActivityIntentBuilder;
import to.go.ui.invite.InviteViewModel;

class SpecialNotificationContent extends AppNotificationContent {

  private final String _userGuid;

  /**
   * Only the notification data varies per call; context, profile service, user GUID, request id
   * generator and channels come from injection.
   */
  @AssistedFactory
  public interface Factory {
    SpecialNotificationContent create(SpecialNotificationData specialNotificationData);
  }

  private final SpecialNotificationData _specialNotificationData;

  @AssistedInject
  SpecialNotificationContent(final Context context, TeamProfileService teamProfileService,
                             String userGuid, RequestIdGenerator requestIdGenerator,
                             final NotificationChannels notificationChannels, @Assisted SpecialNotificationData specialNotificationData) {
    super(context, teamProfileService, requestIdGenerator, notificationChannels);
    _specialNotificationData = specialNotificationData;
    _userGuid = userGuid;
  }


  @Override
  protected NotificationCompat.Style getStyle() {
    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
    bigTextStyle.bigText(getContentText());
    // The body text fills the expanded view, and the summary line comes from the base class's
    // getDecoratedSummaryText.
    bigTextStyle.setSummaryText(getDecoratedSummaryText());
    return bigTextStyle;
  }

  @Override
  protected Bitmap getLargeIcon() {
    return BitmapFactory.decodeResource(_context.getResources(), R.drawable.notification_logo);
  }

  @Override
  protected String getContentTitle() {
    return _specialNotificationData.getTitle();
  }

  @Override
  protected String getContentText() {
    return _specialNotificationData.getBody();
  }

  @Override
  protected PendingIntent getContentIntent() {
    // Category matching ignores case, so "Invite" or "CHAT" select those branches; any other value
    // falls through to home.
    if (_specialNotificationData.getCategory().equalsIgnoreCase("invite")) {
      return getPendingIntentForInvite(_userGuid);
    } else if (_specialNotificationData.getCategory().equalsIgnoreCase("chat")) {
      JSONObject additionalData = _specialNotificationData.getAdditionalData();
      // optString yields an empty string when "jid" is absent, so a chat notification without one
      // still builds an intent.
      String jid = additionalData.optString("jid");
      return getPendingIntentForChatPane(jid, _userGuid);
    }
    return getPendingIntentForHome(_userGuid);
  }

  @Override
  protected Intent getIntentForChatActivity(String jidStr, String userGuid) {
    Intent intent = super.getIntentForChatActivity(jidStr, userGuid);
    // The whole data object rides along on the chat intent under this key, not only a flag.
    intent.putExtra("chatactivity_opened_from_special_notification", _specialNotificationData);
    return intent;
  }

  @Override
  protected Intent getIntentForHomeActivity(String userGuid) {
    Intent intent = super.getIntentForHomeActivity(userGuid);
    intent.putExtra("homeactivity_opened_from_special_notification", true);
    return intent;
  }

  @Override
  protected NotificationType getNotificationType() {
    return NotificationType.SPECIAL;
  }

  @Override
  protected NotificationChannels.NotificationChannel getNotificationChannel() {
    // Member-online notifications use the user-online channel, and every other special
    // notification uses the general "other" channel.
    if (_specialNotificationData.isMemberOnlineNotification()) {
      return _notificationChannels.getUserOnlineChannel();
    }

    return _notificationChannels.getOtherChannel();

  }

  /**
   * The back stack is the home parent stack, then home, then the invite screen, so pressing back
   * from the invite screen lands on home.
   */
  private PendingIntent getPendingIntentForInvite(String userGuid) {
    TaskStackBuilder stackBuilder = TaskStackBuilder.create(_context);
    stackBuilder.addParentStack(HomeControllerActivity.class);
    stackBuilder.addNextIntent(new Intent(_context, HomeControllerActivity.class));
    InviteActivityIntentBuilder inviteActivityIntentBuilder = new InviteActivityIntentBuilder(InviteViewModel.OpenedFrom.SPECIAL_NOTIFICATION);
    stackBuilder.addNextIntent(inviteActivityIntentBuilder.userGuid(userGuid).build(_context));
    return toPendingIntent(stackBuilder);
  }
}
