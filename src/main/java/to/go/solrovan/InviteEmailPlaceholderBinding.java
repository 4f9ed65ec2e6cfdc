/*
 * Base type for the invite_email_placeholder layout binding. It holds the InviteViewModel variable
 * and offers static factories that either inflate the layout or wrap a view already inflated from
 * it. The concrete subclass implements setViewModel, and its bind pass reads mViewModel. Each
 * factory without a component argument delegates to its deprecated twin, passing DataBindingUtil's
 * default component.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.invite.InviteViewModel;

public abstract class InviteEmailPlaceholderBinding extends ViewDataBinding {
    // variables
    protected InviteViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass reserves; the concrete class
     * passes 2.
     */
    protected InviteEmailPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable InviteViewModel ViewModel);
    @Nullable
    public InviteViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static InviteEmailPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static InviteEmailPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal returns a ViewDataBinding; the cast relies on the
        // invite_email_placeholder layout mapping to a binding of this type.
        return (InviteEmailPlaceholderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.invite_email_placeholder, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static InviteEmailPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static InviteEmailPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false for attach, so the returned root view is not attached and
        // the caller must add it to a parent.
        return (InviteEmailPlaceholderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.invite_email_placeholder, null, false, bindingComponent);
    }

    @NonNull
    public static InviteEmailPlaceholderBinding bind(@NonNull View view) {
        // The view must have been inflated from invite_email_placeholder for the binding to match.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is deprecated. Use {@link #bind(View)}
     */
    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static InviteEmailPlaceholderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an existing view instead of inflating a new one; the layout id tells
        // ViewDataBinding which binding to build.
        return (InviteEmailPlaceholderBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.invite_email_placeholder);
    }
}
