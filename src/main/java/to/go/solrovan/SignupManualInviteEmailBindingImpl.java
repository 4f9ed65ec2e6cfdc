/*
 * Binds an EmailViewModel to an email row made of an AutoCompleteTextView inside a
 * TextInputLayout, plus a clear button, in both directions. It watches the model itself and four
 * observable fields: fieldFrozen, showClearButton, emailLayoutError and requestFocus. Each change
 * sets one bit in mDirtyFlags, and executeBindings runs only the view updates whose masks contain
 * a set bit. Text typed into the field flows back to the model through an inverse binding listener
 * that calls setEmailValue. Bit 0x4, a new model, appears in every mask, because a new model
 * brings new observable objects that must be re-registered.
 */
package to.go.solrovan;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import to.go.ui.utils.dataBinding.Converters;

public class SignupManualInviteEmailBindingImpl extends SignupManualInviteEmailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout inviteEmail__id;
    @NonNull
    private final android.widget.ImageView clearButton;
    private OnClickListenerImpl clearButtonClickListener;
    public SignupManualInviteEmailBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Four views are mapped; slot 2 is passed up as inviteEmail and the rest are cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SignupManualInviteEmailBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Five local fields give registration slots 0 to 4, which updateRegistration uses and
        // onFieldChange switches on.
        super(bindingComponent, root, 5
            , (android.widget.AutoCompleteTextView) bindings[2]
            );
        this.inviteEmail.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inviteEmail__id = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.inviteEmail__id.setTag(null);
        this.clearButton = (android.widget.ImageView) bindings[3];
        this.clearButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-invalidation bit. Every mask in executeBindings contains it, so
                // everything is refreshed, and it is the only bit that installs the text watcher.
                mDirtyFlags = 0x40L;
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
            setViewModel((to.go.ui.invite.InviteEmailsViewModel.EmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final to.go.ui.invite.InviteEmailsViewModel.EmailViewModel ViewModel) {
        // Slot 2 observes the model itself, moving any listener off a previous model. Its later
        // notifications arrive in onFieldChange with localFieldId 2.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the registration slot, which fixes both the cast used and the dirty bit
        // that gets set. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFieldFrozen((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelShowClearButton((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((to.go.ui.invite.InviteEmailsViewModel.EmailViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelEmailLayoutError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelRequestFocus((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFieldFrozen(androidx.databinding.ObservableBoolean ViewModelFieldFrozen, int fieldId) {
        // Field id 0 means the whole observable changed, the only id an ObservableBoolean sends
        // for its value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowClearButton(androidx.databinding.ObservableBoolean ViewModelShowClearButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(to.go.ui.invite.InviteEmailsViewModel.EmailViewModel ViewModel, int fieldId) {
        // Id 17 sets the emailValue bit 0x20, so only the text is re-read. Id 0 marks the whole
        // model (0x4), which re-reads every field and re-registers each observable.
        if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailLayoutError(androidx.databinding.ObservableField<java.lang.String> ViewModelEmailLayoutError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRequestFocus(androidx.databinding.ObservableBoolean ViewModelRequestFocus, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelEmailLayoutError = null;
        java.lang.String viewModelEmailLayoutErrorGet = null;
        java.lang.String viewModelEmailValue = null;
        boolean viewModelFieldFrozenGet = false;
        boolean viewModelRequestFocusGet = false;
        boolean viewModelShowClearButtonGet = false;
        boolean viewModelEmailLayoutErrorNotEmpty = false;
        androidx.databinding.ObservableBoolean viewModelFieldFrozen = null;
        androidx.databinding.ObservableBoolean viewModelShowClearButton = null;
        androidx.databinding.ObservableBoolean viewModelRequestFocus = null;

        to.go.ui.invite.InviteEmailsViewModel.EmailViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClearButtonClickAndroidViewViewOnClickListener = null;

        // 0x7f covers all seven bits, so nothing runs on an empty mask.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x45 is fieldFrozen, model and full invalidation. The blocks below follow the same
            // pattern: each field's own bit plus 0x4 and 0x40.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fieldFrozen
                        viewModelFieldFrozen = viewModel.getFieldFrozen();
                    }
                // Called even with null, which removes the slot's listener; otherwise it moves the
                // listener to the current ObservableBoolean.
                updateRegistration(0, viewModelFieldFrozen);

                if (viewModelFieldFrozen != null) {
                    // read viewModel.fieldFrozen.get()
                    viewModelFieldFrozenGet = viewModelFieldFrozen.get();
                }
            }
            if ((dirtyFlags & 0x46L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showClearButton
                        viewModelShowClearButton = viewModel.getShowClearButton();
                    }
                updateRegistration(1, viewModelShowClearButton);

                if (viewModelShowClearButton != null) {
                    // read viewModel.showClearButton.get()
                    viewModelShowClearButtonGet = viewModelShowClearButton.get();
                }
            }
            // The listener depends only on which model is bound, so its mask has no field bit.
            if ((dirtyFlags & 0x44L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onClearButtonClick
                    final OnClickListenerImpl viewModelOnClearButtonClickAndroidViewViewOnClickListener_ = (clearButtonClickListener == null) ? (clearButtonClickListener = new OnClickListenerImpl()) : clearButtonClickListener;
                    viewModelOnClearButtonClickAndroidViewViewOnClickListener = viewModelOnClearButtonClickAndroidViewViewOnClickListener_.setValue(viewModel);
                }
            }
            // emailValue is not registered as an observable; it is re-read when the model reports
            // id 17 (0x20) or is replaced.
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailValue
                    viewModelEmailValue = viewModel.getEmailValue();
                }
            }
            if ((dirtyFlags & 0x4cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailLayoutError
                        viewModelEmailLayoutError = viewModel.getEmailLayoutError();
                    }
                updateRegistration(3, viewModelEmailLayoutError);

                if (viewModelEmailLayoutError != null) {
                    // read viewModel.emailLayoutError.get()
                    viewModelEmailLayoutErrorGet = viewModelEmailLayoutError.get();
                }

                // read !TextUtils.isEmpty(viewModel.emailLayoutError.get())
                viewModelEmailLayoutErrorNotEmpty = !TextUtils.isEmpty(viewModelEmailLayoutErrorGet);
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.requestFocus
                        viewModelRequestFocus = viewModel.getRequestFocus();
                    }
                updateRegistration(4, viewModelRequestFocus);

                if (viewModelRequestFocus != null) {
                    // read viewModel.requestFocus.get()
                    viewModelRequestFocusGet = viewModelRequestFocus.get();
                }
            }
        }

        if ((dirtyFlags & 0x45L) != 0) {
            to.go.ui.utils.dataBinding.EditTextBindingAdapters.handleEmailFieldFrozen(this.inviteEmail, viewModelFieldFrozenGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            to.go.ui.utils.dataBinding.ViewBindingAdapters.requestFocus(this.inviteEmail, viewModelRequestFocusGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inviteEmail, viewModelEmailValue);
        }
        // Only on full invalidation: the three null callbacks leave before, on and after change
        // unset, and the inverse listener is the only one attached.
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inviteEmail, null, null, null, inviteEmailandroidTextAttrChanged);
        }
        // The error text is set first, then display is enabled only when that text is non-empty.
        if ((dirtyFlags & 0x4cL) != 0) {
            this.inviteEmail__id.setError(viewModelEmailLayoutErrorGet);
            this.inviteEmail__id.setErrorEnabled(viewModelEmailLayoutErrorNotEmpty);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            this.clearButton.setVisibility(Converters.booleanToVisiblityConverter(viewModelShowClearButtonGet));
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.clearButton.setOnClickListener(viewModelOnClearButtonClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards clear-button clicks to the bound model. setValue returns null for a null model, so
     * the button is then left without a listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
                private to.go.ui.invite.InviteEmailsViewModel.EmailViewModel value;
        public OnClickListenerImpl setValue(to.go.ui.invite.InviteEmailsViewModel.EmailViewModel value) {
                    this.value = value;
        return (this.value == null) ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClearButtonClick(arg0); 
        }
    }

    /**
     * Reads the field's current text and writes it to the model. It does nothing when no model is
     * bound, so typing before setViewModel is not recorded.
     */
    private androidx.databinding.InverseBindingListener inviteEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emailValue
            java.lang.String value = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inviteEmail);
            // localize variables for thread safety
            boolean viewModelEmailValueJavaLangObjectNull = false;
            // viewModel
            to.go.ui.invite.InviteEmailsViewModel.EmailViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelEmailValueJavaLangObjectNull = (viewModel != null);

            if (viewModelEmailValueJavaLangObjectNull) {

                viewModel.setEmailValue(((java.lang.String) value));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.fieldFrozen
        flag 1 (0x2L): viewModel.showClearButton
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.emailLayoutError
        flag 4 (0x10L): viewModel.requestFocus
        flag 5 (0x20L): viewModel.emailValue
        flag 6 (0x40L): null
    flag mapping end*/
}
