/*
 * Keeps the ip-not-whitelisted banner in step with its view model: the access-not-allowed text,
 * the switch-teams text and its visibility, and whether the try-again button or its spinner shows.
 * Four observable properties of the view model are registered as local fields 0 to 3. When one
 * reports a change, onFieldChange sets its bit in mDirtyFlags, and executeBindings later re-reads
 * only the groups whose mask matches. Setting a new view model sets one bit that every group mask
 * includes, so all four properties are re-read and re-registered.
 */
package to.go.solrovan;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import to.go.R;
import to.go.ui.ipNotWhitelisted.IpNotWhitelistedFragmentViewModel;
import to.go.ui.utils.dataBinding.Converters;

public class IpNotWhitelistedBannerBindingImpl extends IpNotWhitelistedBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other binding layouts.
        sIncludes = null;
        // Only the alert banner and the change-network text are found by id; slots 1 to 4 are
        // found through binding tags, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alert_banner, 5);
        sViewsWithIds.put(R.id.change_your_network_textview, 6);
    }
    // views
    @NonNull
    private final ScrollView scrollView;

    public IpNotWhitelistedBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, as the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IpNotWhitelistedBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the four registrations made in executeBindings.
        super(bindingComponent, root, 4
            , (TextView) bindings[1]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (Button) bindings[2]
            , (ProgressBar) bindings[3]
            );
        // Only tag-found views have their tag cleared; the two views reached by id are left as
        // they are.
        this.accessNotAllowedTextview.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.switchTeamsTextview.setTag(null);
        this.tryAgainButton.setTag(null);
        this.tryAgainSpinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone triggers every group, since each mask tested in executeBindings
                // includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (63 == variableId) {
            setViewModel((IpNotWhitelistedFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable IpNotWhitelistedFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of all four group masks, so a new view model refreshes every text and
            // visibility.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot passed to updateRegistration: 0 is showSpinner, 1
        // showSwitchTeamsText, 2 switchTeamsInfoText and 3 accessNotAllowedText.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowSpinner((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelShowSwitchTeamsText((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelSwitchTeamsInfoText((ObservableField<Spannable>) object, fieldId);
            case 3 :
                return onChangeViewModelAccessNotAllowedText((ObservableField<Spannable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowSpinner(ObservableBoolean ViewModelShowSpinner, int fieldId) {
        // Only fieldId 0 counts as a change; other ids return false and set no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSwitchTeamsText(ObservableBoolean ViewModelShowSwitchTeamsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSwitchTeamsInfoText(ObservableField<Spannable> ViewModelSwitchTeamsInfoText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccessNotAllowedText(ObservableField<Spannable> ViewModelAccessNotAllowedText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock so that changes arriving mid-pass set new bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelShowSpinner = null;
        ObservableField<Spannable> viewModelSwitchTeamsInfoText = null;
        IpNotWhitelistedFragmentViewModel viewModel = mViewModel;
        boolean viewModelShowSpinnerGetVal = false;
        boolean viewModelShowSpinnerInverseGetVal = false;
        Spannable viewModelAccessNotAllowedTextGet = null;
        boolean viewModelShowSwitchTeamsTextGet = false;
        Spannable viewModelSwitchTeamsInfoTextGet = null;
        ObservableBoolean viewModelShowSwitchTeamsText = null;
        ObservableField<Spannable> viewModelAccessNotAllowedText = null;

        // 0x3f is every bit, so this outer test passes whenever anything is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is the spinner bit 0x1, the view model bit 0x10 and the full-refresh bit 0x20.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showSpinner
                        viewModelShowSpinner = viewModel.getShowSpinner();
                    }
                    // Registers the current observable in slot 0, or releases the slot when it is
                    // null, so a replaced view model stops driving this binding.
                    updateRegistration(0, viewModelShowSpinner);


                    if (viewModelShowSpinner != null) {
                        // read viewModel.showSpinner.get()
                        viewModelShowSpinnerGetVal = viewModelShowSpinner.get();
                    }


                    // read !viewModel.showSpinner.get()
                    viewModelShowSpinnerInverseGetVal = !viewModelShowSpinnerGetVal;
            }
            // 0x32 covers the showSwitchTeamsText bit plus the view model and full-refresh bits.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showSwitchTeamsText
                        viewModelShowSwitchTeamsText = viewModel.getShowSwitchTeamsText();
                    }
                    updateRegistration(1, viewModelShowSwitchTeamsText);


                    if (viewModelShowSwitchTeamsText != null) {
                        // read viewModel.showSwitchTeamsText.get()
                        viewModelShowSwitchTeamsTextGet = viewModelShowSwitchTeamsText.get();
                    }
            }
            // 0x34 covers the switchTeamsInfoText bit plus the view model and full-refresh bits.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.switchTeamsInfoText
                        viewModelSwitchTeamsInfoText = viewModel.getSwitchTeamsInfoText();
                    }
                    updateRegistration(2, viewModelSwitchTeamsInfoText);


                    if (viewModelSwitchTeamsInfoText != null) {
                        // read viewModel.switchTeamsInfoText.get()
                        viewModelSwitchTeamsInfoTextGet = viewModelSwitchTeamsInfoText.get();
                    }
            }
            // 0x38 covers the accessNotAllowedText bit plus the view model and full-refresh bits.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.accessNotAllowedText
                        viewModelAccessNotAllowedText = viewModel.getAccessNotAllowedText();
                    }
                    updateRegistration(3, viewModelAccessNotAllowedText);


                    if (viewModelAccessNotAllowedText != null) {
                        // read viewModel.accessNotAllowedText.get()
                        viewModelAccessNotAllowedTextGet = viewModelAccessNotAllowedText.get();
                    }
            }
        }
        // Each setter below uses the same mask as the read that produced its value, so it never
        // applies a default left behind by a skipped read.
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.accessNotAllowedTextview, viewModelAccessNotAllowedTextGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // With a null view model or a null field, the text passed here is null.
            TextViewBindingAdapter.setText(this.switchTeamsTextview, viewModelSwitchTeamsInfoTextGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // A null view model or observable leaves the flag false, so the converter receives
            // false.
            this.switchTeamsTextview.setVisibility(Converters.booleanToVisiblityConverter(viewModelShowSwitchTeamsTextGet));
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The button uses the inverse flag so that it and the spinner swap whenever
            // showSpinner changes.
            this.tryAgainButton.setVisibility(Converters.booleanToVisiblityConverter(viewModelShowSpinnerInverseGetVal));
            this.tryAgainSpinner.setVisibility(Converters.booleanToVisiblityConverter(viewModelShowSpinnerGetVal));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showSpinner
        flag 1 (0x2L): viewModel.showSwitchTeamsText
        flag 2 (0x4L): viewModel.switchTeamsInfoText
        flag 3 (0x8L): viewModel.accessNotAllowedText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
