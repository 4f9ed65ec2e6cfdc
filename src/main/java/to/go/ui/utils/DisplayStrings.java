/*
 * Static helpers that turn app data into user-facing text: member counts, trimmed names, last-seen
 * phrases, message previews, channel names and device details. Member counts go through
 * getClampedVisibleMemberCount, which reads a clamp limit from the current team's group service
 * and falls back to no cap when there is no team component. Most helpers read resources from the
 * Context passed in. getNameAndRoleConcatenation instead fetches the application context from the
 * app component.
 */
package to.go.ui.utils;

import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.google.common.base.Strings;
import com.vdurmont.emoji.EmojiParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import olympus.clients.apollo.message.contracts.json.EmoticonsFinder;
import olympus.clients.messaging.businessObjects.message.NotificationAttribute;

import org.apache.commons.lang3.StringUtils;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.config.AppConfig;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.lantaLix.store.LantaLixStoreEntry;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class DisplayStrings
{
  private static final Logger _logger = LoggerFactory.getTrimmer(DisplayStrings.class, "ui-utils");
  /**
   * One or more whitespace characters; used to split display names into words.
   */
  private static final Pattern _whitespacePattern = Pattern.compile("\\s+");
  /**
   * Length at which getTrimmedMessageText cuts a preview.
   */
  private static final int TRIMMED_MESSAGE_LENGTH = 80;

  static
  {
    _logger.addTags("chat", "group", "notification");
  }

  /**
   * The plural form is chosen from the raw count while the shown number may be clamped; e.g. 1500
   * members with limit 999 shows "999+" with the plural chosen for 1500.
   */
  public static String getGroupMemberStringForChatPaneActionBar(GroupDetails groupDetails, Context ctx)
  {
    int memberCount = groupDetails.getMemberCount();
    return ctx.getResources().getQuantityString(R.plurals.affiliate_count_chatpane_actionbar, memberCount, getClampedVisibleMemberCount(memberCount));
  }

  public static String getGroupMemberString(int memberCount, Context ctx)
  {
    return ctx.getResources().getQuantityString(R.plurals.affiliate_count, memberCount, getClampedVisibleMemberCount(memberCount));
  }

  public static String getStringYou(Context ctx)
  {
    return ctx.getString(R.string.self_affiliate_name_you);
  }

  public static String getUnknownGroupName(Context ctx)
  {
    return ctx.getString(R.string.unknown_group_name);
  }

  public static String getUnknownContactName(Context ctx)
  {
    return ctx.getString(R.string.unknown_contact_name);
  }

  public static String getUnknownUserString(Context ctx)
  {
    return ctx.getString(R.string.unknown_user);
  }

  /**
   * Prefixes the sender as "Name: text" only when a name is present; otherwise the text is
   * returned unchanged.
   */
  public static String getConcatenatedNotificationMessageString(String messageText, String loggedInUserName)
  {
    if (!TextUtils.isEmpty(loggedInUserName))
      return loggedInUserName + ": " + messageText;

    return messageText;
  }

  /**
   * Keeps the first word plus the first letter of the second word and drops the rest. For example,
   * "  Jane Mary Doe " gives "Jane M".
   */
  public static String getTrimmedName(String displayName, Context ctx)
  {
    if (Strings.isNullOrEmpty(displayName))
      return getUnknownContactName(ctx);

    displayName = displayName.trim();
    String[] names = _whitespacePattern.split(displayName);
    if (names.length == 0)
      return getUnknownContactName(ctx);

    String firstPart = names[0];
    if (names.length > 1)
    {
      String lastNamePart = names[1];
      if (!lastNamePart.isEmpty())
        return firstPart + " " + lastNamePart.charAt(0);
    }

    return firstPart;
  }

  /**
   * Picks a bucket by elapsed seconds. Negative gives "", under 30 gives online, and under 60
   * gives a minute ago. Under an hour gives whole minutes (150 gives 2), under two hours gives an
   * hour ago, and under a day gives whole hours (7200 gives 2). Under two days gives yesterday,
   * under seven days gives whole days, and anything older gives a date.
   */
  public static String getLastSeen(long timeSinceLastSeenDiffSeconds, Context ctx)
  {
    String lastSeenString;
    if (timeSinceLastSeenDiffSeconds < 0)
    {
      lastSeenString = "";
    }
    else if (timeSinceLastSeenDiffSeconds < 30)
    {
      lastSeenString = ctx.getString(R.string.lastseen_online);
    }
    else if (timeSinceLastSeenDiffSeconds < 60)
    {
      lastSeenString = ctx.getString(R.string.lastseen_a_min_ago);
    }
    else if (timeSinceLastSeenDiffSeconds < 60 * 60)
    {
      // Bounded below 3600, so the division fits an int; the same holds for the hour and day casts
      // below.
      int numMinutesBeforeMaxInt = (int)(timeSinceLastSeenDiffSeconds / 60);
      lastSeenString = ctx.getString(R.string.lastseen_x_minutes_ago, NumberFormatter.format(numMinutesBeforeMaxInt));
    }
    else if (timeSinceLastSeenDiffSeconds < 2 * 60 * 60)
    {
      lastSeenString = ctx.getString(R.string.lastseen_an_hour_ago);
    }
    else if (timeSinceLastSeenDiffSeconds < 24 * 60 * 60)
    {
      int numHoursBeforeMaxInt = (int)(timeSinceLastSeenDiffSeconds / (60 * 60));
      lastSeenString = ctx.getString(R.string.lastseen_x_hours_ago, NumberFormatter.format(numHoursBeforeMaxInt));
    }
    else if (timeSinceLastSeenDiffSeconds < 2 * 24 * 60 * 60)
    {
      lastSeenString = ctx.getString(R.string.lastseen_yesterday);
    }
    else if (timeSinceLastSeenDiffSeconds < 7 * 24 * 60 * 60)
    {
      int numDaysBeforeMaxInt = (int)(timeSinceLastSeenDiffSeconds / (24 * 60 * 60));
      lastSeenString = ctx.getString(R.string.lastseen_x_days_ago, NumberFormatter.format(numDaysBeforeMaxInt));
    }
    else
    {
      lastSeenString = getDateString(timeSinceLastSeenDiffSeconds);
    }

    return lastSeenString;
  }

  /**
   * Subtracts the gap in milliseconds from the current time and formats day plus abbreviated
   * month, such as "5 Mar", in the device's default locale.
   */
  private static String getDateString(long timeSinceLastSeenDiffSeconds)
  {
    Long currentTime = System.currentTimeMillis();
    currentTime -= timeSinceLastSeenDiffSeconds * 1000;

    Date date = new Date(currentTime);
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d MMM");
    return simpleDateFormat.format(date);
  }

  public static String getAppVersionInfo()
  {
    return AppConfig.getAppVersion();
  }

  public static String getDeviceDetailsInfo()
  {
    return Build.MANUFACTURER + " " + Build.MODEL + "-" + Build.BRAND + "_" + Build.DEVICE + "_" + Build.PRODUCT;
  }

  public static String getConcatenatedNameAndTeamNameString(String displayName, String teamName)
  {
    // abbreviate caps each part at 12 characters including the "...", e.g. "Christopher Smith"
    // becomes "Christoph...".
    displayName = StringUtils.abbreviate(displayName, 12);
    teamName = StringUtils.abbreviate(teamName, 12);

    return displayName + " (" + teamName + ")";
  }

  public static String getConcatenatedNameRoleAndTeamNameString(String displayName, String teamName, boolean isGuest)
  {
    displayName = StringUtils.abbreviate(displayName, 12);
    teamName = StringUtils.abbreviate(teamName, 12);
    if (isGuest)
      return getNameAndRoleConcatenation(displayName, true) + ".(" + teamName + ")";
    else
      return getNameAndRoleConcatenation(displayName, false) + " (" + teamName + ")";
  }

  /**
   * For guests, appends a space and the localized guest label, then colors from the end of the
   * name to the end of the string. The space and the label are colored, and the name keeps its
   * default color.
   */
  public static CharSequence getNameAndRoleConcatenation(String displayName, boolean isGuest)
  {
    if (isGuest)
    {
      Context ctx = GotoApp.getAppComponent().getApplicationContext();

      String role = ctx.getString(R.string.guest);
      // There is a space between affiliate name and role
      role = ' ' + role;

      String affiliateName = displayName + role;
      SpannableString spannableRole = new SpannableString(affiliateName);
      spannableRole.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.text_color_day_night_white_54)), displayName.length(), affiliateName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      return spannableRole;
    }
    else
    {
      return new SpannableString(displayName);
    }
  }

  /**
   * Group-change entries are rendered by the supplied strings helper, with the message text
   * wrapped as an attribute only when it is non-empty. Ordinary messages become a preview capped
   * at 80 characters.
   */
  public static String getLastMessageText(LantaLixStoreEntry lastMsg, IGroupChangeMessageDisplayStrings strings)
  {
    String text = lastMsg.getMsgText();
    if (lastMsg.getGroupChangeAttribute() != null)
    {
      NotificationAttribute textAttribute = null;
      if (!TextUtils.isEmpty(text))
        textAttribute = new NotificationAttribute(text);
      return strings.getNotificationString(lastMsg.getGroupChangeAttribute(), lastMsg.getGroupJid(), textAttribute);
    }
    else
    {
      return getTrimmedMessageText(text);
    }
  }

  private static String getTrimmedMessageText(String text)
  {
    // Text of 80 or more characters is cut to its first 80, with no ellipsis added; null passes
    // through.
    if (text != null && text.length() >= TRIMMED_MESSAGE_LENGTH)
      return text.substring(0, TRIMMED_MESSAGE_LENGTH);
    else
      return text;
  }

  public static String getMemberCountAndCreatedByString(Context context, int memberCount, String groupCreatedByName)
  {
    if (TextUtils.isEmpty(groupCreatedByName))
      groupCreatedByName = DisplayStrings.getUnknownContactName(context);
    // Joins the clamped count and the localized "created by" phrase with a bullet, using the
    // unknown-contact name when the creator is missing.
    return getClampedVisibleMemberCount(memberCount) + " \u2022 " + String.format(context.getString(R.string.open_group_created_by), groupCreatedByName);
  }

  /**
   * Removes every known emoticon as literal text, with Pattern.quote keeping symbols from acting
   * as regex. It then strips all whitespace and emoji, so "dev ops" followed by an emoji becomes
   * "devops". Only a null or empty input falls back to the unknown-group name.
   */
  public static String getTrimmedChannelName(String channelName, Context ctx)
  {
    if (Strings.isNullOrEmpty(channelName))
      return getUnknownGroupName(ctx);

    for (String emoticon : EmoticonsFinder.getEmoticons())
      channelName = channelName.replaceAll(Pattern.quote(emoticon), "");
    String trimmedChannelName = EmojiParser.removeAllEmojis(channelName.replaceAll("\\s+", ""));
    return trimmedChannelName;
  }

  private static String getClampedVisibleMemberCount(int memberCount)
  {
    TeamComponent teamComponent = GotoApp.getTeamComponent();
    // Without a team component the limit is -1, which ClampedNumberFormatter treats as no cap.
    long clampedLimit = teamComponent != null
                        ? teamComponent.getGroupService().get().getMemberCountClampLimit()
                        : -1;
    return ClampedNumberFormatter.format(memberCount, clampedLimit);
  }
}
