/*
 * Writes a MentionItem into a mention row made of an avatar, an "@"-prefixed username, a name and
 * a description, inside a text container whose orientation switches between vertical and
 * horizontal. setViewModel and invalidateAll each set a dirty bit and request a rebind.
 * executeBindings reads each needed getter once, derives visibility and layout values, and writes
 * all six views in one pass. No fields are observed, so changes inside a MentionItem reach the
 * views only when setViewModel or invalidateAll is called again.
 */
package to.go.solrovan;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import to.go.R;
import to.go.ui.chatpane.mentions.MentionItem;
import to.go.ui.contacts.AvatarView;
import to.go.ui.utils.dataBinding.AvatarViewBindingAdapterKt;
import to.go.ui.utils.dataBinding.Converters;

public class MentionViewBindingImpl extends MentionViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // There is no ids map; with 6 given to mapBindings, the views fill binding slots 0 through 5,
    // which the private constructor casts in order.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout container;
  @NonNull
  private final AvatarView avatar;
  @NonNull
  private final TextView usernameText;
  @NonNull
  private final LinearLayout textContainer;
  @NonNull
  private final TextView nameText;
  @NonNull
  private final TextView descriptionText;

  public MentionViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private MentionViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Zero observed local fields, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
    );
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.avatar = (AvatarView) bindings[1];
    this.avatar.setTag(null);
    this.usernameText = (TextView) bindings[2];
    this.usernameText.setTag(null);
    this.textContainer = (LinearLayout) bindings[3];
    this.textContainer.setTag(null);
    this.nameText = (TextView) bindings[4];
    this.nameText.setTag(null);
    this.descriptionText = (TextView) bindings[5];
    this.descriptionText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full rebind and bit 0x1 a new view model; both fall inside the 0x3 mask
      // that gates every view update.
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
    // 63 is the id of the viewModel variable
    if (63 == variableId) {
      setViewModel((to.go.ui.chatpane.mentions.MentionItem) variable);
    }
    else {
      // An unknown variable id returns false.
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable to.go.ui.chatpane.mentions.MentionItem ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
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
      // Copying and clearing the bits under the lock keeps a setViewModel call made during this
      // pass from being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTextForDescriptionView = null;
    boolean viewModelIsLoadingMention = false;
    boolean viewModelIsAffiliateMention = false;
    boolean viewModelIsNotAffiliateMention = false;
    boolean viewModelIsSpecialMention = false;
    boolean viewModelIsNotSpecialMention = false;
    boolean avatarAndNameVisible = false;
    Drawable descriptionTextCompoundDrawablesStartAndroidDrawableNull = null;
    int viewModelIsChannelMentionViewGroupAndroidOrientationVertical = 0;
    MentionItem viewModel = mViewModel;
    java.lang.String viewModelTextForNameView = null;
    boolean viewModelIsChannelMention = false;
    java.lang.String viewModelName = null;
    java.lang.String usernameTextText = null;
    java.lang.String viewModelUrlForAvatarView = null;

    if ((dirtyFlags & 0x3L) != 0) {



      // With a null view model, every string stays null and every boolean stays false.
      if (viewModel != null) {
        // read viewModel.textForDescriptionView
        viewModelTextForDescriptionView = viewModel.getTextForDescriptionView();
        // read viewModel.isAffiliateMention
        viewModelIsAffiliateMention = viewModel.isAffiliateMention();
        // read viewModel.isSpecialMention
        viewModelIsSpecialMention = viewModel.isSpecialMention();
        // read viewModel.textForNameView
        viewModelTextForNameView = viewModel.getTextForNameView();
        // read viewModel.isChannelMention
        viewModelIsChannelMention = viewModel.isChannelMention();
        // read viewModel.name
        viewModelName = viewModel.getName();
        // read viewModel.urlForAvatarView
        viewModelUrlForAvatarView = viewModel.getUrlForAvatarView();
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if(viewModelIsChannelMention) {
          dirtyFlags |= 0x8L;
          dirtyFlags |= 0x80L;
        }
        else {
          dirtyFlags |= 0x4L;
          dirtyFlags |= 0x40L;
        }
      }


      // read !viewModel.isAffiliateMention
      viewModelIsNotAffiliateMention = !viewModelIsAffiliateMention;
      // read !viewModel.isSpecialMention
      viewModelIsNotSpecialMention = !viewModelIsSpecialMention;
        // read viewModel.isChannelMention ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL
        viewModelIsChannelMentionViewGroupAndroidOrientationVertical = (viewModelIsChannelMention) ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL;
      // read viewModel.isChannelMention ? @drawable/ic_group_member_count_roster : null
      descriptionTextCompoundDrawablesStartAndroidDrawableNull = (viewModelIsChannelMention) ? AppCompatResources.getDrawable(descriptionText.getContext(), R.drawable.ic_group_member_count_roster) : null;
        // read "@" + viewModel.name
        usernameTextText = "@" + viewModelName;
      // Bit 0x20 asks for the isLoadingMention read below and is set only for mentions that are
      // not special; special ones get 0x10 instead.
      if((dirtyFlags & 0x3L) != 0) {
        if(viewModelIsNotSpecialMention) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
    }
    // the loading state only matters when the mention is not special
    if ((dirtyFlags & 0x20L) != 0) {

        // isLoadingMention is called only here, so it is never called for a special mention.
        if (viewModel != null) {
            // read viewModel.isLoadingMention
            viewModelIsLoadingMention = viewModel.isLoadingMention();
        }

        // read !viewModel.isLoadingMention
        avatarAndNameVisible = !viewModelIsLoadingMention;
    }
    // Hides the avatar and name for a special mention whatever its loading state. Traced: special
    // gives false; not special and loading gives false; not special and not loading gives true.
    if ((dirtyFlags & 0x3L) == 0 || !viewModelIsNotSpecialMention) {
        avatarAndNameVisible = false;
    }

    // All views are written together whenever 0x1 or 0x2 is set; updates are not split by
    // individual value.
    if ((dirtyFlags & 0x3L) != 0) {

      AvatarViewBindingAdapterKt.bindAvatarUrl(this.avatar, viewModelUrlForAvatarView);
      this.avatar.setVisibility(Converters.booleanToVisiblityConverter(avatarAndNameVisible));
      TextViewBindingAdapter.setText(this.usernameText, usernameTextText);
      // The username and the avatar/name pair sit on opposite sides of isSpecialMention, so a
      // special mention shows the username while the avatar and name stay hidden.
      this.usernameText.setVisibility(Converters.booleanToVisiblityConverter(viewModelIsSpecialMention));
      this.textContainer.setOrientation(viewModelIsChannelMentionViewGroupAndroidOrientationVertical);
      TextViewBindingAdapter.setText(this.nameText, viewModelTextForNameView);
      this.nameText.setVisibility(Converters.booleanToVisiblityConverter(avatarAndNameVisible));
      // Only channel mentions get the group-member icon; every other mention passes null, which
      // clears any start drawable left from an earlier bind.
      TextViewBindingAdapter.setDrawableStart(this.descriptionText, descriptionTextCompoundDrawablesStartAndroidDrawableNull);
      TextViewBindingAdapter.setText(this.descriptionText, viewModelTextForDescriptionView);
      // The description is hidden for affiliate mentions and shown for all others.
      this.descriptionText.setVisibility(Converters.booleanToVisiblityConverter(viewModelIsNotAffiliateMention));
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
