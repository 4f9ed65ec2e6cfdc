/*
 * Binds a quick-reply layout of fourteen views to a QuickReplyViewModel. The views are a header
 * name and avatar, a group or one-to-one message, a group member count, a message input box, and
 * send, close and view buttons. Each of the nine observable fields on the view model has a local
 * field id from 0 to 8 and a matching bit in mDirtyFlags. The view model itself uses bit 0x200,
 * and a full refresh uses 0x400. Field changes and setViewModel only set bits and request a
 * rebind; executeBindings later takes and clears the bits, re-reads only the fields whose masks
 * match, re-registers their observers and pushes the values into the views. Text typed into
 * messageInput flows the other way, through an inverse listener, into inputMessage.
 */
package to.go.solrovan;

import android.text.method.MovementMethod;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import to.go.BR;
import to.go.R;
import to.go.ui.quickReply.QuickReplyViewModel;

public class QuickReplyBindingImpl extends QuickReplyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 13 of the bindings array receives the view with id group_name_separator, and the
        // constructor hands that slot to the superclass. mapBindings fills the other slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_name_separator, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout quickReplyContainer;
    @NonNull
    private final android.widget.ImageButton sendButton;
    @NonNull
    private final android.widget.Button closeButton;
    @NonNull
    private final android.widget.Button viewInFlockButton;
    @NonNull
    private final android.widget.TextView groupMemberCountView;
    @NonNull
    private final android.widget.TextView individualMessageView;
    @NonNull
    private final android.widget.RelativeLayout groupHeaderLayout;
    @NonNull
    private final android.widget.TextView messageView;
    @NonNull
    private final to.go.ui.emojis.GotoEmojiEditText messageInput;
    // listeners
    @Nullable
    private OnClickListenerImpl2 mViewModelOnSendButtonClickedAndroidViewViewOnClickListener;
    /**
     * Each listener field stays null until the first pass that runs with a non-null view model,
     * and the same instance is reused on every pass after that.
     */
    @Nullable
    private OnClickListenerImpl1 mViewModelOnCloseClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl mViewModelOnViewInFlockClickedAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener messageInputTextChanged = new InverseBindingListener() {
        // Runs on each edit of messageInput, because executeBindings attaches it on a full
        // refresh. It reads the current text as a String; if the view model or its inputMessage
        // field is null, the edit is dropped and nothing is stored.
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.inputMessage
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(messageInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.inputMessage
            androidx.databinding.ObservableField<java.lang.String> viewModelInputMessage = null;
            // viewModel.inputMessage != null
            boolean viewModelInputMessageJavaLangObjectNull = false;
            // viewModel
            QuickReplyViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelInputMessage = viewModel.inputMessage;

                viewModelInputMessageJavaLangObjectNull = (viewModelInputMessage) != (null);
                if (viewModelInputMessageJavaLangObjectNull) {




                    // When the value differs, set notifies the field's observers. This binding is
                    // one of them under local field 3, so bit 0x8 gets set and the box is rebound
                    // with the same text on the next pass.
                    viewModelInputMessage.set(((java.lang.String) (callbackArg_0)));
                }
            }


        }
    };

    public QuickReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's views and fills an array of 14 slots, indexes 0 to 13,
        // which the private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private QuickReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observables this binding can watch, matching local ids 0 to 8 in
        // onFieldChange. Slots 13, 6, 7, 1 and 2 go to the superclass's view fields, and the other
        // slots are kept in this class.
        super(bindingComponent, root, 9
            , (android.view.View) bindings[13]
            , (to.go.ui.contacts.AvatarView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (to.go.ui.contacts.AvatarView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.groupSenderAvatarView.setTag(null);
        this.groupSenderName.setTag(null);
        this.quickReplyContainer = (android.widget.LinearLayout) bindings[0];
        this.quickReplyContainer.setTag(null);
        this.sendButton = (android.widget.ImageButton) bindings[10];
        this.sendButton.setTag(null);
        this.closeButton = (android.widget.Button) bindings[11];
        this.closeButton.setTag(null);
        this.viewInFlockButton = (android.widget.Button) bindings[12];
        this.viewInFlockButton.setTag(null);
        this.groupMemberCountView = (android.widget.TextView) bindings[3];
        this.groupMemberCountView.setTag(null);
        this.individualMessageView = (android.widget.TextView) bindings[4];
        this.individualMessageView.setTag(null);
        this.groupHeaderLayout = (android.widget.RelativeLayout) bindings[5];
        this.groupHeaderLayout.setTag(null);
        this.messageView = (android.widget.TextView) bindings[8];
        this.messageView.setTag(null);
        this.messageInput = (to.go.ui.emojis.GotoEmojiEditText) bindings[9];
        this.messageInput.setTag(null);
        this.quickReplyHeaderAvatar.setTag(null);
        this.quickReplyHeaderName.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from the root
        // finds this instance.
        setRootTag(root);
        // Starts with only the full-refresh bit 0x400 set. The first executeBindings therefore
        // reads every field and also attaches the text watcher, which no other bit does.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because every mask in executeBindings includes 0x400,
                // so any earlier bits would add nothing. Before this first runs, the field holds
                // all ones.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x400 from invalidateAll, until
            // executeBindings zeroes mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 63 is the only variable id accepted. Any other id leaves all state untouched and returns
        // false, so the caller can tell the variable was not set here.
        if (63 == variableId) {
            setViewModel((QuickReplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable QuickReplyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every field mask in executeBindings contains 0x200, so a new view model causes all
            // nine fields to be re-read and re-registered. The text watcher is not reattached,
            // because it needs 0x400.
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that the variable with id 63 changed.
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 sendButtonEnabled, 1 message, 2
        // avatarUrl, 3 inputMessage, 4 isGroup, 5 groupMessageSenderAvatar, 6
        // groupMessageSenderName, 7 groupMemberCountString, 8 name. Each handler sets bit 1
        // shifted left by that id, so field 4 sets 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSendButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAvatarUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelInputMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsGroup((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelGroupMessageSenderAvatar((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelGroupMessageSenderName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelGroupMemberCountString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown local id returns false, so no rebind is requested for it.
        return false;
    }
    private boolean onChangeViewModelSendButtonEnabled(androidx.databinding.ObservableBoolean ViewModelSendButtonEnabled, int fieldId) {
        // Only BR._all is handled, the id sent when a whole value changes. Any other fieldId sets
        // no bit and returns false. The other eight handlers below follow the same pattern with
        // their own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // A true result lets the base class schedule a rebind, which then picks up this bit.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelAvatarUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelInputMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 appears in masks 0x634, 0x630, 0x614 and 0x610, so flipping isGroup rebinds both
     * avatars and the visibility of three views.
     */
    private boolean onChangeViewModelIsGroup(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsGroup, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroupMessageSenderAvatar(androidx.databinding.ObservableField<java.lang.String> ViewModelGroupMessageSenderAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroupMessageSenderName(androidx.databinding.ObservableField<java.lang.String> ViewModelGroupMessageSenderName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroupMemberCountString(androidx.databinding.ObservableField<java.lang.String> ViewModelGroupMemberCountString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the same lock the setters use. A change that
            // arrives during this pass sets fresh bits and gets its own pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.sendButtonEnabled
        androidx.databinding.ObservableBoolean viewModelSendButtonEnabled = null;
        // viewModel.message.get()
        java.lang.String viewModelMessageGet = null;
        // viewModel
        QuickReplyViewModel viewModel = mViewModel;
        // viewModel.getMovementMethod()
        MovementMethod viewModelMovementMethod = null;
        // viewModel.message
        androidx.databinding.ObservableField<java.lang.String> viewModelMessage = null;
        // viewModel.sendButtonEnabled.get()
        boolean viewModelSendButtonEnabledGet = false;
        // viewModel.avatarUrl
        androidx.databinding.ObservableField<java.lang.String> viewModelAvatarUrl = null;
        // viewModel.inputMessage
        androidx.databinding.ObservableField<java.lang.String> viewModelInputMessage = null;
        // viewModel.isGroup.get()
        java.lang.Boolean viewModelIsGroupGet = null;
        // safeUnbox(viewModel.isGroup.get())
        boolean viewModelIsGroupGetUnboxed = false;
        // !safeUnbox(viewModel.isGroup.get())
        boolean viewModelIsGroupGetUnboxedNot = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.groupMessageSenderAvatar.get()
        java.lang.String viewModelGroupMessageSenderAvatarGet = null;
        // viewModel.groupMessageSenderAvatar
        androidx.databinding.ObservableField<java.lang.String> viewModelGroupMessageSenderAvatar = null;
        // viewModel.isGroup
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsGroup = null;
        // viewModel.inputMessage.get()
        java.lang.String viewModelInputMessageGet = null;
        // viewModel.avatarUrl.get()
        java.lang.String viewModelAvatarUrlGet = null;
        // viewModel.groupMessageSenderName.get()
        java.lang.String viewModelGroupMessageSenderNameGet = null;
        // null viewModel.onViewInFlockClicked(view)
        OnClickListenerImpl viewModelOnViewInFlockClickedAndroidViewViewOnClickListener = null;
        // null viewModel.onSendButtonClicked(view)
        OnClickListenerImpl2 viewModelOnSendButtonClickedAndroidViewViewOnClickListener = null;
        // null viewModel.onCloseClicked(view)
        OnClickListenerImpl1 viewModelOnCloseClickedAndroidViewViewOnClickListener = null;
        // viewModel.name
        androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
        // viewModel.groupMessageSenderName
        androidx.databinding.ObservableField<java.lang.String> viewModelGroupMessageSenderName = null;
        // viewModel.groupMemberCountString.get()
        java.lang.String viewModelGroupMemberCountStringGet = null;
        // viewModel.name.get()
        java.lang.String viewModelNameGet = null;
        // viewModel.groupMemberCountString
        androidx.databinding.ObservableField<java.lang.String> viewModelGroupMemberCountString = null;

        // 0x7ff is the union of all eleven bits, 0x1 through 0x400. With none set, every mask
        // below also fails and the pass changes nothing.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each read block follows the same order: fetch the observable from the view model,
            // re-register it under its local id, then read its value. Mask 0x601 is field bit 0x1
            // plus 0x200 and 0x400, so this block runs when sendButtonEnabled fires, when the view
            // model is replaced, or on a full refresh.
            if ((dirtyFlags & 0x601L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.sendButtonEnabled
                        viewModelSendButtonEnabled = viewModel.sendButtonEnabled;
                    }
                    // Registration happens even when the observable is null, which drops any
                    // observer left over from a previous view model under id 0.
                    updateRegistration(0, viewModelSendButtonEnabled);


                    // With a null view model or a null field, the value keeps its default of
                    // false, so the send button ends up disabled.
                    if (viewModelSendButtonEnabled != null) {
                        // read viewModel.sendButtonEnabled.get()
                        viewModelSendButtonEnabledGet = viewModelSendButtonEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.message;
                    }
                    updateRegistration(1, viewModelMessage);


                    if (viewModelMessage != null) {
                        // read viewModel.message.get()
                        viewModelMessageGet = viewModelMessage.get();
                    }
            }
            // Mask 0x600 contains no field bit, because the listeners and the movement method
            // depend only on which view model is set, not on any observable field.
            if ((dirtyFlags & 0x600L) != 0) {

                    // When the view model is null, the three listener locals and
                    // viewModelMovementMethod stay null. The buttons then lose their click
                    // listeners and both message views receive a null movement method below.
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                        // listeners are created once and then rebound to the current view model
                        if (mViewModelOnSendButtonClickedAndroidViewViewOnClickListener == null) {
                            mViewModelOnSendButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                        }
                        // set new value for onClicked on sendButton
                        viewModelOnSendButtonClickedAndroidViewViewOnClickListener = mViewModelOnSendButtonClickedAndroidViewViewOnClickListener.setValue(viewModel);

                        if (mViewModelOnCloseClickedAndroidViewViewOnClickListener == null) {
                            mViewModelOnCloseClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        // set new value for onClicked on closeButton
                        viewModelOnCloseClickedAndroidViewViewOnClickListener = mViewModelOnCloseClickedAndroidViewViewOnClickListener.setValue(viewModel);

                        if (mViewModelOnViewInFlockClickedAndroidViewViewOnClickListener == null) {
                            mViewModelOnViewInFlockClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        // set new value for onClicked on viewInFlockButton
                        viewModelOnViewInFlockClickedAndroidViewViewOnClickListener = mViewModelOnViewInFlockClickedAndroidViewViewOnClickListener.setValue(viewModel);

                        // read viewModel.getMovementMethod()
                        viewModelMovementMethod = viewModel.getMovementMethod();
                }
            }
            // Mask 0x614 joins avatarUrl (0x4) with isGroup (0x10) because the header avatar
            // binding also takes the group flag. The flag itself is read in the isGroup block.
            if ((dirtyFlags & 0x614L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.avatarUrl
                        viewModelAvatarUrl = viewModel.avatarUrl;
                    }
                    updateRegistration(2, viewModelAvatarUrl);


                    if (viewModelAvatarUrl != null) {
                        // read viewModel.avatarUrl.get()
                        viewModelAvatarUrlGet = viewModelAvatarUrl.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.inputMessage
                        viewModelInputMessage = viewModel.inputMessage;
                    }
                    updateRegistration(3, viewModelInputMessage);


                    if (viewModelInputMessage != null) {
                        // read viewModel.inputMessage.get()
                        viewModelInputMessageGet = viewModelInputMessage.get();
                    }
            }
            // Mask 0x634 reads isGroup whenever isGroup, avatarUrl (0x4) or
            // groupMessageSenderAvatar (0x20) changes, because both avatar bindings need the
            // current flag. safeUnbox turns a null Boolean, or a field that is missing, into
            // false. Example: setting isGroup to true sets 0x10; 0x10 & 0x634 is nonzero, so the
            // flag is read here, and the later masks 0x630, 0x614 and 0x610 all match.
            if ((dirtyFlags & 0x634L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isGroup
                        viewModelIsGroup = viewModel.isGroup;
                    }
                    updateRegistration(4, viewModelIsGroup);


                    if (viewModelIsGroup != null) {
                        // read viewModel.isGroup.get()
                        viewModelIsGroupGet = viewModelIsGroup.get();
                    }


                    // read safeUnbox(viewModel.isGroup.get())
                    viewModelIsGroupGetUnboxed = ViewDataBinding.safeUnbox(viewModelIsGroupGet);
                    // The negation feeds only the visibility update, which is guarded by the same
                    // 0x610 mask. When only an avatar bit led into this block, the negation is
                    // skipped and stays false.
                    if ((dirtyFlags & 0x610L) != 0) {
                        // read !safeUnbox(viewModel.isGroup.get())
                        viewModelIsGroupGetUnboxedNot = !viewModelIsGroupGetUnboxed;
                    }
            }
            // Mask 0x630 also re-reads the sender avatar when isGroup (0x10) changes, because
            // groupSenderAvatarView's binding below receives both values in one call.
            if ((dirtyFlags & 0x630L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.groupMessageSenderAvatar
                        viewModelGroupMessageSenderAvatar = viewModel.groupMessageSenderAvatar;
                    }
                    updateRegistration(5, viewModelGroupMessageSenderAvatar);


                    if (viewModelGroupMessageSenderAvatar != null) {
                        // read viewModel.groupMessageSenderAvatar.get()
                        viewModelGroupMessageSenderAvatarGet = viewModelGroupMessageSenderAvatar.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.groupMessageSenderName
                        viewModelGroupMessageSenderName = viewModel.groupMessageSenderName;
                    }
                    updateRegistration(6, viewModelGroupMessageSenderName);


                    if (viewModelGroupMessageSenderName != null) {
                        // read viewModel.groupMessageSenderName.get()
                        viewModelGroupMessageSenderNameGet = viewModelGroupMessageSenderName.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.groupMemberCountString
                        viewModelGroupMemberCountString = viewModel.groupMemberCountString;
                    }
                    updateRegistration(7, viewModelGroupMemberCountString);


                    if (viewModelGroupMemberCountString != null) {
                        // read viewModel.groupMemberCountString.get()
                        viewModelGroupMemberCountStringGet = viewModelGroupMemberCountString.get();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                    }
                    updateRegistration(8, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x600L) != 0) {

            this.closeButton.setOnClickListener(viewModelOnCloseClickedAndroidViewViewOnClickListener);
            this.sendButton.setOnClickListener(viewModelOnSendButtonClickedAndroidViewViewOnClickListener);
            this.viewInFlockButton.setOnClickListener(viewModelOnViewInFlockClickedAndroidViewViewOnClickListener);
            // Both message views receive the same MovementMethod instance returned by
            // getMovementMethod.
            this.individualMessageView.setMovementMethod(viewModelMovementMethod);
            this.messageView.setMovementMethod(viewModelMovementMethod);
        }
        if ((dirtyFlags & 0x630L) != 0) {

            // Both arguments are current whenever this mask matches, because the sender avatar
            // block and the isGroup block each run under a mask that covers 0x630.
            to.go.ui.utils.dataBinding.AvatarViewBindingAdapterKt.bindAvatarUrl(this.groupSenderAvatarView, viewModelGroupMessageSenderAvatarGet, viewModelIsGroupGetUnboxed);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupSenderName, viewModelGroupMessageSenderNameGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.sendButton.setEnabled(viewModelSendButtonEnabledGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupMemberCountView, viewModelGroupMemberCountStringGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // groupMemberCountView and groupHeaderLayout get the converted isGroup flag, while
            // individualMessageView gets its negation. The one-to-one view and the group views are
            // therefore driven by opposite booleans.
            this.groupMemberCountView.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelIsGroupGetUnboxed));
            this.groupHeaderLayout.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelIsGroupGetUnboxed));
            this.individualMessageView.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelIsGroupGetUnboxedNot));
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The same message text goes into both the one-to-one view and messageView, and only
            // the visibilities above decide which of them is shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.individualMessageView, viewModelMessageGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, viewModelMessageGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageInput, viewModelInputMessageGet);
        }
        // The watcher is attached only on a full refresh, which the constructor triggers. It is
        // not tied to a particular view model: onChange reads mViewModel on every edit, so
        // replacing the view model needs no reattachment.
        if ((dirtyFlags & 0x400L) != 0) {

            // The three nulls leave no before, on or after callbacks. Only the inverse listener,
            // messageInputTextChanged, is notified of edits.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageInput, null, null, null, messageInputTextChanged);
        }
        if ((dirtyFlags & 0x614L) != 0) {

            // The header avatar gets the same isGroup value as the group sender avatar above, read
            // once per pass.
            to.go.ui.utils.dataBinding.AvatarViewBindingAdapterKt.bindAvatarUrl(this.quickReplyHeaderAvatar, viewModelAvatarUrlGet, viewModelIsGroupGetUnboxed);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quickReplyHeaderName, viewModelNameGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        /**
         * Holds the view model that clicks are forwarded to; it is changed only through setValue.
         */
        private QuickReplyViewModel value;
        public OnClickListenerImpl2 setValue(QuickReplyViewModel value) {
            this.value = value;
            // A null view model makes setValue return null, so the caller installs no listener at
            // all. Otherwise it returns this same instance, now pointing at the new view model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Calls whichever view model the last setValue stored, so after a rebind to another
            // view model, clicks go to the new one.
            this.value.onSendButtonClicked(view); 
        }
    }
    /**
     * Close-button counterpart of OnClickListenerImpl2, with the same setValue rule, forwarding
     * clicks to onCloseClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private QuickReplyViewModel value;
        public OnClickListenerImpl1 setValue(QuickReplyViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onCloseClicked(view); 
        }
    }
    /**
     * Counterpart for viewInFlockButton, with the same setValue rule, forwarding clicks to
     * onViewInFlockClicked.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private QuickReplyViewModel value;
        public OnClickListenerImpl setValue(QuickReplyViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onViewInFlockClicked(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
