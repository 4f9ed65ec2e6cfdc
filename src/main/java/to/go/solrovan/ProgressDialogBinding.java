/*
 * Declares the binding type for the progress_dialog layout, exposing its messageView and creating
 * instances through static factories. Every inflate and bind overload ends in inflateInternal or
 * bind with R.layout.progress_dialog. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take an explicit component.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public abstract class ProgressDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageView;

    /**
     * _localFieldCount is forwarded to the base class; messageView is stored once and is final.
     */
    protected ProgressDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView messageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageView = messageView;
    }

    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the layout id given here is progress_dialog.
        return (ProgressDialogBinding)inflateInternal(inflater, R.layout.progress_dialog, root, attachToRoot, component);
    }
    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so no parent's layout parameters are applied
        // to the root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ProgressDialogBinding)inflateInternal(inflater, R.layout.progress_dialog, null, false, component);
    }
    /**
     * Binds an already-inflated progress_dialog view instead of inflating a new one.
     */
    public static ProgressDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProgressDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (ProgressDialogBinding)bind(component, view, R.layout.progress_dialog);
    }

}
