/*
 * Keeps a dialog's text field and error label in step with a CreateNewChannelGuestDialogViewModel
 * in both directions. Setting the model, or a change in either observed field, ORs a bit into
 * mDirtyFlags and requests a rebind; executeBindings later takes and clears those bits under the
 * lock, re-reads only the affected fields and pushes them into the views. Text typed into the
 * EditText flows back through an InverseBindingListener that writes it into channelName.
 * mDirtyFlags is shared by the setters, field callbacks and the binding pass, so every access is
 * synchronized on the binding.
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
 * Binding for the new-channel dialog: the name field two-way on viewModel.channelName and the
 * error text from viewModel.error.
 * Dirty bits: 0x1 viewModel.channelName, 0x2 viewModel.error, 0x4 viewModel, 0x8 ALL.
 */
public class CreateNewChannelGuestDialogBindingImpl extends CreateNewChannelGuestDialogBinding {

  private static final long FLAG_viewModelChannelName = 0x1L;
  private static final long FLAG_viewModelError = 0x2L;
  private static final long FLAG_viewModel = 0x4L;
  /**
   * Set only by invalidateAll; it forces every branch of executeBindings, including the one-time
   * watcher attach that no other bit triggers.
   */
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
  @NonNull
  private final android.widget.EditText mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  // Inverse Binding Event Handlers
  private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.channelName.get(): viewModel.channelName.set(text)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
      // Reading mViewModel once gives one reference for both the null check and the write; with no
      // model bound, the typed text is simply dropped.
      to.go.ui.invite.guests.CreateNewChannelGuestDialogViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.getChannelName().set(callbackArg_0);
      }
    }
  };

  public CreateNewChannelGuestDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a three-slot array from the root, which the private constructor unpacks by
    // index: 0 the LinearLayout, 1 the EditText, 2 the error TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CreateNewChannelGuestDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed fields: channelName (0), error (1).
    super(bindingComponent, root, 2
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the tag drops the layout's binding marker once the view has been mapped.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.EditText) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass pushes the model state and attaches the text
    // watcher.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = FLAG_ALL;
    }
    // requestRebind schedules executeBindings for later rather than running it at once, so several
    // changes in a row collapse into one pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit, including the initial all-ones value, means a pass is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 63 is accepted; any other id returns false so the caller knows this layout
    // has no such variable.
    if (63 == variableId) {
      setViewModel((to.go.ui.invite.guests.CreateNewChannelGuestDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable to.go.ui.invite.guests.CreateNewChannelGuestDialogViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Only the viewModel bit is set, yet executeBindings treats it as touching both fields and
      // re-registers them against the new model.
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
    // Returning true tells the base class the change was taken and a rebind is needed; an unknown
    // slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeFlag(FLAG_viewModelChannelName, fieldId);
      case 1 :
        return onChangeFlag(FLAG_viewModelError, fieldId);
    }
    return false;
  }

  private boolean onChangeFlag(long flag, int fieldId) {
    // Only a whole-object change (BR._all, which ObservableField reports on set) marks the bit;
    // any other property id is ignored.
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
      // Copying and zeroing the flags in one locked step means a change arriving during the pass
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    to.go.ui.invite.guests.CreateNewChannelGuestDialogViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<String> viewModelChannelName = null;
    String viewModelChannelNameGet = null;
    androidx.databinding.ObservableField<String> viewModelError = null;
    String viewModelErrorGet = null;

    // Example: after a typed edit only 0x1 is set, so 0x1 & (0x1|0x4|0x8) is nonzero and this
    // block runs, while the error block, testing 0x2|0x4|0x8, is skipped.
    if ((dirtyFlags & (FLAG_viewModelChannelName | FLAG_viewModel | FLAG_ALL)) != 0) {
      if (viewModel != null) {
        viewModelChannelName = viewModel.getChannelName();
      }
      // Pointing slot 0 at the current field, or at null, detaches the previous model's
      // channelName so only the bound model's changes reach onFieldChange.
      updateRegistration(0, viewModelChannelName);
      if (viewModelChannelName != null) {
        viewModelChannelNameGet = viewModelChannelName.get();
      }
      // With a null model or field the text is set to null, clearing the EditText.
      TextViewBindingAdapter.setText(this.mboundView1, viewModelChannelNameGet);
    }
    if ((dirtyFlags & (FLAG_viewModelError | FLAG_viewModel | FLAG_ALL)) != 0) {
      if (viewModel != null) {
        viewModelError = viewModel.getError();
      }
      // Slot 1 follows the same swap rule as slot 0, so replacing the model moves the error
      // listener too.
      updateRegistration(1, viewModelError);
      if (viewModelError != null) {
        viewModelErrorGet = viewModelError.get();
      }
      // A null error clears the label.
      TextViewBindingAdapter.setText(this.mboundView2, viewModelErrorGet);
    }
    // A single watcher, attached on the first bind.
    if ((dirtyFlags & FLAG_ALL) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1androidTextAttrChanged);
    }
  }

  /**
   * Starts as all ones so a pass is pending from construction; the constructor's invalidateAll
   * then narrows it to FLAG_ALL.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
