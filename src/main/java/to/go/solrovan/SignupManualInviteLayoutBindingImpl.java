/*
 * Binds an invite screen to a SignupManualInviteActivityViewModel. Two observables from the model
 * set the visibility of the invite button and of its progress view, and two click callbacks
 * forward to the model's skip and invite actions. setViewModel, invalidateAll and the observable
 * change handlers record changes as bits in mDirtyFlags: 0x1 for button visibility, 0x2 for
 * progress visibility, 0x4 for a new model and 0x8 for a full refresh. executeBindings then reads
 * and clears those bits and updates only the views they touch. With a null model, both
 * visibilities are computed from false and clicks do nothing.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.signup.viewModel.SignupManualInviteActivityViewModel;
import to.go.ui.utils.dataBinding.Converters;

public class SignupManualInviteLayoutBindingImpl extends SignupManualInviteLayoutBinding implements to.go.norlenor.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the email container's id in slot 4 of the bindings array so mapBindings can find
        // that view by id. sIncludes is null because no included layouts are bound.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invite_email_container, 4);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    private long mDirtyFlags = -1L;
    /**
     * Built once in the constructor and attached to the buttons by the full-refresh pass (bit 0x8)
     * in executeBindings.
     */
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback17;

    public SignupManualInviteLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 5-slot array: slot 0 is the root ScrollView and
        // slot 4 is the container found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SignupManualInviteLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding registers: slot 0 for the button
        // visibility field and slot 1 for the progress visibility flag.
        super(bindingComponent, root, 2
            , (to.go.ui.customFontViews.CustomFontButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.inviteButton.setTag(null);
        this.inviteButtonProgress.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.skipButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new to.go.norlenor.callback.OnClickListener(this, 1);
        // Ids 1 and 2 match the cases of _internalCallbackOnClick: 1 runs the skip action and 2
        // the invite action.
        mCallback17 = new to.go.norlenor.callback.OnClickListener(this, 2);
        // Queues a first full bind, so listeners and visibilities are applied even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x8. Every mask tested in executeBindings contains 0x8,
                // so one pass refreshes all views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 that exists before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 63 is the only variable id this binding accepts; any other id returns false and changes
        // nothing.
        if (63 == variableId) {
            setViewModel((to.go.ui.signup.viewModel.SignupManualInviteActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable to.go.ui.signup.viewModel.SignupManualInviteActivityViewModel ViewModel) {
        // The model itself is not registered as an observable, so only replacing it (bit 0x4)
        // rereads its getters. Changes inside it reach the views only through the two registered
        // observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; any slot other
        // than 0 or 1 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInviteButtonVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelInviteProgressVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInviteButtonVisibility(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelInviteButtonVisibility, int fieldId) {
        // Only fieldId 0 marks bit 0x1; returning true lets the base class schedule a rebind,
        // while false ignores the notification.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInviteProgressVisibility(androidx.databinding.ObservableBoolean ViewModelInviteProgressVisibility, int fieldId) {
        // Same rule for the progress flag, with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and causes a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelInviteButtonVisibilityGet = false;
        boolean viewModelInviteProgressVisibilityGet = false;
        SignupManualInviteActivityViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1 | 0x4 | 0x8, so the button visibility is reread when its field changed,
            // the model changed or on a full refresh, but not when only 0x2 is set.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<Boolean> viewModelInviteButtonVisibility = null;
                if (viewModel != null) {
                    viewModelInviteButtonVisibility = viewModel.getInviteButtonVisibility();
                }
                // Registering slot 0 moves observation to the current model's field, or clears it
                // when the model or field is null; safeUnbox then turns a null value into false.
                updateRegistration(0, viewModelInviteButtonVisibility);
                // read viewModel.inviteButtonVisibility.get()
                viewModelInviteButtonVisibilityGet = safeUnbox((viewModelInviteButtonVisibility != null) ? viewModelInviteButtonVisibility.get() : null);
            }
            // 0xe is 0x2 | 0x4 | 0x8, the matching mask for the progress view; a null model or
            // field leaves the value false.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableBoolean viewModelInviteProgressVisibility = null;
                if (viewModel != null) {
                    viewModelInviteProgressVisibility = viewModel.getInviteProgressVisibility();
                }
                updateRegistration(1, viewModelInviteProgressVisibility);
                // read viewModel.inviteProgressVisibility.get()
                if (viewModelInviteProgressVisibility != null) {
                    viewModelInviteProgressVisibilityGet = viewModelInviteProgressVisibility.get();
                }
            }
        }
        // Listeners are attached only on a full refresh; because they read mViewModel at click
        // time, a model swap needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.inviteButton.setOnClickListener(mCallback17);
            this.skipButton.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: with only 0x2 set, 0x2 & 0xd is 0, so the invite button keeps its
            // visibility while the progress view is updated below.
            this.inviteButton.setVisibility(Converters.booleanToVisiblityConverter(viewModelInviteButtonVisibilityGet));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.inviteButtonProgress.setVisibility(Converters.booleanToVisiblityConverter(viewModelInviteProgressVisibilityGet));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        SignupManualInviteActivityViewModel viewModel = mViewModel;

        // The model is read once per click; if none is set, the click is dropped.
        switch(sourceId) {
            case 1: {
                // viewModel.onSkipButtonClick()
                if (viewModel != null) {
                    viewModel.onSkipButtonClick();
                }
                break;
            }
            case 2: {
                // viewModel.onInviteButtonClick()
                if (viewModel != null) {
                    viewModel.onInviteButtonClick();
                }
                break;
            }
        }
    }
}
