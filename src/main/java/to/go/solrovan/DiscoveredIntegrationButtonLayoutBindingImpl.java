/*
 * Binds a discovered-integration button: a TextView whose text, text color, visibility and click
 * listener come from the five variables, inside a LinearLayout that also includes a
 * message_button_separator_view binding. Each setter stores its value, sets one dirty bit and
 * requests a rebind. executeBindings takes and clears the bits under the lock, recomputes only the
 * values whose inputs changed, writes them to the views and then runs the included separator
 * binding in the same pass.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import to.go.R;
import to.go.calbenex.client.businessObjects.Integration;
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;
import to.go.ui.chatpane.viewModels.ViewType;
import to.go.ui.utils.dataBinding.Converters;

@SuppressWarnings("unchecked")
public class DiscoveredIntegrationButtonLayoutBindingImpl extends DiscoveredIntegrationButtonLayoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Registers the separator include as slot 2 under the root at slot 0, so mapBindings
        // returns its binding in bindings[2]. There is no id map, so the array of 3 covers the
        // root, the TextView and the include.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"message_button_separator_view"},
            new int[] {2},
            new int[] {R.layout.message_button_separator_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final TextView mboundView1;
    /**
     * Holds the included separator's binding from bindings[2]. The root LinearLayout is
     * mboundView01.
     */
    @NonNull
    private final MessageButtonSeparatorViewBinding mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public DiscoveredIntegrationButtonLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DiscoveredIntegrationButtonLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (to.go.solrovan.MessageButtonSeparatorViewBinding) bindings[2];
        // Routes the separator's rebind requests through this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit. It is in every mask tested in executeBindings,
                // so the next pass recomputes every view. The separator is invalidated separately
                // because it keeps its own flags.
                mDirtyFlags = 0x20L;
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
        // Each id matches the one the corresponding setter passes to notifyPropertyChanged. Any
        // other id returns false, meaning this layout has no such variable. For the two Boolean
        // ids, a null value throws when it is unboxed.
        if (64 == variableId) {
            setViewType((ViewType) variable);
        }
        else if (30 == variableId) {
            setIntegration((Integration) variable);
        }
        else if (55 == variableId) {
            setSeparatorVisibility((Boolean) variable);
        }
        else if (65 == variableId) {
            setViewVisibility((Boolean) variable);
        }
        else if (63 == variableId) {
            setViewModel((DiscoveredIntegrationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewType(@Nullable ViewType viewType) {
        this.mViewType = viewType;
        synchronized(this) {
            // The bits are 0x1 viewType, 0x2 integration, 0x4 separatorVisibility, 0x8
            // viewVisibility and 0x10 viewModel. They accumulate until executeBindings clears
            // them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        // requestRebind schedules a pass rather than running one, so several setters called
        // together are applied in a single executeBindings.
        super.requestRebind();
    }
    public void setIntegration(@Nullable Integration Integration) {
        this.mIntegration = Integration;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public void setSeparatorVisibility(boolean separatorVisibility) {
        this.mSeparatorVisibility = separatorVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    public void setViewVisibility(boolean viewVisibility) {
        this.mViewVisibility = viewVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    public void setViewModel(@Nullable DiscoveredIntegrationsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included separator's bindings use the same lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the lock means that a setter running during this
            // pass sets bits for the next pass, and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewTypeBooleanTextColor = 0;
        java.lang.String integrationDiscoveryButtonText = null;
        android.view.View.OnClickListener viewModelOnDiscoveryButtonClickIntegration = null;
        java.lang.String integrationName = null;
        to.go.ui.chatpane.viewModels.ViewType viewType = mViewType;
        to.go.calbenex.client.businessObjects.Integration integration = mIntegration;
        boolean separatorVisibility = mSeparatorVisibility;
        boolean viewVisibility = mViewVisibility;
        to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel viewModel = mViewModel;
        boolean viewTypeBoolean = false;
        int viewVisibilityConverted = 0;

        // Mask 0x21 is viewType or invalidate-all. A null viewType leaves viewTypeBoolean false,
        // so the TextView gets the outgoing text color.
        if ((dirtyFlags & 0x21L) != 0) {

                if (viewType != null) {
                    // read viewType == to.go.ui.chatpane.viewModels.ViewType.INCOMING
                    viewTypeBoolean = (viewType) == (to.go.ui.chatpane.viewModels.ViewType.INCOMING);
                }
            if((dirtyFlags & 0x21L) != 0) {
                if(viewTypeBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read viewType == INCOMING ? @color/incoming_message_button_text_color : @color/outgoing_message_button_text_color
                viewTypeBooleanTextColor = getColorFromResource(this.mboundView1, viewTypeBoolean ? R.color.incoming_message_button_text_color : R.color.outgoing_message_button_text_color);
        }
        // Under mask 0x22 the text is rebuilt only when integration changes. With a null
        // integration, a null name is passed to the string format.
        if ((dirtyFlags & 0x22L) != 0) {

                if (integration != null) {
                    // read integration.name
                    integrationName = integration.getName();
                }

                // read @string/integration_discovery_button_text with integration.name
                integrationDiscoveryButtonText = this.mboundView1.getResources().getString(R.string.integration_discovery_button_text, integrationName);
        }
        // Mask 0x32 covers both integration and viewModel because the listener is built from both.
        // For example, setIntegration alone sets 0x2, so this block and the text block run while
        // the color and visibility blocks are skipped. A null viewModel leaves the listener null,
        // which clears any listener set before.
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onDiscoveryButtonClick(integration)
                    viewModelOnDiscoveryButtonClickIntegration = viewModel.onDiscoveryButtonClick(integration);
                }
        }
        // Mask 0x28 is viewVisibility or invalidate-all. The converted int is applied to both the
        // root and the TextView below.
        if ((dirtyFlags & 0x28L) != 0) {

                // read to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewVisibility)
                viewVisibilityConverted = Converters.booleanToVisiblityConverter(viewVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // separatorVisibility and viewType are forwarded to the included separator, and its
            // own binding applies them.
            this.mboundView0.setViewVisibility(separatorVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.mboundView0.setViewType(viewType);
            this.mboundView1.setTextColor(viewTypeBooleanTextColor);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, integrationDiscoveryButtonText);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.mboundView01.setVisibility(viewVisibilityConverted);
            this.mboundView1.setVisibility(viewVisibilityConverted);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.mboundView1.setOnClickListener(viewModelOnDiscoveryButtonClickIntegration);
        }
        // Runs the separator's pending bindings now, after its variables were set above, so both
        // bindings update in the same pass.
        executeBindingsOn(mboundView0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to handle.
        return false;
    }
}
