/*
 * Connects the email sign-up layout to a SignupEmailViewModel in both directions. The email field
 * shows the model's email observable and writes edits back to it, other observables set the
 * visibility of the top image and the progress bar, and three views get click listeners that
 * forward to the model. The model itself is registered as an observable in slot 2, so a
 * whole-model change notification reruns everything that depends on it. mDirtyFlags holds 0x1
 * email, 0x2 top image, 0x4 model, 0x8 progress and 0x10 full refresh, set by setViewModel,
 * invalidateAll and the change handlers. executeBindings clears these bits and updates only the
 * views whose masks they hit.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import to.go.R;
import to.go.ui.signup.viewModel.SignupEmailViewModel;
import to.go.ui.utils.dataBinding.Converters;

public class SignupfragmentEmailBindingImpl extends SignupfragmentEmailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Three views with no binding expressions are found by id into slots 7, 8 and 9 of the
        // 10-slot bindings array.
        sViewsWithIds.put(R.id.layout_email, 7);
        sViewsWithIds.put(R.id.progress_text, 8);
        sViewsWithIds.put(R.id.signup_terms, 9);
    }
    // views
    @NonNull
    private final ImageView mboundView1;
    /**
     * The progress bar in slot 5; its visibility follows viewModel.progressEnabled.
     */
    @NonNull
    private final ProgressBar mboundView5;
    // variables
    private OnClickListenerImpl mViewModelOnClickNextAndroidViewViewOnClickListener;
    /**
     * These listener objects are created on the first pass that has a model and are then kept;
     * setValue retargets each one to the current model.
     */
    private OnClickListenerImpl1 mViewModelOnOAuthSignInClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnClickContactSupportAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;
    /**
     * Runs when the EditText's text changes and writes the text into viewModel.email, doing
     * nothing if the model or its email field is null. The set raises bit 0x1 through slot 0, and
     * the following rebind passes the same text to TextViewBindingAdapter.setText, which leaves
     * the field alone when its content is unchanged, so typing does not loop.
     */
    private InverseBindingListener etSignupEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.email
            String callbackArg0 = TextViewBindingAdapter.getTextString(etSignupEmail);
            // localize variables for thread safety
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;
            androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
            // viewModel
            to.go.ui.signup.viewModel.SignupEmailViewModel viewModel = mViewModel;

            if (viewModel != null) {
                // viewModel.email
                viewModelEmail = viewModel.email;

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {

                    viewModelEmail.set(callbackArg0);
                }
            }
        }
    };

    public SignupfragmentEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 to 6 are views marked in the layout, and 7 to 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SignupfragmentEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 email, 1 top image, 2 the model and 3 progress.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[3]
            , (to.go.ui.utils.views.TextInputLayoutWithoutFilter) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        this.etSignupEmail.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.nextButtonContainer.setTag(null);
        this.scrollviewSignup.setTag(null);
        this.signInWithGoogle.setTag(null);
        this.txtContactSupportGoogleOauth.setTag(null);
        setRootTag(root);
        // Starts with a full refresh so the text watcher and the click listeners are installed on
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough, because every mask in executeBindings includes it.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (63 == variableId) {
            setViewModel((to.go.ui.signup.viewModel.SignupEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable to.go.ui.signup.viewModel.SignupEmailViewModel ViewModel) {
        // Registering the new model in slot 2 moves observation off the previous one; a null model
        // just clears the slot.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the indices given to updateRegistration; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTopImageVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((to.go.ui.signup.viewModel.SignupEmailViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelProgressEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTopImageVisible(androidx.databinding.ObservableBoolean ViewModelTopImageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(to.go.ui.signup.viewModel.SignupEmailViewModel ViewModel, int fieldId) {
        // Only a notification with fieldId 0 sets 0x4 and rereads every model-dependent view; any
        // other property id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressEnabled(androidx.databinding.ObservableBoolean ViewModelProgressEnabled, int fieldId) {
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
            // Copying and clearing under the lock keeps changes that arrive mid-pass for a later
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailGet = null;
        boolean viewModelProgressEnabledGet = false;
        boolean viewModelIsAddingNewAccount = false;
        boolean viewModelIsAddingNewAccountInverseViewModelTopImageVisibleGetIsAddingNewAccountInverseViewModelTopImageVisibleGet = false;
        android.view.View.OnClickListener viewModelOnClickNextAndroidViewViewOnClickListener = null;
        boolean viewModelTopImageVisibleGet = false;
        android.view.View.OnClickListener viewModelOnClickContactSupportAndroidViewViewOnClickListener = null;
        SignupEmailViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnOAuthSignInClickedAndroidViewViewOnClickListener = null;

        // 0x1f covers the five change bits; 0x20 and 0x40 are only ever set inside this pass.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x14 is model or full refresh. With a null model the listener locals stay null, and
            // the setOnClickListener calls below then remove the old listeners.
            if ((dirtyFlags & 0x14L) != 0 && viewModel != null) {
                    // the listener objects are cached and rebound to the current view model
                    if (mViewModelOnClickNextAndroidViewViewOnClickListener == null) {
                        mViewModelOnClickNextAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    viewModelOnClickNextAndroidViewViewOnClickListener = mViewModelOnClickNextAndroidViewViewOnClickListener.setValue(viewModel);
                    if (mViewModelOnOAuthSignInClickedAndroidViewViewOnClickListener == null) {
                        mViewModelOnOAuthSignInClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    viewModelOnOAuthSignInClickedAndroidViewViewOnClickListener = mViewModelOnOAuthSignInClickedAndroidViewViewOnClickListener.setValue(viewModel);
                    if (mViewModelOnClickContactSupportAndroidViewViewOnClickListener == null) {
                        mViewModelOnClickContactSupportAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    viewModelOnClickContactSupportAndroidViewViewOnClickListener = mViewModelOnClickContactSupportAndroidViewViewOnClickListener.setValue(viewModel);
            }

            // 0x16 is top image, model or full refresh; isAddingNewAccount is a plain field, so it
            // is reread only then. Example: false gives an inverse of true and sets 0x40, so
            // topImageVisible is read below; true sets 0x20 instead, and the image is hidden.
            if ((dirtyFlags & 0x16L) != 0) {
                // read viewModel.isAddingNewAccount
                viewModelIsAddingNewAccount = (viewModel != null) ? viewModel.isAddingNewAccount : false;
                // read !viewModel.isAddingNewAccount
                viewModelIsAddingNewAccountInverseViewModelTopImageVisibleGetIsAddingNewAccountInverseViewModelTopImageVisibleGet = !viewModelIsAddingNewAccount;
                if ((dirtyFlags & 0x16L) != 0) {
                    if (viewModelIsAddingNewAccountInverseViewModelTopImageVisibleGetIsAddingNewAccountInverseViewModelTopImageVisibleGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            // 0x15 is email, model or full refresh; registering slot 0 follows the current model's
            // email field.
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableField<String> viewModelEmail = null;
                if (viewModel != null) {
                    viewModelEmail = viewModel.email;
                }
                updateRegistration(0, viewModelEmail);
                // read viewModel.email.get()
                if (viewModelEmail != null) {
                    viewModelEmailGet = viewModelEmail.get();
                }
            }
            // 0x1c is model, progress or full refresh. Example: a progressEnabled change sets only
            // 0x8; 0x8 & 0x1c is nonzero but 0x8 & 0x15 is 0, so the progress bar updates and the
            // typed email is left alone.
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableBoolean viewModelProgressEnabled = null;
                if (viewModel != null) {
                    viewModelProgressEnabled = viewModel.progressEnabled;
                }
                updateRegistration(3, viewModelProgressEnabled);
                // read viewModel.progressEnabled.get()
                if (viewModelProgressEnabled != null) {
                    viewModelProgressEnabledGet = viewModelProgressEnabled.get();
                }
            }
        }
        // the top image observable is only tracked while no new account is being added
        if ((dirtyFlags & 0x40L) != 0) {
            ObservableBoolean viewModelTopImageVisible = null;
            if (viewModel != null) {
                viewModelTopImageVisible = viewModel.topImageVisible;
            }
            // With a null model or a null field, the value stays false and the image is hidden.
            updateRegistration(1, viewModelTopImageVisible);
            if (viewModelTopImageVisible != null) {
                viewModelTopImageVisibleGet = viewModelTopImageVisible.get();
            }
        }
        // read !viewModel.isAddingNewAccount ? viewModel.topImageVisible.get() : false
        boolean topImageShown = ((dirtyFlags & 0x16L) != 0)
                ? (viewModelIsAddingNewAccountInverseViewModelTopImageVisibleGetIsAddingNewAccountInverseViewModelTopImageVisibleGet ? viewModelTopImageVisibleGet : false)
                : false;
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSignupEmail, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Installed once, on a full refresh. The last argument is the listener the watcher
            // calls when the text changes, and the other three hooks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSignupEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSignupEmailandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The image is hidden whenever isAddingNewAccount is true, whatever topImageVisible
            // holds.
            this.mboundView1.setVisibility(Converters.booleanToVisiblityConverter(topImageShown));
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView5.setVisibility(Converters.booleanToVisiblityConverter(viewModelProgressEnabledGet));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Runs whenever the model changes, so a swap retargets the listeners and a null model
            // removes them.
            this.nextButtonContainer.setOnClickListener(viewModelOnClickNextAndroidViewViewOnClickListener);
            this.signInWithGoogle.setOnClickListener(viewModelOnOAuthSignInClickedAndroidViewViewOnClickListener);
            this.txtContactSupportGoogleOauth.setOnClickListener(viewModelOnClickContactSupportAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards clicks on txtContactSupportGoogleOauth to the model's onClickContactSupport.
     * setValue returns null for a null model, which leaves the view with no listener, so onClick
     * only runs with a model set.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private to.go.ui.signup.viewModel.SignupEmailViewModel value;
        public OnClickListenerImpl2 setValue(to.go.ui.signup.viewModel.SignupEmailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickContactSupport(arg0);
        }
    }
    /**
     * Same pattern for nextButtonContainer, calling onClickNext.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private to.go.ui.signup.viewModel.SignupEmailViewModel value;
        public OnClickListenerImpl setValue(to.go.ui.signup.viewModel.SignupEmailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickNext(arg0);
        }
    }
    /**
     * Same pattern for signInWithGoogle, calling onOAuthSignInClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private to.go.ui.signup.viewModel.SignupEmailViewModel value;
        public OnClickListenerImpl1 setValue(to.go.ui.signup.viewModel.SignupEmailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onOAuthSignInClicked(arg0);
        }
    }
}
