/*
 * Keeps a selected image and its caption in step with a SelectedImageViewModel in both directions.
 * The view model's caption and imageBitmap are observable fields that executeBindings registers as
 * local fields 0 and 1, so their set calls come back through onFieldChange as dirty bits and a
 * rebind. The bits 0x1 caption, 0x2 bitmap, 0x4 view model and 0x8 full invalidation decide which
 * views a pass touches. The inverse listener writes text typed into the caption EditText back into
 * the caption field.
 */
package to.go.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import to.go.ui.contentpicker.viewmodels.SelectedImageViewModel;

public class SelectedImageViewBindingImpl extends SelectedImageViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public SelectedImageViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root FrameLayout, 1 the image view and 2 the caption field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SelectedImageViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, the caption and the bitmap.
        super(bindingComponent, root, 2
            , (to.go.ui.utils.views.TouchImageView) bindings[1]
            , (android.widget.EditText) bindings[2]
            );
        this.confirmImageView.setTag(null);
        this.imageCaption.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x8, so the first pass reads both fields and also attaches the caption text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is enough, because it is part of both the 0xd and 0xe masks and is
                // the only bit that installs the text watcher.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // Only variable id 63 is accepted and routed to setViewModel; other ids return false.
        if (63 == variableId) {
            setViewModel((SelectedImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectedImageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks 0xd and 0xe, so a new view model re-reads and re-registers
            // the caption and the bitmap together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the caption field and local id 1 the bitmap field, matching the
                // updateRegistration calls in executeBindings.
                return onChangeViewModelCaption((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelImageBitmap((androidx.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCaption(androidx.databinding.ObservableField<java.lang.String> ViewModelCaption, int fieldId) {
        // Only field id 0, a change of the whole field, marks the caption dirty; any other id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageBitmap(androidx.databinding.ObservableField<android.graphics.Bitmap> ViewModelImageBitmap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        java.lang.String viewModelCaptionGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCaption = null;
        android.graphics.Bitmap viewModelImageBitmapGet = null;
        to.go.ui.contentpicker.viewmodels.SelectedImageViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<android.graphics.Bitmap> viewModelImageBitmap = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd covers the caption, view model and full-invalidation bits. Example: a
            // caption set gives 0x1; 0x1 & 0xd is nonzero while 0x1 & 0xe is zero, so only the
            // caption is re-read and the bitmap is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.caption
                    viewModelCaption = viewModel.caption;
                }
                // Re-registers local field 0 on the current caption field, or drops the old
                // registration when it is null, so only the present view model's field notifies
                // this binding.
                updateRegistration(0, viewModelCaption);


                if (viewModelCaption != null) {
                    // read viewModel.caption.get()
                    viewModelCaptionGet = viewModelCaption.get();
                }
            }
            // Mask 0xe covers the bitmap, view model and full-invalidation bits, so a caption-only
            // change (0x1) skips this block.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageBitmap
                    viewModelImageBitmap = viewModel.imageBitmap;
                }
                updateRegistration(1, viewModelImageBitmap);


                if (viewModelImageBitmap != null) {
                    // read viewModel.imageBitmap.get()
                    viewModelImageBitmapGet = viewModelImageBitmap.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null view model or bitmap field leaves the local null, so the image view is
            // cleared.
            this.confirmImageView.setImageBitmap(viewModelImageBitmapGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.imageCaption, viewModelCaptionGet);
        }
        // Only bit 0x8 attaches the watcher, so it is installed on full invalidation and not on
        // each caption or view model change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.imageCaption
                , (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , imageCaptionTextListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Reverse direction for the caption: when the caption text changes, it reads the EditText text
     * and stores it into viewModel.caption.
     */
    private androidx.databinding.InverseBindingListener imageCaptionTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.caption.get()
            //         is viewModel.caption.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(imageCaption);
            // localize variables for thread safety
            // viewModel.caption != null
            boolean viewModelCaptionJavaLangObjectNull = false;
            // viewModel
            to.go.ui.contentpicker.viewmodels.SelectedImageViewModel viewModel = mViewModel;
            // viewModel.caption
            androidx.databinding.ObservableField<java.lang.String> viewModelCaption = null;



            // Each step is null-checked on a local copy; if the view model or its caption field is
            // null, the typed text is dropped.
            viewModelCaptionJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCaptionJavaLangObjectNull) {

                viewModelCaption = viewModel.caption;

                viewModelCaptionJavaLangObjectNull = (viewModelCaption) != (null);
                if (viewModelCaptionJavaLangObjectNull) {



                    // Setting the field notifies this binding through local field 0, which sets
                    // bit 0x1 and leads to a pass that writes the same text back to the EditText.
                    viewModelCaption.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
}
