/*
 * Binds the team_purpose_edittext views to a TeamPurposeEditTextViewModel and a visibility flag
 * through a bitmask of dirty flags. Setters and observable callbacks OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears the mask under the lock, reads only the
 * values whose bits are set, and pushes them into the five views. The view model's showError and
 * inputFilter observables sit in local field slots 0 and 1, so their changes come back through
 * onFieldChange.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public class TeamPurposeEdittextBindingImpl extends TeamPurposeEdittextBinding {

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
  private final android.widget.EditText mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;
  // listeners
  private OnTextChangedImpl textChangedListener;

  public TeamPurposeEdittextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Collects the five views of the layout into an array indexed 0 to 4, which the private
    // constructor casts into the typed fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private TeamPurposeEdittextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local field slots: 0 for viewModel.showError and 1 for viewModel.inputFilter, matching
    // the cases in onFieldChange.
    super(bindingComponent, root, 2
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.FrameLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.EditText) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    // Records this binding on the root view so a later bind on the same view can find it.
    setRootTag(root);
    // Marks everything dirty so that the first executeBindings fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every mask in executeBindings includes 0x10, so this bit alone refreshes all view
        // groups; assigning rather than ORing drops any pending finer bits.
        mDirtyFlags = 0x10L;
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
   * Routes a variable id to its typed setter: 41 goes to setIsVisible and 63 to setViewModel. Any
   * other id returns false and changes nothing, and a value of the wrong type fails the cast.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (41 == variableId) {
      setIsVisible((Boolean) variable);
    }
    else if (63 == variableId) {
      setViewModel((to.go.ui.signup.teamPurpose.TeamPurposeEditTextViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setIsVisible(@Nullable Boolean IsVisible) {
    this.mIsVisible = IsVisible;
    synchronized(this) {
      // 0x4 only falls inside the 0x14 mask, so this change recomputes just the root visibility.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }
  public void setViewModel(@Nullable to.go.ui.signup.teamPurpose.TeamPurposeEditTextViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 is part of the 0x19, 0x18 and 0x1a masks, so a new view model refreshes every view
      // bound to it but not the root visibility.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelShowError((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelInputFilter((androidx.databinding.ObservableField<android.text.InputFilter>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelShowError(androidx.databinding.ObservableBoolean ViewModelShowError, int fieldId) {
    // Only a field id of 0 marks flag 0x1; any other id returns false and schedules nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelInputFilter(androidx.databinding.ObservableField<android.text.InputFilter> ViewModelInputFilter, int fieldId) {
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
    synchronized(this) {
      // Swaps the pending flags out under the lock, so a change that arrives while views are
      // updating sets fresh bits and leads to another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isVisible = mIsVisible;
    boolean androidxDatabindingViewDataBindingSafeUnboxIsVisible = false;
    androidx.databinding.ObservableBoolean viewModelShowError = null;
    java.lang.String viewModelHeading = null;
    boolean viewModelShowErrorGet = false;
    to.go.ui.signup.teamPurpose.TeamPurposeEditTextViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<android.text.InputFilter> viewModelInputFilter = null;
    android.text.InputFilter viewModelInputFilterGet = null;
    android.graphics.drawable.Drawable viewModelShowErrorViewBackgroundDrawableBackgroundSpinnerRedBackgroundMViewModelShowErrorGetBooleanTrue = null;
    java.lang.String viewModelHintString = null;
    androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged textChangedListenerValue = null;

    // 0x14 means isVisible changed (0x4) or everything was invalidated (0x10).
    if ((dirtyFlags & 0x14L) != 0) {
        // read isVisible, null counts as false
        androidxDatabindingViewDataBindingSafeUnboxIsVisible = ViewDataBinding.safeUnbox(isVisible);
    }
    // 0x19 covers a showError change (0x1), a new view model (0x8) or full invalidation (0x10).
    // For example, showError flipping sets only 0x1, and 0x1 & 0x19 is nonzero.
    if ((dirtyFlags & 0x19L) != 0) {

        if (viewModel != null) {
          // read viewModel.showError
          viewModelShowError = viewModel.getShowError();
        }
        // Registers the current showError observable in slot 0 so its later changes reach
        // onFieldChange; without a view model the slot gets null.
        updateRegistration(0, viewModelShowError);


        if (viewModelShowError != null) {
          // read viewModel.showError.get()
          viewModelShowErrorGet = viewModelShowError.get();
        }
        if((dirtyFlags & 0x19L) != 0) {
          if(viewModelShowErrorGet) {
                dirtyFlags |= 0x40L;
          }
          else {
                dirtyFlags |= 0x20L;
          }
        }


        // A true showError picks spinner_red_background for the frame; false or a missing
        // observable picks spinner_background.
        viewModelShowErrorViewBackgroundDrawableBackgroundSpinnerRedBackgroundMViewModelShowErrorGetBooleanTrue = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), viewModelShowErrorGet ? R.drawable.spinner_red_background : R.drawable.spinner_background);
    }
    if ((dirtyFlags & 0x18L) != 0) {



        // With a null view model the listener value stays null, so the text watcher below gets no
        // onTextChanged callback and heading and hint become null.
        if (viewModel != null) {
          // read viewModel.onTextChanged(s, start, before, count)
          if ((textChangedListener == null)) {
            // One listener object is created lazily and reused; each rebind just points it at the
            // current view model.
            textChangedListener = new OnTextChangedImpl();
          }
          textChangedListenerValue = textChangedListener;
          ((OnTextChangedImpl) textChangedListenerValue).setValue(viewModel);
          // read viewModel.heading
          viewModelHeading = viewModel.getHeading();
          // read viewModel.hintString
          viewModelHintString = viewModel.getHintString();
        }
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        if (viewModel != null) {
          // read viewModel.inputFilter
          viewModelInputFilter = viewModel.getInputFilter();
        }
        // Slot 1 tracks the inputFilter field the same way slot 0 tracks showError.
        updateRegistration(1, viewModelInputFilter);


        if (viewModelInputFilter != null) {
          // read viewModel.inputFilter.get()
          viewModelInputFilterGet = viewModelInputFilter.get();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x14L) != 0) {

      // Root visibility follows isVisible, with null already turned into false.
      this.mboundView0.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(androidxDatabindingViewDataBindingSafeUnboxIsVisible));
    }
    if ((dirtyFlags & 0x18L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelHeading);
      // Only the on-text-changed callback is wired; the before, after and inverse-binding hooks
      // are passed as null.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, ((to.go.solrovan.TeamPurposeEdittextBindingImpl.OnTextChangedImpl)textChangedListenerValue), (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
      this.mboundView3.setHint(viewModelHintString);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, viewModelShowErrorViewBackgroundDrawableBackgroundSpinnerRedBackgroundMViewModelShowErrorGetBooleanTrue);
      // The TextView at index 4 is shown or hidden by the same showError value that picks the
      // background.
      this.mboundView4.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelShowErrorGet));
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // Applies the current filter, which is null when the view model or its field is missing.
      to.go.ui.utils.dataBinding.ViewBindingAdapters.setFilters(this.mboundView3, viewModelInputFilterGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.showError
      flag 1 (0x2L): viewModel.inputFilter
      flag 2 (0x4L): isVisible
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
      flag 5 (0x20L): viewModel.showError.get() is false
      flag 6 (0x40L): viewModel.showError.get() is true
    flag mapping end*/
  public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * View model that text changes are forwarded to, replaced on each rebind.
         */
        private to.go.ui.signup.teamPurpose.TeamPurposeEditTextViewModel value;
        public OnTextChangedImpl setValue(to.go.ui.signup.teamPurpose.TeamPurposeEditTextViewModel value) {
            this.value = value;
            // Returns null rather than this when given null, so a caller can drop the listener;
            // executeBindings ignores the return value.
            return this.value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count){
            value.onTextChanged(s, start, before, count);
            return ;
        }
    }
}
