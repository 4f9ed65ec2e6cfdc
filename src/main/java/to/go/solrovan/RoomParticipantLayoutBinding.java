/*
 * Declares the binding type for the room_participant_layout layout and holds a
 * RoomParticipantViewModel for a concrete subclass to bind. Each inflate and bind overload that
 * has no component argument passes DataBindingUtil's default component to the overload that takes
 * one, and that overload resolves the layout through ViewDataBinding.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.talrolor.twilio.viewModel.RoomParticipantViewModel;

public abstract class RoomParticipantLayoutBinding extends ViewDataBinding {
  protected RoomParticipantViewModel mViewModel;

  protected RoomParticipantLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * RoomParticipantLayoutBindingImpl stores the value in mViewModel and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable RoomParticipantViewModel viewModel);

  @Nullable
  public RoomParticipantViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RoomParticipantLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoomParticipantLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return ViewDataBinding.<RoomParticipantLayoutBinding>inflateInternal(inflater, R.layout.room_participant_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RoomParticipantLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoomParticipantLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attaches nothing, so the caller must place the returned root
    // view.
    return ViewDataBinding.<RoomParticipantLayoutBinding>inflateInternal(inflater, R.layout.room_participant_layout, null, false, component);
  }

  public static RoomParticipantLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoomParticipantLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds because the layout id determines which
    // binding class is created.
    return (RoomParticipantLayoutBinding)bind(component, view, R.layout.room_participant_layout);
  }
}
