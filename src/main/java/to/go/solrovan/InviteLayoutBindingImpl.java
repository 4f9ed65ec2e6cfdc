/*
 * Binds an InviteViewModel to the invite screen: a root LinearLayout, a TextView, a toolbar and a
 * fragment container. Calling setViewModel, or a change to the view model's observable invite
 * count, sets bits in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits under the instance lock and updates only the properties of the TextView that depend
 * on the changed inputs. Bit 0x1 stands for the invite count, 0x2 for the view model and 0x4 for a
 * full invalidation.
 */
package to.go.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.utils.dataBinding.Converters;

public class InviteLayoutBindingImpl extends InviteLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array, so mapBindings puts the toolbar in slot 2
        // and the fragment container in slot 3; slots 0 and 1 hold the root layout and the
        // TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.invite_toolbar, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    private OnClickListenerImpl mOnClickSendInvitesListener;
    private long mDirtyFlags = -1L;

    public InviteLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array, and it must cover every index that the private
        // constructor reads (0 to 3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InviteLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: slot 0, which executeBindings points at
        // viewModel.inviteCount.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every bound property, even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x4 already falls inside both masks that
                // executeBindings tests (0x4 & 0x7 and 0x4 & 0x6 are both non-zero), so it forces
                // every update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, from setViewModel, a count change or invalidateAll, means
            // executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 63 is the id this class also passes to notifyPropertyChanged for viewModel;
        // any other id returns false and is left untouched, and a value of the wrong type fails at
        // the cast.
        if (63 == variableId) {
            setViewModel((to.go.ui.invite.InviteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable to.go.ui.invite.InviteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 triggers both the listener and visibility block (mask 0x6) and the colour
            // and enabled block (mask 0x7).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the slot registered for inviteCount; callbacks from any other
                // slot are ignored.
                return onChangeViewModelInviteCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInviteCount(androidx.databinding.ObservableInt ViewModelInviteCount, int fieldId) {
        // Only field id 0 marks the count dirty; other ids return false, so they request no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the bits and clearing them inside the lock means a change that arrives during
            // binding sets fresh bits and gets its own pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        to.go.ui.invite.InviteViewModel viewModel = mViewModel;
        boolean viewModelInviteCountIsZero = false;
        android.view.View.OnClickListener viewModelOnClickSendInvitesAndroidViewViewOnClickListener = null;
        boolean viewModelInviteCountIsPositive = false;
        int viewModelInviteCountTextColor = 0;
        boolean notViewModelIsSignup = false;
        androidx.databinding.ObservableInt viewModelInviteCount = null;
        int viewModelInviteCountGet = 0;
        boolean viewModelIsSignup = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // isSignup and the click listener are plain reads from the view model, so they are
            // recomputed only when the view model is replaced or everything is invalidated, not
            // when only the count changes.
            if ((dirtyFlags & 0x6L) != 0) {

                    // With a null view model, isSignup stays false and the listener stays null.
                    // The single OnClickListenerImpl is reused and re-pointed at each new view
                    // model.
                    if (viewModel != null) {
                        // read viewModel.isSignup
                        viewModelIsSignup = viewModel.isSignup;
                        // read viewModel::onClickSendInvites
                        viewModelOnClickSendInvitesAndroidViewViewOnClickListener = (((mOnClickSendInvitesListener == null) ? (mOnClickSendInvitesListener = new OnClickListenerImpl()) : mOnClickSendInvitesListener).setValue(viewModel));
                    }

                    // read !viewModel.isSignup
                    notViewModelIsSignup = !viewModelIsSignup;
            }
                if (viewModel != null) {
                    // read viewModel.inviteCount
                    viewModelInviteCount = viewModel.inviteCount;
                }
            // Moves the slot-0 observer to the current inviteCount, which stops notifications from
            // the previous one; passing null just leaves the slot unobserved.
            updateRegistration(0, viewModelInviteCount);

                // A null count object leaves the value at 0, which gives the disabled colour and a
                // disabled view.
                if (viewModelInviteCount != null) {
                    // read viewModel.inviteCount.get()
                    viewModelInviteCountGet = viewModelInviteCount.get();
                }

            // read viewModel.inviteCount.get() == 0
            viewModelInviteCountIsZero = viewModelInviteCountGet == 0;
            // read viewModel.inviteCount.get() > 0
            viewModelInviteCountIsPositive = viewModelInviteCountGet > 0;
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelInviteCountIsZero) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
                // read viewModel.inviteCount.get() == 0 ? @color/invite_text_disabled : @color/white
                viewModelInviteCountTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(mboundView1, viewModelInviteCountIsZero ? R.color.invite_text_disabled : R.color.white);
        }
        // Example: a count of 3 gives white text and enabled true; a count of 0 gives
        // invite_text_disabled and enabled false; a count of -1 gives white text but enabled
        // false, because it is neither zero nor positive.
        if ((dirtyFlags & 0x7L) != 0) {
                this.mboundView1.setTextColor(viewModelInviteCountTextColor);
                this.mboundView1.setEnabled(viewModelInviteCountIsPositive);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                this.mboundView1.setOnClickListener(viewModelOnClickSendInvitesAndroidViewViewOnClickListener);
                // The converter receives !isSignup, so visibility follows whether the view model
                // is in sign-up mode; a null view model passes true.
                this.mboundView1.setVisibility(Converters.booleanToVisiblityConverter(notViewModelIsSignup));
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private to.go.ui.invite.InviteViewModel value;
        /**
         * Returns null for a null view model so the TextView gets no listener, rather than one
         * whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(to.go.ui.invite.InviteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model's onClickSendInvites.
            this.value.onClickSendInvites(arg0);
        }
    }
}
