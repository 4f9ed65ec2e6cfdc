/*
 * Binds one row of the available-url list, whose TextView shows the String held in the viewModel
 * variable. setViewModel, or setVariable with id 63, stores the string, sets bit 0x1 and asks for
 * a rebind. executeBindings then copies the string to the text view. The variable is a plain
 * String and is not observed, so new text reaches the view only through the setter.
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
 * Dirty bits: 0x1 viewModel (the offered team url), 0x2 ALL.
 */
public class SignupteamAvailableUrlListItemBindingImpl extends SignupteamAvailableUrlListItemBinding {

  /**
   * Set by setViewModel. Together with FLAG_ALL it forms the 0x3 mask that executeBindings tests.
   */
  private static final long FLAG_viewModel = 0x1L;
  private static final long FLAG_ALL = 0x2L;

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

  public SignupteamAvailableUrlListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 is the root LinearLayout and 1 is the TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private SignupteamAvailableUrlListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Sets the mask to FLAG_ALL, so the first pass writes the text even before any string is set.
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
    // Id 63 is the only variable accepted. A non-String under that id fails the cast with
    // ClassCastException, and any other id returns false.
    if (63 == variableId) {
      setViewModel((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable java.lang.String ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // ORed in, so a pending FLAG_ALL is kept.
      mDirtyFlags |= FLAG_viewModel;
    }
    // The string is stored before listeners hear id 63, and the rebind is scheduled afterwards.
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once after the mask is taken, so the whole pass uses a single value.
    java.lang.String viewModel = mViewModel;

    // 0x3 is FLAG_viewModel | FLAG_ALL. For example, a mask of 0x2 right after construction still
    // writes the text, even when the string is null.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModel);
    }
  }

  /**
   * Null until setViewModel runs.
   */
  private java.lang.String mViewModel;
  /**
   * Starts with every bit set; the constructor narrows it to FLAG_ALL before any pass runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
