/*
 * Binds a row of discovered-integration buttons to a ViewType and a
 * DiscoveredIntegrationsViewModel. The root LinearLayout holds two included integration-button
 * bindings, a LinearLayout that includes a separator binding, and a TextView that carries the
 * more-button text, colour and click listener. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * object lock and recomputes only the view properties whose inputs changed. The
 * discoveredIntegrations list and the showDiscoveryButton field are observed through registration
 * slots 0 and 1, so editing them triggers a rebind without a new setter call.
 */
package to.go.solrovan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import to.go.R;
import to.go.calbenex.client.businessObjects.Integration;
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;
import to.go.ui.chatpane.viewModels.ViewType;
import to.go.ui.utils.dataBinding.Converters;

public class MessageDiscoveryButtonsViewBindingImpl extends MessageDiscoveryButtonsViewBinding {

  /**
   * Describes the included layouts for mapBindings: view 0 includes two button layouts that land
   * in binding slots 3 and 4, and view 1 includes the separator layout in slot 5, for 6 slots in
   * all.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
      new String[] {"discovered_integration_button_layout", "discovered_integration_button_layout"},
      new int[] {3, 4},
      new int[] {to.go.R.layout.discovered_integration_button_layout, to.go.R.layout.discovered_integration_button_layout});
    sIncludes.setIncludes(1, 
      new String[] {"message_button_separator_view"},
      new int[] {5},
      new int[] {to.go.R.layout.message_button_separator_view});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * The two included button bindings are driven separately: the first shows
   * discoveredIntegrations[0] and the second shows discoveredIntegrations[1].
   */
  @NonNull
  private final to.go.solrovan.DiscoveredIntegrationButtonLayoutBinding mboundView01;
  @NonNull
  private final to.go.solrovan.DiscoveredIntegrationButtonLayoutBinding mboundView02;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final to.go.solrovan.MessageButtonSeparatorViewBinding mboundView11;
  @NonNull
  private final android.widget.TextView mboundView2;

