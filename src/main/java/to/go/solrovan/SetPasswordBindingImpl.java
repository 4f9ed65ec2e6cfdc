/*
 * Binds the set-password screen's views to a SetPasswordViewModel and keeps them in step. Six
 * observable fields of the view model are watched, and each change sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings then reads the flags, re-fetches only the affected values and
 * pushes them into the views. Text typed into the two password boxes flows the other way, through
 * inverse listeners that write into the view model's fields. A boolean reset-password field
 * switches the header, label, button text and top image between reset and set variants, and clicks
 * on the next button go to the view model's onClickNext.
 */
package to.go.solrovan;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import to.go.R;
import to.go.ui.signup.viewModel.SetPasswordViewModel;
import to.go.ui.utils.dataBinding.Converters;
import to.go.ui.utils.views.TextInputLayoutWithoutFilter;

public class SetPasswordBindingImpl extends SetPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views are found by resource id instead of by binding tag, each keyed to its slot
        // in the bindings array: the two password input layouts land at indexes 10 and 11, which
        // the private constructor hands to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_password, 10);
        sViewsWithIds.put(R.id.layout_confirm_password, 11);
    }
    // views
    @NonNull
    private final ScrollView rootScrollView;
    @NonNull
    private final ImageView topImage;
    @NonNull
    private final TextView headerText;
    @NonNull
    private final TextView emailHint;
    @NonNull
    private final TextView editLabel;
    @NonNull
    private final ProgressBar progressBar;
    // listeners
    private OnClickListenerImpl onClickNextListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener confirmPasswordInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.getConfirmPassword()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmPassword);
            // mViewModel is read at the moment of the edit; if there is no view model, or its
            // confirm-password field is null, the typed text is dropped rather than stored.
            // Setting the field notifies onFieldChange, which marks bit 0x1 and schedules a rebind
            // that writes the same text back into the box.
            SetPasswordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            ObservableField<String> viewModelConfirmPassword = null;
            boolean viewModelConfirmPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelConfirmPassword = viewModel.getConfirmPassword();

                viewModelConfirmPasswordJavaLangObjectNull = (viewModelConfirmPassword) != (null);
                if (viewModelConfirmPasswordJavaLangObjectNull) {
                    viewModelConfirmPassword.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Password counterpart of confirmPasswordInverseListener; executeBindings attaches it to the
     * password box only on a full rebind (bit 0x80).
     */
    private InverseBindingListener passwordInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.getPassword()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(password);
            // The same null rules apply here: without a view model or a password field, the edit
            // is not stored anywhere.
            SetPasswordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            ObservableField<String> viewModelPassword = null;
            boolean viewModelPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {
                    viewModelPassword.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flags: 0x1-0x20 observed fields (confirmPassword, email, topImageVisible,
    // isResetPassword, password, progressEnabled), 0x40 viewModel, 0x80 rebind everything
    private long mDirtyFlags = -1L;

    public SetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 12-slot array, indexes 0 to 11,
        // one slot per bound or id-listed view; the private constructor then picks the views out
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, matching ids 0 to 5 used by updateRegistration
        // and onFieldChange; index 5 is the password box, 6 the confirm box, 7 the next button
        // container and 9 the progress text.
        super(bindingComponent, root, 6
            , (EditText) bindings[6]
            , (TextInputLayoutWithoutFilter) bindings[11]
            , (TextInputLayoutWithoutFilter) bindings[10]
            , (LinearLayout) bindings[7]
            , (EditText) bindings[5]
            , (TextView) bindings[9]
            );
        // Clearing each tag removes the binding marker that mapBindings used to locate the view.
        this.confirmPassword.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.topImage = (ImageView) bindings[1];
        this.topImage.setTag(null);
        this.headerText = (TextView) bindings[2];
        this.headerText.setTag(null);
        this.emailHint = (TextView) bindings[3];
        this.emailHint.setTag(null);
        this.editLabel = (TextView) bindings[4];
        this.editLabel.setTag(null);
        this.progressBar = (ProgressBar) bindings[8];
        this.progressBar.setTag(null);
        this.nextButtonContainer.setTag(null);
        this.password.setTag(null);
        this.progressText.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial all-ones value of mDirtyFlags with 0x80, which every
        // mask in executeBindings treats as a change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not OR-ed, because 0x80 alone satisfies every mask in
                // executeBindings (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0, 0xc0, 0x80 all contain it).
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means executeBindings has not yet consumed a change; executeBindings
            // resets the field to 0 when it starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 63 is the one variable id this binding accepts, the same id setViewModel announces
        // through notifyPropertyChanged; any other id returns false, so the caller knows the
        // variable does not belong to this layout.
        if (63 == variableId) {
            setViewModel((SetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SetPasswordViewModel ViewModel) {
        // The new view model is stored before bit 0x40 is set, so the rebind it requests reads the
        // new object. Because 0x40 is in every value mask, all six fields are re-registered
        // against it and the click listener is retargeted.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings, and a true
        // result tells the base class that a rebind is needed; ids outside 0 to 5 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfirmPassword((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelTopImageVisible((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsResetPassword((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelProgressEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPassword(ObservableField<String> ViewModelConfirmPassword, int fieldId) {
        // Only a whole-object notification, BR._all, counts; a notification carrying any other
        // property id returns false and leaves the views as they are.
        if (fieldId != to.go.BR._all) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelEmail(ObservableField<String> ViewModelEmail, int fieldId) {
        if (fieldId != to.go.BR._all) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelTopImageVisible(ObservableBoolean ViewModelTopImageVisible, int fieldId) {
        if (fieldId != to.go.BR._all) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeViewModelIsResetPassword(ObservableField<Boolean> ViewModelIsResetPassword, int fieldId) {
        if (fieldId != to.go.BR._all) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeViewModelPassword(ObservableField<String> ViewModelPassword, int fieldId) {
        if (fieldId != to.go.BR._all) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onChangeViewModelProgressEnabled(ObservableBoolean ViewModelProgressEnabled, int fieldId) {
        if (fieldId != to.go.BR._all) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a field change that arrives while
        // the views are being updated sets fresh bits and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelConfirmPassword = null;
        String viewModelConfirmPasswordGet = null;
        String viewModelPasswordGet = null;
        boolean viewModelProgressEnabledGet = false;
        ObservableField<String> viewModelEmail = null;
        String viewModelEmailGet = null;
        String nextButtonText = null;
        ObservableField<String> viewModelPassword = null;
        ObservableField<Boolean> viewModelIsResetPassword = null;
        SetPasswordViewModel viewModel = mViewModel;
        Drawable topImageDrawable = null;
        ObservableBoolean viewModelProgressEnabled = null;
        String editLabelText = null;
        ObservableBoolean viewModelTopImageVisible = null;
        String headerTextString = null;
        boolean viewModelTopImageVisibleGet = false;
        boolean viewModelIsResetPasswordGet = false;
        String emailHintText = null;
        OnClickListenerImpl viewModelOnClickNext = null;

        // 0xff covers the eight flag bits. Each block below tests its own bit together with 0xc0,
        // so a full rebind or a new view model refreshes every value; for example, dirtyFlags 0x10
        // runs only the password block, whose mask is 0xd0.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getConfirmPassword()
                        viewModelConfirmPassword = viewModel.getConfirmPassword();
                    }
                // Registration runs even when the field is null, which drops the observer on any
                // previously bound field; index 0 is the id that onFieldChange maps back to
                // confirm password.
                updateRegistration(0, viewModelConfirmPassword);


                if (viewModelConfirmPassword != null) {
                    // read viewModel.getConfirmPassword().get()
                    viewModelConfirmPasswordGet = viewModelConfirmPassword.get();
                }
            }
            // The click target changes only with a new view model or on a full rebind, and one
            // OnClickListenerImpl is reused with only its target replaced.
            if ((dirtyFlags & 0xc0L) != 0) {
                if ((viewModel) != null) {
                    // read viewModel::onClickNext
                    if (onClickNextListener == null) {
                        onClickNextListener = new OnClickListenerImpl();
                    }
                    // setValue returns null for a null view model, so viewModelOnClickNext stays
                    // null and the container's click listener is cleared later.
                    viewModelOnClickNext = onClickNextListener.setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getEmail()
                        viewModelEmail = viewModel.getEmail();
                    }
                updateRegistration(1, viewModelEmail);


                if (viewModelEmail != null) {
                    // read viewModel.getEmail().get()
                    viewModelEmailGet = viewModelEmail.get();
                }

                // The email value is formatted into the set_password_hint string resource; when
                // the view model or its email field is null, the argument passed is null.
                emailHintText = emailHint.getResources().getString(R.string.set_password_hint, viewModelEmailGet);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getTopImageVisible()
                        viewModelTopImageVisible = viewModel.getTopImageVisible();
                    }
                updateRegistration(2, viewModelTopImageVisible);


                if (viewModelTopImageVisible != null) {
                    // read viewModel.getTopImageVisible().get()
                    viewModelTopImageVisibleGet = viewModelTopImageVisible.get();
                }
            }
            // One flag drives four outputs: when it reads true, the top image, header, edit label
            // and next-button text all take their reset variants, e.g. reset_password_header;
            // otherwise all four take their set-password variants.
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isResetPassword
                        viewModelIsResetPassword = viewModel.isResetPassword();
                    }
                updateRegistration(3, viewModelIsResetPassword);


                if (viewModelIsResetPassword != null) {
                    // read viewModel.isResetPassword.get()
                    viewModelIsResetPasswordGet = ViewDataBinding.safeUnbox(viewModelIsResetPassword.get());
                }


                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelIsResetPasswordGet) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read viewModel.isResetPassword.get() ? @drawable/reset_password : @drawable/set_password
                topImageDrawable = ((viewModelIsResetPasswordGet) ? (AppCompatResources.getDrawable(topImage.getContext(), R.drawable.reset_password)) : (AppCompatResources.getDrawable(topImage.getContext(), R.drawable.set_password)));
                // read viewModel.isResetPassword.get() ? @string/enter_new_password_edittext_label : @string/enter_password_edittext_label
                editLabelText = ((viewModelIsResetPasswordGet) ? (editLabel.getResources().getString(R.string.enter_new_password_edittext_label)) : (editLabel.getResources().getString(R.string.enter_password_edittext_label)));
                // read viewModel.isResetPassword.get() ? @string/reset_password_header : @string/set_password_header
                headerTextString = ((viewModelIsResetPasswordGet) ? (headerText.getResources().getString(R.string.reset_password_header)) : (headerText.getResources().getString(R.string.set_password_header)));
                // read viewModel.isResetPassword.get() ? @string/reset_password_next_button_text : @string/set_password_next_button_text
                nextButtonText = ((viewModelIsResetPasswordGet) ? (progressText.getResources().getString(R.string.reset_password_next_button_text)) : (progressText.getResources().getString(R.string.set_password_next_button_text)));
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getPassword()
                        viewModelPassword = viewModel.getPassword();
                    }
                // Index 4 ties this field to onChangeViewModelPassword, which marks bit 0x10.
                updateRegistration(4, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.getPassword().get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getProgressEnabled()
                        viewModelProgressEnabled = viewModel.getProgressEnabled();
                    }
                // Index 5 ties this field to onChangeViewModelProgressEnabled, which marks bit
                // 0x20.
                updateRegistration(5, viewModelProgressEnabled);


                if (viewModelProgressEnabled != null) {
                    // read viewModel.getProgressEnabled().get()
                    viewModelProgressEnabledGet = viewModelProgressEnabled.get();
                }
            }
        }
        // The write phase uses the same masks as the read phase, so a view is touched only when
        // its value was just computed; a skipped read never leaves a default value written into a
        // view.
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.confirmPassword, viewModelConfirmPasswordGet);
        }
        // The listener fields never change, so they are attached only on a full rebind; a new view
        // model alone does not reattach them, since the inverse listeners read mViewModel at edit
        // time.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.confirmPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null
            , confirmPasswordInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.password, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null
            , passwordInverseListener);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The drawable is set as the view's background, not as its image source.
            ViewBindingAdapter.setBackground(this.topImage, topImageDrawable);
            TextViewBindingAdapter.setText(this.headerText, headerTextString);
            TextViewBindingAdapter.setText(this.editLabel, editLabelText);
            TextViewBindingAdapter.setText(this.progressText, nextButtonText);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
                // The visibility comes from Converters.booleanToVisiblityConverter applied to the
                // field's value, which is false when the field or the view model is null.
                this.topImage.setVisibility(Converters.booleanToVisiblityConverter(viewModelTopImageVisibleGet));
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.emailHint, emailHintText);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
                this.progressBar.setVisibility(Converters.booleanToVisiblityConverter(viewModelProgressEnabledGet));
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // With no view model this passes null and removes any earlier click listener.
            this.nextButtonContainer.setOnClickListener(viewModelOnClickNext);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // This also runs after the user types, because passwordInverseListener's write marks
            // bit 0x10; the library's setText leaves the box alone when the text is already equal.
            TextViewBindingAdapter.setText(this.password, viewModelPasswordGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * This is the view model that clicks are forwarded to; executeBindings sets it through
         * setValue.
         */
        private SetPasswordViewModel value;
        public OnClickListenerImpl setValue(SetPasswordViewModel value) {
            this.value = value;
            // Returning null instead of this lets the caller clear the click listener when there
            // is no view model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view unchanged to the view model's onClickNext.
            this.value.onClickNext(arg0);
        }
    }
}
