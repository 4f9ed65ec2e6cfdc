/*
 * Declares the typed binding for the attachment_message_buttons_view layout: a bindable message
 * and view model with getters and abstract setters, plus static inflate and bind factories for
 * that layout id. The setters are abstract, so the concrete binding decides how each update marks
 * dirty state and triggers a rebind.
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
import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.viewModels.AttachmentDetails;

public abstract class AttachmentMessageButtonsViewBinding extends ViewDataBinding {
    @Bindable
    protected ActiveChatMessage mMessage;
    @Bindable
    protected AttachmentDetails mViewModel;

    /**
     * _localFieldCount is the number of observable fields the concrete subclass watches.
     */
    protected AttachmentMessageButtonsViewBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setMessage(@Nullable ActiveChatMessage Message);

    @Nullable
    public ActiveChatMessage getMessage() {
        return mMessage;
    }

    public abstract void setViewModel(@Nullable AttachmentDetails ViewModel);

    @Nullable
    public AttachmentDetails getViewModel() {
        return mViewModel;
    }

    @NonNull
    @Deprecated
    public static AttachmentMessageButtonsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AttachmentMessageButtonsViewBinding>inflateInternal(inflater, R.layout.attachment_message_buttons_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AttachmentMessageButtonsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overloads forward to the deprecated ones with the default binding
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AttachmentMessageButtonsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the returned root is not attached anywhere.
        return ViewDataBinding.<AttachmentMessageButtonsViewBinding>inflateInternal(inflater, R.layout.attachment_message_buttons_view, null, false, bindingComponent);
    }

    @NonNull
    public static AttachmentMessageButtonsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AttachmentMessageButtonsViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AttachmentMessageButtonsViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on view being the root of an attachment_message_buttons_view layout.
        return (AttachmentMessageButtonsViewBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.attachment_message_buttons_view);
    }
}
