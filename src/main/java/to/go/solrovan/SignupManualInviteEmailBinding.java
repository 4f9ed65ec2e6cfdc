/*
 * Declares the typed binding for the signup_manual_invite_email layout. It exposes the
 * AutoCompleteTextView as inviteEmail and holds the EmailViewModel that a concrete subclass binds
 * in setViewModel. The static inflate and bind methods create a binding or attach one to an
 * existing view. The overloads without a component pass DataBindingUtil's default component, and
 * each casts the library's result to this type.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.invite.InviteEmailsViewModel;

public abstract class SignupManualInviteEmailBinding extends ViewDataBinding {
    @NonNull
    public final AutoCompleteTextView inviteEmail;

    @Bindable
    protected InviteEmailsViewModel.EmailViewModel mViewModel;

    protected SignupManualInviteEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoCompleteTextView inviteEmail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inviteEmail = inviteEmail;
    }

    @Deprecated
    @NonNull
    public static SignupManualInviteEmailBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates into root, attaching only when attachToRoot is true. A null root is allowed, as
        // the annotation shows.
        return (SignupManualInviteEmailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.signup_manual_invite_email, root, attachToRoot, bindingComponent);
    }

    public static SignupManualInviteEmailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SignupManualInviteEmailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SignupManualInviteEmailBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy itself.
        return (SignupManualInviteEmailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.signup_manual_invite_email, null, false, bindingComponent);
    }

    public static SignupManualInviteEmailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SignupManualInviteEmailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets the library pick the binding class for this view; the result is cast
        // to this type.
        return (SignupManualInviteEmailBinding) bind(bindingComponent, view, R.layout.signup_manual_invite_email);
    }

    /**
     * Implemented by the concrete binding, which stores the model and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable InviteEmailsViewModel.EmailViewModel viewModel);

    @Nullable
    public InviteEmailsViewModel.EmailViewModel getViewModel() {
        return mViewModel;
    }
}
