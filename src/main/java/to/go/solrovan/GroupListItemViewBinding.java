/*
 * Declares the typed view fields and the groupListItem variable for one row of the group list
 * (group_list_item_view), plus static factories that inflate or bind that layout. The overloads
 * without a component argument route through DataBindingUtil's default component to the deprecated
 * ones, which call ViewDataBinding.inflateInternal or the base bind with the layout id. A concrete
 * subclass implements setGroupListItem and writes item values into these views.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public abstract class GroupListItemViewBinding extends ViewDataBinding {
    @NonNull
    public final to.go.ui.contacts.AvatarView groupAvatarView;
    @NonNull
    public final android.widget.TextView groupNameView;
    @NonNull
    public final to.go.ui.chatpane.views.TextMessageView groupSubtextView;
    @NonNull
    public final android.widget.LinearLayout iconContainer;
    @NonNull
    public final android.widget.ImageView muteView;
    @NonNull
    public final android.widget.ImageView pinnedView;
    @NonNull
    public final android.widget.RelativeLayout rlGroupListItem;
    @NonNull
    public final android.widget.TextView timestamp;
    @NonNull
    public final android.widget.ImageView unreadIndicator;
    @Bindable
    protected to.go.ui.groups.viewModels.GroupListItem mGroupListItem;

    /**
     * The nine view arguments arrive from the subclass in this parameter order, which must match
     * the order of the fields assigned below.
     */
    protected GroupListItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , to.go.ui.contacts.AvatarView groupAvatarView
        , android.widget.TextView groupNameView
        , to.go.ui.chatpane.views.TextMessageView groupSubtextView
        , android.widget.LinearLayout iconContainer
        , android.widget.ImageView muteView
        , android.widget.ImageView pinnedView
        , android.widget.RelativeLayout rlGroupListItem
        , android.widget.TextView timestamp
        , android.widget.ImageView unreadIndicator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupAvatarView = groupAvatarView;
        this.groupNameView = groupNameView;
        this.groupSubtextView = groupSubtextView;
        this.iconContainer = iconContainer;
        this.muteView = muteView;
        this.pinnedView = pinnedView;
        this.rlGroupListItem = rlGroupListItem;
        this.timestamp = timestamp;
        this.unreadIndicator = unreadIndicator;
    }
    public abstract void setGroupListItem(@Nullable to.go.ui.groups.viewModels.GroupListItem GroupListItem);
    @Nullable
    public to.go.ui.groups.viewModels.GroupListItem getGroupListItem() {
        return mGroupListItem;
    }

    @NonNull
    public static GroupListItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, as the deprecated overload requires one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GroupListItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, the row gets the parent's layout params
        // without being added to it, as LayoutInflater does.
        return ViewDataBinding.<GroupListItemViewBinding>inflateInternal(inflater, R.layout.group_list_item_view, root, attachToRoot, component);
    }

    @NonNull
    public static GroupListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GroupListItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates the row detached, with no parent to supply layout params.
        return ViewDataBinding.<GroupListItemViewBinding>inflateInternal(inflater, R.layout.group_list_item_view, null, false, component);
    }

    @NonNull
    public static GroupListItemViewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GroupListItemViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from group_list_item_view.
        return (GroupListItemViewBinding)bind(component, view, R.layout.group_list_item_view);
    }
}
