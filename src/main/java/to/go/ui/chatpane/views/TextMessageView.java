/*
 * Renders a chat message's text into an emoji-capable TextView, either as plain text with
 * jumbo-emoji sizing or as WelriRa markup parsed into spans. The static entry points first set
 * visibility, then call initForChatpane to inject dependencies and pick incoming or outgoing
 * colours, and only then do the instance methods render. Rendering appends an edited suffix and
 * styles it, adds mention spans, and ends in setProcessedText. That shared pass linkifies while
 * keeping existing URL spans, wraps links, removes underlines where marked, turns colour markers
 * into real colours and installs LinkMovementMethod. Per-bind state, namely _message, the link and
 * initial colours and _jumbojiEnabled, is set before rendering and read by the span builders,
 * while clicks on channel mentions and action spans are routed to group and integration services.
 */
package to.go.ui.chatpane.views;

import EldaRel.Producer;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiTextView;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.mention.MentionAttribute;
import olympus.clients.messaging.businessObjects.message.mention.MentionType;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.talrolor.GotoApp;
import to.go.talrolor.config.AppConfig;
import to.go.talrolor.utils.LinkSpan;
import to.go.talrolor.utils.LinkSpanNoUnderline;
import to.go.talrolor.web.IntegrationWidgetLoadedEventManager;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.welrira.WelriRaParser;
import to.go.welrira.spans.ActionSpan;
import to.go.welrira.spans.RemoveUnderlineSpan;
import to.go.welrira.spans.TextColorMarkerSpan;
import to.go.pellevio.businessObjects.Affiliation;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.service.GroupService;
import to.go.calbenex.client.businessObjects.ActionConfig.ActionType;
import to.go.calbenex.client.businessObjects.DispatchEventActionConfig;
import to.go.calbenex.client.businessObjects.Integration;
import to.go.calbenex.client.businessObjects.OpenBrowserActionConfig;
import to.go.calbenex.client.businessObjects.OpenScreenActionConfig;
import to.go.calbenex.client.businessObjects.OpenWidgetActionConfig;
import to.go.calbenex.client.businessObjects.events.WelriRaActionEvent;
import to.go.talbenor.TeamProfileService;
import to.go.ui.actionConfig.ActionConfigService;
import to.go.ui.actionConfig.IActionConfigController;
import to.go.ui.chatpane.ChatpaneActionConfigController;
import to.go.ui.chatpane.events.ChannelMentionEventManager;
import to.go.ui.chatpane.mentions.ChannelMentionSpanInfo;
import to.go.ui.chatpane.mentions.MentionSpanInfo;
import to.go.ui.chatpane.mentions.MentionsHelper;
import to.go.ui.chatpane.mentions.SpecialMentionSpanInfo;
import to.go.ui.chatpane.mentions.UserMentionSpanInfo;
import to.go.ui.chatpane.viewModels.ChannelTagViewModel;
import to.go.ui.chatpane.viewModels.ViewType;
import to.go.ui.emojis.EmoticonsHelper;
import to.go.ui.utils.FontUtils;
import to.go.ui.utils.videoCall.VideoCallHandler;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;
import to.talk.ui.utils.async.UICaller;

public class TextMessageView extends EmojiTextView {
    private static final Logger _logger = LoggerFactory.getTrimmer(TextMessageView.class, "welrira");

    @Inject
    Producer<GroupService> _groupService;

    @Inject
    VideoCallHandler _videoCallHandler;

    @Inject
    MentionsHelper _mentionsHelper;

    @Inject
    ChannelMentionEventManager _channelMentionEventManager;

    @Inject
    TeamProfileService _teamProfileService;

    /**
     * Fixed at construction and applied both to self mentions and to special mentions that
     * shouldHighlightSpecialMention accepts.
     */
    private final int _selfMentionTextColor;
    /**
     * A space, the localized edited string in parentheses; its length is what addEditedOnSpan uses
     * to find where the suffix starts at the end of the text.
     */
    private final String _editedText;

    /**
     * The message currently bound; null until setMessage or setWelriRaTextIfPresent runs, which is
     * why the edited-suffix helpers check it before use.
     */
    private Message _message;
    /**
     * This and the two colours below stay zero until initForChatpane assigns them from the view
     * type.
     */
    private int _peerMentionTextColor;
    private int _linkColor;
    private int _initialColor;

    /**
     * Set by the long-click listener and consumed by the next ACTION_UP, so the release that ends
     * a long press is not passed on as a tap.
     */
    private boolean _longClicked;
    /**
     * Records that the touch and long-click listeners were installed, so setProcessedText can
     * reinstall them after changing the movement method.
     */
    private boolean enableLongClickListener;
    /**
     * True only for plain text whose jumbo count is 1 to 3; getEditedTextColor reads it to choose
     * the jumbo variant of the self-edited colour.
     */
    private boolean _jumbojiEnabled;

    public TextMessageView(Context context) {
        this(context, null);
    }

