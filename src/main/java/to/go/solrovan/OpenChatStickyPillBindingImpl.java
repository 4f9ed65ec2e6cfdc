/*
 * Binds a single Button, the layout root, to an ActiveChatsFragmentViewModel. A click forwards to
 * openChatStickyPillClicked. The model's observable openChatStickyPillVisibility is passed to
 * ViewBindingAdapters.setAnimationDownOnVisibilityChange. In mDirtyFlags, bit 0x1 marks a change
 * in the visibility field, 0x2 a model change and 0x4 invalidateAll. Together these decide whether
 * executeBindings rewrites the listener, the visibility, or both.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import to.go.ui.activeChats.ActiveChatsFragmentViewModel;
import to.go.ui.utils.dataBinding.ViewBindingAdapters;

public class OpenChatStickyPillBindingImpl extends OpenChatStickyPillBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final Button mboundView0;
    // click listener, created lazily and reused across bindings
    @Nullable
    private OnClickListenerImpl mOpenChatStickyPillClickedListener;

    public OpenChatStickyPillBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single binding slot, index 0, holds the root Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private OpenChatStickyPillBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0, the visibility observable.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (Button) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks, 0x6 and 0x7, so the first bind sets both the listener and
            // the visibility.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 63 is the generated id of the "viewModel" variable
        if (63 == variableId) {
            setViewModel((ActiveChatsFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ActiveChatsFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 also lies in both masks, so a new model replaces both the listener target and
            // the observed visibility field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other slot returns false and sets no bit.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelOpenChatStickyPillVisibility((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelOpenChatStickyPillVisibility(ObservableBoolean ViewModelOpenChatStickyPillVisibility, int fieldId) {
        // 0x1 lies only in mask 0x7, so a visibility change reruns the animation call but keeps
        // the current listener.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the mask under the lock keeps any bit set during the bind for the next
            // pass.
            mDirtyFlags = 0;
        }
        OnClickListenerImpl mOpenChatStickyPillClickedListener1 = null;
        boolean viewModelOpenChatStickyPillVisibilityGet = false;

        ObservableBoolean ViewModelOpenChatStickyPillVisibility = null;

        ActiveChatsFragmentViewModel viewModel = mViewModel;
        // 0x7 is any of the three bits, so every bind rereads the visibility.
        if ((dirtyFlags & 0x7L) != 0) {


            // The listener is rebuilt only after a model change or invalidateAll; with a null
            // model it stays null.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {

                if (mOpenChatStickyPillClickedListener == null) {
                    mOpenChatStickyPillClickedListener = new OnClickListenerImpl();
                }
                mOpenChatStickyPillClickedListener1 = mOpenChatStickyPillClickedListener.setValue(viewModel);
            }

            // The visibility is read as a public field, not through a getter.
            if (viewModel != null) {
                // read ViewModel.openChatStickyPillVisibility
                ViewModelOpenChatStickyPillVisibility = viewModel.openChatStickyPillVisibility;
            }
            // Moves slot 0 to the current observable, or to none when the model is null.
            updateRegistration(0, ViewModelOpenChatStickyPillVisibility);


            // A null observable passes false to the adapter.
            if (ViewModelOpenChatStickyPillVisibility != null) {
                // read ViewModel.openChatStickyPillVisibility.get()
                viewModelOpenChatStickyPillVisibilityGet = ViewModelOpenChatStickyPillVisibility.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null model this clears the button's click listener.
            this.mboundView0.setOnClickListener(mOpenChatStickyPillClickedListener1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter receives the current visibility value on every bind, not only when it
            // changes.
            ViewBindingAdapters.setAnimationDownOnVisibilityChange(this.mboundView0, true, viewModelOpenChatStickyPillVisibilityGet);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ActiveChatsFragmentViewModel value;

        public OnClickListenerImpl setValue(ActiveChatsFragmentViewModel value) {
            this.value = value;
            // A null model gives null, so no listener is set on the button.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The clicked view is passed on unchanged.
            this.value.openChatStickyPillClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.openChatStickyPillVisibility
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
