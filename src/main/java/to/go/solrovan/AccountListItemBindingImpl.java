/*
 * Concrete list-item binding that shows an account's email, a pluralised team count and two views
 * whose visibility comes from the onboarding flag. The item's email, teamCount and
 * isOnBoardingIncomplete observables are registered as local fields 0 to 2. Their changes reach
 * onFieldChange, which sets one dirty bit each and returns true. setViewModel and invalidateAll
 * set wider bits, and executeBindings reads only the observables whose bits are set and updates
 * the matching views.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import to.go.R;
import to.go.ui.accounts.ManageAccountsActivity;
import to.go.ui.utils.dataBinding.Converters;

public class AccountListItemBindingImpl extends AccountListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;

  /**
   * Bit layout: 0x1 onboarding flag, 0x2 email, 0x4 team count, 0x8 view model, 0x10 full rebind;
   * the all-ones start value is replaced by invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public AccountListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four views are mapped: the root LinearLayout at index 0 and the three TextViews at indexes 1
    // to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AccountListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields match the three observables registered in executeBindings with ids 0, 1
    // and 2.
    super(bindingComponent, root, 3
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is part of all three masks in executeBindings (0x19, 0x1a, 0x1c), so every view is
      // rebound.
      mDirtyFlags = 0x10l;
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
      setViewModel((ManageAccountsActivity.AccountListItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ManageAccountsActivity.AccountListItem ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 is also in all three masks, because a new model can bring new email, teamCount and
      // onboarding observables.
      mDirtyFlags |= 0x8l;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index given to updateRegistration, so each case casts to the type
    // registered at that index; other ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsOnBoardingIncomplete((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelEmail((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeViewModelTeamCount((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsOnBoardingIncomplete(ObservableBoolean ViewModelIsOnBoardingIncomplete, int fieldId) {
    // Each handler reacts only to fieldId 0, sets its own bit and returns true; any other fieldId
    // changes nothing and returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEmail(ObservableField<String> ViewModelEmail, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTeamCount(ObservableInt ViewModelTeamCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4l;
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
    ObservableBoolean viewModelIsOnBoardingIncomplete = null;
    int viewModelIsOnBoardingIncompleteInvertBooleanToVisiblityConverter0 = 0;
    boolean viewModelIsOnBoardingIncompleteInvertBooleanToVisiblityConverter2 = false;
    boolean viewModelIsOnBoardingIncompleteInvertBooleanToVisiblityConverter3 = false;
    int viewModelIsOnBoardingIncompleteBooleanToVisiblityConverter1 = 0;
    ObservableField<String> viewModelEmail = null;
    String viewModelEmailGet4 = null;
    ObservableInt viewModelTeamCount = null;
    int viewModelTeamCountGet5 = 0;
    String viewModelTeamCountQuantityString = null;

    ManageAccountsActivity.AccountListItem viewModel = mViewModel;
    // 0x19 covers the onboarding bit, the model bit and the full-rebind bit. For example, a flag
    // change alone gives 0x1, which passes this check but fails 0x1a and 0x1c, so only visibility
    // is recomputed.
    if ((dirtyFlags & 0x19l) != 0) {

      if (viewModel != null) {
        // read viewModel.isOnBoardingIncomplete
        viewModelIsOnBoardingIncomplete = viewModel.isOnBoardingIncomplete;
      }
      // Re-registering under id 0 moves the listener to the current observable, or drops it when
      // the value is null.
      updateRegistration(0, viewModelIsOnBoardingIncomplete);


      // With a null model or flag the value stays false, so the team count is shown and the third
      // view hidden.
      if ((dirtyFlags & 0x19l) != 0) {
        if (viewModelIsOnBoardingIncomplete != null) {
          // read viewModel.isOnBoardingIncomplete.get()
          viewModelIsOnBoardingIncompleteInvertBooleanToVisiblityConverter2 = viewModelIsOnBoardingIncomplete.get();
        }


        // read !(viewModel.isOnBoardingIncomplete.get())
        viewModelIsOnBoardingIncompleteInvertBooleanToVisiblityConverter3 = !(viewModelIsOnBoardingIncompleteInvertBooleanToVisiblityConverter2);
        // read Converters.booleanToVisiblityConverter(!(viewModel.isOnBoardingIncomplete.get()))
        viewModelIsOnBoardingIncompleteInvertBooleanToVisiblityConverter0 = Converters.booleanToVisiblityConverter(viewModelIsOnBoardingIncompleteInvertBooleanToVisiblityConverter3);
        // read Converters.booleanToVisiblityConverter(viewModel.isOnBoardingIncomplete.get())
        viewModelIsOnBoardingIncompleteBooleanToVisiblityConverter1 = Converters.booleanToVisiblityConverter(viewModelIsOnBoardingIncompleteInvertBooleanToVisiblityConverter2);
      }
    }
    // Mask 0x1a = email bit 0x2 plus model and full-rebind bits.
    if ((dirtyFlags & 0x1al) != 0) {

      if (viewModel != null) {
        // read viewModel.email
        viewModelEmail = viewModel.email;
      }
      // With a null model or email field, the text stays null and the first TextView is cleared.
      updateRegistration(1, viewModelEmail);


      if (viewModelEmail != null) {
        // read viewModel.email.get()
        viewModelEmailGet4 = viewModelEmail.get();
      }
    }
    // Mask 0x1c = team-count bit 0x4 plus model and full-rebind bits.
    if ((dirtyFlags & 0x1cl) != 0) {

      if (viewModel != null) {
        // read viewModel.teamCount
        viewModelTeamCount = viewModel.teamCount;
      }
      updateRegistration(2, viewModelTeamCount);


      if (viewModelTeamCount != null) {
        // read viewModel.teamCount.get()
        viewModelTeamCountGet5 = viewModelTeamCount.get();
      }


      mboundView2.getResources().getQuantityString(R.plurals.team_count, viewModelTeamCountGet5, Integer.valueOf(viewModelTeamCountGet5));
      // The count picks the plural form and is also the format argument. For example, teamCount 3
      // calls getQuantityString(team_count, 3, 3); with a null model the count stays 0.
      viewModelTeamCountQuantityString = mboundView2.getResources().getQuantityString(R.plurals.team_count, viewModelTeamCountGet5, Integer.valueOf(viewModelTeamCountGet5));
    }
    if ((dirtyFlags & 0x1cl) != 0) {
      TextViewBindingAdapter.setText(this.mboundView2, viewModelTeamCountQuantityString);
    }
    if ((dirtyFlags & 0x19l) != 0) {
      // The second view gets the converter of the inverted flag and the third the converter of the
      // flag itself, so the two always receive the results for opposite booleans.
      this.mboundView2.setVisibility(viewModelIsOnBoardingIncompleteInvertBooleanToVisiblityConverter0);
      this.mboundView3.setVisibility(viewModelIsOnBoardingIncompleteBooleanToVisiblityConverter1);
    }
    if ((dirtyFlags & 0x1al) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, viewModelEmailGet4);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.isOnBoardingIncomplete
      flag 1 (0x2L): viewModel.email
      flag 2 (0x4L): viewModel.teamCount
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
