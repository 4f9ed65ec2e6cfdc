/*
 * Declares the binding type for the chat_pane_group_details layout, exposing its avatar view and
 * upload progress bar as fields and holding a SetGroupInfoViewModel for a subclass to bind through
 * setViewModel. The static inflate and bind methods all resolve to the same layout id. The
 * overloads without a component pass DataBindingUtil's default component, and the deprecated ones
 * take the component directly.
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

import to.go.R;

public abstract class ChatPaneGroupDetailsBinding extends ViewDataBinding {
    @NonNull
    public final to.go.ui.contacts.AvatarView avatarView;
    @NonNull
    public final android.widget.ProgressBar uploadProgress;
    // variables
    @Bindable
    protected to.go.ui.chatpane.viewModels.SetGroupInfoViewModel mViewModel;

    /**
     * The views are handed in already resolved; _localFieldCount is passed to the base class,
     * which sizes its table of watched observables from it.
     */
    protected ChatPaneGroupDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , to.go.ui.contacts.AvatarView avatarView, android.widget.ProgressBar uploadProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.uploadProgress = uploadProgress;
    }
    public abstract void setViewModel(@Nullable to.go.ui.chatpane.viewModels.SetGroupInfoViewModel ViewModel);
    @Nullable
    public to.go.ui.chatpane.viewModels.SetGroupInfoViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ChatPaneGroupDetailsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChatPaneGroupDetailsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ChatPaneGroupDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_pane_group_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChatPaneGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChatPaneGroupDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ChatPaneGroupDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_pane_group_details, null, false, bindingComponent);
    }
    /**
     * Binds an already inflated view of this layout instead of inflating a new one.
     */
    public static ChatPaneGroupDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatPaneGroupDetailsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ChatPaneGroupDetailsBinding)bind(bindingComponent, view, R.layout.chat_pane_group_details);
    }
}
