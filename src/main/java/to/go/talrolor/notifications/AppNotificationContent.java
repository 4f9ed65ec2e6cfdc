/*
 * Builds the shared pieces of an app notification: a round team-initials large icon, an
 * inbox-style body with a styled summary, and the pending intents that open the home screen, the
 * chat pane or quick reply, or that send the clear broadcast. Subclasses supply the title, text,
 * content intent, type and channel. The default lines come from the content text, and the default
 * summary is the team name from TeamProfileService. Every pending intent built here takes the next
 * value from the shared RequestIdGenerator as its request code.
 */
package to.go.talrolor.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;

import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.zeus.api.response.TeamProfile;

import to.go.R;
import to.go.talrolor.AppConstants;
import to.go.talrolor.notifications.events.MessageItem;
import to.go.talrolor.notifications.message.NotificationMessage;
import to.go.talrolor.utils.IntentHelper;
import to.go.talbenor.TeamProfileService;
import to.go.ui.chatpane.ChatActivity;
import to.go.ui.home.HomeControllerActivity;
import to.go.ui.quickReply.QuickReplyActivity;
import to.go.ui.quickReply.QuickReplyItem;
import to.go.ui.teams.TeamProfileUtils;
import to.go.ui.utils.DisplayStrings;
import to.go.ui.utils.views.TextDrawable;

public abstract class AppNotificationContent {
    protected final Context _context;
    /**
     * Shared counter; each PendingIntent factory method below calls incrementAndGet on it once.
     */
    protected final RequestIdGenerator _requestIdGenerator;
    protected final NotificationChannels _notificationChannels;
    private final TeamProfileService _teamProfileService;

    public static final String CONVERSATION_MESSAGES = "conversation_messages";
    public static final String NOTIFICATION = "notification";
    /**
     * Extra key put on chat and home intents, with NOTIFICATION as its value, so the opened
     * activity sees that a notification started it.
     */
    public static final String OPENED_FROM = "opened_from";

    protected AppNotificationContent(Context context, TeamProfileService teamProfileService,
                                     RequestIdGenerator requestIdGenerator, NotificationChannels notificationChannels) {
        _context = context;
        _teamProfileService = teamProfileService;
        _requestIdGenerator = requestIdGenerator;
        _notificationChannels = notificationChannels;
    }

    protected Bitmap getLargeIcon() {
        // A missing team profile gives no large icon, as getTeamName falls back to an empty string.
        Optional<TeamProfile> teamProfileOptional = _teamProfileService.getTeamProfile();
        if (!teamProfileOptional.isPresent()) {
            return null;
        }
        TeamProfile teamProfile = teamProfileOptional.get();
        // White, upper-cased sans-serif team initials on a round shape in the team's avatar
        // colour, then rasterised by drawableToBitmap.
        return drawableToBitmap(TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .useFont(Typeface.SANS_SERIF)
                .toUpperCase()
                .endConfig()
                .buildRound(TeamProfileUtils.getTeamInitials(teamProfile),
                        TeamProfileUtils.getTeamAvatarColor(teamProfile)));
    }

    /**
     * Turns any drawable into a bitmap for use as a notification icon.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable gives back its own bitmap at whatever size it already has.
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // Other drawables are stretched to fill a fixed 100x100 canvas, so their intrinsic size is
        // ignored.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Null when there is no team profile. Otherwise the large icon is masked to a circle.
     */
    public Bitmap getRoundedLargeIcon() {
        Bitmap image = getLargeIcon();
        if (image == null) {
            return null;
        }
        return getRoundBitmap(image,
                (float) _context.getResources().getDimensionPixelSize(R.dimen.notification_avatar_corner_radius));

    }


