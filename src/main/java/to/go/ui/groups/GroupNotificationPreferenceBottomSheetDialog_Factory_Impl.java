/*
 * Adapts the dialog's Factory interface to the delegate factory by passing create's three
 * arguments straight to its get. The static create wraps one new adapter in an InstanceFactory, so
 * that provider returns the same adapter on every get.
 */
package to.go.ui.groups;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.Jid;

import to.go.pellevio.businessObjects.NotifyOn;
import to.talk.ui.utils.BaseActivity;

public final class GroupNotificationPreferenceBottomSheetDialog_Factory_Impl implements GroupNotificationPreferenceBottomSheetDialog.Factory {
  private final GroupNotificationPreferenceBottomSheetDialog_Factory delegateFactory;

  GroupNotificationPreferenceBottomSheetDialog_Factory_Impl(GroupNotificationPreferenceBottomSheetDialog_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GroupNotificationPreferenceBottomSheetDialog create(BaseActivity activity,
      NotifyOn userPreference, Jid groupJid) {
    return delegateFactory.get(activity, userPreference, groupJid);
  }

  public static Provider<GroupNotificationPreferenceBottomSheetDialog.Factory> create(
      GroupNotificationPreferenceBottomSheetDialog_Factory delegateFactory) {
    return InstanceFactory.create(new GroupNotificationPreferenceBottomSheetDialog_Factory_Impl(delegateFactory));
  }
}
