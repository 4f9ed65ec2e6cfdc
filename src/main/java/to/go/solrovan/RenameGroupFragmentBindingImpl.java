/*
 * Connects a rename screen's view model to an EditText, its hint and a TextView that shows how
 * many characters remain, in both directions. Changes to the view model or to its three
 * observables set bits in mDirtyFlags. requestRebind later runs executeBindings, which clears
 * those bits and writes only the values whose bits were set. Text typed into the EditText flows
 * back through renameGroupEtandroidTextAttrChanged into viewModel.text, which marks the text bit
 * so the counter is recomputed.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import to.go.ui.groups.GroupChangeValueFragment;

public class RenameGroupFragmentBindingImpl extends RenameGroupFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    // Inverse Binding Event Handlers
    private InverseBindingListener renameGroupEtandroidTextAttrChanged = new InverseBindingListener() {
        // Installed as the EditText's text watcher by executeBindings. It copies the typed text
        // into viewModel.text, and does nothing when the view model or its text field is null, so
        // text typed before a view model is set is not written back.
        @Override
        public void onChange() {
            // Inverse of viewModel.text.get()
            //         is viewModel.text.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(renameGroupEt);
            // localize variables for thread safety
            // viewModel
            GroupChangeValueFragment.GroupChangeValueViewModel viewModel = mViewModel;
            // viewModel.text
            ObservableField<String> viewModelText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.text != null
            boolean viewModelTextJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelText = viewModel.text;
                viewModelTextJavaLangObjectNull = (viewModelText) != (null);
                if (viewModelTextJavaLangObjectNull) {
                    viewModelText.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with only the
     * full-rebind bit 0x10.
     */
    private long mDirtyFlags = -1;
    public RenameGroupFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three bound views into the array read by the private
        // constructor: the LinearLayout at index 0, the EditText at 1 and the TextView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RenameGroupFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (EditText) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.renameGroupEt.setTag(null);
        setRootTag(root);
        // Schedules a first full pass. With no view model yet, it sets a null hint and text, a max
        // length of 0 and a counter of "0", and it installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 is part of every mask in executeBindings,
                // so this one bit rewrites every view and installs the watcher.
                mDirtyFlags = 0x10L;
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
            setViewModel((GroupChangeValueFragment.GroupChangeValueViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GroupChangeValueFragment.GroupChangeValueViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask except the watcher's. A new view model therefore refreshes
            // the hint, text, limit and counter and re-registers the observables, but does not
            // reinstall the text watcher.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot numbers passed to updateRegistration in executeBindings: 0
        // for hint, 1 for text, 2 for textMaxLength.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHint((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelTextMaxLength((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHint(ObservableField<String> ViewModelHint, int fieldId) {
        // fieldId 0 is the whole-value change that set reports, and returning true makes the base
        // class schedule a rebind; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText(ObservableField<String> ViewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextMaxLength(ObservableInt ViewModelTextMaxLength, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives while the views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupChangeValueFragment.GroupChangeValueViewModel viewModel = mViewModel;
        String viewModelHintGet = null;
        String viewModelTextGet = null;
        String textViewModelTextLengthViewModelTextMaxLength = null;
        int viewModelTextMaxLengthInt = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 covers the hint bit, the view model bit and a full rebind. Re-registering slot
            // 0 moves the listener to the current hint observable, or drops it when the view model
            // is null.
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel != null ? viewModel.hint : null
                ObservableField<String> viewModelHint = (viewModel != null) ? viewModel.hint : null;
                updateRegistration(0, viewModelHint);
                if (viewModelHint != null) {
                    // read viewModel.hint.get()
                    viewModelHintGet = viewModelHint.get();
                }
            }
            // Text and textMaxLength share this block because the counter needs both, so a change
            // to either one reads both.
            if ((dirtyFlags & 0x1eL) != 0) {
                ObservableField<String> viewModelText = null;
                ObservableInt viewModelTextMaxLength = null;
                if (viewModel != null) {
                    viewModelText = viewModel.text;
                    viewModelTextMaxLength = viewModel.textMaxLength;
                }
                updateRegistration(1, viewModelText);
                updateRegistration(2, viewModelTextMaxLength);
                if (viewModelText != null) {
                    // read viewModel.text.get()
                    viewModelTextGet = viewModelText.get();
                }
                if (viewModelTextMaxLength != null) {
                    // read viewModel.textMaxLength.get()
                    viewModelTextMaxLengthInt = viewModelTextMaxLength.get();
                }
                // remaining characters: textMaxLength minus the current text length
                textViewModelTextLengthViewModelTextMaxLength = String.valueOf(viewModelTextMaxLengthInt - ((viewModelTextGet != null) ? viewModelTextGet.length() : 0));
            }
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // The counter is the limit minus the text length, with null text counted as length 0
            // and a missing limit as 0. For example, a limit of 25 and the text "Team" give "21",
            // and no view model gives "0".
            TextViewBindingAdapter.setText(this.mboundView2, textViewModelTextLengthViewModelTextMaxLength);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.renameGroupEt.setHint(viewModelHintGet);
        }
        // 0x1a leaves out the limit bit, so a limit change on its own updates the counter and max
        // length without rewriting the EditText's text.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.renameGroupEt, viewModelTextGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setMaxLength(this.renameGroupEt, viewModelTextMaxLengthInt);
        }
        // Only a full rebind installs the watcher, so it is attached once and keeps working across
        // view model changes, because its callback reads mViewModel at the time of typing.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.renameGroupEt, null, null, null, renameGroupEtandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.hint
        flag 1 (0x2L): viewModel.text
        flag 2 (0x4L): viewModel.textMaxLength
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
