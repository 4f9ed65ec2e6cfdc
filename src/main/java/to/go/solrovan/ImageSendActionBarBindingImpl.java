/*
 * Binds a ConfirmImageViewModel to the send action bar: the recipient details go into the
 * TextView, and the two ImageViews get click listeners that call editImage and removeImage on the
 * model. Setting the model or invalidating marks bits in mDirtyFlags and requests a rebind, and
 * executeBindings later takes and clears those bits under the lock before writing to the views.
 * With a null model the text and both listeners are set to null. Each listener object is created
 * once and reused, and a rebind only changes the model it forwards to.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import to.go.ui.contentpicker.viewmodels.ConfirmImageViewModel;

public class ImageSendActionBarBindingImpl extends ImageSendActionBarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Built on the first rebind that has a non-null model, then reused; each rebind only points it
   * at the current model.
   */
  private OnClickListenerImpl1 mConfirmImageViewModelEditImageAndroidViewViewOnClickListener;

  private OnClickListenerImpl mConfirmImageViewModelRemoveImageAndroidViewViewOnClickListener;

  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final ImageView mboundView2;

  @NonNull
  private final ImageView mboundView3;

  /**
   * Starts with every bit set, so hasPendingBindings reports true from construction; the
   * constructor's invalidateAll then replaces the value with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ImageSendActionBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the four views of the layout: the root at index 0, then the TextView
    // and the two ImageViews at indexes 1 to 3. The private constructor casts them in that order.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ImageSendActionBarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observable is registered, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        );
    this.imageSendActionBar.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (ImageView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Marks the 0x2 bit so that the first executeBindings pass writes every view, even before a
    // model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so a pending 0x1 bit is dropped. executeBindings tests both bits
      // through the same 0x3 mask, so the views are still refreshed.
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
    // Only id 13 is accepted. Any other id returns false, which tells the caller that this binding
    // has no such variable.
    if (13 == variableId) {
      setConfirmImageViewModel((ConfirmImageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setConfirmImageViewModel(@Nullable ConfirmImageViewModel ConfirmImageViewModel) {
    this.mConfirmImageViewModel = ConfirmImageViewModel;
    synchronized(this) {
      // Bit 0x1 records a model change. notifyPropertyChanged then tells observers about the
      // bindable property, and requestRebind schedules executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits under the lock means a setter that runs during this pass sets
    // fresh bits and triggers another pass, rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelRecipientDetails = null;
    to.go.ui.contentpicker.viewmodels.ConfirmImageViewModel viewModel = mConfirmImageViewModel;
    android.view.View.OnClickListener viewModelRemoveImageAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener viewModelEditImageAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {

        if (viewModel != null) {
          // read viewModel.recipientDetails
          viewModelRecipientDetails = viewModel.recipientDetails;

          // The model is non-null at this point, so setValue returns the cached listener with its
          // target replaced.
          viewModelRemoveImageAndroidViewViewOnClickListener = (((mConfirmImageViewModelRemoveImageAndroidViewViewOnClickListener == null) ? (mConfirmImageViewModelRemoveImageAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mConfirmImageViewModelRemoveImageAndroidViewViewOnClickListener).setValue(viewModel));
          viewModelEditImageAndroidViewViewOnClickListener = (((mConfirmImageViewModelEditImageAndroidViewViewOnClickListener == null) ? (mConfirmImageViewModelEditImageAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mConfirmImageViewModelEditImageAndroidViewViewOnClickListener).setValue(viewModel));
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Both 0x1 and 0x2 lead here. A null model yields a null text and two null listeners, which
      // clears the views.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelRecipientDetails);
      this.mboundView2.setOnClickListener(viewModelEditImageAndroidViewViewOnClickListener);
      this.mboundView3.setOnClickListener(viewModelRemoveImageAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private ConfirmImageViewModel value;
    public OnClickListenerImpl setValue(ConfirmImageViewModel value) {
      this.value = value;
      // Returning null for a null model makes the binding install no listener, instead of one with
      // no target.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.removeImage(arg0); 
    }
  }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private ConfirmImageViewModel value;
    public OnClickListenerImpl1 setValue(ConfirmImageViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.editImage(arg0); 
    }
  }
}
