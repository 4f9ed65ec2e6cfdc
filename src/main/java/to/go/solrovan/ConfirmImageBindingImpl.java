/*
 * Binds the confirm-image screen to a ConfirmImageViewModel and keeps the included action bar
 * binding in step with it. The constructor maps the view tree into a slot array, keeps the bound
 * views and marks everything dirty. Setting the view model, or a change in one of its three
 * observed fields (network state, current position, selected images list), ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * object lock. It rereads only the values whose bits are set, re-registers observers for them, and
 * pushes the results onto the send button, add-photos view, pager and thumbnail list.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public class ConfirmImageBindingImpl extends ConfirmImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 7 matches the seven slots of the bindings array; slot 5 is the included action
        // bar layout placed under the root in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"image_send_action_bar"},
            new int[] {5},
            new int[] {to.go.R.layout.image_send_action_bar});
        // The image container has an id but no expressions; mapping it to slot 6 is what lets the
        // constructor hand it to the superclass as a FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(to.go.R.id.image_container, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final to.go.solrovan.ImageSendActionBarBinding mboundView01;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    // listeners
    private OnClickListenerImpl mViewModelOnAddMorePhotosClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnSendButtonClickedAndroidViewViewOnClickListener;

    public ConfirmImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 7-element array by slot; the private constructor then
        // casts each slot to its expected view type, so a layout change that moves a view to
        // another slot breaks these casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ConfirmImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots this binding registers, matching local field ids 0
        // to 2 handled in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.addPhotos.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView01 = (to.go.solrovan.ImageSendActionBarBinding) bindings[5];
        // Registers the included action bar binding as a child of this binding, so the two are
        // tied together when this one is bound.
        setContainedBinding(this.mboundView01);
        this.viewPager.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after every view field is assigned, because executeBindings
        // touches all of them on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 rather than ORing is enough: every mask tested in executeBindings
                // (0x1f, 0x19, 0x1a, 0x18, 0x1c, 0x10) contains 0x10, so a full invalidation
                // recomputes everything, including the layout manager that only this bit sets.
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated as well so it also rebinds fully on the next pass.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A rebind is owed if this binding or the included one still has dirty bits; either
            // check alone would miss pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 63 is accepted; any other id leaves state untouched and returns false
        // so the caller knows the variable is not part of this layout.
        if (63 == variableId) {
            setViewModel((to.go.ui.contentpicker.viewmodels.ConfirmImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable to.go.ui.contentpicker.viewmodels.ConfirmImageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 appears in every mask except the bare 0x10 layout-manager check, so a new
            // view model causes all model-derived values, listeners and observer registrations to
            // be refreshed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner so both observe under one owner.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; returning true
        // tells the base class that a rebind is needed, false for unknown slots.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsNetworkConnected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentItemPosition((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedImageViewModels((androidx.databinding.ObservableList<to.go.ui.contentpicker.viewmodels.SelectedImageViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsNetworkConnected(androidx.databinding.ObservableBoolean ViewModelIsNetworkConnected, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the network bit; notifications for any
        // other property id are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentItemPosition(androidx.databinding.ObservableInt ViewModelCurrentItemPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedImageViewModels(androidx.databinding.ObservableList<to.go.ui.contentpicker.viewmodels.SelectedImageViewModel> ViewModelSelectedImageViewModels, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change that arrives while binding sets
        // a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCurrentItemPositionGet = 0;
        boolean viewModelIsNetworkConnectedGet = false;
        android.graphics.drawable.Drawable viewModelIsNetworkConnectedSendIcon = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelThumbNailItemView = null;
        androidx.databinding.ObservableInt viewModelCurrentItemPosition = null;
        to.go.ui.contentpicker.viewmodels.ConfirmImageViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsNetworkConnected = null;
        androidx.databinding.ObservableList<to.go.ui.contentpicker.viewmodels.SelectedImageViewModel> viewModelSelectedImageViewModels = null;
        androidx.viewpager.widget.ViewPager.OnPageChangeListener viewModelOnPageChangeListener = null;
        OnClickListenerImpl1 viewModelOnSendButtonClickedAndroidViewViewOnClickListenerValue = null;
        OnClickListenerImpl viewModelOnAddMorePhotosClickedAndroidViewViewOnClickListenerValue = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemView = null;

        // 0x1f covers bits 0 to 4, so value computation is skipped entirely when nothing relevant
        // changed.
        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 is network state, view model or full invalidation, the inputs that can
                // change the send icon.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isNetworkConnected
                        viewModelIsNetworkConnected = viewModel.isNetworkConnected;
                    }
                    // Moves the slot 0 observer to the current ObservableBoolean, or drops it when
                    // the view model or its field is null.
                    updateRegistration(0, viewModelIsNetworkConnected);


                    // With a null view model or field the value stays false, so the disabled icon
                    // is chosen below.
                    if (viewModelIsNetworkConnected != null) {
                        // read viewModel.isNetworkConnected.get()
                        viewModelIsNetworkConnectedGet = viewModelIsNetworkConnected.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelIsNetworkConnectedGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // Example: isNetworkConnected true resolves ic_send_white; false, or no view
                    // model at all, resolves ic_send_white_disabled, both through the send
                    // button's context.
                    if(viewModelIsNetworkConnectedGet) {
                        // read @drawable/ic_send_white
                        viewModelIsNetworkConnectedSendIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_send_white);
                    } else {
                        // read @drawable/ic_send_white_disabled
                        viewModelIsNetworkConnectedSendIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_send_white_disabled);
                    }
                }

        // 0x1a is current position, view model or full invalidation.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentItemPosition
                    viewModelCurrentItemPosition = viewModel.currentItemPosition;
                }
                // Slot 1 observes the ObservableInt so a position change in the model sets bit 0x2
                // through onFieldChange.
                updateRegistration(1, viewModelCurrentItemPosition);


                // A missing view model or field leaves the position at 0.
                if (viewModelCurrentItemPosition != null) {
                    // read viewModel.currentItemPosition.get()
                    viewModelCurrentItemPositionGet = viewModelCurrentItemPosition.get();
                }
        }
        // The click listeners and page-change listener depend only on the view model reference, so
        // bits 0x8 and 0x10 are enough; with a null model they all stay null and are cleared on
        // the views at the apply step.
        if (((dirtyFlags & 0x18L) != 0) && (viewModel != null)) {
                if (mViewModelOnAddMorePhotosClickedAndroidViewViewOnClickListener == null) {
                    mViewModelOnAddMorePhotosClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue points the reused holder at the current model and returns the holder
                // itself, since the model here is non-null.
                viewModelOnAddMorePhotosClickedAndroidViewViewOnClickListenerValue = mViewModelOnAddMorePhotosClickedAndroidViewViewOnClickListener.setValue(viewModel);
                // read viewModel.onPageChangeListener
                viewModelOnPageChangeListener = viewModel.onPageChangeListener;
                if (mViewModelOnSendButtonClickedAndroidViewViewOnClickListener == null) {
                    mViewModelOnSendButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                viewModelOnSendButtonClickedAndroidViewViewOnClickListenerValue = mViewModelOnSendButtonClickedAndroidViewViewOnClickListener.setValue(viewModel);
        }

        // 0x1c is list change, view model or full invalidation; the two item layouts are read
        // together with the list they render.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.selectedImageViewModels
                    viewModelSelectedImageViewModels = viewModel.selectedImageViewModels;
                    // read viewModel.itemView
                    viewModelItemView = viewModel.itemView;
                    // read viewModel.thumbNailItemView
                    viewModelThumbNailItemView = viewModel.thumbNailItemView;
                }
                // Slot 2 observes the list; list changes reach onFieldChange with fieldId 0 and
                // set bit 0x4.
                updateRegistration(2, viewModelSelectedImageViewModels);
        }
        }
        // Each apply block below uses the same mask as the block that computed its value, so views
        // are only written when their inputs changed.
        if ((dirtyFlags & 0x18L) != 0) {

            this.addPhotos.setOnClickListener(viewModelOnAddMorePhotosClickedAndroidViewViewOnClickListenerValue);
            // The action bar receives the same view model as this screen.
            this.mboundView01.setConfirmImageViewModel(viewModel);
            this.mboundView2.setOnClickListener(viewModelOnSendButtonClickedAndroidViewViewOnClickListenerValue);
            this.viewPager.setOnPageChangeListener(viewModelOnPageChangeListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, viewModelIsNetworkConnectedSendIcon);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on full invalidation because it depends on no variable: a horizontal,
            // non-reversed linear layout for the thumbnail strip.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView3, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear(android.widget.LinearLayout.HORIZONTAL, false));
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The thumbnail list and the pager share one list with different item layouts, so
            // their contents stay in step.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView3, viewModelThumbNailItemView, viewModelSelectedImageViewModels, null, null, null);
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.viewPager, viewModelItemView, viewModelSelectedImageViewModels, null, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Placed after the adapter assignment so that, on a pass where both change, the pager
            // already has items to select.
            this.viewPager.setCurrentItem(viewModelCurrentItemPositionGet);
        }
        // Runs the included binding's pending work within this same pass.
        executeBindingsOn(mboundView01);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private to.go.ui.contentpicker.viewmodels.ConfirmImageViewModel value;
        public OnClickListenerImpl setValue(to.go.ui.contentpicker.viewmodels.ConfirmImageViewModel value) {
            this.value = value;
            // Returns null for a null model so the view ends up with no listener rather than one
            // forwarding to nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's add-photos handler.
            this.value.onAddMorePhotosClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private to.go.ui.contentpicker.viewmodels.ConfirmImageViewModel value;
        public OnClickListenerImpl1 setValue(to.go.ui.contentpicker.viewmodels.ConfirmImageViewModel value) {
            this.value = value;
            // Same contract as OnClickListenerImpl: null model yields no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's send handler.
            this.value.onSendButtonClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isNetworkConnected
        flag 1 (0x2L): viewModel.currentItemPosition
        flag 2 (0x4L): viewModel.selectedImageViewModels
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.isNetworkConnected == true ? @drawable/ic_send_white : @drawable/ic_send_white_disabled
        flag 6 (0x40L): viewModel.isNetworkConnected == true ? @drawable/ic_send_white : @drawable/ic_send_white_disabled
    flag mapping end*/
}
