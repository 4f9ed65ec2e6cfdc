/*
 * Binds the team_purpose_spinner views to a TeamPurposeSpinnerViewModel and a visibility flag.
 * Setters and the showError observable OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, reads only what they mark, and updates the root
 * visibility, the heading, the spinner's adapter and selection listener, and the error styling.
 * Only showError is observed, in local field slot 0; items, heading and listener are read again
 * only when the view model is replaced or everything is invalidated.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public class TeamPurposeSpinnerBindingImpl extends TeamPurposeSpinnerBinding {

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
  @NonNull
  private final android.widget.FrameLayout mboundView2;
  @NonNull
  private final android.widget.Spinner mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;

  public TeamPurposeSpinnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps the five layout views into an array indexed 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private TeamPurposeSpinnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, used for viewModel.showError.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.FrameLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.Spinner) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 appears in every mask in executeBindings, so this bit alone forces a full refresh.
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

  /**
   * Uses the same id routing as the edit text binding: 41 for isVisible, 63 for the view model,
   * and false for any other id.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (41 == variableId) {
      setIsVisible((Boolean) variable);
    }
    else if (63 == variableId) {
      setViewModel((to.go.ui.signup.teamPurpose.TeamPurposeSpinnerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setIsVisible(@Nullable Boolean IsVisible) {
    this.mIsVisible = IsVisible;
    synchronized(this) {
      // 0x2 only reaches the 0xa mask, which covers the root visibility.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }
  public void setViewModel(@Nullable to.go.ui.signup.teamPurpose.TeamPurposeSpinnerViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 reaches the 0xd and 0xc masks, refreshing everything that reads the view model.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelShowError((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelShowError(androidx.databinding.ObservableBoolean ViewModelShowError, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // An observable change reported with field id 0 sets 0x1; any other id is ignored.
          mDirtyFlags |= 0x1L;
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
      // Taken and cleared under the lock, so a change during this pass schedules another one.
      mDirtyFlags = 0;
    }
    java.lang.Boolean isVisible = mIsVisible;
    boolean androidxDatabindingViewDataBindingSafeUnboxIsVisible = false;
    me.tatarka.bindingcollectionadapter2.ItemBinding<to.go.ui.signup.teamPurpose.TeamPurposeSpinnerViewModel.TeamPurposeSpinnerItemViewModel> viewModelItemView = null;
    android.widget.AdapterView.OnItemSelectedListener viewModelOnItemSelectedListener = null;
    androidx.databinding.ObservableBoolean viewModelShowError = null;
    java.lang.String viewModelHeading = null;
    boolean viewModelShowErrorGet = false;
    to.go.ui.signup.teamPurpose.TeamPurposeSpinnerViewModel viewModel = mViewModel;
    me.tatarka.bindingcollectionadapter2.BindingListViewAdapter.ItemIsEnabled viewModelItemEnabled = null;
    java.util.List<to.go.ui.signup.teamPurpose.TeamPurposeSpinnerViewModel.TeamPurposeSpinnerItemViewModel> viewModelItems = null;
    android.graphics.drawable.Drawable viewModelShowErrorViewBackgroundDrawableBackgroundSpinnerRedBackgroundMViewModelShowErrorGetBooleanTrue = null;

    if ((dirtyFlags & 0xaL) != 0) {
        // read isVisible, null counts as false
        androidxDatabindingViewDataBindingSafeUnboxIsVisible = ViewDataBinding.safeUnbox(isVisible);
    }
    // 0xd means showError changed (0x1), the view model changed (0x4) or a full refresh was
    // requested (0x8).
    if ((dirtyFlags & 0xdL) != 0) {

        // This nested check keeps a pure showError change from re-reading the items. With flags
        // 0x1, 0x1 & 0xc is 0, so only the background and the TextView at index 4 are updated.
        if ((dirtyFlags & 0xcL) != 0) {

            if (viewModel != null) {
              // read viewModel.itemView
              viewModelItemView = viewModel.getItemView();
              // read viewModel.heading
              viewModelHeading = viewModel.getHeading();
              // read viewModel.itemEnabled
              viewModelItemEnabled = viewModel.getItemEnabled();
              // read viewModel.onItemSelectedListener
              viewModelOnItemSelectedListener = viewModel.getOnItemSelectedListener();
              // read viewModel.items
              viewModelItems = viewModel.getItems();
            }
        }

        if (viewModel != null) {
          // read viewModel.showError
          viewModelShowError = viewModel.getShowError();
        }
        // Keeps slot 0 pointed at the current showError observable, or at null without a view
        // model.
        updateRegistration(0, viewModelShowError);


        if (viewModelShowError != null) {
          // read viewModel.showError.get()
          viewModelShowErrorGet = viewModelShowError.get();
        }
        if((dirtyFlags & 0xdL) != 0) {
          if(viewModelShowErrorGet) {
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }


        // Red background when showError is true; the plain one otherwise, including when there is
        // no view model.
        viewModelShowErrorViewBackgroundDrawableBackgroundSpinnerRedBackgroundMViewModelShowErrorGetBooleanTrue = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), viewModelShowErrorGet ? R.drawable.spinner_red_background : R.drawable.spinner_background);
    }
    // batch finished
    if ((dirtyFlags & 0xaL) != 0) {

      this.mboundView0.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(androidxDatabindingViewDataBindingSafeUnboxIsVisible));
    }
    if ((dirtyFlags & 0xcL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelHeading);
      // The listener is replaced with whatever the view model returns, null included.
      this.mboundView3.setOnItemSelectedListener(viewModelOnItemSelectedListener);
      // Hands the item binding, item list and enabled check to the bindingcollectionadapter2
      // helper to fill the spinner; the remaining arguments are left null or 0.
      me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.mboundView3, viewModelItemView, null, viewModelItems, null, 0, null, viewModelItemEnabled);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, viewModelShowErrorViewBackgroundDrawableBackgroundSpinnerRedBackgroundMViewModelShowErrorGetBooleanTrue);
      // The TextView at index 4 shares the showError value with the background.
      this.mboundView4.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelShowErrorGet));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.showError
      flag 1 (0x2L): isVisible
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag 4 (0x10L): viewModel.showError.get() is false
      flag 5 (0x20L): viewModel.showError.get() is true
    flag mapping end*/
}
