/*
 * Abstract binding for the groups tab icon layout. It exposes the counter text view, the tab icon
 * image and a bindable ObservableInt of active groups whose setter a subclass implements. Every
 * static inflate and bind overload targets the groups_tab_icon layout. The overloads without a
 * component argument use DataBindingUtil's default component.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

public abstract class GroupsTabIconBinding extends ViewDataBinding {
    @NonNull
    public final TextView groupActiveCounter;
    @NonNull
    public final ImageView groupTabIcon;
    /**
     * The count is an observable holder, so an implementation can listen for value changes as well
     * as reassignment; it may be null.
     */
    @Bindable
    protected ObservableInt mActiveGroupsCount;

    protected GroupsTabIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView groupActiveCounter, ImageView groupTabIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupActiveCounter = groupActiveCounter;
        this.groupTabIcon = groupTabIcon;
    }
    public abstract void setActiveGroupsCount(@Nullable ObservableInt activeGroupsCount);

    @Nullable
    public ObservableInt getActiveGroupsCount() {
        return mActiveGroupsCount;
    }

    @NonNull
    public static GroupsTabIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GroupsTabIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates groups_tab_icon under the given parent, attaching only when attachToRoot is
        // true.
        return ViewDataBinding.<GroupsTabIconBinding>inflateInternal(inflater, to.go.R.layout.groups_tab_icon, root, attachToRoot, component);
    }
    @NonNull
    public static GroupsTabIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GroupsTabIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated view is returned unattached.
        return ViewDataBinding.<GroupsTabIconBinding>inflateInternal(inflater, to.go.R.layout.groups_tab_icon, null, false, component);
    }
    public static GroupsTabIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GroupsTabIconBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view by the groups_tab_icon layout id and casts the result.
        return (GroupsTabIconBinding)bind(component, view, to.go.R.layout.groups_tab_icon);
    }
}
