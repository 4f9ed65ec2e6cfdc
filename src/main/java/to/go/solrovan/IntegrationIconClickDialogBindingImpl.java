/*
 * Binds a dialog's views to an IntegrationIconClickDialogViewModel: the view model's integration
 * field supplies the icon, name, description and install-button visibility, its background-colour
 * field supplies the icon background, and two click listeners forward to the view model. Changes
 * are tracked in the bitmask mDirtyFlags (bit 0x1 integration, 0x2 colour, 0x4 view model, 0x8
 * full refresh). setViewModel and the two observable-field callbacks only set bits and ask for a
 * rebind. executeBindings later takes and clears the bits under the lock, then refreshes only the
 * views whose masks share a bit with them.
 */
package to.go.solrovan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import to.go.R;
import to.go.ui.chatpane.viewModels.IntegrationIconClickDialogViewModel;

public class IntegrationIconClickDialogBindingImpl extends IntegrationIconClickDialogBinding  {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id through this map; the
        // avatar container is placed in slot 7 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar_container, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout root;
    @NonNull
    private final android.widget.TextView dismissButton;
    // variables
    private OnClickListenerImpl installClickListener;
    private OnClickListenerImpl1 dismissClickListener;

    public IntegrationIconClickDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills an array of 8 views: slot 0 is the root, slots 1 to 6 are the bound
        // views and slot 7 is the avatar container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private IntegrationIconClickDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 2 is the number of observable slots, 0 for integration and 1 for the icon background
        // colour, matching the updateRegistration calls and the onFieldChange cases.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (to.go.ui.utils.views.MultiFormatImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // The tags that were used to find each view while mapping are cleared once the views are
        // held in fields.
        this.appIconBackgroundIv.setTag(null);
        this.appIconIv.setTag(null);
        this.integrationDescription.setTag(null);
        this.integrationInstallButton.setTag(null);
        this.integrationName.setTag(null);
        this.root = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        this.dismissButton = (android.widget.TextView) bindings[5];
        this.dismissButton.setTag(null);
        // Storing this binding on the root view lets it be looked up again from that view.
        setRootTag(root);
        // Sets bit 0x8, which is in every mask checked in executeBindings, so the first pass
        // writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which is enough because 0x8 alone enables every branch.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 63 is the id of the viewModel variable; any other id returns false, so the caller learns
        // that this layout has no such variable.
        if (63 == variableId) {
            setViewModel((IntegrationIconClickDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable IntegrationIconClickDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of the masks 0xd, 0xc and 0xe, so a new view model re-reads the
            // integration, the listeners and the colour. whitenImage (mask 0x8) does not run
            // again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids here are the slots passed to updateRegistration; a true result makes the
        // base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIntegration((androidx.databinding.ObservableField<to.go.calbenex.client.businessObjects.Integration>) object, fieldId);
            case 1 :
                return onChangeViewModelIntegrationIconBackgroundColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIntegration(androidx.databinding.ObservableField<to.go.calbenex.client.businessObjects.Integration> ViewModelIntegration, int fieldId) {
        // An ObservableField reports fieldId 0 when its value is set, so that is the only id that
        // marks bit 0x1 dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIntegrationIconBackgroundColor(androidx.databinding.ObservableField<java.lang.Integer> ViewModelIntegrationIconBackgroundColor, int fieldId) {
        // Same rule as above, marking bit 0x2 so that only the background branch reruns.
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
        // The flags are copied and zeroed together, so a change arriving during this pass sets a
        // fresh bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelIntegrationIcon = null;
        java.lang.Boolean viewModelIntegrationIsInstalled = null;
        boolean integrationIsInstalledFalse = false;
        android.view.View.OnClickListener viewModelOnInstallClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelIntegrationName = null;
        java.lang.Integer viewModelIntegrationIconBackgroundColor = null;
        java.lang.String viewModelIntegrationDescription = null;
        to.go.calbenex.client.businessObjects.Integration viewModelIntegration = null;
        androidx.databinding.ObservableField<to.go.calbenex.client.businessObjects.Integration> viewModelIntegration1 = null;
        IntegrationIconClickDialogViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnDismissClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelIntegrationIconBackgroundColor1 = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd means the integration, the view model or a full refresh changed.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.integration
                            viewModelIntegration1 = viewModel.integration;
                        }
                        // Points observable slot 0 at the current field, or drops the old
                        // registration when it is null, so later set() calls reach
                        // onChangeViewModelIntegration.
                        updateRegistration(0, viewModelIntegration1);


                        if (viewModelIntegration1 != null) {
                            // read viewModel.integration.get()
                            viewModelIntegration = viewModelIntegration1.get();
                        }


                        // With no view model or no integration, every value stays null; a null
                        // isInstalled unboxes to false, so the converter is handed true for the
                        // install button.
                        if (viewModelIntegration != null) {
                            // read viewModel.integration.get().icon
                            viewModelIntegrationIcon = viewModelIntegration.getIcon();
                            // read viewModel.integration.get().name
                            viewModelIntegrationName = viewModelIntegration.getName();
                            // read viewModel.integration.get().description
                            viewModelIntegrationDescription = viewModelIntegration.getDescription();
                            // read viewModel.integration.get().isInstalled()
                            viewModelIntegrationIsInstalled = viewModelIntegration.isInstalled();
                        }


                        // read !viewModel.integration.get().isInstalled()
                        integrationIsInstalledFalse = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelIntegrationIsInstalled);
                }
                // 0xc leaves out the integration and colour bits, because the listeners depend
                // only on the view model.
                if ((dirtyFlags & 0xcL) != 0) {



                        // The listener objects are created once and reused, with only the view
                        // model they call swapped in; when the view model is null both listeners
                        // stay null.
                        if (viewModel != null) {
                            // read viewModel::onInstallClick
                            viewModelOnInstallClickAndroidViewViewOnClickListener = (((installClickListener == null) ? (installClickListener = new OnClickListenerImpl()) : installClickListener).setValue(viewModel));
                            // read viewModel::onDismissClick
                            viewModelOnDismissClickAndroidViewViewOnClickListener = (((dismissClickListener == null) ? (dismissClickListener = new OnClickListenerImpl1()) : dismissClickListener).setValue(viewModel));
                        }
                }
                // 0xe means the colour, the view model or a full refresh changed.
                if ((dirtyFlags & 0xeL) != 0) {



                        if (viewModel != null) {
                            // read viewModel.integrationIconBackgroundColor
                            viewModelIntegrationIconBackgroundColor1 = viewModel.integrationIconBackgroundColor;
                        }
                        // Slot 1 is registered the same way as slot 0, so colour changes reach
                        // onChangeViewModelIntegrationIconBackgroundColor.
                        updateRegistration(1, viewModelIntegrationIconBackgroundColor1);


                        if (viewModelIntegrationIconBackgroundColor1 != null) {
                            // read viewModel.integrationIconBackgroundColor.get()
                            viewModelIntegrationIconBackgroundColor = viewModelIntegrationIconBackgroundColor1.get();
                        }
                }
        }
        // A null color reaches convertColorToDrawable as 0 when there is no view model or no
        // color set.
        if ((dirtyFlags & 0xeL) != 0) {

            // convertColorToDrawable wraps the int colour in a ColorDrawable, which is then set as
            // the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.appIconBackgroundIv, androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.safeUnbox(viewModelIntegrationIconBackgroundColor)));
        }
        // Runs only on a full refresh, because its argument is the constant true.
        if ((dirtyFlags & 0x8L) != 0) {

            to.go.ui.utils.views.MultiFormatImageView.whitenImage(this.appIconIv, true);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            to.go.ui.utils.views.MultiFormatImageView.setImage(this.appIconIv, viewModelIntegrationIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.integrationDescription, viewModelIntegrationDescription);
            // The install button's visibility follows the negation of isInstalled. For example, an
            // installed integration passes false to the converter.
            this.integrationInstallButton.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(integrationIsInstalledFalse));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.integrationName, viewModelIntegrationName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Null listeners, set when there is no view model, clear any earlier click handling on
            // both buttons.
            this.integrationInstallButton.setOnClickListener(viewModelOnInstallClickAndroidViewViewOnClickListener);
            this.dismissButton.setOnClickListener(viewModelOnDismissClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * View model that onClick forwards to, replaced on each rebind through setValue.
         */
        private IntegrationIconClickDialogViewModel value;
        public OnClickListenerImpl setValue(IntegrationIconClickDialogViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the view gets no listener rather than one
            // that would call through null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Hands the click and its view to the view model's install handler.
            this.value.onInstallClick(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private IntegrationIconClickDialogViewModel value;
        public OnClickListenerImpl1 setValue(IntegrationIconClickDialogViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Hands the click and its view to the view model's dismiss handler.
            this.value.onDismissClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.integration
        flag 1 (0x2L): viewModel.integrationIconBackgroundColor
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
