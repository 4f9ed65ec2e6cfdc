/*
 * Abstract binding for the guest channel access screen. It exposes the list view, a
 * GuestAccessEditText search field and a bindable GuestChannelAccessViewModel that a subclass
 * stores and binds. Every static inflate and bind overload targets the
 * guest_channel_access_fragment layout. The overloads without a component argument delegate with
 * DataBindingUtil's default component.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.ui.invite.guests.GuestAccessEditText;
import to.go.ui.invite.guests.GuestChannelAccessViewModel;

public abstract class GuestChannelAccessFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ListView list;
    @NonNull
    public final GuestAccessEditText searchEditText;
    /**
     * The field is protected for the subclass setter; getViewModel returns it unchanged, so it can
     * be null before the first set.
     */
    @Bindable
    protected GuestChannelAccessViewModel mViewModel;

    /**
     * The subclass passes the views it has located, and they are kept as public final fields for
     * the fragment to use directly.
     */
    protected GuestChannelAccessFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ListView list, GuestAccessEditText searchEditText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.searchEditText = searchEditText;
    }
    public abstract void setViewModel(@Nullable GuestChannelAccessViewModel viewModel);

    @Nullable
    public GuestChannelAccessViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static GuestChannelAccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GuestChannelAccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates guest_channel_access_fragment under the given parent, attaching only when
        // attachToRoot is true, and returns it typed as this binding.
        return ViewDataBinding.<GuestChannelAccessFragmentBinding>inflateInternal(inflater, to.go.R.layout.guest_channel_access_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static GuestChannelAccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GuestChannelAccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attachment, the caller must add the returned root view itself.
        return ViewDataBinding.<GuestChannelAccessFragmentBinding>inflateInternal(inflater, to.go.R.layout.guest_channel_access_fragment, null, false, component);
    }
    public static GuestChannelAccessFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GuestChannelAccessFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view by the guest_channel_access_fragment layout id and casts
        // the result to this type.
        return (GuestChannelAccessFragmentBinding)bind(component, view, to.go.R.layout.guest_channel_access_fragment);
    }
}
