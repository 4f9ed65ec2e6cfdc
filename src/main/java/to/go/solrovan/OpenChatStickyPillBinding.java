/*
 * Declares the binding type for the open-chat sticky pill layout. It holds an
 * ActiveChatsFragmentViewModel that subclasses such as OpenChatStickyPillBindingImpl set through
 * setViewModel. Every static inflate and bind overload resolves to R.layout.open_chat_sticky_pill,
 * and the overloads without a component fill in DataBindingUtil.getDefaultComponent().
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
import to.go.ui.activeChats.ActiveChatsFragmentViewModel;

public abstract class OpenChatStickyPillBinding extends ViewDataBinding {

    @Bindable
    protected ActiveChatsFragmentViewModel mViewModel;

    protected OpenChatStickyPillBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Subclasses store the model here, mark their dirty state and request a rebind.
     */
    public abstract void setViewModel(@Nullable ActiveChatsFragmentViewModel viewModel);

    @Nullable
    public ActiveChatsFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static OpenChatStickyPillBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component on to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OpenChatStickyPillBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object bindingComponent) {
        // The cast holds only because this layout id maps to a binding of this type.
        return (OpenChatStickyPillBinding) ViewDataBinding.inflateInternal(inflater, R.layout.open_chat_sticky_pill, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OpenChatStickyPillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OpenChatStickyPillBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object bindingComponent) {
        // There is no parent and nothing is attached, so the caller must add the returned root
        // view itself.
        return (OpenChatStickyPillBinding) ViewDataBinding.inflateInternal(inflater, R.layout.open_chat_sticky_pill, null, false, bindingComponent);
    }

    @NonNull
    public static OpenChatStickyPillBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OpenChatStickyPillBinding bind(@NonNull View view,
                                                 @Nullable Object bindingComponent) {
        // The view must be the root of this layout for the cast to succeed.
        return (OpenChatStickyPillBinding) bind(bindingComponent, view, R.layout.open_chat_sticky_pill);
    }
}
