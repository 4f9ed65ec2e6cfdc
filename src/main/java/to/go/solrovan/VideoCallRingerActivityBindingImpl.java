/*
 * Binds the incoming-call screen: a text view showing the view model's name, and two included
 * copies of the ringer button layout used as accept and decline. The parent owns both child
 * bindings, so invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all
 * forward to them. setViewModel sets FLAG_viewModel, and a change in the observed name field sets
 * FLAG_OBS0 through onFieldChange. executeBindings then updates only what those bits touch and
 * finally runs each child's own pass.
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
 * Dirty bits: 0x1 OBS0, 0x2 viewModel, 0x4 ALL.
 */
public class VideoCallRingerActivityBindingImpl extends VideoCallRingerActivityBinding {

  private static final long FLAG_OBS0 = 0x1L;
  private static final long FLAG_viewModel = 0x2L;
  private static final long FLAG_ALL = 0x4L;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots in all: 0 is the root, 1 is rippleView, 2 is the name text, 3 is the button row,
    // and 4 and 5 are the two included buttons.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The accept and decline buttons: the same layout twice in the row at slot 3.
    sIncludes.setIncludes(3, new String[] {"video_call_ringer_button_layout", "video_call_ringer_button_layout"},
        new int[] {4, 5}, new int[] {R.layout.video_call_ringer_button_layout, R.layout.video_call_ringer_button_layout});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.LinearLayout mboundView3;
  @NonNull
  private final to.go.solrovan.VideoCallRingerButtonLayoutBinding mboundView31;
  @NonNull
  private final to.go.solrovan.VideoCallRingerButtonLayoutBinding mboundView32;

  public VideoCallRingerActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings uses sIncludes to make child bindings for slot 3's included layouts in slots 4
    // and 5, which the private constructor then casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private VideoCallRingerActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.skyfishjy.library.RippleBackground) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView31 = (to.go.solrovan.VideoCallRingerButtonLayoutBinding) bindings[4];
    // Marks each child as contained in this binding, so the child's rebind requests go through the
    // parent.
    setContainedBinding(this.mboundView31);
    this.mboundView32 = (to.go.solrovan.VideoCallRingerButtonLayoutBinding) bindings[5];
    setContainedBinding(this.mboundView32);
    this.rippleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = FLAG_ALL;
    }
    // Children are invalidated as well, so a full refresh of the parent also redraws both buttons.
    mboundView31.invalidateAll();
    mboundView32.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The screen counts as pending if either child has unflushed changes, even when the parent's
    // own flags are zero.
    if (mboundView31.hasPendingBindings()) {
      return true;
    }
    if (mboundView32.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (63 == variableId) {
      setViewModel((to.go.talrolor.twilio.viewModel.VideoCallRingerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable to.go.talrolor.twilio.viewModel.VideoCallRingerViewModel ViewModel) {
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
    mboundView31.setLifecycleOwner(lifecycleOwner);
    mboundView32.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Only field id 0 on the observed name marks it dirty; any other id returns false.
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= FLAG_OBS0;
          }
          return true;
        }
        return false;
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
    to.go.talrolor.twilio.viewModel.VideoCallRingerViewModel viewModel = mViewModel;
    // Example: a name change sets 0x1, so this block runs (0x1 & 0x7) while the button block below
    // is skipped (0x1 & 0x6 is 0); a new view model, 0x2, runs both blocks.
    if ((dirtyFlags & (FLAG_viewModel | FLAG_OBS0 | FLAG_ALL)) != 0) {
      // the caller's name under the ripple
      androidx.databinding.ObservableField<String> name = viewModel != null ? viewModel.getName() : null;
      // Registering null when there is no view model drops the observer on a previous model's
      // name.
      updateRegistration(0, name);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, name != null ? name.get() : null);
    }
    if ((dirtyFlags & (FLAG_viewModel | FLAG_ALL)) != 0) {
      // accept and decline: their labels and images, and the view model's handlers
      android.content.res.Resources resources = getRoot().getResources();
      this.mboundView31.setButtonLabel(resources.getString(R.string.video_call_ringer_accept_button_text));
      this.mboundView31.setImageSrc(androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), R.drawable.icon_color_video));
      this.mboundView31.setOnClick(viewModel != null ? v -> viewModel.onAcceptButtonClick() : null);
      this.mboundView32.setButtonLabel(resources.getString(R.string.video_call_ringer_decline_button_text));
      this.mboundView32.setImageSrc(androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), R.drawable.ic_close_modal_activity));
      this.mboundView32.setOnClick(viewModel != null ? v -> viewModel.onDeclineButtonClick() : null);
    }
    // Runs last so the children apply, in this same pass, the values just set on them.
    executeBindingsOn(mboundView31);
    executeBindingsOn(mboundView32);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
