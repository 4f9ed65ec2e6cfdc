/*
 * Binds the team purpose screen to a TeamPurposeViewModel. The view model supplies three child
 * view models for two included spinner layouts and one edit-text layout, a click handler, and an
 * observable flag that enables the clickable LinearLayout mboundView2. Dirty bits are 0x1 for a
 * nextButtonEnabled change, 0x2 for a replaced view model and 0x4 for a full refresh.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also forward to the three included
 * bindings. executeBindings ends by running those bindings' own passes.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TeamPurposeActivityBindingImpl extends TeamPurposeActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six binding slots; the three included layouts sit inside the view at index 1 and take
        // slots 3, 4 and 5 (spinner, edit text, spinner).
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"team_purpose_spinner", "team_purpose_edittext", "team_purpose_spinner"},
            new int[] {3, 4, 5},
            new int[] {to.go.R.layout.team_purpose_spinner, to.go.R.layout.team_purpose_edittext, to.go.R.layout.team_purpose_spinner});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final to.go.solrovan.TeamPurposeSpinnerBinding mboundView11;
    @NonNull
    private final to.go.solrovan.TeamPurposeEdittextBinding mboundView12;
    @NonNull
    private final to.go.solrovan.TeamPurposeSpinnerBinding mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // listeners
    private OnClickListenerImpl mViewModelNextButtonOnClickAndroidViewViewOnClickListener;

    // Polling Flags
    private long mDirtyFlags = -1L;

    public TeamPurposeActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TeamPurposeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, used for nextButtonEnabled.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (to.go.solrovan.TeamPurposeSpinnerBinding) bindings[3];
        // Each included binding is registered as contained, so its rebind requests go through this
        // binding instead of scheduling passes on their own.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (to.go.solrovan.TeamPurposeEdittextBinding) bindings[4];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (to.go.solrovan.TeamPurposeSpinnerBinding) bindings[5];
        setContainedBinding(this.mboundView13);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 lies inside both the 0x7 and 0x6 masks and also triggers the one-time
            // setIsVisible calls.
            mDirtyFlags = 0x4L;
        }
        // Children are invalidated as well, so a full refresh also redraws the included layouts.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any included binding with pending work counts as pending for the whole screen.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 63 is accepted; for any other id the method returns false.
        if (63 == variableId) {
            setViewModel((to.go.ui.signup.teamPurpose.TeamPurposeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable to.go.ui.signup.teamPurpose.TeamPurposeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 brings in the child view models and the click listener, which are not
            // observed and are re-read only on this bit or 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same lifecycle owner so that their observation follows the
        // same lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNextButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelNextButtonEnabled(androidx.databinding.ObservableBoolean ViewModelNextButtonEnabled, int fieldId) {
        // Field id 0 is the catch-all id an ObservableBoolean reports when it is set; any other id
        // is ignored.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelNextButtonEnabledGet = false;
        to.go.ui.signup.teamPurpose.TeamPurposeSpinnerViewModel viewModelTeamPurposeSpinnerVM = null;
        to.go.ui.signup.teamPurpose.TeamPurposeEditTextViewModel viewModelTeamSizeEdittextVM = null;
        to.go.ui.signup.teamPurpose.TeamPurposeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelNextButtonEnabled = null;
        to.go.ui.signup.teamPurpose.TeamPurposeSpinnerViewModel viewModelTeamIndustrySpinnerVM = null;
        android.view.View.OnClickListener viewModelNextButtonOnClickAndroidViewViewOnClickListener = null;

        // The 0x7 mask matches any of the three state bits.
        if ((dirtyFlags & 0x7L) != 0) {



            if ((dirtyFlags & 0x6L) != 0) {

                    // The listener object is created on first use and then reused; setValue points
                    // it at the current view model instead of allocating a new one each pass.
                    if (viewModel != null) {
                        // read viewModel.teamPurposeSpinnerVM
                        viewModelTeamPurposeSpinnerVM = viewModel.getTeamPurposeSpinnerVM();
                        // read viewModel::nextButtonOnClick
                        viewModelNextButtonOnClickAndroidViewViewOnClickListener = (((mViewModelNextButtonOnClickAndroidViewViewOnClickListener == null) ? (mViewModelNextButtonOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelNextButtonOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel.teamIndustrySpinnerVM
                        viewModelTeamIndustrySpinnerVM = viewModel.getTeamIndustrySpinnerVM();
                        // read viewModel.teamSizeEdittextVM
                        viewModelTeamSizeEdittextVM = viewModel.getTeamSizeEdittextVM();
                    }
            }
                // nextButtonEnabled is re-read on every pass, including one caused only by bit
                // 0x1, so listener slot 0 always follows the current field.
                if (viewModel != null) {
                    // read viewModel.nextButtonEnabled
                    viewModelNextButtonEnabled = viewModel.getNextButtonEnabled();
                }
                updateRegistration(0, viewModelNextButtonEnabled);


                // With no view model or no field, the enabled flag stays false.
                if (viewModelNextButtonEnabled != null) {
                    // read viewModel.nextButtonEnabled.get()
                    viewModelNextButtonEnabledGet = viewModelNextButtonEnabled.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView11.setViewModel(viewModelTeamPurposeSpinnerVM);
            this.mboundView12.setViewModel(viewModelTeamSizeEdittextVM);
            this.mboundView13.setViewModel(viewModelTeamIndustrySpinnerVM);
            // When the view model is null the listener local is still null, so the click handler
            // is cleared.
            this.mboundView2.setOnClickListener(viewModelNextButtonOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The visibility is a constant true, so it is written only on a full refresh.
            this.mboundView11.setIsVisible(true);
            this.mboundView12.setIsVisible(true);
            this.mboundView13.setIsVisible(true);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any bit, because a new model, a full refresh or a changed flag can each
            // alter the enabled state.
            this.mboundView2.setEnabled(viewModelNextButtonEnabledGet);
        }
        // The child view models were set just above, so running the included bindings now brings
        // them up to date in the same pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
    }

    // Forwards clicks to TeamPurposeViewModel.nextButtonOnClick; setValue returns null when there is no view model
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model that clicks are forwarded to; the listener is only installed when
         * setValue was given a non-null model and returned this.
         */
        private to.go.ui.signup.teamPurpose.TeamPurposeViewModel value;
        public OnClickListenerImpl setValue(to.go.ui.signup.teamPurpose.TeamPurposeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.nextButtonOnClick(arg0); 
        }
    }
}