  /**
   * mapBindings walks the inflated tree and fills a 6-element array indexed as in sIncludes, which
   * the private constructor then unpacks.
   */
  public MessageDiscoveryButtonsViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private MessageDiscoveryButtonsViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of local observable slots: 0 for discoveredIntegrations and 1 for
    // showDiscoveryButton, matching the updateRegistration and onFieldChange ids.
    super(bindingComponent, root, 2
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the tag removes the binding marker that mapBindings used to find the view.
    this.mboundView0.setTag(null);
    this.mboundView01 = (to.go.solrovan.DiscoveredIntegrationButtonLayoutBinding) bindings[3];
    // Registering a child binding ties it to this binding's lifecycle and pending-rebind checks.
    setContainedBinding(this.mboundView01);
    this.mboundView02 = (to.go.solrovan.DiscoveredIntegrationButtonLayoutBinding) bindings[4];
    setContainedBinding(this.mboundView02);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (to.go.solrovan.MessageButtonSeparatorViewBinding) bindings[5];
    setContainedBinding(this.mboundView11);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Forces the first pass to compute every view property, because 0x10 is part of every branch
    // mask in executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 replaces any earlier bits rather than OR-ing them, since every branch mask includes
        // it and would fire anyway.
        mDirtyFlags = 0x10L;
    }
    mboundView01.invalidateAll();
    mboundView02.invalidateAll();
    mboundView11.invalidateAll();
    requestRebind();
  }

  /**
   * Reports pending work if this binding or any of the three child bindings still has dirty flags.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView01.hasPendingBindings()) {
        return true;
    }
    if (mboundView02.hasPendingBindings()) {
        return true;
    }
    if (mboundView11.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Returns false for an unknown id so the caller can tell that this layout declares no such
   * variable; 64 routes to setViewType and 31 to setIntegrations.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (64 == variableId) {
      setViewType((to.go.ui.chatpane.viewModels.ViewType) variable);
    }
    else if (31 == variableId) {
      setIntegrations((to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only marks bit 0x4 and requests a rebind; colours, background and the children's view types
   * change on the next executeBindings pass.
   */
  @Override
  public void setViewType(@Nullable to.go.ui.chatpane.viewModels.ViewType ViewType) {
    this.mViewType = ViewType;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }
  @Override
  public void setIntegrations(@Nullable to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel Integrations) {
    this.mIntegrations = Integrations;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  /**
   * Pushes the owner down to every child binding so that they follow the same lifecycle as this
   * one.
   */
  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView01.setLifecycleOwner(lifecycleOwner);
    mboundView02.setLifecycleOwner(lifecycleOwner);
    mboundView11.setLifecycleOwner(lifecycleOwner);
  }
  /**
   * localFieldId is the slot passed to updateRegistration, so slot 0 is the integrations list and
   * slot 1 is the showDiscoveryButton field; other slots return false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeIntegrationsDiscoveredIntegrations((androidx.databinding.ObservableList<to.go.calbenex.client.businessObjects.Integration>) object, fieldId);
        case 1 :
            return onChangeIntegrationsShowDiscoveryButton((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 sets bit 0x1; any other id returns false and does not request a rebind.
   */
  private boolean onChangeIntegrationsDiscoveredIntegrations(androidx.databinding.ObservableList<to.go.calbenex.client.businessObjects.Integration> IntegrationsDiscoveredIntegrations, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIntegrationsShowDiscoveryButton(androidx.databinding.ObservableField<java.lang.Boolean> IntegrationsShowDiscoveryButton, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bits read here: 0x1 list changed, 0x2 showDiscoveryButton changed, 0x4 viewType set, 0x8
   * integrations set, 0x10 full rebind; bits 0x20 to 0x1000 are set only on the local copy to
   * record which branch each condition took.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Swapping the flags to zero under the lock means a change that arrives while binding runs
    // sets fresh bits and causes another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ViewType viewType = mViewType;
    DiscoveredIntegrationsViewModel integrations = mIntegrations;
    int viewTypeIsIncomingMoreButtonTextColor = 0;
    Drawable viewTypeIsIncomingDiscoveryButtonsBackground = null;
    ObservableList<Integration> integrationsDiscoveredIntegrations = null;
    View.OnClickListener integrationsOnMoreButtonClick = null;
    String integrationsMoreButtonText = null;
    boolean integrationsDisplayFirstDiscoveredIntegration = false;
    boolean integrationsDisplaySecondDiscoveredIntegration = false;
    boolean integrationsMoreThanTwoDiscoveredIntegrations = false;
    boolean integrationsShowDiscoveryButtonGet = false;
    Integration integrationsFirstDiscoveredIntegration = null;
    Integration integrationsSecondDiscoveredIntegration = null;

    if ((dirtyFlags & 0x14L) != 0) {
        // read viewType == ViewType.INCOMING
        boolean viewTypeIsIncoming = viewType == ViewType.INCOMING;
        // Anything other than INCOMING, null included, takes the outgoing colour and background.
        if (viewTypeIsIncoming) {
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x1000L;
        }
        else {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x800L;
        }
        // Example: with INCOMING the more-button text gets incoming_message_button_text_color and
        // the root gets discovery_buttons_incoming_background.
        viewTypeIsIncomingMoreButtonTextColor = getColorFromResource(mboundView2, viewTypeIsIncoming ? R.color.incoming_message_button_text_color : R.color.outgoing_message_button_text_color);
        Context context = mboundView0.getContext();
        viewTypeIsIncomingDiscoveryButtonsBackground = (viewTypeIsIncoming) ? (AppCompatResources.getDrawable(context, R.drawable.discovery_buttons_incoming_background)) : (AppCompatResources.getDrawable(context, R.drawable.discovery_buttons_outgoing_background));
    }

    if ((dirtyFlags & 0x1bL) != 0) {
        // Runs when the list content, the view model or everything changed; a showDiscoveryButton
        // change alone skips it.
        if ((dirtyFlags & 0x19L) != 0) {
            if (integrations != null) {
                // read integrations.discoveredIntegrations
                integrationsDiscoveredIntegrations = integrations.discoveredIntegrations;
            }
            // Re-registering slot 0 moves the listener to the current list; with a null list the
            // slot has no list to observe.
            updateRegistration(0, integrationsDiscoveredIntegrations);

            // The click handler is built from the list read just above, so it is rebuilt each time
            // the list or the view model changes.
            if (integrations != null) {
                // read integrations::onMoreButtonClick
                integrationsOnMoreButtonClick = integrations.onMoreButtonClick(integrationsDiscoveredIntegrations);
            }

            // A null view model or list counts as zero buttons, so both buttons and the more row
            // get their hidden state.
            int buttonsCount = 0;
            if (integrationsDiscoveredIntegrations != null) {
                // read integrations.discoveredIntegrations.size()
                buttonsCount = integrationsDiscoveredIntegrations.size();
            }

            // Example: 5 integrations give first true, second true, more-than-two true and a more
            // count of 3; 2 integrations give first and second true, more-than-two false and a
            // count of 0.
            integrationsDisplayFirstDiscoveredIntegration = (buttonsCount) > (0);
            integrationsMoreThanTwoDiscoveredIntegrations = (buttonsCount) > (2);
            int integrationsShowMoreCount = (buttonsCount) - (2);
            integrationsDisplaySecondDiscoveredIntegration = (buttonsCount) > (1);
            // Bits 0x100 and 0x400 gate the get(0) and get(1) reads below, so an index is only
            // read when size proves it exists.
            if (integrationsDisplayFirstDiscoveredIntegration) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            if (integrationsDisplaySecondDiscoveredIntegration) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            // The quantity string receives the count both to pick the plural form and as its
            // format argument.
            integrationsMoreButtonText = mboundView2.getResources().getQuantityString(R.plurals.discovery_button_more_button_text, integrationsShowMoreCount, integrationsShowMoreCount);
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableField<Boolean> integrationsShowDiscoveryButton = null;
            if (integrations != null) {
                // read integrations.showDiscoveryButton
                integrationsShowDiscoveryButton = integrations.showDiscoveryButton;
            }
            updateRegistration(1, integrationsShowDiscoveryButton);
            // safeUnbox turns a missing field or a null Boolean into false.
            integrationsShowDiscoveryButtonGet = safeUnbox(integrationsShowDiscoveryButton != null ? integrationsShowDiscoveryButton.get() : null);
        }
    }

    // The index reads come after the size checks because 0x100 and 0x400 are only set inside the
    // 0x19 branch.
    if ((dirtyFlags & 0x100L) != 0 && integrationsDiscoveredIntegrations != null) {
        // read integrations.discoveredIntegrations.get(0)
        integrationsFirstDiscoveredIntegration = integrationsDiscoveredIntegrations.get(0);
    }
    Integration integrationsDiscoveredIntegrationsGet1 = null;
    if ((dirtyFlags & 0x400L) != 0 && integrationsDiscoveredIntegrations != null) {
        // read integrations.discoveredIntegrations.get(1)
        integrationsDiscoveredIntegrationsGet1 = integrationsDiscoveredIntegrations.get(1);
    }
    // When no list-related bit is set, the first integration is forced back to null, and the child
    // setters that would use it are skipped anyway.
    if ((dirtyFlags & 0x19L) != 0) {
        if (!integrationsDisplayFirstDiscoveredIntegration) {
            integrationsFirstDiscoveredIntegration = null;
        }
        integrationsSecondDiscoveredIntegration = (integrationsDisplaySecondDiscoveredIntegration) ? (integrationsDiscoveredIntegrationsGet1) : (null);
    }
    else {
        integrationsFirstDiscoveredIntegration = null;
    }

    if ((dirtyFlags & 0x1aL) != 0) {
        // Root visibility follows showDiscoveryButton alone; a false value hides the whole row,
        // whatever the number of buttons.
        this.mboundView0.setVisibility(Converters.booleanToVisiblityConverter(integrationsShowDiscoveryButtonGet));
    }
    // viewType is forwarded to all three children, and each child applies it on its own pass.
    if ((dirtyFlags & 0x14L) != 0) {
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, viewTypeIsIncomingDiscoveryButtonsBackground);
        this.mboundView01.setViewType(viewType);
        this.mboundView02.setViewType(viewType);
        this.mboundView11.setViewType(viewType);
        this.mboundView2.setTextColor(viewTypeIsIncomingMoreButtonTextColor);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        this.mboundView01.setViewVisibility(integrationsDisplayFirstDiscoveredIntegration);
        this.mboundView01.setIntegration(integrationsFirstDiscoveredIntegration);
        this.mboundView02.setViewVisibility(integrationsDisplaySecondDiscoveredIntegration);
        this.mboundView02.setIntegration(integrationsSecondDiscoveredIntegration);
        this.mboundView1.setVisibility(Converters.booleanToVisiblityConverter(integrationsMoreThanTwoDiscoveredIntegrations));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, integrationsMoreButtonText);
        this.mboundView2.setOnClickListener(integrationsOnMoreButtonClick);
    }
    // Only a full rebind sets 0x10, so these constant visibilities are applied on the first pass
    // and after invalidateAll.
    if ((dirtyFlags & 0x10L) != 0) {
        this.mboundView01.setSeparatorVisibility(true);
        this.mboundView02.setSeparatorVisibility(true);
        this.mboundView11.setViewVisibility(true);
    }
    // Both buttons receive the same view model whenever it is replaced or everything is rebound.
    if ((dirtyFlags & 0x18L) != 0) {
        this.mboundView01.setViewModel(integrations);
        this.mboundView02.setViewModel(integrations);
    }

    // Flushing the children here applies the values just set on them in the same pass, instead of
    // waiting for their own scheduled rebind.
    executeBindingsOn(mboundView01);
    executeBindingsOn(mboundView02);
    executeBindingsOn(mboundView11);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
