/*
 * Renders one integration row. Four ObservableFields of the item view model (icon,
 * showNotificationBadge, color and name) are observed under local ids 0 to 3, and a change to one
 * sets only its own bit in mDirtyFlags. executeBindings takes and clears the flags under the lock,
 * then rereads just the fields whose bit is set, or all of them when the view-model bit 0x10 or
 * the full bit 0x20 is set. Each value then goes to its view: the name to the text, the color and
 * icon through static helpers on IntegrationsListViewModel, and the badge flag to a visibility.
 * The setter, the callbacks and the pass all share mDirtyFlags, so every access to it is
 * synchronized.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import to.go.R;
import to.go.ui.apps.IntegrationsListViewModel;
import to.go.ui.utils.views.MultiFormatImageView;

public class AppsLayoutBindingImpl extends AppsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only app_launch_layout is mapped by id, to slot 5; the other five views are located
        // through their binding tags.
        sViewsWithIds.put(R.id.app_launch_layout, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public AppsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root RelativeLayout, 1 icon background, 2 icon, 3 description text, 4
        // badge, 5 launch layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AppsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed fields, matching local ids 0 icon, 1 badge flag, 2 color and 3 name in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (MultiFormatImageView) bindings[2]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[4]
            );
        this.appDescTv.setTag(null);
        this.appIconBackgroundIv.setTag(null);
        this.appIconIv.setTag(null);
        this.appNotificationBadge.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set, yet it lies inside all four per-field masks (0x31, 0x32, 0x34
                // and 0x38), so the next pass refreshes every view.
                mDirtyFlags = 0x20L;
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
            setViewModel((IntegrationsListViewModel.IntegrationsListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable IntegrationsListViewModel.IntegrationsListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 also appears in every field mask, so a new item view model rereads all four
            // fields and re-registers their observers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each case casts to the field type registered at that local id in
                // executeBindings, so this mapping must stay in step with the updateRegistration
                // calls.
                return onChangeViewModelIcon((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowNotificationBadge((ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelColor((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelName((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIcon(ObservableField<java.lang.String> ViewModelIcon, int fieldId) {
        // Only field id 0, a change of the field's value, marks the icon dirty with bit 0x1; other
        // ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowNotificationBadge(ObservableField<java.lang.Boolean> ViewModelShowNotificationBadge, int fieldId) {
        // Bit 0x2 is tested only by the badge mask 0x32.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColor(ObservableField<java.lang.String> ViewModelColor, int fieldId) {
        if (fieldId == 0) {
            // Bit 0x4 is tested only by the color mask 0x34.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            // Bit 0x8 is tested only by the name mask 0x38.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        java.lang.Boolean viewModelShowNotificationBadgeGet = null;
        java.lang.String viewModelColorGet = null;
        java.lang.String viewModelNameGet = null;
        int viewModelShowNotificationBadgeViewVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelIconGet = null;
        IntegrationsListViewModel.IntegrationsListItemViewModel viewModel = mViewModel;
        ObservableField<java.lang.String> viewModelColor = null;
        boolean safeUnboxViewModelShowNotificationBadgeGet = false;
        ObservableField<java.lang.String> viewModelIcon = null;
        ObservableField<java.lang.Boolean> viewModelShowNotificationBadge = null;
        ObservableField<java.lang.String> viewModelName = null;

        // 0x3f covers bits 0 to 5, which are all the bits set from outside this pass.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is the icon bit 0x1 plus the view-model bit 0x10 plus the full bit 0x20. For
            // example, a name change alone sets 0x8, which fails this test, so the icon is neither
            // reread nor reloaded.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.icon;
                    }
                    // Registering null removes the observer on the old icon field when the view
                    // model or its field is gone.
                    updateRegistration(0, viewModelIcon);


                    if (viewModelIcon != null) {
                        // read viewModel.icon.get()
                        viewModelIconGet = viewModelIcon.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showNotificationBadge
                        viewModelShowNotificationBadge = viewModel.showNotificationBadge;
                    }
                    // The badge field is observed at local id 1, matching case 1 in onFieldChange.
                    updateRegistration(1, viewModelShowNotificationBadge);


                    if (viewModelShowNotificationBadge != null) {
                        // read viewModel.showNotificationBadge.get()
                        viewModelShowNotificationBadgeGet = viewModelShowNotificationBadge.get();
                    }

                    // a missing value counts as false
                    safeUnboxViewModelShowNotificationBadgeGet = ViewDataBinding.safeUnbox(viewModelShowNotificationBadgeGet);

                if ((dirtyFlags & 0x32L) != 0) {
                    if(safeUnboxViewModelShowNotificationBadgeGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.showNotificationBadge.get() ? View.VISIBLE : View.INVISIBLE
                    viewModelShowNotificationBadgeViewVISIBLEViewINVISIBLE = ((safeUnboxViewModelShowNotificationBadgeGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x34 is the color bit 0x4 plus 0x10 and 0x20.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.color
                        viewModelColor = viewModel.color;
                    }
                    // The color field is observed at local id 2.
                    updateRegistration(2, viewModelColor);


                    if (viewModelColor != null) {
                        // read viewModel.color.get()
                        viewModelColorGet = viewModelColor.get();
                    }
            }
            // 0x38 is the name bit 0x8 plus 0x10 and 0x20.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                    }
                    // The name field is observed at local id 3.
                    updateRegistration(3, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }
        }
        // Each view is set behind the same mask that read its value; with a different mask, a view
        // could receive the null or default still held in the local.
        if ((dirtyFlags & 0x38L) != 0) {

            // With no view model or name field, the text is set from a null value.
            TextViewBindingAdapter.setText(this.appDescTv, viewModelNameGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The helper receives a null color string when the view model or its color field is
            // null.
            to.go.ui.apps.IntegrationsListViewModel.setIntegrationBackgroundColor(this.appIconBackgroundIv, viewModelColorGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The helper receives a null icon string when the view model or its icon field is
            // null.
            to.go.ui.apps.IntegrationsListViewModel.setIntegrationIcon(this.appIconIv, viewModelIconGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // INVISIBLE rather than GONE keeps the badge's space in the layout, so the row does
            // not shift when the badge appears.
            this.appNotificationBadge.setVisibility(viewModelShowNotificationBadgeViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.icon
        flag 1 (0x2L): viewModel.showNotificationBadge
        flag 2 (0x4L): viewModel.color
        flag 3 (0x8L): viewModel.name
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.showNotificationBadge ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): viewModel.showNotificationBadge ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
