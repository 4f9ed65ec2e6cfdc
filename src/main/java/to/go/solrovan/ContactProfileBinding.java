/*
 * Declares the typed handle for the contact_profile layout. Public fields expose the avatar, name,
 * status, badge and container views plus the nested email row binding, and a protected mViewModel
 * holds the bound view model. Every static inflate overload ends in inflateInternal with
 * R.layout.contact_profile, and bind ends in the base bind with the same layout. Setting the view
 * model is left to the subclass, which decides which views rebind.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.contacts.AvatarView;
import to.go.ui.contacts.ContactProfileViewModel;

public abstract class ContactProfileBinding extends ViewDataBinding {
    @NonNull
    public final AvatarView contactProfileAvatarView;
    @NonNull
    public final TextView contactProfileNameView;
    @NonNull
    public final TextView contactProfileStatusView;
    @NonNull
    public final LinearLayout customFieldsViewContainer;
    /**
     * This is a nested binding rather than a view, so callers drive the email row through its own
     * setters.
     */
    @NonNull
    public final ContactProfileItemViewBinding emailViewContainer;
    @NonNull
    public final View presenceBadge;
    @Bindable
    protected ContactProfileViewModel mViewModel;

    /**
     * The subclass passes in the views it found in its bindings array; _localFieldCount sizes the
     * base class's table of observed fields.
     */
    protected ContactProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, AvatarView contactProfileAvatarView, TextView contactProfileNameView, TextView contactProfileStatusView, LinearLayout customFieldsViewContainer, ContactProfileItemViewBinding emailViewContainer, View presenceBadge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactProfileAvatarView = contactProfileAvatarView;
        this.contactProfileNameView = contactProfileNameView;
        this.contactProfileStatusView = contactProfileStatusView;
        this.customFieldsViewContainer = customFieldsViewContainer;
        this.emailViewContainer = emailViewContainer;
        this.presenceBadge = presenceBadge;
    }

    public abstract void setViewModel(@Nullable ContactProfileViewModel viewModel);

    @Nullable
    public ContactProfileViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ContactProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, root only supplies layout
        // parameters and the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContactProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ContactProfileBinding>inflateInternal(inflater, R.layout.contact_profile, root, attachToRoot, component);
    }

    @NonNull
    public static ContactProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContactProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated tree comes back detached and without parent layout
        // parameters.
        return ViewDataBinding.<ContactProfileBinding>inflateInternal(inflater, R.layout.contact_profile, null, false, component);
    }

    public static ContactProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from contact_profile.
        return (ContactProfileBinding)bind(component, view, R.layout.contact_profile);
    }
}
