/*
 * Binds a ChannelTagViewModel to a seven-view channel mention card: a root row, a tinted strip,
 * title, creator-and-count and description texts, an avatar and a join-or-open button. Setting the
 * view model or changing any of its six observed fields ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock. It re-reads and
 * re-applies only the values whose bits, or the view-model or invalidate-all bits, are set. Colors
 * follow the message direction, the button label follows group membership, and the root's
 * visibility follows shouldShowChannelTag.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import olympus.clients.messaging.businessObjects.message.Direction;

import to.go.R;
import to.go.ui.chatpane.viewModels.ChannelTagViewModel;
import to.go.ui.contacts.AvatarView;
import to.go.ui.utils.dataBinding.AvatarViewBindingAdapterKt;
import to.go.ui.utils.dataBinding.Converters;

public class ChannelMentionViewBindingImpl extends ChannelMentionViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Strip that only ever gets a background, the direction-dependent attachment tint; it has no
     * text and no listener.
     */
    @NonNull
    private final View mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final AvatarView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final Button mboundView6;
    // value fields
    private OnClickListenerImpl mViewModelOnClickListener;
    /**
     * Bits 0x1 to 0x20 mark the six observed fields in local-id order 0 to 5
     * (shouldShowChannelTag, description, createByAndCount, isGroupMember, name, avatar), 0x40 a
     * new view model and 0x80 a full invalidation; the constructor replaces the initial all-ones
     * value with 0x80 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ChannelMentionViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the seven views of the inflated layout into an array indexed 0 to 6,
        // which the private constructor then casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ChannelMentionViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots this binding can watch; it must cover the local ids
        // 0 to 5 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 6);
        mboundView0 = (LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been picked up, and setRootTag then ties
        // this binding to the root.
        mboundView0.setTag(null);
        mboundView1 = (View) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (AvatarView) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (TextView) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (Button) bindings[6];
        mboundView6.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies every value even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x80 is set, but every mask tested in executeBindings includes 0x80, so every
            // section runs on the next pass.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after any setter call or observed field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 63 is the only variable id this binding accepts, the same id setViewModel notifies; any
        // other id leaves the binding untouched and returns false.
        if (63 == variableId) {
            setViewModel((to.go.ui.chatpane.viewModels.ChannelTagViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable to.go.ui.chatpane.viewModels.ChannelTagViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x40 is in every mask in executeBindings, so a new view model, or null, re-reads all
            // fields and re-registers the slots on the new model's observables.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings;
        // returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShouldShowChannelTag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCreateByAndCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsGroupMember((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelAvatar((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelShouldShowChannelTag(androidx.databinding.ObservableBoolean ViewModelShouldShowChannelTag, int fieldId) {
        // Only fieldId 0 counts as a change; any other property id returns false and leaves the
        // flags alone. The other five handlers follow the same pattern, each with its own bit.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelDescription(androidx.databinding.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCreateByAndCount(androidx.databinding.ObservableField<java.lang.String> ViewModelCreateByAndCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsGroupMember(androidx.databinding.ObservableBoolean ViewModelIsGroupMember, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        // 0x8 feeds only the button label section, so a membership change swaps
                        // the text without recomputing any colors.
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelAvatar(androidx.databinding.ObservableField<java.lang.String> ViewModelAvatar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and reset inside the lock, so a field change that arrives during
            // binding sets a fresh bit and leads to another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass works against a single model even
        // if setViewModel runs meanwhile.
        ChannelTagViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnClickListener = null;
        boolean viewModelJavaLangObjectNull = false;
        boolean viewModelShouldShowChannelTagGet = false;
        String viewModelDescriptionGet = null;
        String viewModelCreateByAndCountGet = null;
        String viewModelNameGet = null;
        String viewModelAvatarGet = null;
        String joinOrOpenButtonText = null;
        int attachmentTintColor = 0;
        int titleColor = 0;
        int createByAndCountColor = 0;
        int descriptionColor = 0;
        int buttonTextColor = 0;
        int buttonBackgroundColor = 0;

        if ((dirtyFlags & 0xffL) != 0) {

            // Direction-dependent work runs only for a new view model or a full invalidation,
            // because direction is read with a plain getter and is not observed.
            if ((dirtyFlags & 0xc0L) != 0) {
                Direction viewModelDirection = null;
                // Without a view model, the listener stays null and so does the direction.
                if (viewModel != null) {
                    // read viewModel::channelJoinOrOpenButtonClicked
                    viewModelOnClickListener = (((mViewModelOnClickListener == null) ? (mViewModelOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickListener).setValue(viewModel));
                    // read viewModel.direction
                    viewModelDirection = viewModel.getDirection();
                }
                // With a null direction both booleans are false: the strip gets the incoming tint,
                // because its ternary tests SENT_BY_ME, while the texts and the button get the
                // outgoing colors, because theirs test SENT_BY_OTHER.
                boolean viewModelIsSentByMe = viewModelDirection == Direction.SENT_BY_ME;
                boolean viewModelIsSentByOther = viewModelDirection == Direction.SENT_BY_OTHER;
                // mark which branch each direction-dependent expression took
                dirtyFlags |= viewModelIsSentByMe ? 0x200L : 0x100L;
                if (viewModelIsSentByOther) {
                    dirtyFlags |= 0x2000L | 0x20000L | 0x80000L | 0x200000L | 0x800000L;
                } else {
                    dirtyFlags |= 0x1000L | 0x10000L | 0x40000L | 0x100000L | 0x400000L;
                }
                attachmentTintColor = ((viewModelIsSentByMe) ? (getColorFromResource(mboundView1, R.color.outgoing_attachment_tint_color)) : (getColorFromResource(mboundView1, R.color.incoming_attachment_tint_color)));
                descriptionColor = ((viewModelIsSentByOther) ? (getColorFromResource(mboundView5, R.color.incoming_integration_content_description_color)) : (getColorFromResource(mboundView5, R.color.outgoing_integration_content_description_color)));
                buttonTextColor = ((viewModelIsSentByOther) ? (getColorFromResource(mboundView6, R.color.incoming_message_button_text_color)) : (getColorFromResource(mboundView6, R.color.outgoing_message_button_text_color)));
                buttonBackgroundColor = ((viewModelIsSentByOther) ? (getColorFromResource(mboundView6, R.color.channel_mention_incoming_join_button_bg)) : (getColorFromResource(mboundView6, R.color.channel_mention_outgoing_join_button_bg)));
                createByAndCountColor = ((viewModelIsSentByOther) ? (getColorFromResource(mboundView3, R.color.incoming_integration_content_description_color)) : (getColorFromResource(mboundView3, R.color.outgoing_integration_content_description_color)));
                titleColor = ((viewModelIsSentByOther) ? (getColorFromResource(mboundView2, R.color.incoming_integration_content_title_color)) : (getColorFromResource(mboundView2, R.color.outgoing_integration_content_title_color)));
            }
            // Example: a change to description alone leaves flags at 0x2; 0x2 & 0xc2 is nonzero,
            // so only this read and the setText on mboundView5 run.
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read viewModel.description
                    ObservableField<String> viewModelDescription = ((viewModel != null) ? (viewModel.getDescription()) : (null));
                    // Registers slot 1 on the current description observable, so its later changes
                    // reach onChangeViewModelDescription.
                    updateRegistration(1, viewModelDescription);
                    if (viewModelDescription != null) {
                        viewModelDescriptionGet = viewModelDescription.get();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if ((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelJavaLangObjectNull) {
                            // 0x8000 records that a view model exists and gates the
                            // shouldShowChannelTag read below, which sits outside the 0xff block.
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read viewModel.createByAndCount
                    ObservableField<String> viewModelCreateByAndCount = ((viewModel != null) ? (viewModel.getCreateByAndCount()) : (null));
                    updateRegistration(2, viewModelCreateByAndCount);
                    if (viewModelCreateByAndCount != null) {
                        viewModelCreateByAndCountGet = viewModelCreateByAndCount.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read viewModel.isGroupMember()
                    ObservableBoolean viewModelIsGroupMember = ((viewModel != null) ? (viewModel.isGroupMember()) : (null));
                    updateRegistration(3, viewModelIsGroupMember);
                    boolean viewModelIsGroupMemberGet = false;
                    if (viewModelIsGroupMember != null) {
                        viewModelIsGroupMemberGet = viewModelIsGroupMember.get();
                    }
                    dirtyFlags |= viewModelIsGroupMemberGet ? 0x800L : 0x400L;
                    // Members see the open label; non-members, and the case with no view model,
                    // see the join label.
                    joinOrOpenButtonText = ((viewModelIsGroupMemberGet) ? (mboundView6.getResources().getString(R.string.channel_mention_button_open_text)) : (mboundView6.getResources().getString(R.string.open_group_join_btn_text)));
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    // read viewModel.name
                    ObservableField<String> viewModelName = ((viewModel != null) ? (viewModel.getName()) : (null));
                    updateRegistration(4, viewModelName);
                    if (viewModelName != null) {
                        viewModelNameGet = viewModelName.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    // read viewModel.avatar
                    ObservableField<String> viewModelAvatar = ((viewModel != null) ? (viewModel.getAvatar()) : (null));
                    updateRegistration(5, viewModelAvatar);
                    if (viewModelAvatar != null) {
                        viewModelAvatarGet = viewModelAvatar.get();
                    }
            }
        }
        // Skipped when there is no view model; visibility then falls back to false below.
        if ((dirtyFlags & 0x8000L) != 0) {

                // read (viewModel != null) ? (viewModel.shouldShowChannelTag()) : (null)
                ObservableBoolean viewModelShouldShowChannelTag = ((viewModel != null) ? (viewModel.getShouldShowChannelTag()) : (null));
                updateRegistration(0, viewModelShouldShowChannelTag);
                if (viewModelShouldShowChannelTag != null) {
                    viewModelShouldShowChannelTagGet = viewModelShouldShowChannelTag.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc1L) != 0) {
            // read viewModel != null ? viewModel.shouldShowChannelTag() : false
            this.mboundView0.setVisibility(Converters.booleanToVisiblityConverter(viewModelJavaLangObjectNull ? viewModelShouldShowChannelTagGet : false));
        }
        // All seven of these values come from the same direction pass, so they are applied
        // together; a null listener clears the button's click handling.
        if ((dirtyFlags & 0xc0L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(attachmentTintColor));
            this.mboundView2.setTextColor(titleColor);
            this.mboundView3.setTextColor(createByAndCountColor);
            this.mboundView5.setTextColor(descriptionColor);
            this.mboundView6.setOnClickListener(viewModelOnClickListener);
            ViewBindingAdapter.setBackground(this.mboundView6, androidx.databinding.adapters.Converters.convertColorToDrawable(buttonBackgroundColor));
            this.mboundView6.setTextColor(buttonTextColor);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelNameGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelCreateByAndCountGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // The URL is null when the model or its avatar field is absent, and bindAvatarUrl
            // receives it as is.
            AvatarViewBindingAdapterKt.bindAvatarUrl(this.mboundView4, viewModelAvatarGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, joinOrOpenButtonText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the model whose click handler runs; the binding reuses one instance and swaps the
         * model on each direction pass.
         */
        private to.go.ui.chatpane.viewModels.ChannelTagViewModel value;
        public OnClickListenerImpl setValue(to.go.ui.chatpane.viewModels.ChannelTagViewModel value) {
            this.value = value;
            // Returning null for a null model makes the binding install no listener at all rather
            // than one that would call through null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model; this is only reached through a listener set
            // up with a non-null value.
            this.value.channelJoinOrOpenButtonClicked(arg0); 
        }
    }
}
