/*
 * Declares the binding type for the quick_reply layout. It exposes five views and a bindable
 * QuickReplyViewModel: a header avatar and name, a group sender avatar and name, and a separator
 * view. A concrete subclass supplies setViewModel, while getViewModel only reads the stored field.
 * All inflate and bind overloads end in inflateInternal or bind with R.layout.quick_reply, the
 * component-less ones passing DataBindingUtil.getDefaultComponent().
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.contacts.AvatarView;
import to.go.ui.quickReply.QuickReplyViewModel;

public abstract class QuickReplyBinding extends ViewDataBinding {
    @NonNull
    public final View groupNameSeparator;
    @NonNull
    public final AvatarView groupSenderAvatarView;
    @NonNull
    public final TextView groupSenderName;
    @NonNull
    public final AvatarView quickReplyHeaderAvatar;
    @NonNull
    public final TextView quickReplyHeaderName;
    @Bindable
    protected QuickReplyViewModel mViewModel;

    /**
     * Each view is stored once in a final field; the order of parameters must match the order in
     * which a subclass passes its mapped views.
     */
    protected QuickReplyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View groupNameSeparator, AvatarView groupSenderAvatarView, TextView groupSenderName, AvatarView quickReplyHeaderAvatar, TextView quickReplyHeaderName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupNameSeparator = groupNameSeparator;
        this.groupSenderAvatarView = groupSenderAvatarView;
        this.groupSenderName = groupSenderName;
        this.quickReplyHeaderAvatar = quickReplyHeaderAvatar;
        this.quickReplyHeaderName = quickReplyHeaderName;
    }

    public abstract void setViewModel(@Nullable QuickReplyViewModel viewModel);

    @Nullable
    public QuickReplyViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static QuickReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QuickReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (QuickReplyBinding)inflateInternal(inflater, R.layout.quick_reply, root, attachToRoot, component);
    }
    @NonNull
    public static QuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QuickReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching: the caller has to add the returned root view itself.
        return (QuickReplyBinding)inflateInternal(inflater, R.layout.quick_reply, null, false, component);
    }
    public static QuickReplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static QuickReplyBinding bind(@NonNull View view, @Nullable Object component) {
        return (QuickReplyBinding)bind(component, view, R.layout.quick_reply);
    }

}
