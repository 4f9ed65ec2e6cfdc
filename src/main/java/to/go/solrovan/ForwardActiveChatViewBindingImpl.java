/*
 * Binds a forward-to-chat list row with two parts: a check image that shows a checked or unchecked
 * drawable based on the item's observable selected flag, and an included active_chat_content
 * binding that receives the item itself. Setting the item marks bit 0x2, a change of the observed
 * selected flag marks 0x1 and invalidateAll marks 0x4. executeBindings reads and clears these
 * bits, updates only what depends on them, then runs the included binding in the same pass.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import to.go.R;
import to.go.ui.activeChats.viewModels.ForwardActiveChatItem;

@SuppressWarnings("unchecked")
public class ForwardActiveChatViewBindingImpl extends ForwardActiveChatViewBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Places the active_chat_content include at bindings[2] under the root at slot 0; the
        // check image is at slot 1.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"active_chat_content"},
            new int[] {2},
            new int[] {R.layout.active_chat_content});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ActiveChatContentBinding mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ForwardActiveChatViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ForwardActiveChatViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked: slot 0, which holds the item's selected observable while it
        // is registered.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.check.setTag(null);
        this.mboundView0 = (to.go.solrovan.ActiveChatContentBinding) bindings[2];
        // Routes the included binding's rebind requests through this binding.
        setContainedBinding(this.mboundView0);
        this.rlActiveChatItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 matches the id the setter passes to notifyPropertyChanged; other ids return false.
        if (19 == variableId) {
            setForwardActiveChatItem((ForwardActiveChatItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setForwardActiveChatItem(@Nullable ForwardActiveChatItem forwardActiveChatItem) {
        this.mForwardActiveChatItem = forwardActiveChatItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeForwardActiveChatItemSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is what an observable such as ObservableBoolean sends when its value changes.
     * Setting 0x1 and returning true makes the library schedule a rebind.
     */
    private boolean onChangeForwardActiveChatItemSelected(androidx.databinding.ObservableBoolean ForwardActiveChatItemSelected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean forwardActiveChatItemSelectedGet = false;
        android.graphics.drawable.Drawable forwardActiveChatItemSelected0ContextGetDrawableForwardActiveChatItemSelectedForwardActiveChatItemSelectedCheckedUnchecked = null;
        to.go.ui.activeChats.viewModels.ForwardActiveChatItem forwardActiveChatItem = mForwardActiveChatItem;
        androidx.databinding.ObservableBoolean forwardActiveChatItemSelected = null;

        // Mask 0x7 covers all three bits because the drawable depends on both the item and its
        // selected value. For example, setting an item B whose selected is true sets 0x2: this
        // block reads true and picks R.drawable.checked, and B is also passed to the content
        // below. A later B.selected.set(false) sets only 0x1, so the drawable becomes unchecked
        // while the 0x6 block is skipped.
        if ((dirtyFlags & 0x7L) != 0) {


                // A null item, or an item with a null selected, leaves the value false, so the
                // unchecked drawable is shown.
                if (forwardActiveChatItem != null) {
                    // read forwardActiveChatItem.selected
                    forwardActiveChatItemSelected = forwardActiveChatItem.selected;
                }
                // Registering even a null observable matters because it drops the listener on the
                // previous item's selected flag. Switching items therefore never leaves the row
                // listening to the old one.
                updateRegistration(0, forwardActiveChatItemSelected);


                if (forwardActiveChatItemSelected != null) {
                    // read forwardActiveChatItem.selected.get()
                    forwardActiveChatItemSelectedGet = forwardActiveChatItemSelected.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(forwardActiveChatItemSelectedGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }



                // read forwardActiveChatItem.selected.get() ? @drawable/checked : @drawable/unchecked
                forwardActiveChatItemSelected0ContextGetDrawableForwardActiveChatItemSelectedForwardActiveChatItemSelectedCheckedUnchecked = AppCompatResources.getDrawable(forwardActiveChatItemSelectedGet ? this.check.getContext() : this.check.getContext(), forwardActiveChatItemSelectedGet ? R.drawable.checked : R.drawable.unchecked);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.check, forwardActiveChatItemSelected0ContextGetDrawableForwardActiveChatItemSelectedForwardActiveChatItemSelectedCheckedUnchecked);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setActiveChatItem(forwardActiveChatItem);
        }
        // Runs the included content's pending bindings now, after its item was set above.
        executeBindingsOn(mboundView0);
    }
}
