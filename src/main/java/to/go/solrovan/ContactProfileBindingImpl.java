/*
 * Drives the contact profile screen from a ContactProfileViewModel whose name, status text,
 * contact, presence and deactivation flag are observable fields. Two included item rows show the
 * email and the phone number. setViewModel and invalidateAll set high bits, and observable changes
 * set low bits through onFieldChange. executeBindings reads the view model, re-registers each
 * observable it touches, and pushes values into the views and the child row bindings. Both
 * children are invalidated, checked for pending work, given the lifecycle owner and executed
 * together with this binding.
 */
package to.go.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.common.base.Optional;

import to.go.R;
import to.go.zentarel.businessObjects.Contact;
import to.go.obvelix.client.response.Presence;
import to.go.ui.chatpane.views.BindingAdapters;
import to.go.ui.utils.dataBinding.ViewBindingAdapters;

public class ContactProfileBindingImpl extends ContactProfileBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // There are ten binding slots. The layout at slot 6 includes the item row layout twice,
        // bound into slot 7 for email and slot 8 for phone.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(6, 
            new String[] {"contact_profile_item_view", "contact_profile_item_view"},
            new int[] {7, 8},
            new int[] { R.layout.contact_profile_item_view,
                 R.layout.contact_profile_item_view});
    }
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The custom fields container has an id but no binding expression, so it is found by id
        // and placed in slot 9.
        sViewsWithIds.put(R.id.custom_fields_view_container, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Binding of the second included row (slot 8), which carries the phone number.
     */
    @Nullable
    private final to.go.solrovan.ContactProfileItemViewBinding mboundView61;
    @Nullable
    private final android.widget.LinearLayout mboundView6;

    public ContactProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ContactProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six local fields match registration slots 0 to 5 used by updateRegistration and
        // onFieldChange. The cast slots are 2 avatar, 4 name, 5 status, 9 custom fields, 7 email
        // row and 3 presence badge.
        super(bindingComponent, root, 6
            , (to.go.ui.contacts.AvatarView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (to.go.solrovan.ContactProfileItemViewBinding) bindings[7]
            , (android.view.View) bindings[3]
            );
        this.contactProfileAvatarView.setTag(null);
        this.contactProfileNameView.setTag(null);
        this.contactProfileStatusView.setTag(null);
        // Links the child to this binding so its rebind requests are served by this binding's
        // pass.
        setContainedBinding(this.emailViewContainer);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView61 = (to.go.solrovan.ContactProfileItemViewBinding) bindings[8];
        setContainedBinding(this.mboundView61);
        this.presenceBadge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is in every mask in executeBindings and alone gates the fixed headers
                // and drawables, so only a full invalidation writes them.
                mDirtyFlags = 0x80L;
        }
        // The children are invalidated too, so their views refresh even when none of the values
        // pushed into them changed.
        emailViewContainer.invalidateAll();
        mboundView61.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts, because the children run inside this binding's
        // pass.
        if (emailViewContainer.hasPendingBindings()) {
            return true;
        }
        if (mboundView61.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 63 is the only variable this layout accepts; any other id returns false.
        if (63 == variableId) {
            setViewModel((to.go.ui.contacts.ContactProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable to.go.ui.contacts.ContactProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every data mask, so a new view model makes every field be re-read and
            // every observable re-registered. The bit layout is 0x1 status, 0x2 contact, 0x4
            // presence, 0x8 email row, 0x10 name, 0x20 deactivated, 0x40 view model and 0x80 full
            // refresh.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to both children so their observations use the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        emailViewContainer.setLifecycleOwner(lifecycleOwner);
        mboundView61.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; a true return
        // makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatusViewText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelContact((androidx.databinding.ObservableField<to.go.zentarel.businessObjects.Contact>) object, fieldId);
            case 2 :
                return onChangeViewModelPresence((androidx.databinding.ObservableField<to.go.obvelix.client.response.Presence>) object, fieldId);
            case 3 :
                return onChangeEmailViewContainer((to.go.solrovan.ContactProfileItemViewBinding) object, fieldId);
            case 4 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 5 :
                return onChangeViewModelIsDeactivated((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatusViewText(androidx.databinding.ObservableField<java.lang.String> ViewModelStatusViewText, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports when it is set; any other
        // id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContact(androidx.databinding.ObservableField<to.go.zentarel.businessObjects.Contact> ViewModelContact, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPresence(androidx.databinding.ObservableField<to.go.obvelix.client.response.Presence> ViewModelPresence, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailViewContainer(to.go.solrovan.ContactProfileItemViewBinding EmailViewContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDeactivated(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsDeactivated, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so a change that arrives mid-pass sets a
        // fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        to.go.ui.contacts.ContactProfileViewModel viewModel = mViewModel;
        // These locals default to null or false, and that is what the views receive when the view
        // model or one of its fields is null.
        java.lang.String viewModelContactPhoneNumber = null;
        to.go.obvelix.client.response.Presence viewModelPresenceGet = null;
        java.lang.String viewModelContactEmailOrNull = null;
        android.view.View.OnClickListener viewModelAvatarClick = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsDeactivated = false;
        java.lang.CharSequence viewModelNameGet = null;
        java.lang.String viewModelStatusViewTextGet = null;
        boolean viewModelPhoneMaskedNot = false;
        android.view.View.OnClickListener viewModelOnEmailClick = null;
        android.view.View.OnClickListener viewModelOnPhoneNumberClick = null;

        // 0xf7 is the union of the masks below. Each sub-block runs for its own bit, for a new
        // view model (0x40) or for a full refresh (0x80).
        if ((dirtyFlags & 0xf7L) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {
                    ObservableField<String> viewModelStatusViewText = null;

                    if (viewModel != null) {
                        // read viewModel.statusViewText
                        viewModelStatusViewText = viewModel.statusViewText;
                    }
                    // Called even with null. The listener moves to the current field object, and a
                    // field left over from an old view model no longer triggers rebinds.
                    updateRegistration(0, viewModelStatusViewText);

                    if (viewModelStatusViewText != null) {
                        // read viewModel.statusViewText.get()
                        viewModelStatusViewTextGet = viewModelStatusViewText.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    ObservableField<Contact> viewModelContact = null;
                    Contact viewModelContactGet = null;
                    Optional<String> viewModelContactEmail = null;

                    if (viewModel != null) {
                        // read viewModel.contact
                        viewModelContact = viewModel.contact;
                    }
                    updateRegistration(1, viewModelContact);

                    if (viewModelContact != null) {
                        // read viewModel.contact.get()
                        viewModelContactGet = viewModelContact.get();
                    }

                    // Email and phone both come from the contact object, so they rebind through
                    // bit 0x2 only when the contact field itself is set.
                    if (viewModelContactGet != null) {
                        // read viewModel.contact.email
                        viewModelContactEmail = viewModelContactGet.getEmail();
                        // read viewModel.contact.phoneNumber
                        viewModelContactPhoneNumber = viewModelContactGet.getPhoneNumber();
                    }

                    // An absent Optional yields null and clears the email row's text; a null
                    // contact clears both rows the same way.
                    if (viewModelContactEmail != null) {
                        // read viewModel.contact.email.orNull()
                        viewModelContactEmailOrNull = viewModelContactEmail.orNull();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    ObservableField<Presence> viewModelPresence = null;

                    if (viewModel != null) {
                        // read viewModel.presence
                        viewModelPresence = viewModel.presence;
                    }
                    updateRegistration(2, viewModelPresence);

                    if (viewModelPresence != null) {
                        // read viewModel.presence.get()
                        viewModelPresenceGet = viewModelPresence.get();
                    }
            }
            // Listeners are fetched only for a new view model or a full refresh; later changes in
            // what the view model returns are not picked up until then.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onEmailClick()
                        viewModelOnEmailClick = viewModel.onEmailClick();
                        // read viewModel.onAvatarClick()
                        viewModelAvatarClick = viewModel.onAvatarClick();
                        // read viewModel.onPhoneNumberClick()
                        viewModelOnPhoneNumberClick = viewModel.onPhoneNumberClick();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    ObservableField<CharSequence> viewModelName = null;

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                    }
                    updateRegistration(4, viewModelName);

                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    ObservableField<Boolean> viewModelIsDeactivated = null;
                    java.lang.Boolean viewModelIsDeactivatedGet = null;
                    boolean viewModelPhoneMasked = false;

                    // isPhoneMasked is a plain field, not an observable. It is re-read only when
                    // this block runs for a new view model, a full refresh or a deactivation
                    // change.
                    if (viewModel != null) {
                        // read viewModel.isDeactivated
                        viewModelIsDeactivated = viewModel.isDeactivated;
                        // read viewModel.isPhoneMasked
                        viewModelPhoneMasked = viewModel.isPhoneMasked;
                    }
                    updateRegistration(5, viewModelIsDeactivated);

                    if (viewModelIsDeactivated != null) {
                        // read viewModel.isDeactivated.get()
                        viewModelIsDeactivatedGet = viewModelIsDeactivated.get();
                    }
                    // read !viewModel.isPhoneMasked
                    viewModelPhoneMaskedNot = !viewModelPhoneMasked;
                // 0x200 marks the unmasked branch and 0x100 the masked one; the 0x200 test below
                // reads the bit set here.
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelPhoneMaskedNot) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // safeUnbox turns a null Boolean into false, so a missing deactivation value
                // counts as active.
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsDeactivated = ViewDataBinding.safeUnbox(viewModelIsDeactivatedGet);
            }
        }
        boolean mboundView61GetShowRequest = false;
        // For example, isPhoneMasked false and isDeactivated null give viewModelPhoneMaskedNot
        // true, bit 0x200 and deactivated false, so the request shows. isPhoneMasked true gives
        // false whatever isDeactivated holds.
        if ((dirtyFlags & 0xe0L) != 0) {
            // the phone request is offered only for an unmasked number of an active contact
            mboundView61GetShowRequest = (viewModelPhoneMaskedNot) ? (((dirtyFlags & 0x200L) != 0) ? (!androidxDatabindingViewDataBindingSafeUnboxViewModelIsDeactivated) : (false)) : (false);
        }
        // These setters only store values in the children and mark their bits; executeBindingsOn
        // at the end applies them.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.contactProfileAvatarView.setOnClickListener(viewModelAvatarClick);
            this.emailViewContainer.setOnClick(viewModelOnEmailClick);
            this.mboundView61.setOnClick(viewModelOnPhoneNumberClick);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.contactProfileNameView, viewModelNameGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // The same deactivation value drives both the name banner and the phone row's request
            // flag.
            ViewBindingAdapters.showDeactivatedBanner(this.contactProfileNameView, androidxDatabindingViewDataBindingSafeUnboxViewModelIsDeactivated);
            this.mboundView61.setShowRequest(mboundView61GetShowRequest);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.contactProfileStatusView, viewModelStatusViewTextGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Strings and drawables are resolved through the root view's context. The email row's
            // request flag is fixed off and is written only on a full refresh.
            this.emailViewContainer.setHeader(getRoot().getResources().getString(R.string.contact_profile_email_header));
            this.emailViewContainer.setDrawableRight(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.profile_message));
            this.emailViewContainer.setShowRequest(false);
            this.mboundView61.setHeader(getRoot().getResources().getString(R.string.contact_profile_phone_header));
            this.mboundView61.setDrawableRight(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.chat_call_dark));
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.emailViewContainer.setText(viewModelContactEmailOrNull);
            this.mboundView61.setText(viewModelContactPhoneNumber);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Presence is null when the view model or its presence field is absent, and the
            // adapter receives that null.
            BindingAdapters.setPresenceViewBackgroundDrawable(this.presenceBadge, viewModelPresenceGet, 2);
        }
        // Runs after every value has been pushed, so each child applies all of this pass's changes
        // together.
        executeBindingsOn(emailViewContainer);
        executeBindingsOn(mboundView61);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
