/*
 * Builds the shared chat input: it inflates the input layout and wires the edit text, the send
 * button and a three-state emoji button. It also manages a popup expression tray, built on first
 * use and kept at the soft keyboard's height, and an inline used-emoji (peekaboo) view. The emoji
 * and sticker stores are created in onCreate and listened to only between onStart and onStop; any
 * store change refreshes the used view on the UI thread. That view shows 3 emoji and 3 stickers
 * while the text is empty and 6 emoji while composing. Static helpers turn mention spans into a
 * WelriRa attribute and a Mention list for the outgoing message. Subclasses supply text watchers,
 * sticker click handling and the send action.
 */
package to.go.ui;

import EldaRel.Producer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.WelriRaAttribute;
import olympus.clients.messaging.businessObjects.message.mention.Mention;
import olympus.clients.messaging.businessObjects.message.mention.MentionType;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.uiAnalytics.EmoticonEvents;
import to.go.talrolor.components.team.TeamComponent;
import to.go.zentarel.ContactsService;
import to.go.solrovan.ChatInputFragmentBinding;
import to.go.dalnevan.store.UsedEmojiStore;
import to.go.welrira.builders.WelriRaBuilder;
import to.go.welrira.spans.ChannelSpan;
import to.go.welrira.spans.UserSpan;
import to.go.pellevio.service.GroupService;
import to.go.calbenex.ClientEventFactory;
import to.go.elrivik.Sticker;
import to.go.elrivik.StickerService;
import to.go.elrivik.StickerSet;
import to.go.elrivik.store.UsedStickerStore;
import to.go.ui.chatpane.EditTextMentionSpan;
import to.go.ui.chatpane.events.ChannelMentionEventManager;
import to.go.ui.chatpane.mentions.MentionSpanInfo;
import to.go.ui.emojis.EmojiKeyboard;
import to.go.ui.emojis.EmoticonsHelper;
import to.go.ui.emojis.GotoEmojiEditText;
import to.go.ui.emojis.UsedEmojiView;
import to.go.ui.emojis.store.EmojiConverterFactory;
import to.go.ui.stickers.Expression;
import to.go.ui.stickers.StickerKeyboard;
import to.go.ui.stickers.UsedExpressionStore;
import to.go.ui.tabbedtray.TabbedTray;
import to.go.ui.utils.views.TriToggleButton;
import to.talk.commons.lazy.LazyInitializer;
import to.talk.kvstore.BasicKVStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;
import to.talk.ui.utils.async.UICaller;
import to.talk.utils.threading.ExecutorUtils;

/**
 * Fragment that exposes UI for
 * <ul>
 *     <li>Multiline textEdit along with emoji trays</li>
 *     <li>Sending message</li>
 * </ul>
 */
