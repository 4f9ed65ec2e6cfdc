/*
 * Binds the app auto-start screen by reading the button text resource, the toolbar visibility and
 * a click handler from its view model, and applying them to the app bar and the button. The
 * fragment container and toolbar are only located by id, not bound. setViewModel and invalidateAll
 * mark bits in mDirtyFlags under a lock and request a rebind. executeBindings snapshots and clears
 * those bits, reads the view model when bit 0x1 or 0x2 is set, and writes the results to the
 * views. A single reusable OnClickListenerImpl carries click events back to the view model.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import to.go.R;
import to.go.ui.appAutoStart.AppAutoStartViewModel;

public class ActivityAppAutoStartBindingImpl extends ActivityAppAutoStartBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts; of five slots, the toolbar (3) and the fragment container (4) are found
    // by id, while 0 to 2 are the root, the app bar and the button.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fragment_toolbar, 3);
    sViewsWithIds.put(R.id.fragment_container, 4);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final AppBarLayout mboundView1;
  @NonNull
  private final Button mboundView2;
  // listeners
  private OnClickListenerImpl mViewModelButtonClickedAndroidViewViewOnClickListener;

  public ActivityAppAutoStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityAppAutoStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[4]
        , (Toolbar) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppBarLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (Button) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-invalidate bit; with 0x1 it forms the 0x3 mask that gates every view
        // update in executeBindings.
        mDirtyFlags = 0x2L;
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
    // Only variable id 63 maps to a setter; other ids return false.
    if (63 == variableId) {
      setViewModel((AppAutoStartViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable AppAutoStartViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Marks the view model bit under the lock so a concurrent executeBindings cannot clear it
      // unseen.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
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
    int toolBarVisibility = 0;
    AppAutoStartViewModel viewModel = mViewModel;
    int viewModelButtonTextResourceId = 0;
    boolean viewModelToolBarVisibility = false;
    OnClickListenerImpl viewModelButtonClickedListener = null;

    // Reads from the view model only when it or the full-invalidate bit changed; with a null view
    // model the locals keep their defaults of text id 0, toolbar flag false and a null listener.
    if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.buttonTextResourceId
                    viewModelButtonTextResourceId = viewModel.getButtonTextResourceId();
                    // read viewModel.toolBarVisibility
                    viewModelToolBarVisibility = viewModel.getToolBarVisibility();
                    if (mViewModelButtonClickedAndroidViewViewOnClickListener == null) {
                        mViewModelButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // Points the shared listener at this view model and takes the listener back as
                    // the value to install on the button.
                    viewModelButtonClickedListener = mViewModelButtonClickedAndroidViewViewOnClickListener.setValue(viewModel);
                }
                if((dirtyFlags & 0x3L) != 0) {
                if(viewModelToolBarVisibility) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // a hidden toolbar keeps its space in the layout
                toolBarVisibility = viewModelToolBarVisibility ? View.VISIBLE : View.INVISIBLE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Example: a null view model leaves toolBarVisibility at View.INVISIBLE, so the app bar
        // keeps its space but is hidden, and the button gets a null listener.
        this.mboundView1.setVisibility(toolBarVisibility);
        this.mboundView2.setOnClickListener(viewModelButtonClickedListener);
        this.mboundView2.setText(viewModelButtonTextResourceId);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private to.go.ui.appAutoStart.AppAutoStartViewModel value;
        /**
         * Returning null for a null value lets the caller assign the result directly as the
         * button's click listener.
         */
        public OnClickListenerImpl setValue(to.go.ui.appAutoStart.AppAutoStartViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Delegates to the view model set by the most recent setValue call, passing the
            // clicked view along.
            this.value.buttonClicked(arg0);
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
