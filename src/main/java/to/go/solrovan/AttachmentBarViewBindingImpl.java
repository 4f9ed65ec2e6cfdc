/*
 * Draws the attachment bar. It observes the view model's ObservableInt color and ObservableBoolean
 * barVisibility at local ids 0 and 1, and applies them to the inner View as a background drawable
 * and a visibility. Setting the view model, a field change or invalidateAll sets bits in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears those bits under the lock
 * and refreshes only the parts whose masks match. The root LinearLayout and the inner View are
 * found by their binding tags alone, since no views are mapped by id.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import to.go.ui.chatpane.viewModels.AttachmentBarViewModel;
import to.go.ui.utils.dataBinding.Converters;

public class AttachmentBarViewBindingImpl extends AttachmentBarViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, both views in the layout are located through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View mboundView1;

    public AttachmentBarViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 is the bar View.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AttachmentBarViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: color at local id 0 and barVisibility at local id 1.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks 0xd and 0xe, so the first pass sets both the
                // background and the visibility.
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
        if (63 == variableId) {
            setViewModel((AttachmentBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AttachmentBarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 appears in both masks, so a new view model rereads both fields and moves both
            // observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each cast type must match what executeBindings registers at that local id.
                return onChangeViewModelColor((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelBarVisibility((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelColor(ObservableInt ViewModelColor, int fieldId) {
        // Field id 0 marks a value change and sets bit 0x1, which only the color mask 0xd tests.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBarVisibility(ObservableBoolean ViewModelBarVisibility, int fieldId) {
        // Bit 0x2 is tested only by the visibility mask 0xe.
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
        // These defaults apply when the view model or a field is null: color 0 and visibility
        // false.
        int viewModelColorGet = 0;
        AttachmentBarViewModel viewModel = mViewModel;
        boolean viewModelBarVisibilityGet = false;
        ObservableInt viewModelColor = null;
        ObservableBoolean viewModelBarVisibility = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8 combined (color, view model, full invalidate); a
            // barVisibility change alone sets 0x2 and skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.color
                        viewModelColor = viewModel.color;
                    }
                    // Registering null drops the listener on the previous color field.
                    updateRegistration(0, viewModelColor);


                    if (viewModelColor != null) {
                        // read viewModel.color.get()
                        viewModelColorGet = viewModelColor.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.barVisibility
                        viewModelBarVisibility = viewModel.barVisibility;
                    }
                    // Registering null drops the listener on the previous visibility field.
                    updateRegistration(1, viewModelBarVisibility);


                    if (viewModelBarVisibility != null) {
                        // read viewModel.barVisibility.get()
                        viewModelBarVisibilityGet = viewModelBarVisibility.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With no view model or field, false is passed to the converter.
            this.mboundView1.setVisibility(Converters.booleanToVisiblityConverter(viewModelBarVisibilityGet));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // convertColorToDrawable wraps the int in a ColorDrawable; with no view model the
            // color stays 0, which is fully transparent as an ARGB value.
            ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelColorGet));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.color
        flag 1 (0x2L): viewModel.barVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