    public TextMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the self-mention colour and the edited suffix are resolved here; the peer, link and
     * initial colours depend on the view type and come later from initForChatpane.
     */
    public TextMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        _selfMentionTextColor = getResources().getColor(R.color.chatpane_self_mention_text_color);
        _editedText = " (" + getResources().getString(R.string.edited) + ")";
        initView();
    }

    private void initView() {
        // Drops the extra font padding above and below the text so the layout height follows the
        // line metrics only.
        setIncludeFontPadding(false);
    }

    /**
     * Calling this again replaces both listeners with new ones. The long-click listener returns
     * false, so the long press is not consumed and the view's normal long-press handling still
     * runs.
     */
    public void enableLongClickWithClickableLinks() {
        setOnLongClickListener(view -> {
            _longClicked = true;
            return false;
        });
        setOnTouchListener((v, event) -> {
            // A release after a long press is swallowed and never reaches onTouchEvent, so the
            // movement method cannot treat it as a click on the link under the finger.
            if (event.getAction() == MotionEvent.ACTION_UP && _longClicked) {
                _longClicked = false;
                return true;
            }
            // Each new gesture clears the flag, so a long press whose gesture ended without
            // ACTION_UP cannot swallow the release of a later ordinary tap.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                _longClicked = false;
            }
            // Every other event goes to the view's own handling, which with LinkMovementMethod set
            // is what dispatches clicks to clickable spans.
            return v.onTouchEvent(event);
        });
        enableLongClickListener = true;
    }

    public void setPeerMentionColorsForIncomingMessage(){
        setPeerMentionTextColor(getResources().getColor(R.color.chatpane_incoming_peer_mention_text_color));
    }

    public void setPeerMentionColorsForOutgoingMessage(){
        setPeerMentionTextColor(getResources().getColor(R.color.chatpane_outgoing_peer_mention_text_color));
    }

    private void setPeerMentionTextColor(int peerMentionTextColor) {
        _peerMentionTextColor = peerMentionTextColor;
    }

    public Message getMessage() {
        return _message;
    }

    private void setMessage(ActiveChatMessage aChatMsg) {
        Message message = aChatMsg.getMessage();
        _message = message;
        // The size is reset on every bind, because an earlier bind may have left one of the jumbo
        // sizes applied.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.chatpane_message_text_size));
        // Only plain text is checked for jumbo emoji. A count of 1 to 3 enlarges the text and
        // turns on the jumbo edited colour, while any other count keeps the normal size. WelriRa
        // text is always shown at the normal size.
        if (message.getWelriRaAttribute() == null) {
            _jumbojiEnabled = true;
            // For example, a message for which the helper returns 2 renders the text and then
            // switches to the double jumbo dimension, while a count of 0 or 4 falls to the default
            // branch.
            int jumbojiCount = EmoticonsHelper.getJumboEmojiCount(message.getMessageText());
            switch (jumbojiCount) {
                case 1:
                    // The flag is already true when the text is built, so an edited suffix here
                    // takes the jumbo self-edited colour.
                    setMessageText(message.getMessageText(), this);
                    // The dimension is already in pixels, so it is passed with PX units.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) getResources().getDimension(R.dimen.emoji_chatpane_dimension_jumbo_single));
                    break;
                case 2:
                    setMessageText(message.getMessageText(), this);
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) getResources().getDimension(R.dimen.emoji_chatpane_dimension_jumbo_double));
                    break;
                case 3:
                    setMessageText(message.getMessageText(), this);
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) getResources().getDimension(R.dimen.emoji_chatpane_dimension_jumbo_triple));
                    break;
                default:
                    // The flag has to be cleared before setMessageText runs, because the edited
                    // suffix's colour is chosen while that text is being built.
                    _jumbojiEnabled = false;
                    setMessageText(message.getMessageText(), this);
            }
        } else {
            // This branch leaves the default text size set above and does not touch
            // _jumbojiEnabled.
            setMessageTextWithWelriRa(message.getWelriRaAttribute().getWelriRaText(), this,
                    R.dimen.emoji_chatpane_dimension, _message, _message.getIntegrationId(), aChatMsg);
        }
        // The message id's string form becomes the content description, replacing any left over
        // from an earlier bind.
        setContentDescription(message.getMessageId().toString());
    }

    /**
     * This path only linkifies and sets the typeface. It skips injection, mentions and edited
     * handling, and with no movement method set, taps are not routed to the link spans.
     */
    public static void setActiveChatMessageText(TextMessageView messageTextView, String messageText, boolean isEnterprise, FontUtils.AvailableTypefaceType typefaceType) {
        messageTextView.setActiveChatMessageText(messageText);
        messageTextView.setMovementMethod(null);
        setMessageText(messageTextView, isEnterprise, typefaceType);
    }

    public static void setMessageText(TextView messageTextView, boolean isEnterprise, FontUtils.AvailableTypefaceType typefaceType) {
        // The enterprise flag overrides the requested typeface with SansSerifMedium; otherwise the
        // caller's typeface is used, always with NORMAL style.
        if (isEnterprise) {
            messageTextView.setTypeface(FontUtils.getTypeface(messageTextView.getContext(),
                    FontUtils.AvailableTypefaceType.SansSerifMedium), Typeface.NORMAL);
        } else {
            messageTextView.setTypeface(FontUtils.getTypeface(messageTextView.getContext(), typefaceType), Typeface.NORMAL);
        }
    }

    public static void setWelriRaTextIfPresent(TextMessageView textMessageView,
                                               @Nullable String welriRa,
                                               ActiveChatMessage aChatMsg,
                                               String integrationId,
                                               ViewType viewType) {
        // Empty or null WelriRa hides the view, and in that case the view is not initialised.
        if (TextUtils.isEmpty(welriRa)) {
            textMessageView.setVisibility(View.GONE);
        } else {
            initForChatpane(textMessageView, viewType);
            textMessageView.setVisibility(View.VISIBLE);
            // Assigned directly, because addEditedOnInfo, addEditedOnSpan and
            // shouldHighlightOnlineMention read _message while the WelriRa text is rendered.
            textMessageView._message = aChatMsg.getMessage();
            textMessageView.setMessageTextWithWelriRa(
                    welriRa, textMessageView, R.dimen.emoji_chatpane_dimension, aChatMsg.getMessage(),
                    integrationId, aChatMsg);
        }
    }

    public static void setMessage(TextMessageView textMessageView, ActiveChatMessage aChatMsg, ViewType viewType) {
        // Initialisation must come first, since rendering needs the injected helpers and the
        // per-type colours.
        initForChatpane(textMessageView, viewType);
        textMessageView.setMessage(aChatMsg);
    }

    public static void setMessage(TextMessageView textMessageView, ActiveChatMessage aChatMsg, ViewType viewType, boolean hasText) {
        if (hasText) {
            textMessageView.setVisibility(View.VISIBLE);
            setMessage(textMessageView, aChatMsg, viewType);
        } else {
            // When there is no text, the view is only hidden; it is not injected or re-rendered,
            // so its old content stays in place while invisible.
            textMessageView.setVisibility(View.GONE);
        }
    }

    private static void initForChatpane(TextMessageView textMessageView, ViewType viewType) {
        // Injection happens on every bind, which fills in the injected fields that the mention and
        // action spans use. It must run before setMessage or the WelriRa rendering.
        GotoApp.getTeamComponent().inject(textMessageView);
        textMessageView.enableLongClickWithClickableLinks();
        // Only INCOMING takes the incoming colours; every other ViewType value gets the outgoing
        // peer-mention, link and white initial colours.
        if (viewType == ViewType.INCOMING) {
            textMessageView.setPeerMentionColorsForIncomingMessage();
            textMessageView._linkColor = textMessageView.getResources().getColor(R.color.chatpane_incoming_link_color);
            textMessageView._initialColor = textMessageView.getResources().getColor(R.color.day_night_text_color);
        } else {
            textMessageView.setPeerMentionColorsForOutgoingMessage();
            textMessageView._linkColor = textMessageView.getResources().getColor(R.color.chatpane_outgoing_link_color);
            textMessageView._initialColor = textMessageView.getResources().getColor(R.color.white);
        }
    }

    private void setActiveChatMessageText(String messageText) {
        SpannableString messageTextSpannable = new SpannableString(messageText);
        // Only web URLs and email addresses are linked here, whereas linkifySpannable also links
        // phone numbers.
        Linkify.addLinks(messageTextSpannable, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
        setText(messageTextSpannable);
    }

    private void setMessageText(String messageText,
                                final TextMessageView textMessageView) {
        // Empty or null text hides the view. This method never makes the view visible again, so
        // that is left to callers.
        if (TextUtils.isEmpty(messageText)) {
            textMessageView.setVisibility(View.GONE);
        } else {
            // The suffix is appended first and then styled by position. For example, a 5-character
            // message with a 9-character suffix becomes 14 characters, and the suffix spans cover
            // positions 5 to 14.
            String editedInfoString = addEditedOnInfo(messageText);
            Spannable messageTextSpannable = addEditedOnSpan(new SpannableString(editedInfoString));
            // Mention spans are added to this copy, which keeps the edited-suffix spans already
            // set.
            SpannableString processedText = new SpannableString(messageTextSpannable);

            if (_message != null) {
                MentionAttribute mentionAttribute = _message.getMentionAttribute();
                if (mentionAttribute != null) {
                    // Passes a null chat message, so special mentions here are highlighted by the
                    // span's user type rather than by message direction.
                    searchMentionTextAndSetSpans(processedText, mentionAttribute);
                }
            }

            setProcessedText(textMessageView, processedText, _message);
        }
    }

    private String addEditedOnInfo(String messageText) {
        if (_message != null && _message.getEditedOn() != null) {
            return messageText + _editedText;
        }
        return messageText;
    }

    private Spannable addEditedOnSpan(Spannable spannable) {
        if (_message != null && _message.getEditedOn() != null) {
            int startIndex = spannable.length() - _editedText.length();
            // A fixed 12 dip size that does not depend on jumbo sizing. With EXCLUSIVE_INCLUSIVE
            // flags, text inserted at the end would extend all three spans.
            spannable.setSpan(new AbsoluteSizeSpan(12,true), startIndex, spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(
                    new ForegroundColorSpan(getEditedTextColor(_message)), startIndex,
                    spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.ITALIC), startIndex, spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannable;
    }

    private int getEditedTextColor(Message message) {
        // There are three outcomes: self-sent jumbo-only, self-sent normal, and any other
        // direction, which gets the edited-by-other colour.
        if (message.getDirection() == Direction.SENT_BY_ME) {
            if (_jumbojiEnabled) {
                return getResources().getColor(R.color.edited_by_me_jumboji_only_color);
            } else {
                return getResources().getColor(R.color.edited_by_me_color);
            }
        } else {
            return getResources().getColor(R.color.edited_by_other_color);
        }
    }

    private void setProcessedText(TextMessageView textMessageView, Spannable messageTextSpannable, Message message) {
        // Link wrapping works on a linkified copy, while the underline and colour steps read their
        // marker spans from the original input and write results into that copy.
        Spannable spannableWithLinkSpan = setLinkSpans(linkifySpannable(messageTextSpannable), message);
        Spannable spannableWithRemoveUnderlineSpan = setRemoveUnderlineSpans(messageTextSpannable, spannableWithLinkSpan);
        Spannable spannableWithColorSpan = setColorSpans(messageTextSpannable, spannableWithRemoveUnderlineSpan);

        // The movement method is set before the text so that the clickable spans receive taps once
        // the text is shown.
        textMessageView.setMovementMethod(LinkMovementMethod.getInstance());
        // The listeners are reinstalled only when they were enabled earlier, so a view that never
        // enabled them stays without them.
        applyXiaomiLongClickFix();
        textMessageView.setText(spannableWithColorSpan);
    }

    /**
     * Re-registers the long-click handling after links have been enabled, if it was enabled before.
     */
    private void applyXiaomiLongClickFix() {
        if (enableLongClickListener) {
            enableLongClickWithClickableLinks();
        }
    }

    /**
     * Linkify.addLinks() drops the existing URL spans, so they are saved first and re-added afterwards.
     * */
    private static Spannable linkifySpannable(Spannable messageTextSpannable) {
        // URL spans already in the text are collected before linkifying so that they can be
        // restored afterwards.
        URLSpan[] existingSpans = messageTextSpannable.getSpans(0, messageTextSpannable.length(), URLSpan.class);
        SpannableString messageTextSpannableFinal = new SpannableString(messageTextSpannable);
        Linkify.addLinks(messageTextSpannableFinal,
                Linkify.WEB_URLS | Linkify.PHONE_NUMBERS | Linkify.EMAIL_ADDRESSES);
        for (URLSpan span : existingSpans) {
            int urlStartSpan = messageTextSpannable.getSpanStart(span);
            int urlEndSpan = messageTextSpannable.getSpanEnd(span);
            // Restored with flags 0 at their positions in the input, which still match because the
            // copy holds the same characters.
            messageTextSpannableFinal.setSpan(span, urlStartSpan, urlEndSpan, 0);
        }
        return messageTextSpannableFinal;
    }

    private void searchMentionTextAndSetSpans(Spannable mentionTextSpannable, MentionAttribute mentionAttribute) {
        // The helper reports mention ranges as MentionSpanInfo entries, and setMentionSpans
        // applies the colours and typeface to those ranges.
        List<MentionSpanInfo> mentionSpanInfos = _mentionsHelper.searchMentionTextAndGetSpans(mentionTextSpannable, mentionAttribute);
        setMentionSpans(mentionTextSpannable, mentionSpanInfos, null);
    }

    private boolean shouldHighlightSpecialMention(ActiveChatMessage aChatMsg, SpecialMentionSpanInfo specialMentionSpanInfo){
        // With a chat message, only messages sent by others qualify; without one, only spans of
        // SELF user type qualify.
        boolean shouldHighlightMention = aChatMsg != null ?
                aChatMsg.getMessage().getDirection() == Direction.SENT_BY_OTHER :
                specialMentionSpanInfo.getUserSpanType()== UserMentionSpanInfo.UserSpanType.SELF;

        if(shouldHighlightMention) {
            // An ALL mention is always highlighted once the first test passes, while an ONLINE
            // mention is highlighted only while the message is recent. Any other special type
            // falls back to peer styling.
            return (isOnlineMention(specialMentionSpanInfo) && shouldHighlightOnlineMention())
                    || (isAllMention(specialMentionSpanInfo));
        }
        return false;
    }

    private boolean shouldHighlightOnlineMention(){
        // For example, with a 60000 ms timeout, a message 30000 ms old is recent and one 90000 ms
        // old is not. This depends on _message having been set.
        return (System.currentTimeMillis() - _message.getTime()) <= AppConfig.getTimeoutForOnlineMentionsInMillis();
    }

    private Spannable setLinkSpans(Spannable spannable, Message message) {
        int messageTextLength = spannable.length();
        // The spans are gathered into an array first, so replacing them inside the loop does not
        // disturb the iteration.
        URLSpan[] urlSpans = spannable.getSpans(0, messageTextLength, URLSpan.class);

        for (URLSpan urlSpan : urlSpans) {
            // The bare JID of the remote endpoint is attached to each link, or an empty string
            // when no message is bound.
            String jid = message != null ? message.getRemoteEndpointJid().getBareJid() : "";
            LinkSpan linkSpan = new LinkSpan(getContext(), urlSpan.getURL(), jid);
            // The range is read from the old span before removeSpan runs, so the new LinkSpan
            // takes its exact place.
            spannable.setSpan(linkSpan, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.removeSpan(urlSpan);
        }
        return spannable;
    }

    private Spannable setRemoveUnderlineSpans(Spannable spannable, Spannable processedSpannable) {
        int messageTextLength = spannable.length();
        int start = 0;
        // Here start is 0, and it serves both as the range start for this query and as the link
        // index in the loop below.
        RemoveUnderlineSpan[] removeUnderlineSpans = spannable.getSpans(start, messageTextLength, RemoveUnderlineSpan.class);
        LinkSpan[] urlSpans = processedSpannable.getSpans(0, processedSpannable.length(), LinkSpan.class);
        for (RemoveUnderlineSpan span : removeUnderlineSpans) {
            // The index is not reset between markers, so each marker's search resumes at the link
            // where the previous match broke out.
            for (; start < urlSpans.length; start++) {
                URLSpan urlSpan = urlSpans[start];
                int urlStartSpan = processedSpannable.getSpanStart(urlSpan);
                int urlEndSpan = processedSpannable.getSpanEnd(urlSpan);
                // Only a link whose range matches the marker's exactly is swapped for the
                // underline-free span, which carries no JID. A marker covering just part of a link
                // leaves that link unchanged.
                if ((urlStartSpan == spannable.getSpanStart(span)) && (urlEndSpan == spannable.getSpanEnd(span))) {
                    processedSpannable.setSpan(new LinkSpanNoUnderline(getContext(), urlSpan.getURL()), urlStartSpan, urlEndSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    processedSpannable.removeSpan(urlSpan);
                    break;
                }
            }

        }
        return processedSpannable;
    }

    private Spannable setColorSpans(Spannable spannable, Spannable processedSpannable) {
        int messageTextLength = spannable.length();
        TextColorMarkerSpan[] colorSpans = spannable.getSpans(0, messageTextLength, TextColorMarkerSpan.class);
        // Converts the markers in the input, in place, into concrete colour markers before reading
        // them back.
        Spannable spannableAfterSettingSpansWithConvertingColorSpansIntoHexValues
                = setColorSpansWithHexValues(spannable, colorSpans);

        TextColorMarkerSpan[] updatedColorSpans = spannableAfterSettingSpansWithConvertingColorSpansIntoHexValues
                .getSpans(0, spannableAfterSettingSpansWithConvertingColorSpansIntoHexValues.length(), TextColorMarkerSpan.class);
        // The markers are added to the output in order of their start position.
        sortColorSpans(updatedColorSpans, spannableAfterSettingSpansWithConvertingColorSpansIntoHexValues);

        for (TextColorMarkerSpan colorSpan: updatedColorSpans) {
            // After conversion, every remaining marker must be HEX; a marker of any other colour
            // type stops rendering with an exception.
            if(colorSpan.getColorType() != TextColorMarkerSpan.ColorType.HEX) {
                throw new IllegalStateException("colorSpan not of hex value");
            }

            int startSpanIndex = spannableAfterSettingSpansWithConvertingColorSpansIntoHexValues.getSpanStart(colorSpan);
            int endSpanIndex = spannableAfterSettingSpansWithConvertingColorSpansIntoHexValues.getSpanEnd(colorSpan);

            // Positions taken from the input are applied to the processed copy, which holds the
            // same characters.
            processedSpannable.setSpan(new ForegroundColorSpan(colorSpan.getHexValue()), startSpanIndex, endSpanIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return processedSpannable;

    }

    private static void sortColorSpans(TextColorMarkerSpan[] updatedColorSpans, Spannable updatedSpannable) {
        Arrays.sort(updatedColorSpans, (colorA, colorB) -> {
            int startA = updatedSpannable.getSpanStart(colorA);
            int startB = updatedSpannable.getSpanStart(colorB);

            // A lower start sorts first. For equal or greater starts, the result is 1 unless both
            // are the same span; for example, spans starting at 4 and 0 end up ordered 0, 4.
            return (startA < startB) ? -1 : (colorA == colorB) ? 0 : 1;
        });
    }

    private Spannable setColorSpansWithHexValues(Spannable spannable, TextColorMarkerSpan[] colorSpans) {
        // All markers are handled on the input. INHERIT markers are dropped, so that text keeps
        // its surrounding colour and gets no colour span.
        for (TextColorMarkerSpan colorSpan: colorSpans) {
            int startSpanIndex = spannable.getSpanStart(colorSpan);
            // Both positions are read before any removal, because a removed span no longer reports
            // its range.
            int endSpanIndex = spannable.getSpanEnd(colorSpan);

            if(colorSpan.getColorType() == TextColorMarkerSpan.ColorType.INHERIT) {
                spannable.removeSpan(colorSpan);
            }
            if(colorSpan.getColorType() == TextColorMarkerSpan.ColorType.INITIAL) {
                spannable.removeSpan(colorSpan);
                spannable.setSpan(new TextColorMarkerSpan(_initialColor), startSpanIndex, endSpanIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (colorSpan.getColorType() == TextColorMarkerSpan.ColorType.LINK) {
                spannable.removeSpan(colorSpan);
                // For example, a LINK marker over 3 to 8 in an incoming view becomes a marker over
                // 3 to 8 holding the incoming link colour.
                spannable.setSpan(new TextColorMarkerSpan(_linkColor), startSpanIndex, endSpanIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannable;
    }

    private void setMessageTextWithWelriRa(
            String welriRa,
            final TextMessageView textMessageView,
            int textSizeResId,
            Message message,
            String integrationId,
            ActiveChatMessage aChatMsg) {

        String editedInfoString = addEditedOnInfo(welriRa);
        // The edited suffix is added before parsing, so it goes through the WelriRa parser. For
        // addEditedOnSpan to find it, the parser must leave the trailing suffix unchanged in
        // length.
        Spanned spanned = WelriRaParser.parse(editedInfoString);
        // The edited styling is applied to a spannable copy of the parsed result.
        Spannable messageTextSpannable = addEditedOnSpan(new SpannableString(spanned));

        // The mention helper reads the parsed spannable and writes into this builder, which then
        // carries on through the rest of the rendering.
        SpannableStringBuilder messageTextSpannableStringBuilder = new SpannableStringBuilder(messageTextSpannable);
        setMentionsForWelriRaText(messageTextSpannable, messageTextSpannableStringBuilder, aChatMsg);

        // Action spans are wired after mentions are applied and before the shared link and colour
        // pass.
        setActionSpanClickListeners(messageTextSpannableStringBuilder, integrationId, message);

        setProcessedText(textMessageView, messageTextSpannableStringBuilder, message);
    }

    private static @Nullable String getPeerName(Jid remoteEndPoint) {
        // Individual JIDs are looked up through the contacts cache with the NONE repopulation
        // strategy, and any other JID type through cached group details. An absent result yields
        // null.
        if (remoteEndPoint.getJidType() == Jid.JidType.INDIVIDUAL) {
            Optional<ContactWithPresence> contact = GotoApp.getTeamComponent().getContactsService().get().getCachedContactForJid(
                    remoteEndPoint, ContactsService.CacheRepopulationStrategy.NONE);
            return contact.isPresent() ? contact.get().getFullName() : null;
        } else {
            Optional<GroupDetails> cachedGroupDetails = GotoApp.getTeamComponent().getGroupService().get().getCachedGroupDetails(remoteEndPoint);
            return cachedGroupDetails.isPresent() ? cachedGroupDetails.get().getProfile().getName() : null;
        }
    }

    private void setMentionsForWelriRaText(Spanned spannedMessageText, SpannableStringBuilder processedSpannableString, ActiveChatMessage aChatMsg) {
        List<MentionSpanInfo> mentionSpanInfos = _mentionsHelper.setMentionsForWelriRaText(spannedMessageText, processedSpannableString, getContext());
        setMentionSpans(processedSpannableString, mentionSpanInfos, aChatMsg);
    }

    private void setMentionSpans(Spannable mentionText, List<MentionSpanInfo> mentionSpanInfos, ActiveChatMessage aChatMsg) {
        // A new colour span and a new typeface span are set for each mention range. USER spans
        // depend on self versus peer, SPECIAL spans on shouldHighlightSpecialMention, and CHANNEL
        // spans become clickable.
        for (MentionSpanInfo mentionSpanInfo : mentionSpanInfos) {
            int spanStartIndex = mentionSpanInfo.getSpanStart();
            int spanEndIndex = mentionSpanInfo.getSpanEnd();
            switch (mentionSpanInfo.getMentionSpanType()) {
                case USER:
                    if (((UserMentionSpanInfo) mentionSpanInfo).getUserSpanType() ==
                            UserMentionSpanInfo.UserSpanType.SELF) {
                        setSelfMentionSpans(mentionText, spanStartIndex, spanEndIndex);
                    } else {
                        setPeerMentionSpans(mentionText, spanStartIndex, spanEndIndex);                    }
                    break;
                case SPECIAL:
                    if(shouldHighlightSpecialMention(aChatMsg, (SpecialMentionSpanInfo)mentionSpanInfo)){
                        setSelfMentionSpans(mentionText, spanStartIndex, spanEndIndex);
                    }
                    else{
                        setPeerMentionSpans(mentionText, spanStartIndex, spanEndIndex);
                    }
                    break;
                case CHANNEL:
                    final ChannelMentionSpanInfo channelMentionSpanInfo = (ChannelMentionSpanInfo)mentionSpanInfo;
                    // A channel mention is clickable and drawn without underline, but otherwise
                    // keeps the paint state given by ClickableSpan.
                    mentionText.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {
                            // Cached group details are used first; otherwise they are fetched, and
                            // a failed fetch is only logged with no feedback to the user.
                            Optional<GroupDetails> cachedGroupDetails = _groupService.get().getCachedGroupDetails(channelMentionSpanInfo.getJid());
                            if(cachedGroupDetails.isPresent()){
                                openOrJoinGroup(cachedGroupDetails.get());
                            } else {
                                CrashOnExceptionFutures.addCallback(_groupService.get().getGroupDetails(channelMentionSpanInfo.getJid()),
                                        new FutureCallback<GroupDetails>() {
                                            @Override
                                            public void onSuccess(GroupDetails result) {
                                                openOrJoinGroup(result);
                                            }

                                            @Override
                                            public void onFailure(Throwable t) {
                                                _logger.warn("Unable to find groupDetails for jid, {}", channelMentionSpanInfo.getJid());
                                            }
                                        });
                            }
                        }
                    },spanStartIndex, spanEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }
        }
    }

    private void openOrJoinGroup(GroupDetails groupDetails) {
        // Any affiliation other than NONE counts as joined, which tells joinOrOpenChannel to open
        // the channel rather than join it.
        boolean ifJoined = groupDetails.getAffiliation() == Affiliation.NONE ? false : true;
        Jid channelJid = groupDetails.getGroupJid();
        // Posted to the UI thread, because this can run from the fetch callback as well as from
        // the click itself.
        UICaller.runOnUI(
                () ->
                        ChannelTagViewModel.joinOrOpenChannel(ifJoined, channelJid,_channelMentionEventManager,
                                _teamProfileService, getContext(), _groupService.get()), _logger);
    }

    private boolean isOnlineMention(SpecialMentionSpanInfo specialMentionSpanInfo){
        return specialMentionSpanInfo.getSpecialMentionType() == MentionType.ONLINE;
    }

    private boolean isAllMention(SpecialMentionSpanInfo specialMentionSpanInfo){
        return specialMentionSpanInfo.getSpecialMentionType() == MentionType.ALL;
    }

    private void setActionSpanClickListeners(Spannable processedSpannableStringBuilder, String integrationId, Message message) {
        // The integration is looked up once per render from its cached entry and is null when
        // absent; each span's click handler captures it.
        Integration integration = GotoApp.getTeamComponent().getIntegrationsService().getCachedIntegrationById(integrationId).orNull();

        ActionSpan[] actionSpans = processedSpannableStringBuilder.getSpans(0, processedSpannableStringBuilder.length(), ActionSpan.class);

        for (ActionSpan actionSpan : actionSpans) {
            // The event is built at render time for every action span, including spans that get no
            // click handler, so the peer name and locale come from the caches as they stood then.
            WelriRaActionEvent welriRaActionEvent = getWelriRaActionEvent(message, actionSpan);
            ActionType actionType = actionSpan.getActionType();
            int spanStart = processedSpannableStringBuilder.getSpanStart(actionSpan);
            int spanEnd = processedSpannableStringBuilder.getSpanEnd(actionSpan);

            // Except for open-browser and open-screen actions, a cached integration is required
            if (integration != null || actionType == ActionType.OPEN_BROWSER || actionType == ActionType.OPEN_SCREEN) {
                ActionClickableSpan actionClickableSpan = new ActionClickableSpan(actionSpan.shouldDecorateText()) {
                    @Override
                    public void onClick(View widget) {
                        _logger.debug("onClick called for actionType: {} integration: {}", actionType.getActionTypeValue(), integration);

                        if (integration != null) {
                            // The app event is recorded only when an integration exists; otherwise
                            // the click logs the missing id and continues.
                            GotoApp.getTeamComponent().getAppEvents().openedFromWelriraActionButton(integration.getId(), integration.getName());
                        } else {
                            _logger.warn("Integration not found for id : {}", integrationId);
                        }

                        // Left null when nothing should run: an open-browser URL handled as a
                        // video call, an open-screen action with an UNKNOWN screen type, or any
                        // type not listed below.
                        ActionConfigService actionConfigService = null;
                        switch (actionType) {
                            case OPEN_WIDGET:
                                OpenWidgetActionConfig openWidgetActionConfig = new OpenWidgetActionConfig(actionSpan.getUrl());
                                actionConfigService = new ActionConfigService(openWidgetActionConfig, integration, getActionConfigController(message));
                                break;

                            case OPEN_BROWSER:
                                OpenBrowserActionConfig openBrowserActionConfig = new OpenBrowserActionConfig(actionSpan.getUrl(), actionSpan.shouldSendContext());

                                // A URL that the video call handler accepts opens the call
                                // activity directly with the remote bare JID and skips
                                // ActionConfigService.
                                if (_videoCallHandler.isTwilioUrl(actionSpan.getUrl())) {
                                    _videoCallHandler.startVideoCallActivity(actionSpan.getUrl(), getContext(), message.getRemoteEndpointJid().getBareJid());
                                } else {
                                    actionConfigService = new ActionConfigService(openBrowserActionConfig, integration, getActionConfigController(message));
                                }
                                break;

                            case OPEN_SCREEN:
                                OpenScreenActionConfig openScreenActionConfig = new OpenScreenActionConfig(actionSpan.getScreenType(), actionSpan.getGuid());
                                if (openScreenActionConfig.getScreenType() != OpenScreenActionConfig.ScreenType.UNKNOWN) {
                                    actionConfigService = new ActionConfigService(openScreenActionConfig, integration, getActionConfigController(message));
                                }
                                break;

                            case DISPATCH_EVENT:
                            // Both event types use the same empty dispatch configuration.
                            case SEND_EVENT:
                                DispatchEventActionConfig dispatchEventActionConfig = new DispatchEventActionConfig();
                                actionConfigService = new ActionConfigService(dispatchEventActionConfig, integration, getActionConfigController(message));
                                break;

                            default:
                        }
                        if (actionConfigService != null) {
                            // Every action type is performed with the same SEND_EVENT source.
                            actionConfigService.performAction(welriRaActionEvent, IntegrationWidgetLoadedEventManager.OpenWidgetSource.SEND_EVENT);
                        }

                    }
                };

                processedSpannableStringBuilder.setSpan(actionClickableSpan, spanStart, spanEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private IActionConfigController getActionConfigController(Message message) {
        // The view's context must be a BaseActivity, or this cast throws on click.
        return new ChatpaneActionConfigController((BaseActivity) getContext(), message.getRemoteEndpointJid());
    }

    private static WelriRaActionEvent getWelriRaActionEvent(Message message, ActionSpan actionSpan) {
        // The event combines the remote JID, the cached peer name (which may be null), the message
        // id's cid and sid, the first attachment id or null, the span id and the cached locale.
        return GotoApp.getTeamComponent().getIntegrationsService().getClientEventFactory().getWelriRaActionEvent(
                message.getRemoteEndpointJid(),
                getPeerName(message.getRemoteEndpointJid()),
                message.getMessageId().getCid(),
                message.getMessageId().getSid(),
                getAttachmentId(message).orNull(),
                actionSpan.getId(),
                GotoApp.getTeamComponent().getIntegrationsService().getCachedLocale());
    }

    private static Optional<String> getAttachmentId(Message message) {
        // The id comes from the first attachment only; a message without an attachments attribute
        // yields absent.
        if (message.getAttachmentsAttribute() != null) {
            return message.getAttachmentsAttribute().getFirstAttachment().getId();
        }
        return Optional.absent();
    }

    private void setPeerMentionSpans(Spannable text, int spanStartIndex, int spanEndIndex) {
        text.setSpan(getPeerMentionSpan(), spanStartIndex, spanEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(getTypeFaceSpan(), spanStartIndex, spanEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void setSelfMentionSpans(Spannable text, int spanStartIndex, int spanEndIndex) {
        text.setSpan(getSelfMentionSpan(), spanStartIndex, spanEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(getTypeFaceSpan(), spanStartIndex, spanEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private ForegroundColorSpan getPeerMentionSpan() {
        return new ForegroundColorSpan(_peerMentionTextColor);
    }

    private ForegroundColorSpan getSelfMentionSpan() {
        return new ForegroundColorSpan(_selfMentionTextColor);
    }

    private static MetricAffectingSpan getTypeFaceSpan() {
        // A new span is created for each call, because setting the same span object again on a
        // Spannable moves it instead of adding a second range.
        return new TypefaceSpan("sans-serif-medium");
    }

    /**
     * A clickable span whose look is controlled by one flag.
     */
    private static abstract class ActionClickableSpan extends ClickableSpan {
        private final boolean _decorateText;

        ActionClickableSpan(boolean decorateText) {
            _decorateText = decorateText;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Without decoration, super.updateDrawState is skipped, so the text keeps its own
            // colour and is drawn without underline.
            if (_decorateText) {
                super.updateDrawState(ds);
            }

            ds.setUnderlineText(_decorateText);
        }
    }
}
