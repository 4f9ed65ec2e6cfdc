/*
 * Shows the view model's accountEmail in a text view and keeps it current. setViewModel stores the
 * model, sets FLAG_viewModel and requests a rebind. executeBindings then reads accountEmail,
 * registers it as observed field 0 and writes its current string into the text view. When that
 * ObservableField later reports a change, onFieldChange sets FLAG_viewModelAccountEmail so the
 * next pass rereads it. All flag access holds this object's lock.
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
 * Shows the account the team is created for (viewModel.accountEmail).
 * Dirty bits: 0x1 viewModel, 0x2 ALL, 0x4 viewModel.accountEmail.
 */
public class UseAccountForTeamcreationBindingImpl extends UseAccountForTeamcreationBinding {

  private static final long FLAG_viewModel = 0x1L;
  private static final long FLAG_ALL = 0x2L;
  private static final long FLAG_viewModelAccountEmail = 0x4L;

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
  @NonNull
  private final android.widget.TextView mboundView1;

  public UseAccountForTeamcreationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The root is mapped into 2 slots: index 0 is the LinearLayout and index 1 is the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private UseAccountForTeamcreationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field: accountEmail (0).
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting value of mDirtyFlags with FLAG_ALL so the first pass binds
    // the text.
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
    // Accepts only id 63, the same id setViewModel reports through notifyPropertyChanged; any
    // other id returns false and changes nothing.
    if (63 == variableId) {
      setViewModel((to.go.ui.teams.SelectAccountViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable to.go.ui.teams.SelectAccountViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= FLAG_viewModel;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a whole-object notice (BR._all) on field 0 marks the email dirty; other field ids
    // return false.
    if (localFieldId == 0 && fieldId == to.go.BR._all) {
      synchronized(this) {
        mDirtyFlags |= FLAG_viewModelAccountEmail;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying the flags and zeroing them in one locked step means a change set during this pass is
    // kept for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    to.go.ui.teams.SelectAccountViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<java.lang.String> viewModelAccountEmail = null;
    java.lang.String viewModelAccountEmailGet = null;

    // All three bits lead to the same work: for example, 0x4 from an email change and 0x1 from a
    // new view model both rerun this block.
    if ((dirtyFlags & (FLAG_viewModel | FLAG_ALL | FLAG_viewModelAccountEmail)) != 0) {
      if (viewModel != null) {
        viewModelAccountEmail = viewModel.accountEmail;
      }
      // Registering even a null field drops the observer left on a previous view model's
      // accountEmail, so the old model no longer triggers rebinds.
      updateRegistration(0, viewModelAccountEmail);
      if (viewModelAccountEmail != null) {
        viewModelAccountEmailGet = viewModelAccountEmail.get();
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelAccountEmailGet);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
