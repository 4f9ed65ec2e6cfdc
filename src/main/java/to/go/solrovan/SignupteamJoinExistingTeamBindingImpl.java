/*
 * Keeps the team-choice screen in step with its view model. setViewModel marks bit 0x4. The
 * ObservableBoolean continueEnabled and the ObservableList teams are watched as local fields 0 and
 * 1, and their change callbacks reach onFieldChange, which sets bit 0x1 or 0x2. executeBindings
 * takes and clears the mask under the lock, then reads only the parts whose bits are set. It
 * re-registers the observables so they follow the current model, then writes the button's listener
 * and enabled state, the list's layout manager and its adapter.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import to.go.R;

/**
 * Binding for the onboarding team list: the teams list bound to viewModel.teams (rows by
 * viewModel.itemView) and the Continue button, enabled by viewModel.continueEnabled.
 * Dirty bits: 0x1 viewModel.continueEnabled, 0x2 viewModel.teams, 0x4 viewModel, 0x8 ALL.
 */
public class SignupteamJoinExistingTeamBindingImpl extends SignupteamJoinExistingTeamBinding {

  /**
   * executeBindings tests unions of these bits, so each expression is recomputed only when one of
   * its inputs changed or on a full pass.
   */
  private static final long FLAG_viewModelContinueEnabled = 0x1L;
  private static final long FLAG_viewModelTeams = 0x2L;
  private static final long FLAG_viewModel = 0x4L;
  private static final long FLAG_ALL = 0x8L;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // listeners
  private OnClickListenerImpl mViewModelOnContinueClickedAndroidViewViewOnClickListener;

  public SignupteamJoinExistingTeamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 is the root LinearLayout, 1 the RecyclerView and 2 the Button. The super call
    // takes them in button-then-list order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SignupteamJoinExistingTeamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed fields: continueEnabled (0) and teams (1).
    super(bindingComponent, root, 2
        , (android.widget.Button) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.continueButton.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.teamsList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, so earlier bits are replaced by the single ALL bit, which every branch
        // of executeBindings accepts.
        mDirtyFlags = FLAG_ALL;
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
    // Only BR.viewModel is accepted; a value of another type under that id fails the cast.
    if (to.go.BR.viewModel == variableId) {
      setViewModel((to.go.ui.signup.team.SignupJoinExistingTeamViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable to.go.ui.signup.team.SignupJoinExistingTeamViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // ORed in, so bits already set by field changes or FLAG_ALL are kept.
      mDirtyFlags |= FLAG_viewModel;
    }
    notifyPropertyChanged(to.go.BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for
    // continueEnabled and 1 for teams. Any other slot is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeFlag(FLAG_viewModelContinueEnabled, fieldId);
      case 1 :
        return onChangeFlag(FLAG_viewModelTeams, fieldId);
    }
    return false;
  }

  private boolean onChangeFlag(long flag, int fieldId) {
    // Only a change reported as BR._all marks the field dirty. Other field ids return false and
    // leave the mask unchanged.
    if (fieldId == to.go.BR._all) {
      synchronized(this) {
        mDirtyFlags |= flag;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing together means a change that arrives during the pass sets a fresh bit
      // for the next rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    to.go.ui.signup.team.SignupJoinExistingTeamViewModel viewModel = mViewModel;
    androidx.databinding.ObservableBoolean viewModelContinueEnabled = null;
    boolean viewModelContinueEnabledGet = false;
    androidx.databinding.ObservableList<to.go.ui.signup.team.SignupJoinExistingTeamViewModel.TeamInfoItem> viewModelTeams = null;
    me.tatarka.bindingcollectionadapter2.ItemBinding<to.go.ui.signup.team.SignupJoinExistingTeamViewModel.TeamInfoItem> viewModelItemView = null;
    android.view.View.OnClickListener viewModelOnContinueClickedListener = null;

    // Example: the constructor leaves 0x8 and a later setViewModel ORs in 0x4, giving 0xC, so
    // every block runs. A later continueEnabled change gives 0x1, so only this block and the
    // setEnabled write run.
    if ((dirtyFlags & (FLAG_viewModelContinueEnabled | FLAG_viewModel | FLAG_ALL)) != 0) {
      if (viewModel != null) {
        viewModelContinueEnabled = viewModel.continueEnabled;
      }
      // Called even with null. This drops the watch on a previous model's boolean, and for a
      // non-null value it attaches one so later changes land in onFieldChange slot 0.
      updateRegistration(0, viewModelContinueEnabled);
      if (viewModelContinueEnabled != null) {
        // With no model or no observable, enabled stays false.
        viewModelContinueEnabledGet = viewModelContinueEnabled.get();
      }
    }
    if ((dirtyFlags & (FLAG_viewModelTeams | FLAG_viewModel | FLAG_ALL)) != 0) {
      if (viewModel != null) {
        viewModelTeams = viewModel.teams;
        viewModelItemView = viewModel.itemView;
      }
      // Same re-registration for the list in slot 1, so changes to the list set
      // FLAG_viewModelTeams.
      updateRegistration(1, viewModelTeams);
    }
    // The listener depends only on the model itself, so it is rebuilt on bit 0x4 or a full pass,
    // and only when a model exists.
    if (((dirtyFlags & (FLAG_viewModel | FLAG_ALL)) != 0) && (viewModel != null)) {
      if (mViewModelOnContinueClickedAndroidViewViewOnClickListener == null) {
        // One listener object is kept and reused across models; setValue changes the model it
        // forwards to.
        mViewModelOnContinueClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
      }
      viewModelOnContinueClickedListener = mViewModelOnContinueClickedAndroidViewViewOnClickListener.setValue(viewModel);
    }

    if ((dirtyFlags & (FLAG_viewModel | FLAG_ALL)) != 0) {
      // With a null model the local listener stays null, so this call removes any listener set
      // earlier.
      this.continueButton.setOnClickListener(viewModelOnContinueClickedListener);
    }
    if ((dirtyFlags & (FLAG_viewModelContinueEnabled | FLAG_viewModel | FLAG_ALL)) != 0) {
      this.continueButton.setEnabled(viewModelContinueEnabledGet);
    }
    if ((dirtyFlags & FLAG_ALL) != 0) {
      // The layout manager does not depend on the model, so it is set only on full passes, such as
      // the first pass after construction.
      me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.teamsList, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
    }
    // The adapter needs the row binding, so the list is attached once a view model is set.
    if (((dirtyFlags & (FLAG_viewModelTeams | FLAG_viewModel | FLAG_ALL)) != 0) && (viewModelItemView != null)) {
      me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.teamsList, viewModelItemView, viewModelTeams, null, null, null);
    }
  }

  /**
   * Starts with every bit set; the constructor narrows it to FLAG_ALL before any pass runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener {
    /**
     * The model that clicks are forwarded to; set through setValue.
     */
    private to.go.ui.signup.team.SignupJoinExistingTeamViewModel value;
    public OnClickListenerImpl setValue(to.go.ui.signup.team.SignupJoinExistingTeamViewModel value) {
      this.value = value;
      // Returning null for a null model lets the caller clear the button's listener with the same
      // call.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the clicked view to the current model's onContinueClicked.
      this.value.onContinueClicked(arg0);
    }
  }
}