    /**
     * Returns a same-sized copy of input with everything outside a centred circle made
     * transparent. For a 100x100 input the circle has centre (50,50) and radius 50, so the four
     * corners become clear. The radius uses the width only, so a 100x60 input is cut only by its
     * top and bottom edges.
     */
    public static Bitmap getRoundBitmap(Bitmap input, float cornerPx) {

        Bitmap output = Bitmap.createBitmap(input.getWidth(),
                input.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        // Only this colour's alpha matters, because SRC_IN below keeps the source pixels' colour,
        // not the mask's.
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, input.getWidth(), input.getHeight());
        paint.setAntiAlias(true);
        // Starts from fully transparent pixels so that the area outside the circle stays empty.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawCircle(input.getWidth() / 2,
                input.getHeight() / 2, input.getWidth() / 2, paint);
        // SRC_IN draws the input only where the circle already has alpha, and scales it by that
        // alpha. The anti-aliased rim therefore gives a soft edge.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(input, rect, rect, paint);
        return output;
    }

    protected abstract String getContentTitle();

    protected abstract String getContentText();

    protected abstract PendingIntent getContentIntent();

    protected abstract NotificationType getNotificationType();

    protected abstract NotificationChannels.NotificationChannel getNotificationChannel();

    /**
     * No action button by default; subclasses override this to add one.
     */
    protected NotificationCompat.Action getNotificationAction() {
        return null;
    }

    /**
     * Inbox style with one row for each getLines entry and the styled team-name summary below
     * them.
     */
    protected NotificationCompat.Style getStyle() {
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        for (String line : getLines()) {
            style.addLine(line);
        }
        style.setSummaryText(getDecoratedSummaryText());
        return style;
    }

    protected String getContentInfo() {
        return null;
    }

    /**
     * Applies notification_summary_text_style across the whole summary string. An empty team name
     * gives a zero-length span.
     */
    protected Spannable getDecoratedSummaryText() {
        SpannableString spannableString = new SpannableString(getSummaryText());
        spannableString.setSpan(new TextAppearanceSpan(_context, R.style.notification_summary_text_style), 0,
                spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    protected Spannable getSubText() {
        // On Xiaomi devices the sub-text is left out. Elsewhere it repeats the same styled summary
        // that the inbox style shows.
        boolean isXiaomiDevice = AppConstants.isDeviceXiaomi();
        return isXiaomiDevice ? null : getDecoratedSummaryText();
    }

    /**
     * Single-row default: the content text. Subclasses with several messages override this.
     */
    protected List<String> getLines() {
        return new ArrayList(){{
            add(getContentText());
        }};
    }

    protected String getSummaryText() {
        return getTeamName();
    }

    protected String getTeamName() {
        Optional<TeamProfile> teamProfile = _teamProfileService.getTeamProfile();
        // Falls back to an empty string when no team profile is loaded.
        return teamProfile.isPresent() ? teamProfile.get().getTeamName() : "";
    }

    /**
     * Intents are stacked in the order given. The last one opens on top, and the earlier ones form
     * its back stack. TaskStackBuilder throws if none are passed.
     */
    protected PendingIntent getPendingIntentFromIntentsList(Intent ...intents){
        TaskStackBuilder taskBuilder = TaskStackBuilder.create(_context);
        for (Intent i : intents) {
            taskBuilder.addNextIntent(i);
        }
        return toPendingIntent(taskBuilder);

    }

    protected PendingIntent getPendingIntentForChatPane(String jid, String userGuid) {
        // Home comes first so that pressing back from the chat lands on the home screen.
        return getPendingIntentFromIntentsList(getIntentForHomeActivity(), getIntentForChatActivity(jid, userGuid));
    }

    protected Intent getIntentForHomeActivity() {
        return new Intent(_context, HomeControllerActivity.class);
    }

    /**
     * FLAG_CANCEL_CURRENT cancels any matching pending intent before a new one is made.
     * IntentHelper adds the immutability flag.
     */
    protected PendingIntent toPendingIntent(TaskStackBuilder taskStackBuilder) {
        return taskStackBuilder.getPendingIntent(_requestIdGenerator.incrementAndGet(),
                IntentHelper.pendingIntentImmutableFlag(PendingIntent.FLAG_CANCEL_CURRENT));
    }

    /**
     * Unlike the other builders, this one asks for a mutable intent and keeps an existing match
     * with FLAG_UPDATE_CURRENT. It still gets a fresh request code.
     */
    protected PendingIntent getPendingIntentForQuickReply(String peerGuid, String userGuid, MessageId messageId, QuickReplyItem quickReplyItem) {

        Intent quickReplyIntent = new Intent(_context, QuickReplyActivity.class);
        quickReplyIntent.putExtra("peer_guid", peerGuid);
        quickReplyIntent.putExtra("user_guid", userGuid);
        quickReplyIntent.putExtra("message_id", messageId);
        quickReplyIntent.putExtra("quick_reply_item", quickReplyItem);
        return PendingIntent.getActivity(_context, _requestIdGenerator.incrementAndGet(), quickReplyIntent, IntentHelper.pendingIntentMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Intent for ChatActivity that carries the conversation jid, the user guid and the
     * notification origin marker.
     */
    protected Intent getIntentForChatActivity(String jid, String userGuid) {
        Intent chatIntent = new Intent(_context, ChatActivity.class);
        chatIntent.putExtra("chatactivity_jid", jid);
        chatIntent.putExtra("chatactivity_user_guid", userGuid);
        chatIntent.putExtra(OPENED_FROM, NOTIFICATION);
        return chatIntent;
    }

    protected PendingIntent getPendingIntentForHome(String userGuid) {
        Intent intent = getIntentForHomeActivity(userGuid);
        return PendingIntent.getActivity(_context, _requestIdGenerator.incrementAndGet(), intent, IntentHelper.pendingIntentImmutableFlag(PendingIntent.FLAG_CANCEL_CURRENT));
    }

    /**
     * Wraps the caller's intent as it is, with no home-specific extras added.
     */
    protected PendingIntent getPendingIntentForHome(Intent intent) {
        return PendingIntent.getActivity(_context, _requestIdGenerator.incrementAndGet(), intent, IntentHelper.pendingIntentImmutableFlag(PendingIntent.FLAG_CANCEL_CURRENT));
    }

    /**
     * Home intent that asks for the active chats view. Its team_guid extra is filled from
     * userGuid.
     */
    protected Intent getIntentForHomeActivity(String userGuid) {
        Intent intent = new Intent(_context, HomeControllerActivity.class);
        intent.putExtra("switchToActiveChats", true);
        intent.putExtra("team_guid", userGuid);
        intent.putExtra(OPENED_FROM, NOTIFICATION);
        // NEW_TASK lets the activity start from the notification's context. CLEAR_TOP brings an
        // existing HomeControllerActivity forward and removes the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    protected String getShortName(String name) {
        return DisplayStrings.getTrimmedName(name, _context);
    }

    /**
     * Broadcast counterpart of getDeleteIntent, so NotificationBroadcastReceiver can clear state
     * for this type and team.
     */
    public PendingIntent getPendingDeleteIntent() {
        return PendingIntent.getBroadcast(_context, _requestIdGenerator.incrementAndGet(), getDeleteIntent(), IntentHelper.pendingIntentImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    protected Intent getDeleteIntent() {
        // The action is the type's clear action and the extra is the team guid. These are the two
        // values NotificationBroadcastReceiver matches on.
        return new Intent(getNotificationType().getClearAction()).putExtra(NotificationBroadcastReceiver.KEY_USER_GUID, _teamProfileService.getGuid());
    }

    protected int getNotificationId() {
        // Fixed for each type, e.g. MESSAGE gives 1 and FAILED_MESSAGE gives 4.
        return getNotificationType().getNotificationID();
    }

    public static int getSmallIcon() {
        return R.drawable.notification_status_bar_icon;
    }

    /**
     * Maps each unseen message to a MessageItem of (sid, timestamp) and keeps the sorted set's
     * order. An empty set gives an empty list.
     */
    protected ArrayList<MessageItem> getMessageItemsFromUnseenMessages(SortedSet<NotificationMessage> unseenMessages) {
        ArrayList<MessageItem> messages = new ArrayList<>(unseenMessages.size());
        for (NotificationMessage notificationMessage : unseenMessages) {
            messages.add(new MessageItem(notificationMessage.getMessageId().getSid(), notificationMessage.getTimestamp()));
        }
        return messages;
    }
}
