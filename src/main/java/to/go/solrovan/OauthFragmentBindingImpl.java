/*
 * Binds the SSO sign-in layout's views to an SSOAuthViewModel and keeps them in step with it. The
 * constructor maps eight views, clears their lookup tags and calls invalidateAll. After that,
 * setting a model, or a change in its observed isPasswordSet or email field, ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings takes and clears that mask under the object
 * lock, and each of its blocks recomputes and writes only the views whose mask bits are set. The
 * four click-listener holders are created once and pointed at the current model whenever the model
 * changes.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import olympus.clients.commons.businessObjects.EmailId;

import to.go.R;
import to.go.ui.signup.viewModel.SSOAuthViewModel;
import to.go.ui.utils.dataBinding.Converters;

/**
 * Fills in the views and the mViewModel field declared by OauthFragmentBinding; mDirtyFlags starts
 * as all ones, so a binding is already pending when construction begins.
 */
public class OauthFragmentBindingImpl extends OauthFragmentBinding {

    /**
     * Both tables are null: this layout includes no other layouts and maps no view by id alone, so
     * mapBindings receives neither.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Receives the text from getSSOHeader; nothing else is bound to it.
     */
    @NonNull
    private final TextView mboundView1;
    /**
     * Receives the text from getSSOLabel.
     */
    @NonNull
    private final TextView mboundView2;
    // click listeners, created lazily and reused across bindings
    @Nullable
    private OnClickListenerImpl mNotUsingOauthListener;
    /**
     * The listener holders stay null until the first bind with a non-null model; after that, one
     * instance of each is reused and setValue swaps in each new model.
     */
    @Nullable
    private OnClickListenerImpl1 mContactSupportListener;
    @Nullable
    private OnClickListenerImpl2 mEditEmailListener;
    @Nullable
    private OnClickListenerImpl3 mOAuthSignInListener;

