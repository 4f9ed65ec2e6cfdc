/*
 * Concrete binding that copies state from a ProgressBarViewModel into the message progress layout:
 * the outer row's visibility, which of the upload or download panels shows, both progress bars'
 * percentage, and the cancel click handler. Observable fields of the model and setViewModel each
 * set a bit in mDirtyFlags, and the library then calls executeBindings, which reads and clears
 * those bits and updates only the views tied to them. updateRegistration subscribes to the
 * visibility, percentage and direction observables, and their changes come back through
 * onFieldChange. The flag field is guarded by synchronizing on the binding, so change notices and
 * a binding pass can run on different threads.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import to.go.ui.chatpane.viewModels.ProgressBarViewModel;
import to.go.ui.utils.dataBinding.Converters;

public class MessageImageProgressBarBindingImpl extends MessageImageProgressBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both stay null because every view in this layout is reached by its binding index rather
        // than through an id table or included layouts.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Created lazily on the first binding with a non-null model and then reused, with only its
     * target model swapped.
     */
    @Nullable
    private OnClickListenerImpl cancelOnClickListener;

    public MessageImageProgressBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects seven views into an array by index; the private constructor maps
        // index 0 to the root row messageProgressBar, 1 to 3 to the download panel, and 4 to 6 to
        // the upload panel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MessageImageProgressBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // Tags are cleared on the mapped views so they no longer carry the values the lookup
        // relied on.
        this.downloadProgress.setTag(null);
        this.downloadProgressBar.setTag(null);
        this.downloadProgressCancel.setTag(null);
        this.messageProgressBar.setTag(null);
        this.uploadProgress.setTag(null);
        this.uploadProgressBar.setTag(null);
        this.uploadProgressCancel.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass pushes the initial state of the model into the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 stands for everything, and every mask in executeBindings includes it,
                // so every view group is refreshed on the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel id is accepted; any other id returns false so the caller knows the
        // variable does not belong to this layout. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        // 63 is the id of the viewModel variable
        if (63 == variableId) {
            setViewModel((ProgressBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProgressBarViewModel ViewModel) {
        // The model is stored before the dirty bit is set, so a pass triggered by the rebind
        // already sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells property listeners that the viewModel property changed, and the rebind then
        // schedules executeBindings.
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 is visibility, 1
        // is percentage and 2 is direction. An unknown slot returns false, so no rebind happens.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelPercentage((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelDirection((androidx.databinding.ObservableField<to.go.ui.chatpane.viewModels.ProgressBarViewModel.NetworkDirection>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(androidx.databinding.ObservableBoolean ViewModelVisibility, int fieldId) {
        // A fieldId of 0 means the observable's value itself changed; other field ids do not dirty
        // the binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPercentage(androidx.databinding.ObservableInt ViewModelPercentage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDirection(androidx.databinding.ObservableField<to.go.ui.chatpane.viewModels.ProgressBarViewModel.NetworkDirection> ViewModelDirection, int fieldId) {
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
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives while the
            // views are being updated sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPercentageGet = 0;
        androidx.databinding.ObservableBoolean viewModelVisibility = null;
        androidx.databinding.ObservableField<to.go.ui.chatpane.viewModels.ProgressBarViewModel.NetworkDirection> viewModelDirection = null;
        to.go.ui.chatpane.viewModels.ProgressBarViewModel viewModel = mViewModel;
        to.go.ui.chatpane.viewModels.ProgressBarViewModel.NetworkDirection viewModelDirectionGet = null;
        boolean isUpload = false;
        boolean isDownload = false;
        androidx.databinding.ObservableInt viewModelPercentage = null;
        boolean messageVisibilityGetBoolean = false;
        android.view.View.OnClickListener cancelOnClickListener = null;

        // Mask 0x1f covers every bit, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x18 is the model bit plus the full-refresh bit. Observable changes alone never
            // touch the click listener, because the listener depends only on which model is set.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (viewModel != null) {
                        // read viewModel::cancelOnClick
                        cancelOnClickListener = (((this.cancelOnClickListener == null) ? (this.cancelOnClickListener = new OnClickListenerImpl()) : this.cancelOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.visibility
                            viewModelVisibility = viewModel.visibility;
                        }
                        // Runs even when the model is null: a null observable clears slot 0, so
                        // changes on a previous model's field stop reaching this binding.
                        updateRegistration(0, viewModelVisibility);


                        if (viewModelVisibility != null) {
                            // read viewModel.visibility.get()
                            messageVisibilityGetBoolean = viewModelVisibility.get();
                        }
            }
            // Example: a new percentage sets only 0x2. Since 0x2 AND 0x1a is nonzero, the
            // percentage is reread, and since 0x2 AND 0x1c is zero, the panels' visibility is left
            // alone.
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.percentage
                            viewModelPercentage = viewModel.percentage;
                        }
                        updateRegistration(1, viewModelPercentage);


                        if (viewModelPercentage != null) {
                            // read viewModel.percentage.get()
                            viewModelPercentageGet = viewModelPercentage.get();
                        }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.direction
                            viewModelDirection = viewModel.direction;
                        }
                        updateRegistration(2, viewModelDirection);


                        // With a null model or a null direction value, viewModelDirectionGet stays
                        // null, so both isUpload and isDownload are false and both panels receive
                        // false.
                        if (viewModelDirection != null) {
                            // read viewModel.direction.get()
                            viewModelDirectionGet = viewModelDirection.get();
                        }


                        // read viewModel.direction.get() == to.go.ui.chatpane.viewModels.ProgressBarViewModel.NetworkDirection.UPLOAD
                        isUpload = (viewModelDirectionGet) == (to.go.ui.chatpane.viewModels.ProgressBarViewModel.NetworkDirection.UPLOAD);
                        // read viewModel.direction.get() == to.go.ui.chatpane.viewModels.ProgressBarViewModel.NetworkDirection.DOWNLOAD
                        isDownload = (viewModelDirectionGet) == (to.go.ui.chatpane.viewModels.ProgressBarViewModel.NetworkDirection.DOWNLOAD);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.downloadProgress.setVisibility(Converters.booleanToVisiblityConverter(isDownload));
            // Both panels are set on every direction change, so switching from download to upload
            // hides one panel and shows the other in the same pass.
            this.uploadProgress.setVisibility(Converters.booleanToVisiblityConverter(isUpload));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The same percentage feeds both bars; only the visible panel shows it.
            this.downloadProgressBar.setProgress(viewModelPercentageGet);
            this.uploadProgressBar.setProgress(viewModelPercentageGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // A null listener is set when the model is null, which removes any earlier handler
            // from both cancel buttons.
            this.downloadProgressCancel.setOnClickListener(cancelOnClickListener);
            this.uploadProgressCancel.setOnClickListener(cancelOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A missing model or visibility field yields false for the whole row.
            this.messageProgressBar.setVisibility(Converters.booleanToVisiblityConverter(messageVisibilityGetBoolean));
        }
    }
    /**
     * One instance serves both cancel buttons and forwards clicks to the model's cancelOnClick.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private to.go.ui.chatpane.viewModels.ProgressBarViewModel value;
        public OnClickListenerImpl setValue(to.go.ui.chatpane.viewModels.ProgressBarViewModel value) {
            this.value = value;
            // Returning null for a null model means no listener gets attached, so onClick never
            // runs against a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.cancelOnClick(arg0);
        }
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x10; the
     * mapping below gives each bit's meaning.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.visibility
        flag 1 (0x2L): viewModel.percentage
        flag 2 (0x4L): viewModel.direction
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
