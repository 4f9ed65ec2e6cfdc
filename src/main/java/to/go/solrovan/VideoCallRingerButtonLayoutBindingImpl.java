/*
 * Pushes a label, a drawable and a click listener into a three-view button layout. Each setter
 * stores its value, sets its own dirty bit, notifies its property id and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and updates only the views whose
 * bits are set, with FLAG_ALL updating all three. When the layout is included in another binding,
 * that parent's pass runs this one through executeBindingsOn.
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
 * Dirty bits: 0x1 buttonLabel, 0x2 imageSrc, 0x4 onClick, 0x8 ALL.
 */
public class VideoCallRingerButtonLayoutBindingImpl extends VideoCallRingerButtonLayoutBinding {

  private static final long FLAG_buttonLabel = 0x1L;
  private static final long FLAG_imageSrc = 0x2L;
  private static final long FLAG_onClick = 0x4L;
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
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  public VideoCallRingerButtonLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 is the LinearLayout root, which takes the click listener, 1 is the image and
    // 2 is the label.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private VideoCallRingerButtonLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting value with FLAG_ALL, so the first pass writes all three views
    // even if no setter ran, using the null fields.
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
    // Each accepted id matches the id its setter passes to notifyPropertyChanged: 9 for the label,
    // 29 for the image, 45 for the click; anything else returns false. A value of the wrong type
    // sent with a known id makes the cast throw ClassCastException.
    if (9 == variableId) {
      setButtonLabel((String) variable);
    }
    else if (29 == variableId) {
      setImageSrc((android.graphics.drawable.Drawable) variable);
    }
    else if (45 == variableId) {
      setOnClick((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setButtonLabel(@Nullable String ButtonLabel) {
    this.mButtonLabel = ButtonLabel;
    synchronized(this) {
      mDirtyFlags |= FLAG_buttonLabel;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  public void setImageSrc(@Nullable android.graphics.drawable.Drawable ImageSrc) {
    this.mImageSrc = ImageSrc;
    synchronized(this) {
      mDirtyFlags |= FLAG_imageSrc;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  public void setOnClick(@Nullable View.OnClickListener OnClick) {
    this.mOnClick = OnClick;
    synchronized(this) {
      mDirtyFlags |= FLAG_onClick;
    }
    notifyPropertyChanged(45);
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
      // Copying and zeroing in one locked step means a setter that runs during this pass sets a
      // fresh bit that the next pass will see.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after setButtonLabel alone the flags are 0x1, so only this block runs; after
    // setImageSrc and setOnClick they are 0x6, so only the last two blocks run.
    if ((dirtyFlags & (FLAG_buttonLabel | FLAG_ALL)) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mButtonLabel);
    }
    if ((dirtyFlags & (FLAG_imageSrc | FLAG_ALL)) != 0) {
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, mImageSrc);
    }
    if ((dirtyFlags & (FLAG_onClick | FLAG_ALL)) != 0) {
      // A null listener clears the one set before.
      this.mboundView0.setOnClickListener(mOnClick);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
