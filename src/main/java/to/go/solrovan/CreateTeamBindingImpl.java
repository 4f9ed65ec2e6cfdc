/*
 * Drives the team-name screen from a CreateTeamViewModel: the EditText shows and writes back
 * teamName, the Next button follows nextButtonEnabled and calls onClickNext, and the top image
 * shows or hides with topImageVisible. Setting the model, or a change in one of the three observed
 * fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * the bits under the lock, reads all affected values first and writes them into the views
 * afterwards. Typed text returns to the model through an InverseBindingListener, and clicks go
 * through a reusable OnClickListenerImpl holding the current model.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import to.go.R;

/**
 * Binding for the team name step: the name field two-way on viewModel.teamName, the Next button
 * (enabled by viewModel.nextButtonEnabled, click viewModel.onClickNext) and the top image shown
 * while viewModel.topImageVisible.
 * Dirty bits: 0x1 viewModel.teamName, 0x2 viewModel.nextButtonEnabled, 0x4 viewModel.topImageVisible,
 * 0x8 viewModel, 0x10 ALL.
 */
public class CreateTeamBindingImpl extends CreateTeamBinding {

  private static final long FLAG_viewModelTeamName = 0x1L;
  private static final long FLAG_viewModelNextButtonEnabled = 0x2L;
  private static final long FLAG_viewModelTopImageVisible = 0x4L;
  private static final long FLAG_viewModel = 0x8L;
  /**
   * Set only by invalidateAll; it alone triggers the watcher attach, and with the viewModel bit it
   * rebuilds the click listener.
   */
  private static final long FLAG_ALL = 0x10L;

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
  private OnClickListenerImpl mViewModelOnClickNextAndroidViewViewOnClickListener;
  // Inverse Binding Event Handlers
  private InverseBindingListener createTeamNameandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.teamName.get(): viewModel.teamName.set(text)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(createTeamName);
      to.go.ui.teams.CreateTeamViewModel viewModel = mViewModel;
      // Either the model or its teamName may be null here; in both cases the typed text is not
      // stored.
      if (viewModel != null && viewModel.teamName != null) {
        viewModel.teamName.set(callbackArg_0);
      }
    }
  };

  public CreateTeamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The layout yields four mapped views, which the private constructor unpacks by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  /**
   * The array indices are not in field order: 2 is the name EditText, 3 the Next Button, 1 the top
   * ImageView and 0 the root LinearLayout.
   */
  private CreateTeamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observed fields: teamName (0), nextButtonEnabled (1), topImageVisible (2).
    super(bindingComponent, root, 3
        , (android.widget.EditText) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.ImageView) bindings[1]
        );
    this.createTeamName.setTag(null);
    this.createTeamNext.setTag(null);
    this.createTeamTopImage.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts with FLAG_ALL so the first pass fills every view and attaches the watcher and click
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Any other id returns false and leaves the model untouched.
    if (to.go.BR.viewModel == variableId) {
      setViewModel((to.go.ui.teams.CreateTeamViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable to.go.ui.teams.CreateTeamViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Only the viewModel bit is set, yet executeBindings treats it as dirtying all three fields
      // and the click listener.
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
    // Slots 0 to 2 match the updateRegistration calls in executeBindings; an unknown slot returns
    // false and causes no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeFlag(FLAG_viewModelTeamName, fieldId);
      case 1 :
        return onChangeFlag(FLAG_viewModelNextButtonEnabled, fieldId);
      case 2 :
        return onChangeFlag(FLAG_viewModelTopImageVisible, fieldId);
    }
    return false;
  }

  private boolean onChangeFlag(long flag, int fieldId) {
    // Only a whole-object change marks the bit; Observable set calls report BR._all.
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
      // Copying and zeroing under the lock keeps changes that arrive mid-pass for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    to.go.ui.teams.CreateTeamViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<String> viewModelTeamName = null;
    String viewModelTeamNameGet = null;
    androidx.databinding.ObservableBoolean viewModelNextButtonEnabled = null;
    boolean viewModelNextButtonEnabledGet = false;
    androidx.databinding.ObservableBoolean viewModelTopImageVisible = null;
    boolean viewModelTopImageVisibleGet = false;
    // Stays null unless a model is bound, so removing the model also removes the button's
    // listener.
    android.view.View.OnClickListener viewModelOnClickNextListener = null;

    if ((dirtyFlags & (FLAG_viewModelTeamName | FLAG_viewModel | FLAG_ALL)) != 0) {
      if (viewModel != null) {
        viewModelTeamName = viewModel.teamName;
      }
      // Re-pointing slot 0 at the new field, or at null, detaches the old model's field so it no
      // longer triggers rebinds.
      updateRegistration(0, viewModelTeamName);
      if (viewModelTeamName != null) {
        viewModelTeamNameGet = viewModelTeamName.get();
      }
    }
    if ((dirtyFlags & (FLAG_viewModelNextButtonEnabled | FLAG_viewModel | FLAG_ALL)) != 0) {
      if (viewModel != null) {
        viewModelNextButtonEnabled = viewModel.nextButtonEnabled;
      }
      updateRegistration(1, viewModelNextButtonEnabled);
      if (viewModelNextButtonEnabled != null) {
        // A null field leaves the Get at false, which later disables the button.
        viewModelNextButtonEnabledGet = viewModelNextButtonEnabled.get();
      }
    }
    if ((dirtyFlags & (FLAG_viewModelTopImageVisible | FLAG_viewModel | FLAG_ALL)) != 0) {
      if (viewModel != null) {
        viewModelTopImageVisible = viewModel.topImageVisible;
      }
      updateRegistration(2, viewModelTopImageVisible);
      if (viewModelTopImageVisible != null) {
        viewModelTopImageVisibleGet = viewModelTopImageVisible.get();
      }
    }
    // The listener is only rebuilt when the model itself changed; with a null model the local
    // listener stays null.
    if (((dirtyFlags & (FLAG_viewModel | FLAG_ALL)) != 0) && (viewModel != null)) {
      if (mViewModelOnClickNextAndroidViewViewOnClickListener == null) {
        mViewModelOnClickNextAndroidViewViewOnClickListener = new OnClickListenerImpl();
      }
      // setValue hands back the same instance holding the new model, so one listener object is
      // reused across models.
      viewModelOnClickNextListener = mViewModelOnClickNextAndroidViewViewOnClickListener.setValue(viewModel);
    }

    // Writes use the same masks as the reads above, so each value written here was read in this
    // pass.
    if ((dirtyFlags & (FLAG_viewModelTeamName | FLAG_viewModel | FLAG_ALL)) != 0) {
      TextViewBindingAdapter.setText(this.createTeamName, viewModelTeamNameGet);
    }
    // A single watcher, attached on the first bind.
    if ((dirtyFlags & FLAG_ALL) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.createTeamName, null, null, null, createTeamNameandroidTextAttrChanged);
    }
    if ((dirtyFlags & (FLAG_viewModelNextButtonEnabled | FLAG_viewModel | FLAG_ALL)) != 0) {
      this.createTeamNext.setEnabled(viewModelNextButtonEnabledGet);
    }
    if ((dirtyFlags & (FLAG_viewModel | FLAG_ALL)) != 0) {
      // Passing null removes any listener from an earlier model.
      this.createTeamNext.setOnClickListener(viewModelOnClickNextListener);
    }
    if ((dirtyFlags & (FLAG_viewModelTopImageVisible | FLAG_viewModel | FLAG_ALL)) != 0) {
      // Example: topImageVisible false, or no field at all, gives GONE, so the image takes no
      // space in the layout; true gives VISIBLE.
      this.createTeamTopImage.setVisibility(viewModelTopImageVisibleGet ? android.view.View.VISIBLE : android.view.View.GONE);
    }
  }

  /**
   * Starts as all ones so a pass is pending from construction until invalidateAll narrows it to
   * FLAG_ALL.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener {
    /**
     * The model clicks are forwarded to; replaced each time the model is rebound.
     */
    private to.go.ui.teams.CreateTeamViewModel value;
    public OnClickListenerImpl setValue(to.go.ui.teams.CreateTeamViewModel value) {
      this.value = value;
      // Returning null for a null model means no listener is installed without a model to call.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // value is non-null whenever this listener is installed, because executeBindings calls
      // setValue only with a bound model.
      this.value.onClickNext(arg0);
    }
  }
}
