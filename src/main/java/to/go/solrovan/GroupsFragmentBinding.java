/*
 * Abstract binding for the groups fragment layout. It exposes the included empty-state binding,
 * the list view and a bindable nullable guest flag whose setter a subclass implements. Every
 * static inflate and bind overload resolves to the groups_fragment layout. The overloads without a
 * component argument pass DataBindingUtil's default component, and the deprecated overloads take
 * the component explicitly.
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

public abstract class GroupsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final to.go.solrovan.GroupsEmptyBinding empty;
    @NonNull
    public final ListView list;
    /**
     * The field is protected so the subclass setter can write it. getGuest returns it as stored,
     * which can be null.
     */
    @Bindable
    protected Boolean mGuest;

    protected GroupsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        GroupsEmptyBinding empty, ListView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.empty = empty;
        this.list = list;
    }
    public abstract void setGuest(@Nullable Boolean guest);

    @Nullable
    public Boolean getGuest() {
        return mGuest;
    }

    @NonNull
    public static GroupsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GroupsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates groups_fragment under the given parent, attaching only when
        // attachToRoot is true, and returns the binding typed as this class.
        return ViewDataBinding.<GroupsFragmentBinding>inflateInternal(inflater, to.go.R.layout.groups_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static GroupsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GroupsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated view is returned unattached.
        return ViewDataBinding.<GroupsFragmentBinding>inflateInternal(inflater, to.go.R.layout.groups_fragment, null, false, component);
    }
    public static GroupsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GroupsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view by the groups_fragment layout id and casts the result to
        // this type.
        return (GroupsFragmentBinding)bind(component, view, to.go.R.layout.groups_fragment);
    }
}
