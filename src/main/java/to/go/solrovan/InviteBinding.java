/*
 * Declares the abstract binding for the invite layout, which holds its next-progress text view,
 * chip edit text and view model and offers static factories that inflate or bind that layout. The
 * non-deprecated inflate and bind overloads pass DataBindingUtil's default component to the
 * deprecated overloads, which do the work. Subclasses supply setViewModel.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.ui.invite.InviteMultiChipEditText;
import to.go.ui.invite.InviteViewModel;

public abstract class InviteBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnSignupInviteNextProgress;
    @NonNull
    public final InviteMultiChipEditText searchEditText;
    /**
     * Marked bindable for property-change notifications. getViewModel returns it as is, so it
     * reads null until a view model is stored.
     */
    @Bindable
    protected InviteViewModel mViewModel;

    /**
     * Views arrive already located. _localFieldCount is the number of observables the concrete
     * binding may register.
     */
    protected InviteBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnSignupInviteNextProgress, InviteMultiChipEditText searchEditText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSignupInviteNextProgress = btnSignupInviteNextProgress;
        this.searchEditText = searchEditText;
    }

    public abstract void setViewModel(@Nullable InviteViewModel viewModel);

    @Nullable
    public InviteViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static InviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<InviteBinding>inflateInternal(inflater, to.go.R.layout.invite, root, attachToRoot, component);
    }
    @NonNull
    public static InviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the layout is inflated standalone.
        return ViewDataBinding.<InviteBinding>inflateInternal(inflater, to.go.R.layout.invite, null, false, component);
    }
    @NonNull
    public static InviteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static InviteBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the framework which binding to build for the given view, and the
        // result is cast to this type.
        return (InviteBinding)bind(component, view, to.go.R.layout.invite);
    }
}
