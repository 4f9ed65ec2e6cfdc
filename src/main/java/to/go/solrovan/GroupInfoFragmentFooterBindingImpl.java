/*
 * Binds the group-info footer layout to a GroupInfoViewModel. The root LinearLayout's visibility
 * follows the model's canLeave observable, and clicks on the leave TextView are forwarded to the
 * model's onClickLeaveGroupButton. Changes are recorded as bits in mDirtyFlags: 0x1 when canLeave
 * fires, 0x2 when a new model is set, and 0x4 on a full invalidate. executeBindings takes and
 * clears those bits under the object lock, then updates only the views whose masks match. Observer
 * slot 0 is re-pointed at the current model's canLeave on each such pass, so onFieldChange hears
 * the observable the current model holds.
 */
package to.go.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class GroupInfoFragmentFooterBindingImpl extends GroupInfoFragmentFooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Kept across rebinds; setValue swaps its target model so a new model reuses this object
     * instead of allocating a new listener.
     */
    private OnClickListenerImpl mViewModelOnClickLeaveGroupButtonAndroidViewViewOnClickListener;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set so the binding counts as dirty before the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public GroupInfoFragmentFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 2 view slots: index 0 is the root LinearLayout and index 1 is the
        // leave button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private GroupInfoFragmentFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is used for canLeave.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]);
        this.btnGroupInfoLeaveGroup.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        // Forces a first binding pass even before a model is set; with no model, canLeave reads as
        // false and the button gets a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both the 0x7 and 0x6 masks, so it makes every binding step run.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 63 is the id used for viewModel here; any other id returns false so the caller can tell
        // this layout did not take the variable.
        if (63 == variableId) {
            setViewModel((to.go.ui.groups.viewModels.GroupInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable to.go.ui.groups.viewModels.GroupInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 lies inside both masks, so a new model refreshes the visibility and the click
            // listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the canLeave observable registered in executeBindings; other slots
                // do not exist here.
                return onChangeViewModelCanLeave((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanLeave(androidx.databinding.ObservableBoolean ViewModelCanLeave, int fieldId) {
        // Only a whole-object change (field id 0, which ObservableBoolean reports on set) marks
        // 0x1; returning true asks the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelCanLeave = null;
        to.go.ui.groups.viewModels.GroupInfoViewModel viewModel = mViewModel;
        int viewModelCanLeaveVisibilityJavaLangObjectNullViewGoneViewVisible = 0;
        boolean viewModelCanLeaveGet = false;
        android.view.View.OnClickListener viewModelOnClickLeaveGroupButtonAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.canLeave
                    viewModelCanLeave = viewModel.canLeave;
                }
                // Points slot 0 at the current canLeave, or at nothing when the model or its field
                // is null, so a replaced model's observable no longer drives this binding.
                updateRegistration(0, viewModelCanLeave);


                if (viewModelCanLeave != null) {
                    // read viewModel.canLeave.get()
                    viewModelCanLeaveGet = viewModelCanLeave.get();
                }


            // read to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModel.canLeave.get())
            viewModelCanLeaveVisibilityJavaLangObjectNullViewGoneViewVisible = to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelCanLeaveGet);
        }
        // The 0x6 mask leaves out 0x1, so a canLeave flip alone does not rebuild the listener.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onClickLeaveGroupButton
                    viewModelOnClickLeaveGroupButtonAndroidViewViewOnClickListener = (((mViewModelOnClickLeaveGroupButtonAndroidViewViewOnClickListener == null) ? (mViewModelOnClickLeaveGroupButtonAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickLeaveGroupButtonAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // When there is no model the listener is null, which clears any click handler left
            // from an earlier model.
            this.btnGroupInfoLeaveGroup.setOnClickListener(viewModelOnClickLeaveGroupButtonAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView0.setVisibility(viewModelCanLeaveVisibilityJavaLangObjectNullViewGoneViewVisible);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private to.go.ui.groups.viewModels.GroupInfoViewModel value;
        public OnClickListenerImpl setValue(to.go.ui.groups.viewModels.GroupInfoViewModel value) {
            this.value = value;
            // Returning null for a null model means the button ends up with no listener rather
            // than one whose target is null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // setValue is called with a non-null model before this listener is attached, so value
            // is set whenever a click can reach it.
            this.value.onClickLeaveGroupButton(arg0); 
        }
    }
}
