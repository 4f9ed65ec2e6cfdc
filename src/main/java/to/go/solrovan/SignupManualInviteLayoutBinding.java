/*
 * Declares the typed binding for the signup_manual_invite_layout layout. It exposes four views as
 * public final fields and holds a SignupManualInviteActivityViewModel that a concrete subclass
 * binds in setViewModel. The static inflate and bind methods either create the views or attach to
 * existing ones. The overloads without a component pass DataBindingUtil's default component, and
 * all of them cast the library's result to this type.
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
import to.go.ui.customFontViews.CustomFontButton;
import to.go.ui.signup.viewModel.SignupManualInviteActivityViewModel;

public abstract class SignupManualInviteLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CustomFontButton inviteButton;
    @NonNull
    public final TextView inviteButtonProgress;
    @NonNull
    public final LinearLayout inviteEmailContainer;
    @NonNull
    public final TextView skipButton;

    @Bindable
    protected SignupManualInviteActivityViewModel mViewModel;

    /**
     * The subclass passes in views it has already mapped from the layout; they are stored once and
     * never replaced.
     */
    protected SignupManualInviteLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomFontButton inviteButton, TextView inviteButtonProgress, LinearLayout inviteEmailContainer, TextView skipButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inviteButton = inviteButton;
        this.inviteButtonProgress = inviteButtonProgress;
        this.inviteEmailContainer = inviteEmailContainer;
        this.skipButton = skipButton;
    }

    @Deprecated
    @NonNull
    public static SignupManualInviteLayoutBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates into root, attaching only when attachToRoot is true.
        return (SignupManualInviteLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.signup_manual_invite_layout, root, attachToRoot, bindingComponent);
    }

    public static SignupManualInviteLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SignupManualInviteLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SignupManualInviteLayoutBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and not attached, so the caller adds the root view itself.
        return (SignupManualInviteLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.signup_manual_invite_layout, null, false, bindingComponent);
    }

    public static SignupManualInviteLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SignupManualInviteLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets the library pick the binding class for this view; the result is cast
        // to this type.
        return (SignupManualInviteLayoutBinding) bind(bindingComponent, view, R.layout.signup_manual_invite_layout);
    }

    /**
     * Implemented by the concrete binding, which stores the model and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable SignupManualInviteActivityViewModel viewModel);

    @Nullable
    public SignupManualInviteActivityViewModel getViewModel() {
        return mViewModel;
    }
}
