/*
 * Declares the binding type for the rename_group_fragment layout. It holds the layout's EditText
 * and a GroupChangeValueViewModel variable, and leaves the setter to a subclass. The inflate
 * overloads build the view tree from that layout through inflateInternal, and the bind overloads
 * attach to an existing view. Both use the default DataBindingComponent unless a component is
 * passed in.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.groups.GroupChangeValueFragment;

public abstract class RenameGroupFragmentBinding extends ViewDataBinding {
    @NonNull
    public final EditText renameGroupEt;
    /**
     * Protected so that a subclass's setViewModel can store the value. getViewModel returns it as
     * is, which is null until it is set.
     */
    @Bindable
    protected GroupChangeValueFragment.GroupChangeValueViewModel mViewModel;

    /**
     * _localFieldCount is the number of observables the subclass will watch, and it is passed
     * straight to ViewDataBinding.
     */
    protected RenameGroupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText renameGroupEt
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.renameGroupEt = renameGroupEt;
    }
    public abstract void setViewModel(@Nullable GroupChangeValueFragment.GroupChangeValueViewModel viewModel);
    @Nullable
    public GroupChangeValueFragment.GroupChangeValueViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static RenameGroupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RenameGroupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RenameGroupFragmentBinding>inflateInternal(inflater, R.layout.rename_group_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static RenameGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RenameGroupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false inflates the layout with no parent attached.
        return ViewDataBinding.<RenameGroupFragmentBinding>inflateInternal(inflater, R.layout.rename_group_fragment, null, false, component);
    }
    public static RenameGroupFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RenameGroupFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view using the rename_group_fragment layout id, and casts the
        // result to this type.
        return (RenameGroupFragmentBinding)bind(component, view, R.layout.rename_group_fragment);
    }
}
