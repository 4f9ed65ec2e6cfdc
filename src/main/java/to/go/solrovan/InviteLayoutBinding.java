/*
 * Base type for the invite_layout binding. It exposes the fragment container and the toolbar as
 * public fields, holds an InviteViewModel variable, and provides static factories to inflate the
 * layout or wrap an existing view from it. Each overload without a component argument delegates
 * with DataBindingUtil's default component, and a subclass supplies the views and implements
 * setViewModel.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.invite.InviteViewModel;

public abstract class InviteLayoutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final Toolbar inviteToolbar;
    // variables
    protected InviteViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass reserves; the views arrive
     * already located.
     */
    protected InviteLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout fragmentContainer
        , Toolbar inviteToolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.inviteToolbar = inviteToolbar;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable InviteViewModel ViewModel);
    @Nullable
    public InviteViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static InviteLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static InviteLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on invite_layout mapping to a binding of this type.
        return (InviteLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.invite_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static InviteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static InviteLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the returned root is not attached to any view group.
        return (InviteLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.invite_layout, null, false, bindingComponent);
    }

    @NonNull
    public static InviteLayoutBinding bind(@NonNull View view) {
        // The view must have been inflated from invite_layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is deprecated. Use {@link #bind(View)}
     */
    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static InviteLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Builds the binding over an existing view instead of inflating; the layout id selects the
        // binding type.
        return (InviteLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.invite_layout);
    }
}
