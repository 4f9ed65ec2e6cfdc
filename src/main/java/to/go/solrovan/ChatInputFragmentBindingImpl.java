/*
 * Drives the chat input bar from four variables (isRecording, hasTyped, isEditing and a
 * ReplyViewModel) and five observables read from that view model. It decides which of the send,
 * record and share buttons, the text field and emoji button, and the reply strip are visible.
 * Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, reads only the values whose
 * masks are hit, re-registers the observables it reads and then writes the views. Every mask
 * includes 0x200, so the invalidateAll call in the constructor forces a first full pass.
 */
package to.go.solrovan;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import to.go.R;
import to.go.ui.apps.IntegrationsListViewModel;
import to.go.ui.chatpane.viewModels.ReplyViewModel;
import to.go.ui.utils.dataBinding.Converters;

/**
 * Binds the chat input layout: send, share, record and emoji controls plus a reply preview strip.
 * The bits of mDirtyFlags are: 0x1 replyPopupName, 0x2 image, 0x4 replyPopupText, 0x8
 * shouldShowReplyPopup, 0x10 welriRaText, 0x20 isRecording, 0x40 hasTyped, 0x80 viewModel, 0x100
 * isEditing and 0x200 full rebind. Bits 0x400 and above only record which branch a condition took
 * during one pass.
 */
