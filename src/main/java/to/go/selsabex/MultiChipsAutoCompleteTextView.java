/*
 * Lets a user pick contacts and groups from an autocomplete dropdown and shows each pick as an
 * image chip at the start of the text, with free typing allowed after the last chip.
 * _selectedItems is the list that counts: every add or delete updates the adapter's excluded set
 * and calls setChips, which rewrites the text as "<name>,  " per item and asks Glide to render
 * each chip into an ImageSpan over that text, first with a placeholder and then with the avatar.
 * _makingChip is raised while the view rewrites its own text so the TextWatcher does not treat
 * those edits as user deletions. A tap, or a one-character backspace, that lands on a chip removes
 * it, and invite or hint picks go to the InviteClickHandler with an optional analytics event.
 */
package to.go.selsabex;

import EldaRel.Producer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import olympus.clients.commons.businessObjects.Jid;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.uiAnalytics.InviteEvents;
import to.go.talrolor.glide.GlideApp;
import to.go.talrolor.utils.permissionUtils.AppPermissions;
import to.go.talrolor.utils.permissionUtils.PermissionManager;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.Contact;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.zentarel.businessObjects.ImportedContact;
import to.go.solrovan.AddAffiliatesChipViewBinding;
import to.go.ui.search.MultiChipViewDropDownListAdapter;
import to.go.ui.search.items.HintItem;
import to.go.ui.search.items.SearchItem;
import to.go.ui.search.items.SearchPeerItem;
import to.go.ui.utils.DisplayStrings;
import to.go.ui.utils.extensions.GlideExtensionsKt;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.ui.utils.DisposableManager;
import to.talk.ui.utils.DisposableManagerHelper;
import to.talk.ui.utils.ViewDisposableHelper;

public class MultiChipsAutoCompleteTextView extends MultiAutoCompleteTextView implements AdapterView.OnItemClickListener, DisposableManager {
    /**
     * These three fields are package-private so the generated members injector can assign them;
     * they stay null until the constructor's inject call has run.
     */
    Producer<ContactsService> _contactsService;
    InviteEvents _inviteEvents;
    String _appDomain;

    /**
     * Text built by the latest setChips; Glide callbacks add ImageSpans to it and copy it into the
     * field.
     */
    private SpannableStringBuilder _selectedSpannableText;
    /**
     * Chips in display order: index i matches the i-th "<name>,  " block in the text and the
     * chipIndex given to that chip's Glide target.
     */
    private List<ChipItem> _selectedItems;
    /**
     * True from the start of setChips until the chip text has been set, and around internal
     * setText calls, so the TextWatcher skips those changes.
     */
    private boolean _makingChip;
    /**
     * Analytics source for invites; while null or empty, reportInviteEvent sends nothing.
     */
    private String _invitedFrom = null;
    private RequestManager _requestManager;
    private InviteClickHandler _inviteClickHandler;
    /**
     * Targets from earlier setChips calls are passed to clearTargets at the start of each rebuild
     * and on detach.
     */
    private List<Target<Bitmap>> glideTargets = new ArrayList<>();

    /**
     * Receives the imported contact's email or the hint query when an INVITE or HINT row is
     * picked.
     */
    public interface InviteClickHandler {
        void onInviteClick(String selectedEmail);
    }

    public MultiChipsAutoCompleteTextView(final Context context) {
        this(context, null);
    }

    public MultiChipsAutoCompleteTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The team component injects the services before init registers the listeners that later use
     * them.
     */
    public MultiChipsAutoCompleteTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        GotoApp.getTeamComponent().inject(this);
        init();
    }

    /**
     * The row is read from the adapter by position and dispatched by type: CONTACT and GROUP
     * become chips, INVITE passes the imported contact's email, HINT passes the hint's query, and
     * other types are ignored. Each cast of getData must match its type, or a ClassCastException
     * is thrown.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int itemIndex, long l) {
        SearchItem searchItem = getAdapter().getItem(itemIndex);
        switch (searchItem.getType()) {
            case CONTACT:
                handleContactClick(searchItem);
                break;
            case GROUP:
                handleGroupClick(searchItem);
                break;
            case INVITE:
                ImportedContact importedContact = (ImportedContact) searchItem.getData();
                String importedContactEmail = importedContact.getEmail();
                handleInviteClick(searchItem, importedContactEmail);
                break;
            case HINT:
                HintItem hintItem = (HintItem) searchItem.getData();
                String domain = hintItem.getQuery();
                handleInviteClick(searchItem, domain);
                break;
            default:
                break;
        }
    }

    /**
     * Overridable hooks; by default contacts and groups are both added as chips from the row's
     * SearchPeerItem.
     */
    protected void handleContactClick(SearchItem item) {
        addChipForSearchPeerItem(item);
    }

    protected void handleGroupClick(SearchItem item) {
        addChipForSearchPeerItem(item);
    }

    private void addChipForSearchPeerItem(SearchItem item) {
        SearchPeerItem searchPeerItem = (SearchPeerItem) item.getData();
        addItem(searchPeerItem.getJid(), searchPeerItem.getName(), searchPeerItem.getAvatarUrl());
    }

    /**
     * setChips rewrites the text from the chip list, which drops the typed query, before the event
     * is reported and the handler called. _inviteClickHandler must be set, or this throws a
     * NullPointerException.
     */
    protected void handleInviteClick(SearchItem item, String text) {
        setChips();
        reportInviteEvent(text);
        _inviteClickHandler.onInviteClick(text);
    }

    /**
     * The lookup is asynchronous, so the event is logged later, from the future's callback, and
     * only when an invite source was set.
     */
    private void reportInviteEvent(String text) {
        if (!Strings.isNullOrEmpty(_invitedFrom)) {
            ListenableFuture<Boolean> isNonChatContactPresentFuture = _contactsService.get().isNonChatContactPresent(text);
            CrashOnExceptionFutures.addCallback(isNonChatContactPresentFuture, new FutureCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean isNonChatContactPresent) {
                    // Logged as IMPORTED when the contacts service reports a non-chat contact for
                    // the text, otherwise MANUAL; the permission flag reflects the contacts
                    // permissions at callback time.
                    _inviteEvents.inviteViaEmail(_invitedFrom, PermissionManager.hasPermissions(getContext(), AppPermissions.getContactsPermissions()),
                            isNonChatContactPresent ? InviteEvents.InviteType.IMPORTED : InviteEvents.InviteType.MANUAL);
                }

                // A failed lookup is dropped, so no invite event is logged.
                @Override
                public void onFailure(Throwable throwable) {
                }
            });
        }
    }

    /**
     * Tapping on or just after a chip deletes it. For "<Ann>,  bo" the chip's span is 0..6; a
     * release at offset 7 (a space) is walked back by putOffsetInRange to 6, and the character
     * before it, at 5, lies in the span, so chip 0 is removed. The event still goes to the
     * superclass afterwards.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventAction = event.getAction();
        int currentOffset = putOffsetInRange(getOffsetForPosition(event.getX(), event.getY()));
        if (eventAction == MotionEvent.ACTION_UP && isChipToBeDeleted(currentOffset)) {
            deleteChipAt(findChipIndex(currentOffset - 1));
        }
        return super.onTouchEvent(event);
    }


    /**
     * Takes the text after the end of the last chip span, trimmed: "<Ann>,  bo" gives "bo" and
     * true, while "<Ann>,  " gives "" and false.
     */
    public boolean isTyping() {
        int textLength = 0;
        ImageSpan[] spans = getSpannable().getSpans(0, getText().length(), ImageSpan.class);
        if (spans.length > 0) {
            textLength = getSpannable().getSpanEnd(spans[spans.length - 1]);
        }
        String data = getText().toString();
        String query = data.subSequence(textLength, data.length()).toString().trim();
        return query.length() > 0;
    }

    /**
     * Keeps the cursor after the chips. With the last span ending at 6, a selection at 2 is moved
     * to 7, capped at the text length; the nested call then starts at 7, which is not before 6, so
     * the recursion stops.
     */
    @Override
    public void onSelectionChanged(int start, int end) {

        ImageSpan[] imageSpans = getSpannable().getSpans(0, getText().length(), ImageSpan.class);

        if (imageSpans.length > 0) {
            ImageSpan last = imageSpans[imageSpans.length - 1];
            if (start < getSpannable().getSpanEnd(last)) {
                setSelection(Math.min(getSpannable().getSpanEnd(last) + 1, getText().length()));
            }
        }
        super.onSelectionChanged(start, end);
    }

    /**
     * Returns -1 before a layout exists; putOffsetInRange passes -1 through, and no span contains
     * -2, so nothing is deleted.
     */
    @Override
    public int getOffsetForPosition(float x, float y) {
        if (getLayout() == null) {
            return -1;
        }
        int line = getLineAtCoordinate(y);
        int offset = getOffsetAtCoordinate(line, x);
        return offset;
    }

    /**
     * before is the number of characters replaced and count the number inserted by a text change.
     */
    private static boolean isInsertion(int before, int count) {
        return count > before;
    }

    private static boolean isDeletion(int before, int count) {
        return before > count;
    }

    /**
     * Callers rely on this cast for the excluded-jid calls, so the adapter set on this view must
     * be a MultiChipViewDropDownListAdapter.
     */
    @Override
    public MultiChipViewDropDownListAdapter getAdapter() {
        @SuppressWarnings("unchecked")
        MultiChipViewDropDownListAdapter multiChipViewDropDownListAdapter = (MultiChipViewDropDownListAdapter) super.getAdapter();
        return multiChipViewDropDownListAdapter;
    }

    /**
     * Builds a new list on each call, in chip order, with groups included.
     */
    public List<Jid> getSelectedContactsAndGroups() {
        List<Jid> jids = new ArrayList<>(_selectedItems.size());
        for (ChipItem chipItem : _selectedItems) {
            jids.add(chipItem.getJid());
        }
        return jids;
    }

    /**
     * Same order as the chips, keeping only INDIVIDUAL jids.
     */
    public List<Jid> getSelectedContacts() {
        List<Jid> jids = new ArrayList<>(_selectedItems.size());
        Jid jid;
        for (ChipItem chipItem : _selectedItems) {
            jid = chipItem.getJid();
            if (jid.getJidType() == Jid.JidType.INDIVIDUAL) {
                jids.add(jid);
            }
        }
        return jids;
    }

    /**
     * Suggestions show after one typed character, and the view handles its own dropdown clicks.
     */
    private void init() {
        _selectedItems = new ArrayList<>(2);
        _requestManager = GlideApp.with(this);
        setOnItemClickListener(this);
        requestFocus();
        setThreshold(1);
        addTextChangedListener(getTextWatcher());
    }

    private TextWatcher getTextWatcher() {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Only a change that removes exactly one character can delete a chip. Backspacing the
            // last space of "<Ann>,  " gives start 7, and position 6 still touches the span end at
            // 6, so chip 0 is removed.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (_makingChip) {
                    return;
                }

                if (isDeletion(before, count) && (before - count == 1)) {
                    if (chipCount() > 0 && isChipToBeDeleted(start)) {
                        deleteChipAt(findChipIndex(start - 1));
                    }
                }
                isInsertion(before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        };
    }

    private int chipCount() {
        return _selectedItems.size();
    }

    /**
     * Checks the character just before the offset: it counts when it lies inside a chip span or at
     * the span's end.
     */
    private boolean isChipToBeDeleted(int specifiedOffset) {
        int offsetIndex = specifiedOffset - 1;
        return findChipIndex(offsetIndex) != -1;
    }

    /**
     * Restores the jid to the adapter's suggestions before the chip is removed and the text
     * rebuilt. index must be valid, or List.get throws IndexOutOfBoundsException.
     */
    public void deleteChipAt(int index) {
        getAdapter().removeFromExcluded(_selectedItems.get(index).getJid());
        _selectedItems.remove(index);
        setChips();
    }

    /**
     * Does not check for a jid that is already present, so the same jid can appear twice.
     */
    private void addItem(ChipItem chipItem) {
        _selectedItems.add(chipItem);
        getAdapter().addToExcluded(chipItem.getJid());
        setChips();
    }

    public void addItem(Jid jid, String name, String avatarUrl) {
        ChipItem chipItem = getChipItem(jid, name, avatarUrl);
        addItem(chipItem);
    }

    /**
     * For an INDIVIDUAL jid found in the contacts cache, the name is joined with the guest role
     * text; groups and uncached contacts keep the given name.
     */
    private ChipItem getChipItem(Jid jid, String name, String avatarUrl) {
        String chipName = name;
        if (jid.getJidType() == Jid.JidType.INDIVIDUAL) {
            Optional<ContactWithPresence> optionalContactWithPresence = _contactsService.get().getCachedContactForJid(jid, ContactsService.CacheRepopulationStrategy.DB_AND_NETWORK);
            if (optionalContactWithPresence.isPresent()) {
                chipName = DisplayStrings.getNameAndRoleConcatenation(name, optionalContactWithPresence.get().isGuest()).toString();
            }
        }
        return new ChipItem(jid, chipName, avatarUrl);
    }

    /**
     * The jid must be among the chips; otherwise index -1 reaches deleteChipAt and throws.
     */
    public void removeItem(Jid jid) {
        int index = findChipIndex(jid);
        deleteChipAt(index);
    }

    public void addContact(Contact contact) {
        ChipItem chipItem = getChipItem(contact.getJid(), contact.getFullName(), contact.getAvatarUrl());
        addItem(chipItem);
    }

    /**
     * Builds the plain chip text and starts one Glide load per chip, passing each chip's starting
     * offset. For "Ann" then "Bo", the offsets are 0 and 8 in "<Ann>,  <Bo>,  ". With chips
     * present, the field text is set later, from the last chip's target callback.
     */
    private void setChips() {
        _makingChip = true;

        String chipNamesText = makeChipStrings();
        SpannableStringBuilder ssb = new SpannableStringBuilder(chipNamesText);
        int size = chipCount();
        _selectedSpannableText = new SpannableStringBuilder(chipNamesText);

        GlideExtensionsKt.clearTargets(glideTargets, _requestManager);

        int len = 0;
        for (int index = 0; index < size; index++) {
            final ChipItem chipItem = _selectedItems.get(index);
            AddAffiliatesChipViewBinding addAffiliatesChipViewBinding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.add_affiliates_chip_view, null, false);
            addAffiliatesChipViewBinding.setChipItem(chipItem);
            addAffiliatesChipViewBinding.executePendingBindings();
            loadChipAvatar(chipItem.getChipAvatarUrl(), addAffiliatesChipViewBinding, chipItem.getJid().getJidType(), index, len);
            // Each chip takes its name plus "<", ">,  " in the text
            len += _selectedItems.get(index).getChipName().length() + 5;
        }

        // With no chips there are no targets to set the text, so it is set here, and that also
        // lowers _makingChip.
        if (size == 0) {
            setSelectedItemsSpannableText(ssb);
        }
    }

    /**
     * Each load is recorded in glideTargets so it can be cleared on the next rebuild or on detach;
     * the bitmap is cropped to a circle.
     */
    private void loadChipAvatar(String avatarUrl, AddAffiliatesChipViewBinding addAffiliatesChipViewBinding, Jid.JidType jidType, int index, int len) {
        ChipImageViewTarget glideTarget = new ChipImageViewTarget(addAffiliatesChipViewBinding.ivAvatar, addAffiliatesChipViewBinding, jidType, index, len);
        glideTargets.add(glideTarget);
        _requestManager.asBitmap().load(avatarUrl).circleCrop().into(glideTarget);
    }

    /**
     * Redraws its chip into the shared spannable both when loading starts, with a placeholder, and
     * when the avatar arrives. textEnd holds the chip's starting offset in the text.
     */
    private  class ChipImageViewTarget extends ImageViewTarget<Bitmap> {
        private final AddAffiliatesChipViewBinding addAffiliatesChipViewBinding;
        private final int chipPlaceHolder;
        private final int chipIndex;
        private final int textEnd;

        ChipImageViewTarget(ImageView imageView, AddAffiliatesChipViewBinding addAffiliatesChipViewBinding, Jid.JidType jidType, int index, int len) {
            super(imageView);
            this.addAffiliatesChipViewBinding = addAffiliatesChipViewBinding;
            this.chipIndex = index;
            this.textEnd = len;
            // Groups and individuals get different placeholder icons.
            chipPlaceHolder = jidType == Jid.JidType.GROUP ? R.drawable.ic_group_avatar_circle_icon : R.drawable.ic_individual_avatar_circle_icon;
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            super.onLoadStarted(placeholder);
            addAffiliatesChipViewBinding.ivAvatar.setImageResource(chipPlaceHolder);
            appendChipViewToCurrentSpannableText(addAffiliatesChipViewBinding.getRoot(), chipIndex, _selectedSpannableText, textEnd);
        }

        /**
         * Left empty so the base class does not set the bitmap; onResourceReady sets the avatar
         * itself before redrawing the chip.
         */
        @Override
        protected void setResource(@Nullable Bitmap resource) {
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            super.onResourceReady(resource, transition);
            addAffiliatesChipViewBinding.ivAvatar.setImageBitmap(resource);
            appendChipViewToCurrentSpannableText(addAffiliatesChipViewBinding.getRoot(), chipIndex, _selectedSpannableText, textEnd);
        }
    }

    /**
     * Renders the inflated chip view into an ARGB_8888 bitmap at its natural, unconstrained size
     * and sets it as an ImageSpan at offset len. EXCLUSIVE_INCLUSIVE lets text inserted at the
     * span's end join the span.
     */
    private int appendChipViewToCurrentSpannableText(View chipView, int index, SpannableStringBuilder spannableStringBuilder, int len) {
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        String text = _selectedItems.get(index).getChipName();
        int textLength = text.length();
        chipView.measure(widthMeasureSpec, widthMeasureSpec);
        chipView.layout(0, 0, chipView.getMeasuredWidth(), chipView.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(chipView.getWidth(), chipView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-chipView.getScrollX(), -chipView.getScrollY());
        chipView.draw(canvas);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getContext().getResources(), bitmap);
        bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
        // The image covers "<name>," of the chip text
        spannableStringBuilder.setSpan(new ImageSpan(bitmapDrawable), len, len + textLength + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        len = len + textLength + 5;
        // Only the last chip's callback writes to the field. While _makingChip is still set, this
        // is the first text for the rebuild; later callbacks rewrite it in place.
        if (index == chipCount() - 1) {
            if (_makingChip) {
                setSelectedItemsSpannableText(spannableStringBuilder);
            } else {
                // The field already holds the chips, so any query typed after them is kept.
                int selection = getSelectionStart();
                _makingChip = true;
                // Copies the chip spannable and appends whatever follows the chip string: for
                // chips of length 8 and a field "<Ann>,  bo", "bo" is kept. Math.min guards a
                // field shorter than the chip string.
                setText(new SpannableStringBuilder(spannableStringBuilder).append(getText().subSequence(Math.min(spannableStringBuilder.length(), getText().length()), getText().length())));
                setSelection(Math.min(selection, getText().length()));
                _makingChip = false;
            }
        }
        return len;
    }

    /**
     * Moves the cursor to the end, lowers _makingChip, and refreshes the dropdown so the excluded
     * jids take effect.
     */
    private void setSelectedItemsSpannableText(SpannableStringBuilder spannableStringBuilder) {
        setText(spannableStringBuilder);
        setSelection(getText().length());
        _makingChip = false;
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Maps a touch offset onto the nearest meaningful position. Offsets at or after the last
     * non-space character are kept; otherwise the offset walks left until it reaches a non-space
     * character or a chip span, and returns -1 if neither is found.
     */
    private int putOffsetInRange(int offset) {
        int newOffset;
        CharSequence charSequence = getText();
        int len = charSequence.length();
        int strip = len;
        while (strip > 0) {
            if (charSequence.charAt(strip - 1) != ' ') {
                break;
            } else {
                strip--;
            }
        }
        // For "<Ann>,  " every character after 5 is a space, so strip is 6, and an offset of 6 or
        // more is returned unchanged.
        if (offset >= strip) {
            newOffset = offset;
        } else {
            Editable editable = getText();
            int currentOffset = offset;
            while (currentOffset >= 0) {
                if (findText(editable, currentOffset) != -1) {
                    newOffset = currentOffset;
                    break;
                } else if (findChipIndex(currentOffset) != -1) {
                    newOffset = currentOffset;
                    break;
                } else {
                    currentOffset--;
                }
            }
            newOffset = currentOffset;
        }
        return newOffset;
    }

    /**
     * Each chip contributes '<', its name, '>', ", " and " ", which is name length + 5, matching
     * the offsets in setChips; "Ann" and "Bo" give 8 + 7 = 15 characters.
     */
    private String makeChipStrings() {
        StringBuilder text = new StringBuilder(10);

        for (ChipItem chipItem : _selectedItems) {
            text.append('<').append(chipItem.getChipName()).append(">").append(", ").append(" ");
        }
        return text.toString();
    }

    /**
     * Returns the offset when it holds a non-space character, else -1; the offset must be below
     * the text length.
     */
    private static int findText(Editable text, int startLooking) {
        int result;
        if (text.charAt(startLooking) != ' ') {
            result = startLooking;
        } else {
            result = -1;
        }
        return result;
    }

    /**
     * Both span ends are inclusive, and the result is the position in the array getSpans returns,
     * or -1 when no span covers the offset.
     */
    private int findChipIndex(int startLooking) {
        ImageSpan[] spans = getSpannable().getSpans(0, getText().length(), ImageSpan.class);
        for (int index = 0; index < spans.length; index++) {

            ImageSpan span = spans[index];
            int start = getSpannable().getSpanStart(span);
            int end = getSpannable().getSpanEnd(span);
            if (startLooking >= start && startLooking <= end) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Returns the first chip whose jid is equal, or -1.
     */
    private int findChipIndex(Jid jid) {
        int len = chipCount();
        for (int index = 0; index < len; index++) {
            if (_selectedItems.get(index).getJid().equals(jid)) {
                return index;
            }
        }
        return -1;
    }

    private Spannable getSpannable() {
        Spannable span = getText();
        return span;
    }

    /**
     * Clamps y into the content area below the top padding and above the bottom padding, then adds
     * the scroll. The layout must exist, which getOffsetForPosition checks first.
     */
    public int getLineAtCoordinate(float y) {
        y -= getTotalPaddingTop();
        y = Math.max(0, y);
        y = Math.min(getHeight() - getTotalPaddingBottom() - 1, y);
        y += getScrollY();

        return getLayout().getLineForVertical((int) y);
    }

    private int getOffsetAtCoordinate(int line, float x) {
        x = convertToLocalHorizontalCoordinate(x);
        return getLayout().getOffsetForHorizontal(line, x);
    }

    /**
     * Same clamping as the vertical case, using the left and right padding and the horizontal
     * scroll.
     */
    float convertToLocalHorizontalCoordinate(float x) {
        x -= getTotalPaddingLeft();
        // Clamp the position to inside of the view.
        x = Math.max(0.0f, x);
        x = Math.min(getWidth() - getTotalPaddingRight() - 1, x);
        x += getScrollX();
        return x;
    }

    public void setInvitedFrom(String placeFrom) {
        _invitedFrom = placeFrom;
    }

    /**
     * The disposable is tied to this view's lifecycle through ViewDisposableHelper.
     */
    @Override
    public void attachDisposable(Disposable disposable) {
        ViewDisposableHelper.attachDisposableToView(disposable, this);
    }

    /**
     * These overloads pass this view to DisposableManagerHelper together with the source and its
     * observer.
     */
    @Override
    public void observeOnMainThread(Observable observable, DisposableObserver disposableObserver) {
        DisposableManagerHelper.observeOnMainThread(observable, this, disposableObserver);
    }

    @Override
    public void observeOnMainThread(Completable completable, DisposableCompletableObserver disposableCompletableObserver) {
        DisposableManagerHelper.observeOnMainThread(completable, this, disposableCompletableObserver);
    }

    @Override
    public <T> void observeOnMainThread(Single<T> single, DisposableSingleObserver<T> disposableSingleObserver) {
        DisposableManagerHelper.observeOnMainThread(single, this, disposableSingleObserver);
    }

    @Override
    public void observeOnMainThread(ListenableFuture listenableFuture, DisposableCompletableObserver disposableCompletableObserver) {
        DisposableManagerHelper.observeOnMainThread(listenableFuture, this, disposableCompletableObserver);
    }

    @Override
    public <T> void observeOnMainThread(ListenableFuture<T> listenableFuture, DisposableSingleObserver<T> disposableSingleObserver) {
        DisposableManagerHelper.observeOnMainThread(listenableFuture, this, disposableSingleObserver);
    }

    /**
     * Must be set before an INVITE or HINT row can be clicked.
     */
    public void setInviteClickHandler(InviteClickHandler inviteClickHandler) {
        _inviteClickHandler = inviteClickHandler;
    }

    /**
     * Clears pending chip loads so they do not redraw into a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        GlideExtensionsKt.clearTargets(glideTargets, _requestManager);
        super.onDetachedFromWindow();
    }
}