    public OauthFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array; the private constructor reads each index from 0 to
        // 7 once.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private OauthFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields: slot 0 is viewModel.isPasswordSet and slot 1 is
        // viewModel.email, the ids shared by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (Button) bindings[6]
                , (Button) bindings[5]
                , (TextView) bindings[7]
        );
        // Clearing the tags removes the markers mapBindings used to find each view, now that every
        // view is held in a field.
        this.editEmail.setTag(null);
        this.email.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.nextButtonContainer.setTag(null);
        this.signInWithGoogle.setTag(null);
        this.txtContactSupportGoogleOauth.setTag(null);
        // Tags the root with this binding so a later DataBindingUtil.getBinding or bind on the
        // same view returns this instance.
        setRootTag(root);
        // Replaces the all-ones starting mask with 0x8 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in every mask executeBindings tests (0xc, 0xd and 0xe), so every value is
            // recomputed and every view is written.
            mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones start value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 63 is the generated id of the "viewModel" variable
        if (63 == variableId) {
            setViewModel((SSOAuthViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SSOAuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 also lies in all three masks, so a new model rereads every getter and moves both
            // field registrations onto the new model's observables.
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding's viewModel property (id 63) are told of the change.
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; true means a dirty bit was set,
        // and unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsPasswordSet((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelEmail((ObservableField<EmailId>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsPasswordSet(ObservableBoolean ViewModelIsPasswordSet, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableBoolean reports on set. 0x1 lies only
        // in mask 0xd, so only the skip-button text is redone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmail(ObservableField<EmailId> ViewModelEmail, int fieldId) {
        // Same rule for email: 0x2 lies only in mask 0xe, so an email change rewrites just the
        // email text and leaves listeners and labels untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Each local starts at null, false or 0. A compute block skipped because its bits are
        // clear leaves these defaults, but the write block with the same mask is skipped too.
        long dirtyFlags = 0;
        String ViewModelEmailGetEmailString = null;
        java.lang.String ViewModelGetButtonLabel = null;
        java.lang.String nextButtonContainerAndroidStringGoogleoauthSkipPasswordNextButtonContainerAndroidStringGoogleoauthSkipPin = null;
        java.lang.String ViewModelGetSSOHeader = null;
        ObservableField<EmailId> ViewModelEmail = null;
        java.lang.String ViewModelGetSSOLabel = null;
        ObservableBoolean ViewModelIsPasswordSet = null;
        boolean viewModelIsPasswordSet = false;
        OnClickListenerImpl mNotUsingOauthListener1 = null;
        int javaLangStringViewModelEmailTextSizeViewModelEmailTextSize = 0;
        boolean viewModelIsSkipAuthVisible = false;
        OnClickListenerImpl1 mContactSupportListener1 = null;
        OnClickListenerImpl2 mEditEmailListener1 = null;
        EmailId viewModelEmailGet = null;
        OnClickListenerImpl3 mOAuthSignInListener1 = null;

        synchronized (this) {
            // Taking and zeroing the mask under the lock means a change that arrives mid-bind sets
            // a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every block sees the same instance.
        SSOAuthViewModel viewModel = mViewModel;
        // 0xf covers flags 0 to 3, the only bits set outside this method.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc means the model was replaced (0x4) or everything was invalidated (0x8); the
            // plain getters below are not observed, so only these cases reread them.
            if ((dirtyFlags & 0xcL) != 0) {

                // With a null model all these values keep their defaults, so the write block below
                // clears the texts and listeners.
                if (viewModel != null) {
                    // read ViewModel.SSOHeader
                    ViewModelGetSSOHeader = viewModel.getSSOHeader();
                    // read ViewModel.emailTextSize
                    javaLangStringViewModelEmailTextSizeViewModelEmailTextSize = viewModel.getEmailTextSize();

                    if (mNotUsingOauthListener == null) {
                        mNotUsingOauthListener = new OnClickListenerImpl();
                    }
                    // With a non-null model setValue returns the holder itself, so the view gets a
                    // listener aimed at the current model.
                    mNotUsingOauthListener1 = mNotUsingOauthListener.setValue(viewModel);

                    if (mContactSupportListener == null) {
                        mContactSupportListener = new OnClickListenerImpl1();
                    }
                    mContactSupportListener1 = mContactSupportListener.setValue(viewModel);

                    if (mEditEmailListener == null) {
                        mEditEmailListener = new OnClickListenerImpl2();
                    }
                    mEditEmailListener1 = mEditEmailListener.setValue(viewModel);

                    if (mOAuthSignInListener == null) {
                        mOAuthSignInListener = new OnClickListenerImpl3();
                    }
                    mOAuthSignInListener1 = mOAuthSignInListener.setValue(viewModel);

                    // read ViewModel.SSOLabel
                    ViewModelGetSSOLabel = viewModel.getSSOLabel();
                    // read ViewModel.buttonLabel
                    ViewModelGetButtonLabel = viewModel.getButtonLabel();
                    // read ViewModel.skipAuthVisible
                    viewModelIsSkipAuthVisible = viewModel.isSkipAuthVisible();
                }
            }
            // 0xd adds 0x1 to 0xc, so this block also runs when only isPasswordSet changed.
            if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read ViewModel.isPasswordSet
                    ViewModelIsPasswordSet = viewModel.isPasswordSet();
                }
                // Points slot 0 at the current observable; with a null model it passes null, so an
                // old model's field stops causing rebinds.
                updateRegistration(0, ViewModelIsPasswordSet);


                // A null observable leaves the value false, which selects the googleoauth_skip_pin
                // text below.
                if (ViewModelIsPasswordSet != null) {
                    // read ViewModel.isPasswordSet.get()
                    viewModelIsPasswordSet = ViewModelIsPasswordSet.get();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    // Flag 5 (0x20, true) or flag 4 (0x10, false) records in the local mask which
                    // text was chosen.
                    if (viewModelIsPasswordSet) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // read viewModelIsPasswordSet ? @string/googleoauth_skip_password : @string/googleoauth_skip_pin
                nextButtonContainerAndroidStringGoogleoauthSkipPasswordNextButtonContainerAndroidStringGoogleoauthSkipPin = viewModelIsPasswordSet ? nextButtonContainer.getResources().getString(R.string.googleoauth_skip_password) : nextButtonContainer.getResources().getString(R.string.googleoauth_skip_pin);
            }
            // 0xe adds 0x2 to 0xc for email-only changes.
            if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read ViewModel.email
                    ViewModelEmail = viewModel.getEmail();
                }
                // Same registration step as for slot 0, here for the email observable in slot 1.
                updateRegistration(1, ViewModelEmail);


                if (ViewModelEmail != null) {
                    // read ViewModel.email.get()
                    viewModelEmailGet = ViewModelEmail.get();
                }


                // A null EmailId or a null email observable leaves the string null, and that null
                // is written to the email view.
                if (viewModelEmailGet != null) {
                    // read ViewModel.email.get().getEmailString()
                    ViewModelEmailGetEmailString = viewModelEmailGet.getEmailString();
                }
            }
        }
        // Example: an email change alone gives mask 0x2, so only the 0xe block below runs; the
        // writes here need 0x4 or 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            this.editEmail.setOnClickListener(mEditEmailListener1);
            // The int from getEmailTextSize is widened to float for the adapter.
            TextViewBindingAdapter.setTextSize(this.email, javaLangStringViewModelEmailTextSizeViewModelEmailTextSize);
            TextViewBindingAdapter.setText(this.mboundView1, ViewModelGetSSOHeader);
            TextViewBindingAdapter.setText(this.mboundView2, ViewModelGetSSOLabel);
            // nextButtonContainer gets its listener and visibility here but its text in the 0xd
            // block, so each can change independently.
            this.nextButtonContainer.setOnClickListener(mNotUsingOauthListener1);
            // With a null model the converter receives false.
            this.nextButtonContainer.setVisibility(Converters.booleanToVisiblityConverter(viewModelIsSkipAuthVisible));
            this.signInWithGoogle.setOnClickListener(mOAuthSignInListener1);
            TextViewBindingAdapter.setText(this.signInWithGoogle, ViewModelGetButtonLabel);
            // With a null model every listener passed in this block is null, which removes the
            // click handlers.
            this.txtContactSupportGoogleOauth.setOnClickListener(mContactSupportListener1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.email, ViewModelEmailGetEmailString);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.nextButtonContainer, nextButtonContainerAndroidStringGoogleoauthSkipPasswordNextButtonContainerAndroidStringGoogleoauthSkipPin);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * The model this listener forwards clicks to; setValue replaces it.
         */
        private SSOAuthViewModel value;

        /**
         * Returns null for a null model, so the view gets no listener at all rather than one whose
         * onClick would dereference null.
         */
        public OnClickListenerImpl setValue(SSOAuthViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The clicked view is passed to the model unchanged.
            this.value.onNotUsingOauth(arg0);
        }
    }
    /**
     * Same holder pattern, forwarding clicks to onContactSupport.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private SSOAuthViewModel value;

        public OnClickListenerImpl1 setValue(SSOAuthViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onContactSupport(arg0);
        }
    }
    /**
     * Same holder pattern, forwarding clicks to onEditEmail.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private SSOAuthViewModel value;

        public OnClickListenerImpl2 setValue(SSOAuthViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onEditEmail(arg0);
        }
    }
    /**
     * Same holder pattern, forwarding clicks to onOAuthSignInClicked.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private SSOAuthViewModel value;

        public OnClickListenerImpl3 setValue(SSOAuthViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onOAuthSignInClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isPasswordSet
        flag 1 (0x2L): viewModel.email
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isPasswordSet ? @string/googleoauth_skip_password : @string/googleoauth_skip_pin
        flag 5 (0x20L): viewModel.isPasswordSet ? @string/googleoauth_skip_password : @string/googleoauth_skip_pin
    flag mapping end*/
}