public class ChatInputFragmentBindingImpl extends ChatInputFragmentBinding implements to.go.norlenor.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no bound expressions; mapping them puts them in slots 13 to 15
        // of the bindings array, so the super constructor can receive them as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.used_emoji_view, 13);
        sViewsWithIds.put(R.id.reply_separator, 14);
        sViewsWithIds.put(R.id.reply_icon_root, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final to.go.ui.utils.views.MultiFormatImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.view.View mboundView7;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    // dirty flag
    private long mDirtyFlags = -1;

    public ChatInputFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 16 slots (indexes 0 to 15) from the root: views with
        // binding tags go to their tag index, and the views listed in sViewsWithIds go to the
        // index given there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ChatInputFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots this binding watches, numbered 0 to 4, the same
        // numbers used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (to.go.ui.emojis.GotoEmojiEditText) bindings[9]
            , (to.go.ui.utils.views.TriToggleButton) bindings[10]
            , (com.devlomi.record_view.RecordButton) bindings[12]
            , (com.devlomi.record_view.RecordView) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[14]
            , (to.go.ui.emojis.UsedEmojiView) bindings[13]
            );
        // Each view's mapping tag is cleared once it is held in a field; the root instead gets the
        // binding's own tag through setRootTag.
        this.chatInputBtnSend.setTag(null);
        this.chatInputBtnShare.setTag(null);
        this.chatInputEditText.setTag(null);
        this.emojiButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (to.go.ui.utils.views.MultiFormatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.recordButton.setTag(null);
        this.recordView.setTag(null);
        this.replyName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new to.go.norlenor.callback.OnClickListener(this, 1);
        // Schedules the first pass, which binds every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it replaces the initial -1; no pending bit
                // is lost because 0x200 appears in every mask that executeBindings tests.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a setter or an observable since the last pass,
            // means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id maps to one setter; an id this layout does not use returns false, and a value of
        // the wrong type fails the cast.
        if (38 == variableId) {
            setIsRecording((java.lang.Boolean) variable);
        }
        else if (25 == variableId) {
            setHasTyped((java.lang.Boolean) variable);
        }
        else if (63 == variableId) {
            setViewModel((to.go.ui.chatpane.viewModels.ReplyViewModel) variable);
        }
        else if (33 == variableId) {
            setIsEditing((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsRecording(@Nullable java.lang.Boolean IsRecording) {
        // A null Boolean is allowed here; executeBindings unboxes it with safeUnbox, which turns
        // null into false.
        this.mIsRecording = IsRecording;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setHasTyped(@Nullable java.lang.Boolean HasTyped) {
        this.mHasTyped = HasTyped;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable to.go.ui.chatpane.viewModels.ReplyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setIsEditing(@Nullable java.lang.Boolean IsEditing) {
        this.mIsEditing = IsEditing;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 name, 1
        // image, 2 reply text, 3 popup flag, 4 welriRaText; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReplyPopupName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelReplyPopupText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelShouldShowReplyPopup((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelWelriRaText((androidx.databinding.ObservableField<android.text.Spanned>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReplyPopupName(androidx.databinding.ObservableField<java.lang.String> ViewModelReplyPopupName, int fieldId) {
        // set on an ObservableField or ObservableBoolean notifies with field id 0, which stands
        // for the whole value; other ids are not treated as a change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImage(androidx.databinding.ObservableField<java.lang.String> ViewModelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReplyPopupText(androidx.databinding.ObservableField<java.lang.String> ViewModelReplyPopupText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowReplyPopup(androidx.databinding.ObservableBoolean ViewModelShouldShowReplyPopup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWelriRaText(androidx.databinding.ObservableField<android.text.Spanned> ViewModelWelriRaText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are being written sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so one pass works on a single consistent set of
        // values even if a setter runs meanwhile.
        java.lang.Boolean isRecording = mIsRecording;
        java.lang.Boolean hasTyped = mHasTyped;
        ReplyViewModel viewModel = mViewModel;
        java.lang.Boolean isEditing = mIsEditing;
        boolean isRecordingBoolean = false;
        boolean hasTypedBoolean = false;
        boolean notRecording = false;
        boolean notEditing = false;
        boolean notTypedWhileIdle = false;
        boolean showInputControls = false;
        ObservableField<String> viewModelReplyPopupName = null;
        String viewModelReplyPopupNameGet = null;
        ObservableField<String> viewModelImage = null;
        String viewModelImageGet = null;
        boolean hasImage = false;
        Drawable imageBackground = null;
        ObservableField<String> viewModelReplyPopupText = null;
        String viewModelReplyPopupTextGet = null;
        boolean hasReplyText = false;
        ObservableBoolean viewModelShouldShowReplyPopup = null;
        boolean viewModelShouldShowReplyPopupGet = false;
        boolean showShareButton = false;
        boolean showRecordButton = false;
        boolean showSendButton = false;
        ObservableField<Spanned> viewModelWelriRaText = null;
        Spanned viewModelWelriRaTextGet = null;
        CharSequence replyPreviewText = null;

        // 0x3e8 covers a full rebind, isEditing, viewModel, hasTyped, isRecording and the popup
        // flag, which are the inputs of the button rules below.
        if ((dirtyFlags & 0x3e8L) != 0) {
            isRecordingBoolean = ViewDataBinding.safeUnbox(isRecording);
            hasTypedBoolean = ViewDataBinding.safeUnbox(hasTyped);
            boolean isEditingBoolean = ViewDataBinding.safeUnbox(isEditing);
            if (hasTypedBoolean) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
            notRecording = !isRecordingBoolean;
            notEditing = !isEditingBoolean;
            // !(hasTyped & !isRecording)
            notTypedWhileIdle = !(hasTypedBoolean & notRecording);
            // 0x220 means a full rebind or a change to isRecording, the same mask that later
            // writes the text field, emoji button and record view.
            if ((dirtyFlags & 0x220L) != 0) {
                showInputControls = ViewDataBinding.safeUnbox(notRecording);
            }
        }
        if ((dirtyFlags & 0x3ffL) != 0) {

            if ((dirtyFlags & 0x281L) != 0) {

                    // With a null view model the slot is registered with null, which drops any
                    // earlier listener, and the name stays null.
                    if (viewModel != null) {
                        // read viewModel.replyPopupName
                        viewModelReplyPopupName = viewModel.getReplyPopupName();
                    }
                    updateRegistration(0, viewModelReplyPopupName);


                if (viewModelReplyPopupName != null) {
                    // read viewModel.replyPopupName.get()
                    viewModelReplyPopupNameGet = viewModelReplyPopupName.get();
                }
            }
            if ((dirtyFlags & 0x282L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.image
                        viewModelImage = viewModel.getImage();
                    }
                    updateRegistration(1, viewModelImage);


                if (viewModelImage != null) {
                    // read viewModel.image.get()
                    viewModelImageGet = viewModelImage.get();
                }


                // read !(TextUtils.isEmpty(viewModel.image.get()))
                hasImage = !(TextUtils.isEmpty(viewModelImageGet));
                if (hasImage) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                // The border drawable is loaded only when the image string is non-empty; with an
                // empty or null image the background is cleared and the view is hidden.
                imageBackground = hasImage ? AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.reply_icon_border) : null;
            }
            if ((dirtyFlags & 0x294L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.replyPopupText
                        viewModelReplyPopupText = viewModel.getReplyPopupText();
                    }
                    updateRegistration(2, viewModelReplyPopupText);


                if (viewModelReplyPopupText != null) {
                    // read viewModel.replyPopupText.get()
                    viewModelReplyPopupTextGet = viewModelReplyPopupText.get();
                }


                // read !(TextUtils.isEmpty(viewModel.replyPopupText.get()))
                hasReplyText = !(TextUtils.isEmpty(viewModelReplyPopupTextGet));
                // This records whether the reply text is non-empty. The 0x4000 bit, meaning empty,
                // is the only case in which welriRaText is read and registered below.
                if((dirtyFlags & 0x294L) != 0) {
                    if(hasReplyText) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0x3e8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shouldShowReplyPopup
                        viewModelShouldShowReplyPopup = viewModel.getShouldShowReplyPopup();
                    }
                    updateRegistration(3, viewModelShouldShowReplyPopup);


                // A missing observable leaves the flag false, so the reply strip is hidden and the
                // send button relies on hasTyped alone.
                if (viewModelShouldShowReplyPopup != null) {
                    // read viewModel.shouldShowReplyPopup.get()
                    viewModelShouldShowReplyPopupGet = viewModelShouldShowReplyPopup.get();
                }


                // read !(viewModel.shouldShowReplyPopup.get())
                boolean noReplyPopup = !(viewModelShouldShowReplyPopupGet);
                // share: no reply popup, not recording, not editing
                showShareButton = (dirtyFlags & 0x3a8L) != 0 ? (noReplyPopup) & (notRecording) & (notEditing) : false;
                // record: nothing typed while idle, no reply popup, not editing
                showRecordButton = (notTypedWhileIdle) & ((noReplyPopup) & (notEditing));
            }
        }
        // send: something typed or a reply pending, while neither editing nor recording
        if ((dirtyFlags & 0x3e8L) != 0) {
            // For example, hasTyped false with a reply popup shown, not editing and not recording
            // gives (false || true) & true & true, so send is visible.
            showSendButton = ((hasTypedBoolean) || (viewModelShouldShowReplyPopupGet)) & (notEditing) & (notRecording);
        }
        // welriRaText is only registered when the reply text is empty. While the text is
        // non-empty, slot 4 keeps its previous registration.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.welriRaText
                    viewModelWelriRaText = viewModel.getWelriRaText();
                }
                updateRegistration(4, viewModelWelriRaText);


            if (viewModelWelriRaText != null) {
                // read viewModel.welriRaText.get()
                viewModelWelriRaTextGet = viewModelWelriRaText.get();
            }
        }
        // When the reply text is non-empty, it is shown; when it is empty, the welriRaText value
        // read above is shown, and that value is null if the view model or its field is missing.
        if ((dirtyFlags & 0x294L) != 0) {

                // read hasReplyText ? viewModel.replyPopupText.get() : viewModel.welriRaText.get()
                replyPreviewText = ((hasReplyText) ? (viewModelReplyPopupTextGet) : (viewModelWelriRaTextGet));
        }
        // batch finished
        if ((dirtyFlags & 0x3e8L) != 0) {

            // Converters.booleanToVisiblityConverter maps each rule's boolean to a view
            // visibility, so the send and record buttons follow the rules computed above.
            this.chatInputBtnSend.setVisibility(Converters.booleanToVisiblityConverter(showSendButton));
            this.recordButton.setVisibility(Converters.booleanToVisiblityConverter(showRecordButton));
        }
        if ((dirtyFlags & 0x3a8L) != 0) {

            // Written only under 0x3a8, the same mask under which showShareButton holds a computed
            // value rather than its default of false.
            this.chatInputBtnShare.setVisibility(Converters.booleanToVisiblityConverter(showShareButton));
        }
        if ((dirtyFlags & 0x220L) != 0) {

            // While recording, the text field and emoji button are hidden and the record view is
            // shown, so the two states replace each other.
            this.chatInputEditText.setVisibility(Converters.booleanToVisiblityConverter(showInputControls));
            this.emojiButton.setVisibility(Converters.booleanToVisiblityConverter(showInputControls));
            this.recordView.setVisibility(Converters.booleanToVisiblityConverter(isRecordingBoolean));
        }
        if ((dirtyFlags & 0x288L) != 0) {

            // The reply strip container and the separator view both follow the popup flag, so they
            // appear and disappear together.
            this.mboundView1.setVisibility(Converters.booleanToVisiblityConverter(viewModelShouldShowReplyPopupGet));
            this.mboundView7.setVisibility(Converters.booleanToVisiblityConverter(viewModelShouldShowReplyPopupGet));
        }
        if ((dirtyFlags & 0x294L) != 0) {

            // The preview text is rewritten when the reply text, welriRaText, the view model or a
            // full rebind is dirty.
            TextViewBindingAdapter.setText(this.mboundView3, replyPreviewText);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            // The image view's visibility, border and content are all driven from the same image
            // string, so they stay in step.
            this.mboundView4.setVisibility(Converters.booleanToVisiblityConverter(hasImage));
            ViewBindingAdapter.setBackground(this.mboundView4, imageBackground);
            IntegrationsListViewModel.setIntegrationImage(this.mboundView4, viewModelImageGet);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // The listener is set only in a full pass, because it never changes after
            // construction.
            this.mboundView5.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            // replyName is the bound TextView passed to the super constructor from slot 2.
            TextViewBindingAdapter.setText(this.replyName, viewModelReplyPopupNameGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        to.go.ui.chatpane.viewModels.ReplyViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read at click time, so a click arriving while no view model is set does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onCloseClicked();
        }
    }
}
