/*
 * Declares the typed view fields and the viewModel variable for the group_info_fragment_header
 * layout, plus static factories that create a binding for it. Each factory without a component
 * argument passes DataBindingUtil's default component to the deprecated overload, which hands the
 * layout id to ViewDataBinding.inflateInternal or to the base bind. A concrete subclass supplies
 * setViewModel and the view updates; getViewModel returns whatever that setter stored.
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

public abstract class GroupInfoFragmentHeaderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnGroupInfoAddPeople;
    @NonNull
    public final android.widget.ImageView btnGroupInfoGroupNameEdit;
    @NonNull
    public final android.widget.TextView etGroupInfoGroupName;
    @NonNull
    public final android.widget.RelativeLayout groupAvatarLayout;
    @NonNull
    public final to.go.ui.contacts.AvatarView groupInfoAvatar;
    @NonNull
    public final android.widget.LinearLayout groupNotificationPreferencesViewContainer;
    @NonNull
    public final android.widget.ProgressBar uploadProgress;
    @Bindable
    protected to.go.ui.groups.viewModels.GroupInfoViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; the views arrive
     * already located by the subclass's view mapping.
     */
    protected GroupInfoFragmentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnGroupInfoAddPeople
        , android.widget.ImageView btnGroupInfoGroupNameEdit
        , android.widget.TextView etGroupInfoGroupName
        , android.widget.RelativeLayout groupAvatarLayout
        , to.go.ui.contacts.AvatarView groupInfoAvatar
        , android.widget.LinearLayout groupNotificationPreferencesViewContainer
        , android.widget.ProgressBar uploadProgress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGroupInfoAddPeople = btnGroupInfoAddPeople;
        this.btnGroupInfoGroupNameEdit = btnGroupInfoGroupNameEdit;
        this.etGroupInfoGroupName = etGroupInfoGroupName;
        this.groupAvatarLayout = groupAvatarLayout;
        this.groupInfoAvatar = groupInfoAvatar;
        this.groupNotificationPreferencesViewContainer = groupNotificationPreferencesViewContainer;
        this.uploadProgress = uploadProgress;
    }
    public abstract void setViewModel(@Nullable to.go.ui.groups.viewModels.GroupInfoViewModel ViewModel);
    @Nullable
    public to.go.ui.groups.viewModels.GroupInfoViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static GroupInfoFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with the default component filled in.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GroupInfoFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // As with LayoutInflater, a null root means nothing is attached and attachToRoot has no
        // effect.
        return ViewDataBinding.<GroupInfoFragmentHeaderBinding>inflateInternal(inflater, R.layout.group_info_fragment_header, root, attachToRoot, component);
    }

    @NonNull
    public static GroupInfoFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GroupInfoFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false inflate the header detached, without layout params from any
        // parent.
        return ViewDataBinding.<GroupInfoFragmentHeaderBinding>inflateInternal(inflater, R.layout.group_info_fragment_header, null, false, component);
    }

    @NonNull
    public static GroupInfoFragmentHeaderBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GroupInfoFragmentHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from group_info_fragment_header, the layout id
        // passed here.
        return (GroupInfoFragmentHeaderBinding)bind(component, view, R.layout.group_info_fragment_header);
    }
}
