/*
 * Declares the binding type for one open-group list row. It holds public final references to the
 * avatar, six text views and the row's RelativeLayout, plus an OpenGroupViewModel field that a
 * subclass fills in setViewModel. The constructor only stores the view references. The static
 * inflate and bind overloads turn R.layout.open_group_list_item_view into an instance, using
 * DataBindingUtil.getDefaultComponent() where no component is given.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.contacts.AvatarView;
import to.go.ui.groups.viewModels.OpenGroupViewModel;

public abstract class OpenGroupListItemViewBinding extends ViewDataBinding {

    @Bindable
    protected OpenGroupViewModel mViewModel;
    /**
     * These view fields are public and final: callers reach the row's views directly, but each
     * reference is fixed at construction.
     */
    @NonNull
    public final AvatarView openGroupAvatarView;
    @NonNull
    public final TextView openGroupCriteriaView;
    @NonNull
    public final TextView openGroupDescriptionView;
    @NonNull
    public final TextView openGroupJoinTextView;
    @NonNull
    public final TextView openGroupMemberCountCreatedByView;
    @NonNull
    public final TextView openGroupNameView;
    @NonNull
    public final TextView openGroupTimeAgoView;
    @NonNull
    public final RelativeLayout rlOpenGroupListItem;

    /**
     * After the base class is set up with the component, root and observed-field count, each view
     * argument is stored unchanged in the field of the same name.
     */
    protected OpenGroupListItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AvatarView openGroupAvatarView
            , TextView openGroupCriteriaView
            , TextView openGroupDescriptionView
            , TextView openGroupJoinTextView
            , TextView openGroupMemberCountCreatedByView
            , TextView openGroupNameView
            , TextView openGroupTimeAgoView
            , RelativeLayout rlOpenGroupListItem
    ) {
        // _localFieldCount tells the base class how many observed-field slots to reserve.
        super(_bindingComponent, _root, _localFieldCount);
        this.openGroupAvatarView = openGroupAvatarView;
        this.openGroupCriteriaView = openGroupCriteriaView;
        this.openGroupDescriptionView = openGroupDescriptionView;
        this.openGroupJoinTextView = openGroupJoinTextView;
        this.openGroupMemberCountCreatedByView = openGroupMemberCountCreatedByView;
        this.openGroupNameView = openGroupNameView;
        this.openGroupTimeAgoView = openGroupTimeAgoView;
        this.rlOpenGroupListItem = rlOpenGroupListItem;
    }

    /**
     * Abstract, so a subclass stores the model; this class only exposes it through getViewModel.
     */
    public abstract void setViewModel(@Nullable OpenGroupViewModel viewModel);

    @Nullable
    public OpenGroupViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static OpenGroupListItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component on to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OpenGroupListItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable Object bindingComponent) {
        // The cast holds only because this layout id maps to a binding of this type.
        return (OpenGroupListItemViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.open_group_list_item_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OpenGroupListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with no parent and is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OpenGroupListItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object bindingComponent) {
        // The caller must add the returned root view to a parent itself.
        return (OpenGroupListItemViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.open_group_list_item_view, null, false, bindingComponent);
    }

    @NonNull
    public static OpenGroupListItemViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OpenGroupListItemViewBinding bind(@NonNull View view,
                                                    @Nullable Object bindingComponent) {
        // The view must be the root of this layout for the cast to succeed.
        return (OpenGroupListItemViewBinding) bind(bindingComponent, view, R.layout.open_group_list_item_view);
    }
}
