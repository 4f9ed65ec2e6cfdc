/*
 * Abstract binding for a guest-access chip layout. It exposes the avatar view and a bindable
 * ChipItem view model whose setter a subclass implements. Every static inflate and bind overload
 * targets the guest_access_chip_view layout. The overloads without a component argument use
 * DataBindingUtil's default component.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.ui.contacts.AvatarView;
import to.go.ui.invite.guests.GuestAccessViewModel;

public abstract class GuestAccessChipViewBinding extends ViewDataBinding {
    @NonNull
    public final AvatarView avatarView;
    /**
     * The field is protected for the subclass setter; getViewModel returns it as stored, possibly
     * null.
     */
    @Bindable
    protected GuestAccessViewModel.ChipItem mViewModel;

    protected GuestAccessChipViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AvatarView avatarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
    }
    public abstract void setViewModel(@Nullable GuestAccessViewModel.ChipItem viewModel);

    @Nullable
    public GuestAccessViewModel.ChipItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static GuestAccessChipViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GuestAccessChipViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates guest_access_chip_view under the given parent, attaching only when attachToRoot
        // is true.
        return ViewDataBinding.<GuestAccessChipViewBinding>inflateInternal(inflater, to.go.R.layout.guest_access_chip_view, root, attachToRoot, component);
    }
    @NonNull
    public static GuestAccessChipViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GuestAccessChipViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the chip view is returned unattached.
        return ViewDataBinding.<GuestAccessChipViewBinding>inflateInternal(inflater, to.go.R.layout.guest_access_chip_view, null, false, component);
    }
    public static GuestAccessChipViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GuestAccessChipViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view by the guest_access_chip_view layout id and casts the result.
        return (GuestAccessChipViewBinding)bind(component, view, to.go.R.layout.guest_access_chip_view);
    }
}