public abstract class BaseChatInputFragment extends SoftKeyboardAwareFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static final Logger _logger = LoggerFactory.getTrimmer(BaseChatInputFragment.class, "chatpane");

    /**
     * Keys for a BasicKVStore that records whether the used-emoji tooltip was dismissed; once the
     * flag is true, refreshUsedEmojiView stops showing the tooltip.
     */
    private static final String APP_STORE = "app-store";
    private static final String TOOLTIP_CLICKED = "tooltip-clicked";

    protected GotoEmojiEditText _editText;

    private TeamComponent _teamComponent;

    protected ChatInputFragmentBinding _viewDataBinding;

    @Inject public Producer<ContactsService> _contactsService;
    @Inject public Producer<GroupService> _groupService;
    @Inject protected ChannelMentionEventManager _channelMentionEventManager;
    @Inject EmoticonEvents _emoticonEvents;
    private InputMethodManager _inputMethodManager;
    private TriToggleButton _emojiButton;
    private boolean _usedEmojisVisible;
    /**
     * Read when the fragment object is constructed, so the account component must already exist by
     * then; the same prefix scopes all three stores, the tooltip flag and the tray.
     */
    private final String _appPrefix = GotoApp.getAccountComponent().getAppPrefix();

    private UsedEmojiStore _usedEmojiStore;
    private UsedStickerStore _usedStickerStore;
    private UsedExpressionStore _expressionStore;
    /**
     * Read each time the text becomes empty, on every used-view refresh and when the tray is
     * built; when false, both the peekaboo view and the tray stay emoji-only.
     */
    protected boolean _shouldShowStickers = true;

    /**
     * Callbacks handed to ExpressionTrayHelper when the popup is built; the emoji and backspace
     * callbacks check getView() so clicks that arrive after the view is gone do nothing.
     */
    private ExpressionTrayHelper.ListenerProvider _expressionTrayListenerProvider = new ExpressionTrayHelper.ListenerProvider() {
        @Override
        public EmojiKeyboard.OnEmojiClickListener getEmojiKeyboardListener() {
            return emoji -> {
                if (getView() != null) {
                    _editText.insertEmoji(emoji);
                    // Only the store write moves to the app thread; the emoji is inserted into the
                    // text on the calling thread.
                    ExecutorUtils.onAppThread(new Runnable() {
                        @Override
                        public void run() {
                            _logger.debug("Adding emoji to the used emoji store");
                            _usedEmojiStore.putOne(emoji);
                        }
                    });
                }
            };
        }

        @Override
        public View.OnClickListener getEmojiBackspaceListener() {
            return v -> {
                if (getView() != null) {
                    // A synthetic delete key-down lets the edit text treat the tap like a
                    // backspace press at the cursor.
                    _editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                }
            };
        }

        @Override
        public StickerKeyboard.OnClickListener getStickerKeyboardListener() {
            return (Sticker sticker) -> {
                // Persist the sticker as used sticker
                _usedStickerStore.put(sticker);
                getStickerClickListener().onClick(sticker);
            };
        }

        @Override
        public void onTrayHide() {
            if (getView() != null) {
                // Puts the button back in state 0 with the plain icon whenever the tray is
                // dismissed, so the button matches the closed tray.
                _emojiButton.setState(0);
                _emojiButton.setImageDrawable(getResources().getDrawable(R.drawable.emoticon_icon));
            }
        }
    };

    /**
     * Built on the first get(). The keyboard and back handlers check isInitialized() first, so
     * resizing or dismissing never creates the tray.
     */
    private LazyInitializer<PopupWindow> _expressionPopup = new LazyInitializer<>(this::createExpressionTray);
    protected ImageButton _btnSend;
    /**
     * Looked up from the inflated view on the first get(), so that call needs a live view; the
     * first get also fills the view through refreshUsedEmojiView.
     */
    private LazyInitializer<UsedEmojiView> _usedEmojiView = new LazyInitializer<>(() -> {
        UsedEmojiView view = getView().findViewById(R.id.used_emoji_view);
        refreshUsedEmojiView(view);
        return view;
    });

    protected abstract void initTextWatchers();

    protected abstract StickerKeyboard.OnClickListener getStickerClickListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before the stores are built and before onCreateView, since later
        // callbacks read the injected fields.
        _teamComponent = GotoApp.getTeamComponent();
        _teamComponent.inject(this);

        FragmentActivity activity = getActivity();
        _usedEmojiStore = new UsedEmojiStore(activity, _appPrefix, EmoticonsHelper.getDefaultPeekabooSet(), EmojiConverterFactory.getEmojiConverter());
        _usedStickerStore = new UsedStickerStore(activity, _appPrefix);
        _expressionStore = new UsedExpressionStore(activity, _appPrefix);
        _usedEmojisVisible = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because onCreateView returns the root and the framework attaches
        // it to container.
        _viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.chat_input_fragment, container, false);

        initEditText(_viewDataBinding.getRoot());
        initSendButton(_viewDataBinding.getRoot());
        // Both binding flags start false; initSendButton also disables the send button.
        _viewDataBinding.setIsRecording(false);
        _viewDataBinding.setHasTyped(false);

        initEmojiButton(_viewDataBinding.getRoot());

        return _viewDataBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only the emoji and sticker stores are listened to, and only while the fragment is
        // started; changes made while stopped are not shown until a later change.
        _usedEmojiStore.registerChangeListener(this);
        _usedStickerStore.registerChangeListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        _usedEmojiStore.unregisterChangeListener(this);
        _usedStickerStore.unregisterChangeListener(this);
        hideEmojiTray();
    }

    @Override
    protected void onKeyboardShown() {
        super.onKeyboardShown();
        //setHeight based on previous soft keyboard height
        if (_expressionPopup.isInitialized()) {
            // Resizes an existing tray to the last measured keyboard height whenever the keyboard
            // appears.
            _expressionPopup.get().setHeight(getSoftKeyboardHeight());
        }
    }

    @Override
    protected void onKeyboardHeightChanged(int softKeyboardHeight) {
        super.onKeyboardHeightChanged(softKeyboardHeight);
        if (_expressionPopup.isInitialized() ) {
            _expressionPopup.get().setHeight(softKeyboardHeight);
        }
    }

    @Override
    protected void onKeyboardHidden() {
        super.onKeyboardHidden();
        // Hiding the keyboard closes the tray too; when the tray is opened with the keyboard down,
        // showEmojiTray pads the pane instead.
        hideEmojiTray();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // The refresh is posted to the UI thread and the key is ignored, so any change to either
        // store triggers a full refresh; that refresh also creates the used-emoji view if it did
        // not exist yet.
        UICaller.runOnUI(getActivity(), new Runnable() {
            @Override
            public void run() {
                refreshUsedEmojiView(_usedEmojiView.get());
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the back press only while the tray is showing; otherwise it returns false and
        // the caller handles it.
        if (_expressionPopup.isInitialized() && _expressionPopup.get().isShowing()) {
            hideEmojiTray();
            return true;
        }
        return false;
    }

    @Nullable
    protected final String getEmojiEditTextContent() {
        // No need to trim() here. We might have edge cases where user wants to send text spaces only
            return _editText.getMessage();
    }

    protected final SpannableString getEmojiEditTextSpannable() {
        // No need to trim() here. We might have edge cases where user wants to send text spaces only
        return new SpannableString(_editText.getText());
    }

    protected void initEditText(View rootView) {
        _editText = (GotoEmojiEditText) rootView.findViewById(R.id.chatInput_editText);
        initEditTextOnTouchListener();
        initEditTextOnChangeListener();
        initTextWatchers();
    }

    protected void addOlderMentions(EditTextMentionSpan[] oldSpans) {
        Editable editable = _editText.getText();
        String currText = editable.toString();

        for (EditTextMentionSpan span : oldSpans) {
            String mentionStr = span.getMentionDisplayString();
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            int spanStrEnd = spanStart + mentionStr.length() - 1; // subtracting 1 for zero-approach

            _logger.debug("examining older mention span with start:{}, end:{}, mentionString:`{}`",
                    spanStart, spanEnd, mentionStr);

            boolean removeSpan = true;
            // Guards the substring against spans no longer in the text (start -1) and against text
            // that was shortened past the mention.
            if (spanStart >= 0 && spanStrEnd < currText.length()) { // atleast 1 character exists
                if (currText.substring(spanStart, spanStrEnd + 1).equals(mentionStr)) { // adding 1 to convert zero-approach
                    if (isValidMentionStart(spanStart, currText)) {
                        // If the span has drifted from its location, insert the appropriate span.
                        removeSpan = (spanStart + mentionStr.length()) != spanEnd;

                        if (removeSpan) {
                            _logger.debug("Setting mention span from {} to {} on the text string of len {}",
                                    spanStart, spanStart + mentionStr.length(), currText.length());
                            EditTextMentionSpan mentionSpan;
                            // The replacement copies the kind and target from the old span's data,
                            // so only its extent changes.
                            if (span.isSpecialMention()) {
                                MentionType mentionType = ((EditTextMentionSpan.SpecialSpanData) span.getData())
                                        .getMentionType();
                                mentionSpan = new EditTextMentionSpan(mentionType, mentionStr);
                            } else if (span.isUserMention()) {
                                Jid userJid = ((EditTextMentionSpan.UserSpanData) span.getData()).getUserJid();
                                mentionSpan = new EditTextMentionSpan(userJid, mentionStr, MentionSpanInfo.MentionSpanType.USER);
                            } else {
                                Jid jid = ((EditTextMentionSpan.ChannelSpanData) span.getData()).getChannelJid();
                                mentionSpan = new EditTextMentionSpan(jid, mentionStr, MentionSpanInfo.MentionSpanType.CHANNEL);
                            }
                            editable.setSpan(mentionSpan, spanStart, spanStart + mentionStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } else {
                        removeSpan = true;
                    }
                }
            }

            // Reached when the text no longer matches, when the preceding character is not a space
            // or newline, or after a replacement span was set above.
            if (removeSpan) {
                _logger.debug("Removing mention span from {} to {} on the text string of len {}:{}",
                        spanStart, spanEnd, currText.length(), currText);
                editable.removeSpan(span);
            }
        }
    }

    protected boolean isValidMentionStart(int startIndex, CharSequence currText) {
        // binarySearch needs a sorted array: '\n' (10) sorts before ' ' (32), so any added
        // character must keep the order.
        char[] prefixes = {'\n', ' '};
        return startIndex == 0 || Arrays.binarySearch(prefixes, currText.charAt(startIndex - 1)) >= 0;
    }

    protected void initSendButton(View rootView) {
        _btnSend = (ImageButton) rootView.findViewById(R.id.chatInput_btnSend);
        _btnSend.setEnabled(false);
        _viewDataBinding.setHasTyped(false);
        // Clicks go to onSendClicked, which subclasses override.
        _btnSend.setOnClickListener(view -> {
            _logger.debug("On click received for send button");
            onSendClicked();
        });

    }

    /**
     * The base version only closes the tray; an override drops this unless it calls super.
     */
    protected void onSendClicked() {
        hideEmojiTray();
    }

    private void initEditTextOnTouchListener() {
        // Returns false so the edit text still handles the touch normally, for example cursor
        // placement, after the tray is closed.
        _editText.setOnTouchListener((view, event) -> {
            hideEmojiTray();
            view.requestFocus();
            return false;
        });
    }

    private void initEditTextOnChangeListener() {
        _editText.addTextChangedListener(new TextWatcher() {
            // Holds the last emptiness state, so the peekaboo view is refetched only when the text
            // switches between empty and non-empty, not on every keystroke; whitespace-only text
            // counts as empty.
            private boolean _prevNonEmpty = false;
            public void afterTextChanged(Editable editable) {
                boolean isNonEmpty = _editText.getText().toString().trim().length() > 0;

                if (!_prevNonEmpty && isNonEmpty) {
                    // Typing has started: show six emoji and no stickers.
                    setExpressionsForPeekabooTray(false);
                }
                if (_prevNonEmpty && !isNonEmpty) {
                    // Text cleared: stickers come back if _shouldShowStickers allows them.
                    setExpressionsForPeekabooTray(_shouldShowStickers);
                }

                _prevNonEmpty = isNonEmpty;
            }

            // Intentionally do nothing. Needed to satisfy the interface.
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }

    private void initEmojiButton(View rootView) {
        Resources resources = getResources();
        Drawable defaultDrawable = resources.getDrawable(R.drawable.emoticon_icon);
        Drawable selectedDrawable = resources.getDrawable(R.drawable.emoticon_selected_icon);


        _emojiButton = (TriToggleButton) rootView.findViewById(R.id.emoji_button);

        // State 0 shows the plain icon, 1 the inline used view, and 2 the full tray (set in
        // showEmojiTray). A tap in state 0 shows the used view. A tap while the used view is
        // visible hides it and returns to 0. Any other tap closes the tray, raises the keyboard if
        // it is hidden, and returns to 0. showEmojiTray clears _usedEmojisVisible, so after
        // expanding, the next tap takes the keyboard path.
        _emojiButton.setOnClickListener((view) -> {
            View usedEmojiView = _usedEmojiView.get();
            if (!_usedEmojisVisible) {
                if (_emojiButton.getState() == 0) {
                    usedEmojiView.setVisibility(View.VISIBLE);
                    _emojiButton.setState(1);
                    _emojiButton.setImageDrawable(selectedDrawable);
                    _emojiButton.setContentDescription(this.getString(R.string.cd_chatPane_peekaboo_tray));
                    _usedEmojisVisible = true;
                } else {
                    hideEmojiTray();
                    // The input method manager is fetched from the activity once, on first need.
                    if (_inputMethodManager == null) {
                        _inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    if (!isSoftKeyboardVisible()) {
                        // Posted to the edit text's queue, so focus and showSoftInput run after
                        // this click handler returns.
                        _editText.post(() -> {
                            _editText.requestFocusFromTouch();
                            _inputMethodManager.showSoftInput(_editText, 0);
                        });
                    }
                    _emojiButton.setState(0);
                    _emojiButton.setImageDrawable(defaultDrawable);
                }
            } else {
                _usedEmojisVisible = false;
                usedEmojiView.setVisibility(View.GONE);
                _emojiButton.setState(0);
                _emojiButton.setImageDrawable(defaultDrawable);
                hideEmojiTray();
            }
        });
    }

    private void refreshUsedEmojiView(UsedEmojiView usedEmojiView) {
        // A new store handle is built on each refresh; the expand and tooltip listeners capture it
        // to record the dismissal.
        final BasicKVStore appStore = new BasicKVStore(getActivity().getApplicationContext(), this._appPrefix, APP_STORE);
        boolean tooltipClicked = appStore.getBoolean(TOOLTIP_CLICKED);

        if (!tooltipClicked) {
            usedEmojiView.showTooltip();
        }

        // Uses the same whitespace-insensitive emptiness test as the text watcher, so the view
        // opens with the set that matches the current text.
        boolean isComposing = _editText.getText().toString().trim().length() > 0;
        if (isComposing) {
            setExpressionsForPeekabooTray(false);
        } else {
            setExpressionsForPeekabooTray(_shouldShowStickers);
        }

        usedEmojiView.setEmojiClickListener(emoji -> {
            _editText.insertEmoji(emoji);
            _emoticonEvents.emoticonSelectedFromPickabooTray(emoji.getEmojiString());
        });

        usedEmojiView.setStickerClickListener(sticker -> {
            _usedStickerStore.put(sticker);
            getStickerClickListener().onClick(sticker);
            _emoticonEvents.stickerSelectedFromPickabooTray();
        });

        // Expanding swaps the inline view for the full popup tray and also counts as dismissing
        // the tooltip.
        usedEmojiView.setExpandClickListener(v -> {
            usedEmojiView.setVisibility(View.GONE);
            showEmojiTray(getView());
            usedEmojiView.hideTooltip();
            appStore.putBoolean(TOOLTIP_CLICKED, true);
        });

        usedEmojiView.setTooltipClickListener(v -> {
            usedEmojiView.hideTooltip();
            appStore.putBoolean(TOOLTIP_CLICKED, true);
        });
    }

    private void setExpressionsForPeekabooTray(boolean showStickers) {
        Single<List<Expression>> expressionsSingle;
        if (showStickers) {
            //fetch 3 emoji and 3 sticker
            expressionsSingle = _expressionStore.getExpressions(3, 3);
        } else {
            //fetch 6 emoji
            expressionsSingle = _expressionStore.getExpressions(0, 6);
        }
        // The subscription goes to attachDisposable. Results are observed on the main thread
        // because they update the view, and a failure is only logged, leaving the previous
        // expressions in place.
        attachDisposable(expressionsSingle
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<List<Expression>>() {
                    @Override
                    public void onSuccess(List<Expression> expressions) {
                        _usedEmojiView.get().setExpression(expressions);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        _logger.debug("Failed to get used expressions: ", throwable);
                    }
                }));
    }

    @Nullable
    protected static WelriRaAttribute getWelriRaAttribute(String message, EditTextMentionSpan[] extEditTextSpans, Spanned editTextText) {
        // Returns null when there are no mention spans, so plain messages carry no WelriRa
        // attribute. Span positions are read from editTextText and applied to message, so both
        // must have the same character offsets.
        if (extEditTextSpans.length > 0) {
            SpannableStringBuilder spannable = new SpannableStringBuilder(message);
            for (EditTextMentionSpan mentionSpan : extEditTextSpans) {

                int spanStart = editTextText.getSpanStart(mentionSpan);
                int spanEnd = editTextText.getSpanEnd(mentionSpan);

                if (mentionSpan.isUserMention()) {
                    Jid userJid = ((EditTextMentionSpan.UserSpanData)mentionSpan.getData()).getUserJid();
                    String userId = ClientEventFactory.getPeerId(userJid);
                    // User mentions carry the peer id with an empty second argument; special
                    // mentions below carry an empty id and the mention type's string.
                    spannable.setSpan(new UserSpan(userId, ""), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (mentionSpan.isSpecialMention()) {
                    MentionType mentionType = ((EditTextMentionSpan.SpecialSpanData)mentionSpan.getData()).getMentionType();
                    spannable.setSpan(new UserSpan("", mentionType.toString()), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (mentionSpan.isChannelMention()) {
                    Jid channelJid = ((EditTextMentionSpan.ChannelSpanData)mentionSpan.getData()).getChannelJid();
                    String channelId = ClientEventFactory.getPeerId(channelJid);
                    spannable.setSpan(new ChannelSpan(channelId), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // message is reassigned to the WelriRa text built from the spanned copy. The original
            // plain string is not used after this point.
            message = WelriRaBuilder.buildWelriRaText(spannable);

            return new WelriRaAttribute(message);
        }
        return null;
    }

    /**
     * Collects every mention span across the whole text. As a side effect it sends one
     * channel-link event per channel mention, labelled "1-to-1" for individual jids and "channel"
     * otherwise, so each call fires those events again.
     */
    public EditTextMentionSpan[] getEditTextMentionSpans(Spanned editTextText) {
        EditTextMentionSpan[] extEditTextSpans = editTextText.getSpans(0, editTextText.length(),
                EditTextMentionSpan.class);

        for (EditTextMentionSpan span : extEditTextSpans) {
            if (span.isChannelMention()) {
                Jid channelJid = ((EditTextMentionSpan.ChannelSpanData) span.getData())
                        .getChannelJid();
                _channelMentionEventManager.sendChannelLinkCreatedEvent(channelJid.getUsername(),
                        channelJid.getJidType() == Jid.JidType.INDIVIDUAL ? "1-to-1" : "channel");
            }
        }
        return extEditTextSpans;
    }

    /**
     * Channel mentions are skipped, so the list can be shorter than the input; its capacity is
     * sized for the case where none are skipped.
     */
    protected static List<Mention> getMentions(EditTextMentionSpan... mentionSpans) {
        List<Mention> mentions = new ArrayList<>(mentionSpans.length);
        for (EditTextMentionSpan mentionSpan : mentionSpans) {
            if (mentionSpan.isSpecialMention()) {
                MentionType mentionType = ((EditTextMentionSpan.SpecialSpanData)mentionSpan.getData()).getMentionType();
                mentions.add(new Mention(mentionType, mentionSpan.getMentionDisplayString()));
            } else if (mentionSpan.isUserMention()) {
                Jid userJid = ((EditTextMentionSpan.UserSpanData)mentionSpan.getData()).getUserJid();
                mentions.add(new Mention(userJid, mentionSpan.getMentionDisplayString()));
            }
        }
        return mentions;
    }

    /**
     * Sets state 2 and shows the popup at the bottom of pane only if it is not already showing.
     * With the keyboard hidden, pane gets bottom padding equal to the stored keyboard height so
     * its content sits above the tray; hideEmojiTray sets the padding back to zero.
     */
    private void showEmojiTray(View pane) {
        _usedEmojisVisible = false;
        if (!_expressionPopup.get().isShowing()) {
            _emojiButton.setState(2);
            _emojiButton.setImageDrawable(getResources().getDrawable(R.drawable.emoji_keyboard));
            _emojiButton.setContentDescription(this.getString(R.string.cd_chatPane_stickers_tray));
            _expressionPopup.get().showAtLocation(pane, Gravity.BOTTOM, 0, 0);
        }
        if (!isSoftKeyboardVisible()) {
            pane.setPadding(0, 0, 0, getSoftKeyboardHeight());
        }
    }

    public void hideEmojiTray() {
        // The content description is reset on every call; the rest runs only if the popup exists
        // and is showing, so calling this before the tray is built creates nothing.
        _emojiButton.setContentDescription(this.getString(R.string.cd_chatPane_noStickerEmoji));
        if (_expressionPopup.isInitialized() && _expressionPopup.get().isShowing()) {
            _expressionPopup.get().dismiss();
            getView().setPadding(0, 0, 0, 0);
            if (_expressionTrayListenerProvider != null) {
                _expressionTrayListenerProvider.onTrayHide();
            }
        }
    }

    private PopupWindow createExpressionTray() {
        StickerService ss = _teamComponent.getStickerService();
        List<StickerSet> stickerSets = ss.getStickerSets();

        // With no sticker sets a refresh is requested, but the tray is still built now from the
        // empty list.
        if (stickerSets.size() == 0) {
            _logger.debug("No stickers available. Issuing a call to update stickers");
            ss.refreshStickerSets(_teamComponent.getTeamProfileService().getAuthToken());
        }

        TabbedTray tabLayout = ExpressionTrayHelper.newInstance((BaseActivity) getActivity(),
                _expressionTrayListenerProvider,  stickerSets, _appPrefix, _shouldShowStickers);

        // Full width, and as tall as the soft keyboard at creation; later keyboard callbacks
        // update the height.
        return new PopupWindow(tabLayout, WindowManager.LayoutParams.MATCH_PARENT, getSoftKeyboardHeight());
    }



}
