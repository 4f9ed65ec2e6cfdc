/*
 * Binds a SignupVerifyViewModel to a verification screen that shows an email label, a PIN field or
 * a password field, a verify button with a progress bar, and buttons to edit the email, resend the
 * PIN, recover the password and contact support. Each observable the screen reads has its own bit
 * in mDirtyFlags. onFieldChange sets that bit when the observable fires, setViewModel sets 0x200
 * and invalidateAll sets 0x400, and each of these paths ends in a rebind request. executeBindings
 * then takes and clears the bits under the object lock, recomputes just the values whose masks
 * match, and pushes them onto the views. The two text fields write typed text back into
 * viewModel.authenticationString, and click listeners forward taps to the view model's handlers.
 */
package to.go.solrovan;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import to.go.R;
import to.go.ui.signup.viewModel.SignupVerifyViewModel;
import to.go.ui.utils.dataBinding.Converters;
import to.go.ui.utils.views.TextInputLayoutWithoutFilter;

public class SignupfragmentVerifyBindingImpl extends SignupfragmentVerifyBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that take no bound expressions but still need a
     * field; here just the scroll view, in slot 18.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 18 is the last of the 19 slots passed to mapBindings, and the constructor casts it
        // to a ScrollView.
        sViewsWithIds.put(R.id.scrollview_signup, 18);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Top image; its background and visibility both depend on the view model.
     */
    @NonNull
    private final ImageView mboundView1;
    /**
     * Secondary action icon, switched between the forgot-password and resend-PIN drawables by
     * shouldUsePassword.
     */
    @NonNull
    private final ImageView mboundView11;
    /**
     * Progress spinner, shown by the converted value of verifyProgressVisible.
     */
    @NonNull
    private final ProgressBar mboundView16;
    /**
     * Heading text, chosen from the forgotPassword and shouldUsePassword flags.
     */
    @NonNull
    private final TextView mboundView2;
    /**
     * Shown only through the negated shouldUsePassword value, so it belongs to the PIN mode.
     */
    @NonNull
    private final TextView mboundView3;
    /**
     * Shown through the plain shouldUsePassword value, so it belongs to the password mode.
     */
    @NonNull
    private final TextView mboundView6;
    /**
     * Wrapper of the password field; its visibility follows shouldUsePassword.
     */
    @NonNull
    private final TextInputLayoutWithoutFilter mboundView7;
    /**
     * Wrapper of the PIN field; its visibility follows the negated shouldUsePassword.
     */
    @NonNull
    private final TextInputLayoutWithoutFilter mboundView9;
    // listeners
    private OnClickListenerImpl mViewModelOnClickEditEmailAndroidViewViewOnClickListener;
    /**
     * Like the other four listener fields, this is created lazily in executeBindings and reused on
     * later passes, with only its view model reference replaced.
     */
    private OnClickListenerImpl1 mViewModelOnClickResendPINAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnClickVerifyAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnClickForgotPasswordAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelOnClickContactSupportAndroidViewViewOnClickListener;
    // inverses
    private InverseBindingListener editPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when editPassword's text changes and copies that text into
        // viewModel.authenticationString. Nothing is written if the view model or its field is
        // null, so text typed before a view model is set is dropped from the model.
        @Override
        public void onChange() {
            // Inverse of viewModel.authenticationString.get()
            //         is viewModel.authenticationString.set((java.lang.String) callbackArg_0)
            final String callbackArg0 = TextViewBindingAdapter.getTextString(editPassword);
            // localize variables for thread safety
            // viewModel
            final SignupVerifyViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.authenticationString
            ObservableField<String> viewModelAuthenticationString = null;
            // viewModel.authenticationString != null
            boolean viewModelAuthenticationStringJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAuthenticationString = viewModel.authenticationString;

                viewModelAuthenticationStringJavaLangObjectNull = (viewModelAuthenticationString) != (null);
                if (viewModelAuthenticationStringJavaLangObjectNull) {

                    viewModelAuthenticationString.set(((String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Same as the password listener but reads editPin. Both fields write into the one
     * authenticationString, so whichever field the user types in decides the shared value, and the
     * next rebind copies it into the other field too.
     */
    private InverseBindingListener editPinandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.authenticationString.get()
            //         is viewModel.authenticationString.set((java.lang.String) callbackArg_0)
            final String callbackArg0 = TextViewBindingAdapter.getTextString(editPin);
            // localize variables for thread safety
            // viewModel
            final SignupVerifyViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.authenticationString
            ObservableField<String> viewModelAuthenticationString = null;
            // viewModel.authenticationString != null
            boolean viewModelAuthenticationStringJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAuthenticationString = viewModel.authenticationString;

                viewModelAuthenticationStringJavaLangObjectNull = (viewModelAuthenticationString) != (null);
                if (viewModelAuthenticationStringJavaLangObjectNull) {

                    viewModelAuthenticationString.set(((String) (callbackArg0)));
                }
            }
        }
    };

    /**
     * Public entry point. mapBindings walks the root view's tree and fills a 19-element array.
     * Views found by tag take the slot their tag names, and views listed in sViewsWithIds take the
     * slot mapped to their id.
     */
    public SignupfragmentVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the array filled by mapBindings and passes the ten views the base binding exposes
     * as public fields. The 9 is the number of observable slots that updateRegistration may use,
     * indices 0 to 8, one per observable in onFieldChange.
     */
    private SignupfragmentVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ScrollView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            );
        // mapBindings finds views through their tags. Each tag is reset to null once the view is
        // held in a field.
        this.btnSignupVerifyForgotPassword.setTag(null);
        this.btnSignupVerifyResendPin.setTag(null);
        this.btnSingupVerifyEditEmail.setTag(null);
        this.editPassword.setTag(null);
        this.editPin.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView16 = (android.widget.ProgressBar) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (to.go.ui.utils.views.TextInputLayoutWithoutFilter) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (to.go.ui.utils.views.TextInputLayoutWithoutFilter) bindings[9];
        this.mboundView9.setTag(null);
        this.nextButtonContainer.setTag(null);
        this.progressText.setTag(null);
        this.tvSignupVerifyEmail.setTag(null);
        this.txtContactSupportGoogleOauth.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view and also
        // attaches the text watchers, which are gated on bit 0x400 alone.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 0x400. Because 0x400 is part of every mask in executeBindings,
     * the next pass recomputes and reapplies all values.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True whenever any dirty bit is set, including the derived branch bits, since it compares the
     * whole long against zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 63, so the caller can tell that the variable was not
     * handled. An unknown id leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 63: the viewModel variable id
        if (63 == variableId) {
            // The cast throws ClassCastException if id 63 arrives with an object of another type.
            // Null passes the cast and clears the view model.
            setViewModel((to.go.ui.signup.viewModel.SignupVerifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model and sets bit 0x200, which is also in every mask. The next pass
     * therefore re-reads every field, moves observable registrations onto the new instance's
     * fields, and rebinds the click listeners. Setting null makes each read fall back to false or
     * null.
     */
    @Override
    public void setViewModel(@Nullable to.go.ui.signup.viewModel.SignupVerifyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that variable 63 changed, before the rebind is
        // requested.
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    /**
     * Called when a registered observable fires. localFieldId is the slot given to
     * updateRegistration in executeBindings, for example 4 for authenticationString, and picks
     * which dirty bit to set. An unknown slot returns false, and no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVerifyButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelForgotPassword((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelResendPINButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelAuthenticationString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelVerifyProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelTopImageVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelShouldUsePassword((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelEditEmailButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object change that ObservableBoolean and ObservableField report from
     * set. Any other property id is ignored and returns false. On 0, bit 0x1 is set, and returning
     * true asks the base class to schedule a rebind.
     */
    private boolean onChangeViewModelVerifyButtonEnabled(androidx.databinding.ObservableBoolean ViewModelVerifyButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which feeds the 0x602 mask that reads the email and sets tvSignupVerifyEmail.
     */
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4. The 0x684 mask includes it, so the heading is recomputed when forgotPassword
     * changes.
     */
    private boolean onChangeViewModelForgotPassword(androidx.databinding.ObservableBoolean ViewModelForgotPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8, which drives the enabled state of the resend-PIN button through mask 0x608.
     */
    private boolean onChangeViewModelResendPINButtonEnabled(androidx.databinding.ObservableBoolean ViewModelResendPINButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10. This fires even when the change came from one of the inverse listeners, so
     * typing in one field updates the other on the next pass.
     */
    private boolean onChangeViewModelAuthenticationString(androidx.databinding.ObservableField<java.lang.String> ViewModelAuthenticationString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x20, which recomputes the spinner visibility and the verify-button label together.
     */
    private boolean onChangeViewModelVerifyProgressVisible(androidx.databinding.ObservableBoolean ViewModelVerifyProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x40. Mask 0x640 includes it, and topImageVisible itself is read only when the view
     * model is not adding a new account.
     */
    private boolean onChangeViewModelTopImageVisible(androidx.databinding.ObservableBoolean ViewModelTopImageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x80. It is part of both 0x680 (field mode, limits, icons) and 0x684 (heading), so
     * a mode switch refreshes both.
     */
    private boolean onChangeViewModelShouldUsePassword(androidx.databinding.ObservableBoolean ViewModelShouldUsePassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x100, which enables or disables the edit-email button through mask 0x700.
     */
    private boolean onChangeViewModelEditEmailButtonEnabled(androidx.databinding.ObservableBoolean ViewModelEditEmailButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one rebind pass. It computes every needed value first and only then applies them to
     * views. Work is gated by masks: for example, 0x601 is 0x400|0x200|0x1, so that block runs on
     * invalidateAll, on a new view model, or when verifyButtonEnabled fires.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives while views
        // are being updated sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SignupVerifyViewModel viewModel = mViewModel;
        // Every local starts as null, false or 0, so when the view model or one of its fields is
        // null, the views get disabled, hidden or empty values rather than stale ones.
        ObservableBoolean viewModelVerifyButtonEnabled = null;
        boolean viewModelVerifyButtonEnabledGet = false;
        boolean viewModelIsAddingNewAccount = false;
        boolean viewModelIsAddingNewAccountNot = false;
        ObservableField<String> viewModelEmail = null;
        String viewModelEmailGet = null;
        View.OnClickListener viewModelOnClickEditEmailListener = null;
        View.OnClickListener viewModelOnClickResendPINListener = null;
        View.OnClickListener viewModelOnClickVerifyListener = null;
        View.OnClickListener viewModelOnClickForgotPasswordListener = null;
        View.OnClickListener viewModelOnClickContactSupportListener = null;
        ObservableBoolean viewModelForgotPassword = null;
        boolean viewModelForgotPasswordGet = false;
        ObservableBoolean viewModelResendPINButtonEnabled = null;
        boolean viewModelResendPINButtonEnabledGet = false;
        ObservableField<String> viewModelAuthenticationString = null;
        String viewModelAuthenticationStringGet = null;
        ObservableBoolean viewModelVerifyProgressVisible = null;
        boolean viewModelVerifyProgressVisibleGet = false;
        String progressTextString = null;
        ObservableBoolean viewModelShouldUsePassword = null;
        boolean viewModelShouldUsePasswordGet = false;
        boolean viewModelShouldUsePasswordNot = false;
        int tokenMaxLength = 0;
        Drawable topImageBackground = null;
        Drawable secondaryActionIcon = null;
        ObservableBoolean viewModelEditEmailButtonEnabled = null;
        boolean viewModelEditEmailButtonEnabledGet = false;
        ObservableBoolean viewModelTopImageVisible = null;
        boolean viewModelTopImageVisibleGet = false;
        boolean topImageVisibility = false;
        String headingText = null;

        // 0x7ff covers bits 0 to 10, that is, every observable plus the view model and
        // invalidate-all bits.
        if ((dirtyFlags & 0x7ffL) != 0) {


            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyButtonEnabled
                        viewModelVerifyButtonEnabled = viewModel.verifyButtonEnabled;
                    }
                    // Registers this binding on the observable in slot 0, replacing whatever was
                    // registered there before. Passing null removes the old registration, so a
                    // replaced view model's fields stop triggering rebinds.
                    updateRegistration(0, viewModelVerifyButtonEnabled);


                    if (viewModelVerifyButtonEnabled != null) {
                        // read viewModel.verifyButtonEnabled.get()
                        viewModelVerifyButtonEnabledGet = viewModelVerifyButtonEnabled.get();
                    }
            }
            // isAddingNewAccount is a plain field, not an observable, so it is refreshed only on
            // this mask, 0x400|0x200|0x40. A change to it alone triggers no rebind.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isAddingNewAccount
                        viewModelIsAddingNewAccount = viewModel.isAddingNewAccount;
                    }
                    // read !viewModel.isAddingNewAccount
                    viewModelIsAddingNewAccountNot = !viewModelIsAddingNewAccount;

                    // Records which branch was taken. Bit 0x1000000 (not adding an account)
                    // unlocks the later read of topImageVisible; 0x800000 records the other case,
                    // where that read is skipped.
                    if((dirtyFlags & 0x640L) != 0) {
                        if(viewModelIsAddingNewAccountNot) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }
            }
            // Mask 0x602 is invalidate-all, new view model, or an email change.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.email;
                    }
                    updateRegistration(1, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.get()
                        viewModelEmailGet = viewModelEmail.get();
                    }
            }
            // Listeners depend only on the view model reference, so mask 0x600 refreshes them.
            // With a null view model all five stay null, and the later setOnClickListener calls
            // clear the views' handlers.
            if ((dirtyFlags & 0x600L) != 0) {
                    if (viewModel != null) {
                        // read viewModel::onClickEditEmail
                        viewModelOnClickEditEmailListener = (((mViewModelOnClickEditEmailAndroidViewViewOnClickListener == null) ? (mViewModelOnClickEditEmailAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickEditEmailAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onClickResendPIN
                        viewModelOnClickResendPINListener = (((mViewModelOnClickResendPINAndroidViewViewOnClickListener == null) ? (mViewModelOnClickResendPINAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickResendPINAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onClickVerify
                        viewModelOnClickVerifyListener = (((mViewModelOnClickVerifyAndroidViewViewOnClickListener == null) ? (mViewModelOnClickVerifyAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnClickVerifyAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onClickForgotPassword
                        viewModelOnClickForgotPasswordListener = (((mViewModelOnClickForgotPasswordAndroidViewViewOnClickListener == null) ? (mViewModelOnClickForgotPasswordAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnClickForgotPasswordAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onClickContactSupport
                        viewModelOnClickContactSupportListener = (((mViewModelOnClickContactSupportAndroidViewViewOnClickListener == null) ? (mViewModelOnClickContactSupportAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelOnClickContactSupportAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // Mask 0x684 adds shouldUsePassword (0x80) to forgotPassword (0x4), because both feed
            // the heading computed below.
            if ((dirtyFlags & 0x684L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.forgotPassword
                        viewModelForgotPassword = viewModel.forgotPassword;
                    }
                    updateRegistration(2, viewModelForgotPassword);

                    if (viewModelForgotPassword != null) {
                        // read viewModel.forgotPassword.get()
                        viewModelForgotPasswordGet = viewModelForgotPassword.get();
                    }

                    // Bit 0x200000 (forgotPassword false) gates the heading block further down and
                    // the nested check inside the shouldUsePassword block. Bit 0x400000 records
                    // the true case.
                    if((dirtyFlags & 0x684L) != 0) {
                        if(viewModelForgotPasswordGet) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resendPINButtonEnabled
                        viewModelResendPINButtonEnabled = viewModel.resendPINButtonEnabled;
                    }
                    updateRegistration(3, viewModelResendPINButtonEnabled);


                    if (viewModelResendPINButtonEnabled != null) {
                        // read viewModel.resendPINButtonEnabled.get()
                        viewModelResendPINButtonEnabledGet = viewModelResendPINButtonEnabled.get();
                    }
            }
            // Both the PIN field and the password field are fed from this single value.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.authenticationString
                        viewModelAuthenticationString = viewModel.authenticationString;
                    }
                    updateRegistration(4, viewModelAuthenticationString);


                    if (viewModelAuthenticationString != null) {
                        // read viewModel.authenticationString.get()
                        viewModelAuthenticationStringGet = viewModelAuthenticationString.get();
                    }
            }
            // Spinner visibility and the verify-button label both derive from
            // verifyProgressVisible, so one mask recomputes them together.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyProgressVisible
                        viewModelVerifyProgressVisible = viewModel.verifyProgressVisible;
                    }
                    updateRegistration(5, viewModelVerifyProgressVisible);


                    if (viewModelVerifyProgressVisible != null) {
                        // read viewModel.verifyProgressVisible.get()
                        viewModelVerifyProgressVisibleGet = viewModelVerifyProgressVisible.get();
                    }

                    if((dirtyFlags & 0x620L) != 0) {
                        if(viewModelVerifyProgressVisibleGet) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                // The label switches between the two verify strings: the verifying text while the
                // spinner shows, the plain verify text otherwise.
                if(viewModelVerifyProgressVisibleGet) {
                    progressTextString = progressText.getResources().getString(R.string.signup_verifyEmail_btnVerifying);
                }
                else {
                    progressTextString = progressText.getResources().getString(R.string.signup_verifyEmail_btnVerify);
                }
            }
            // Mask 0x680 covers the PIN-versus-password mode. Everything derived from
            // shouldUsePassword in the batch below is computed here.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shouldUsePassword
                        viewModelShouldUsePassword = viewModel.shouldUsePassword;
                    }
                    updateRegistration(7, viewModelShouldUsePassword);


                    if (viewModelShouldUsePassword != null) {
                        // read viewModel.shouldUsePassword.get()
                        viewModelShouldUsePasswordGet = viewModelShouldUsePassword.get();
                    }

                    // These bits record the branch taken by each conditional that depends on
                    // shouldUsePassword. Only the mask checks later in this method read them.
                    if((dirtyFlags & 0x680L) != 0) {
                        if(viewModelShouldUsePasswordGet) {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x80000L;
                        }
                    }

                    // Bit 0x200000 may already have been set earlier in this pass by the
                    // forgotPassword block, because that block runs before this one.
                    if((dirtyFlags & 0x200000L) != 0) {
                        if(viewModelShouldUsePasswordGet) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }

                    // read viewModel.shouldUsePassword.get() ? R.drawable.enter_password : R.drawable.verification_code
                    topImageBackground = viewModelShouldUsePasswordGet ? AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.enter_password) : AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.verification_code);
                    // read viewModel.shouldUsePassword.get() ? 50 : 6
                    tokenMaxLength = viewModelShouldUsePasswordGet ? 50 : 6;
                    // read !viewModel.shouldUsePassword.get()
                    viewModelShouldUsePasswordNot = !viewModelShouldUsePasswordGet;
                // Picks the drawable for the secondary action image from the same mode flag.
                if(viewModelShouldUsePasswordGet) {
                    secondaryActionIcon = AppCompatResources.getDrawable(mboundView11.getContext(), R.drawable.forgot_password);
                }
                else {
                    secondaryActionIcon = AppCompatResources.getDrawable(mboundView11.getContext(), R.drawable.resend_pin);
                }
            }
            // Mask 0x700 is invalidate-all, new view model, or an editEmailButtonEnabled change.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.editEmailButtonEnabled
                        viewModelEditEmailButtonEnabled = viewModel.editEmailButtonEnabled;
                    }
                    updateRegistration(8, viewModelEditEmailButtonEnabled);


                    if (viewModelEditEmailButtonEnabled != null) {
                        // read viewModel.editEmailButtonEnabled.get()
                        viewModelEditEmailButtonEnabledGet = viewModelEditEmailButtonEnabled.get();
                    }
            }
        }

            // Runs only when the view model is not adding a new account. Otherwise slot 6 is
            // neither re-registered nor read, and topImageVisibleGet stays false.
            if ((dirtyFlags & 0x1000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.topImageVisible
                        viewModelTopImageVisible = viewModel.topImageVisible;
                    }
                    updateRegistration(6, viewModelTopImageVisible);


                    if (viewModelTopImageVisible != null) {
                        // read viewModel.topImageVisible.get()
                        viewModelTopImageVisibleGet = viewModelTopImageVisible.get();
                    }
            }


            // Computes the heading when forgotPassword is false. shouldUsePassword is read again
            // because the 0x680 block is skipped when only forgotPassword fired. Example: dirty
            // bits 0x4 with forgotPassword now false set 0x200000 above. The 0x680 block does not
            // run, so this block must fetch the mode and register slot 7 itself.
            if ((dirtyFlags & 0x200000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.shouldUsePassword
                    viewModelShouldUsePassword = viewModel.shouldUsePassword;
                }
                updateRegistration(7, viewModelShouldUsePassword);


                if (viewModelShouldUsePassword != null) {
                    // read viewModel.shouldUsePassword.get()
                    viewModelShouldUsePasswordGet = viewModelShouldUsePassword.get();
                }


                // Repeats the branch-bit bookkeeping from the mode block so the recorded bits
                // match the value read here.
                if ((dirtyFlags & 0x680L) != 0) {

                    if(viewModelShouldUsePasswordGet) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x200000L) != 0) {
                    if(viewModelShouldUsePasswordGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // Password mode gets the password heading and PIN mode the PIN heading.
                if (viewModelShouldUsePasswordGet) {

                    // read R.string.signup_verifyEmail_password_heading
                    headingText = mboundView2.getResources().getString(R.string.signup_verifyEmail_password_heading);
                } else {

                    // read R.string.signup_verifyEmail_pin_heading
                    headingText = mboundView2.getResources().getString(R.string.signup_verifyEmail_pin_heading);
                }
            }
            // When forgotPassword is true, the block above is skipped and headingText is null at
            // this point. The forgot-password heading then becomes the only heading.
            if ((dirtyFlags & 0x684L) != 0) {

                // read viewModel.forgotPassword.get() ? R.string.signup_verifyEmail_forgot_password_heading : headingText
                if(viewModelForgotPasswordGet) {

                    // read R.string.signup_verifyEmail_forgot_password_heading
                    headingText = mboundView2.getResources().getString(R.string.signup_verifyEmail_forgot_password_heading);
                }
            }
            // The top image is visible only when the view model is not adding a new account and
            // topImageVisible is true. Example: with isAddingNewAccount true, the result is false
            // whatever topImageVisible holds.
            if ((dirtyFlags & 0x640L) != 0) {

                // read !viewModel.isAddingNewAccount ? viewModel.topImageVisible.get() : false
                topImageVisibility = viewModelIsAddingNewAccountNot ? viewModelTopImageVisibleGet : false;
            }
        // batch bind
        if ((dirtyFlags & 0x680L) != 0) {
            // Each view's visibility comes from Converters.booleanToVisiblityConverter on either
            // the mode flag or its negation, so the forgot-password and resend-PIN buttons follow
            // opposite inputs.
            this.btnSignupVerifyForgotPassword.setVisibility(Converters.booleanToVisiblityConverter(viewModelShouldUsePasswordGet));
            this.btnSignupVerifyResendPin.setVisibility(Converters.booleanToVisiblityConverter(viewModelShouldUsePasswordNot));

            // The limit applies to whichever field is showing. The hidden field keeps the same
            // limit, so the shared text still fits it.
            TextViewBindingAdapter.setMaxLength(this.editPassword, tokenMaxLength);
            TextViewBindingAdapter.setMaxLength(this.editPin, tokenMaxLength);
            ViewBindingAdapter.setBackground(this.mboundView1, topImageBackground);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView11, secondaryActionIcon);
            // These four views come in opposite pairs: mboundView6 and mboundView7 follow password
            // mode, while mboundView3 and mboundView9 follow PIN mode.
            this.mboundView3.setVisibility(Converters.booleanToVisiblityConverter(viewModelShouldUsePasswordNot));
            this.mboundView6.setVisibility(Converters.booleanToVisiblityConverter(viewModelShouldUsePasswordGet));
            this.mboundView7.setVisibility(Converters.booleanToVisiblityConverter(viewModelShouldUsePasswordGet));
            this.mboundView9.setVisibility(Converters.booleanToVisiblityConverter(viewModelShouldUsePasswordNot));
        }
        // A null listener removes a view's click handling. This happens when the view model is
        // null.
        if ((dirtyFlags & 0x600L) != 0) {

            // The verify action is bound to the container around the verify button, not to a
            // button view, so taps anywhere in the container reach onClickVerify.
            this.btnSignupVerifyForgotPassword.setOnClickListener(viewModelOnClickForgotPasswordListener);
            this.btnSignupVerifyResendPin.setOnClickListener(viewModelOnClickResendPINListener);
            this.btnSingupVerifyEditEmail.setOnClickListener(viewModelOnClickEditEmailListener);
            this.nextButtonContainer.setOnClickListener(viewModelOnClickVerifyListener);
            this.txtContactSupportGoogleOauth.setOnClickListener(viewModelOnClickContactSupportListener);

        }
        // The resend-PIN button's enabled state and its visibility come from separate inputs, so
        // it can be visible but disabled.
        if ((dirtyFlags & 0x608L) != 0) {

            this.btnSignupVerifyResendPin.setEnabled(viewModelResendPINButtonEnabledGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            this.btnSingupVerifyEditEmail.setEnabled(viewModelEditEmailButtonEnabledGet);
        }
        // TextViewBindingAdapter.setText skips unchanged text, which keeps the inverse listeners
        // from writing the same value back in a loop.
        if ((dirtyFlags & 0x610L) != 0) {

            TextViewBindingAdapter.setText(this.editPassword, viewModelAuthenticationStringGet);
            TextViewBindingAdapter.setText(this.editPin, viewModelAuthenticationStringGet);
        }
        // Watchers are attached only when bit 0x400 is set, which the constructor's invalidateAll
        // ensures for the first pass. Re-attaching them on every pass is not needed, since the
        // inverse listeners read mViewModel when they fire.
        if ((dirtyFlags & 0x400L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.editPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editPin, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editPinandroidTextAttrChanged);
        }
        // Mask 0x640 matches the topImageVisibility calculation, so the image's visibility is
        // refreshed exactly when that value may have changed.
        if ((dirtyFlags & 0x640L) != 0) {

            this.mboundView1.setVisibility(Converters.booleanToVisiblityConverter(topImageVisibility));
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // The spinner and the label change together, so the text shows the verifying string
            // whenever the spinner is shown.
            this.mboundView16.setVisibility(Converters.booleanToVisiblityConverter(viewModelVerifyProgressVisibleGet));
            TextViewBindingAdapter.setText(this.progressText, progressTextString);
        }
        // With neither forgotPassword nor a mode value read, for example with a null view model,
        // headingText stays null and the heading is cleared.
        if ((dirtyFlags & 0x684L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, headingText);
        }
        // The whole container is enabled or disabled. Clicks on it reach onClickVerify only while
        // it is enabled.
        if ((dirtyFlags & 0x601L) != 0) {

            this.nextButtonContainer.setEnabled(viewModelVerifyButtonEnabledGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            TextViewBindingAdapter.setText(this.tvSignupVerifyEmail, viewModelEmailGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that onClick forwards to. Each executeBindings pass that refreshes
         * listeners replaces it.
         */
        private to.go.ui.signup.viewModel.SignupVerifyViewModel value;
        /**
         * Returns this for a non-null view model and null otherwise, so a caller assigning the
         * result to a view installs no listener when there is no model.
         */
        public OnClickListenerImpl setValue(to.go.ui.signup.viewModel.SignupVerifyViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tap and the view to the view model. The value is set before the
            // listener is attached, because setValue returns null when there is no value.
            this.value.onClickEditEmail(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding taps to onClickResendPIN.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private to.go.ui.signup.viewModel.SignupVerifyViewModel value;
        public OnClickListenerImpl1 setValue(to.go.ui.signup.viewModel.SignupVerifyViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view through unchanged, here the resend-PIN button.
            this.value.onClickResendPIN(arg0);
        }
    }
    /**
     * Forwards taps to onClickVerify. In executeBindings it is attached to nextButtonContainer.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private to.go.ui.signup.viewModel.SignupVerifyViewModel value;
        public OnClickListenerImpl2 setValue(to.go.ui.signup.viewModel.SignupVerifyViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickVerify(arg0);
        }
    }
    /**
     * Forwards taps to onClickForgotPassword. Its button is shown only in password mode.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private to.go.ui.signup.viewModel.SignupVerifyViewModel value;
        public OnClickListenerImpl3 setValue(to.go.ui.signup.viewModel.SignupVerifyViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickForgotPassword(arg0);
        }
    }
    /**
     * Forwards taps to onClickContactSupport and is attached to txtContactSupportGoogleOauth.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private to.go.ui.signup.viewModel.SignupVerifyViewModel value;
        public OnClickListenerImpl4 setValue(to.go.ui.signup.viewModel.SignupVerifyViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Like the other listeners, it reads the value field at tap time, so a view model
            // swapped in by a later pass receives the taps.
            this.value.onClickContactSupport(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.verifyButtonEnabled
        flag 1 (0x2L): viewModel.email
        flag 2 (0x4L): viewModel.forgotPassword
        flag 3 (0x8L): viewModel.resendPINButtonEnabled
        flag 4 (0x10L): viewModel.authenticationString
        flag 5 (0x20L): viewModel.verifyProgressVisible
        flag 6 (0x40L): viewModel.topImageVisible
        flag 7 (0x80L): viewModel.shouldUsePassword
        flag 8 (0x100L): viewModel.editEmailButtonEnabled
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): invalidate all
        flag 11 (0x800L): !viewModel.shouldUsePassword.get()
        flag 12 (0x1000L): viewModel.shouldUsePassword.get()
        flag 13 (0x2000L): !viewModel.shouldUsePassword.get()
        flag 14 (0x4000L): viewModel.shouldUsePassword.get()
        flag 15 (0x8000L): !viewModel.verifyProgressVisible.get()
        flag 16 (0x10000L): viewModel.verifyProgressVisible.get()
        flag 17 (0x20000L): !viewModel.shouldUsePassword.get()
        flag 18 (0x40000L): viewModel.shouldUsePassword.get()
        flag 19 (0x80000L): !viewModel.shouldUsePassword.get()
        flag 20 (0x100000L): viewModel.shouldUsePassword.get()
        flag 21 (0x200000L): !viewModel.forgotPassword.get()
        flag 22 (0x400000L): viewModel.forgotPassword.get()
        flag 23 (0x800000L): viewModel.isAddingNewAccount
        flag 24 (0x1000000L): !viewModel.isAddingNewAccount
    flag mapping end*/
}
