/*
 * Base type for the invite_guests_fragment layout binding. It exposes the email container and the
 * reminder-date view as public fields and holds the InviteGuestUsersViewModel variable. Its static
 * factories inflate the layout or wrap an existing view, and each overload without a component
 * argument delegates using DataBindingUtil's default component. The concrete subclass supplies the
 * located views through the constructor and implements setViewModel.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.customFontViews.ClearableTextView;
import to.go.ui.invite.guests.InviteGuestUsersViewModel;

public abstract class InviteGuestsFragmentBinding extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout inviteEmailContainer;
    @NonNull
    public final ClearableTextView reminderDate;
    // variables
    protected InviteGuestUsersViewModel mViewModel;

    /**
     * The views arrive already located by the subclass's mapBindings call; _localFieldCount is the
     * number of observable slots reserved (1 in the concrete class).
     */
    protected InviteGuestsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout inviteEmailContainer
        , ClearableTextView reminderDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inviteEmailContainer = inviteEmailContainer;
        this.reminderDate = reminderDate;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable InviteGuestUsersViewModel ViewModel);
    @Nullable
    public InviteGuestUsersViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static InviteGuestsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static InviteGuestsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on invite_guests_fragment mapping to a binding of this type.
        return (InviteGuestsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.invite_guests_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static InviteGuestsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static InviteGuestsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root.
        return (InviteGuestsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.invite_guests_fragment, null, false, bindingComponent);
    }

    @NonNull
    public static InviteGuestsFragmentBinding bind(@NonNull View view) {
        // The view must come from invite_guests_fragment.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is deprecated. Use {@link #bind(View)}
     */
    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static InviteGuestsFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an already inflated view; the layout id selects which binding is built.
        return (InviteGuestsFragmentBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.invite_guests_fragment);
    }
}
