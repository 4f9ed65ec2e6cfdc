/*
 * Declares the typed binding for the attachment_view layout. It holds four view references
 * supplied by the subclass, and three bindable variables (message, attachment bar view model and
 * attachment details view model) with getters and abstract setters. Static inflate and bind
 * factories for that layout id sit alongside, and the non-deprecated factories forward to the
 * deprecated ones with the default binding component.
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
import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.viewModels.AttachmentBarViewModel;
import to.go.ui.chatpane.viewModels.AttachmentDetails;
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.utils.views.MultiFormatImageView;

/**
 * The views are public and final and fixed at construction, so callers can reach them directly
 * from the binding.
 */
public abstract class AttachmentViewBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView description;
    @NonNull
    public final TextMessageView welriraText;
    @NonNull
    public final MultiFormatImageView image;
    @NonNull
    public final TextView title;
    // variables
    @Bindable
    protected ActiveChatMessage mMessage;
    /**
     * Assigned only through the abstract setter, so the subclass controls whether a change marks
     * the binding dirty.
     */
    @Bindable
    protected AttachmentBarViewModel mAttachmentBarViewModel;
    @Bindable
    protected AttachmentDetails mViewModel;

    /**
     * The subclass passes views it has already located in the inflated layout; this constructor
     * only stores them.
     */
    protected AttachmentViewBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount, TextView description, TextMessageView welriraText, MultiFormatImageView image, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.welriraText = welriraText;
        this.image = image;
        this.title = title;
    }

    public abstract void setMessage(@Nullable ActiveChatMessage Message);

    @Nullable
    public ActiveChatMessage getMessage() {
        return mMessage;
    }

    public abstract void setAttachmentBarViewModel(@Nullable AttachmentBarViewModel AttachmentBarViewModel);

    @Nullable
    public AttachmentBarViewModel getAttachmentBarViewModel() {
        return mAttachmentBarViewModel;
    }

    public abstract void setViewModel(@Nullable AttachmentDetails ViewModel);

    @Nullable
    public AttachmentDetails getViewModel() {
        return mViewModel;
    }

    @NonNull
    @Deprecated
    public static AttachmentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates attachment_view and returns the binding created for it, attached to root when
        // attachToRoot is true.
        return ViewDataBinding.<AttachmentViewBinding>inflateInternal(inflater, R.layout.attachment_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AttachmentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AttachmentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the returned view is detached.
        return ViewDataBinding.<AttachmentViewBinding>inflateInternal(inflater, R.layout.attachment_view, null, false, bindingComponent);
    }

    @NonNull
    public static AttachmentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AttachmentViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AttachmentViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on view being the root of an attachment_view layout.
        return (AttachmentViewBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.attachment_view);
    }
}
