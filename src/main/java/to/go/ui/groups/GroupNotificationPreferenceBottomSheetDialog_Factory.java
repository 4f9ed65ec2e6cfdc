/*
 * Builds GroupNotificationPreferenceBottomSheetDialog instances by combining three values from the
 * call site with a UserProfileService taken from a provider. get is the instance path; newInstance
 * is a static path for callers that already hold the service.
 */
package to.go.ui.groups;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.Jid;

import to.go.pellevio.businessObjects.NotifyOn;
import to.go.pelrivio.UserProfileService;
import to.talk.ui.utils.BaseActivity;

public final class GroupNotificationPreferenceBottomSheetDialog_Factory {
  private final Provider<UserProfileService> userProfileServiceProvider;

  public GroupNotificationPreferenceBottomSheetDialog_Factory(
      Provider<UserProfileService> userProfileServiceProvider) {
    this.userProfileServiceProvider = userProfileServiceProvider;
  }

  public GroupNotificationPreferenceBottomSheetDialog get(BaseActivity activity,
      NotifyOn userPreference, Jid groupJid) {
    // Reads the provider on every call, so each dialog gets whatever UserProfileService the
    // provider returns at that moment.
    return newInstance(activity, userPreference, groupJid, userProfileServiceProvider.get());
  }

  public static GroupNotificationPreferenceBottomSheetDialog_Factory create(
      Provider<UserProfileService> userProfileServiceProvider) {
    return new GroupNotificationPreferenceBottomSheetDialog_Factory(userProfileServiceProvider);
  }

  public static GroupNotificationPreferenceBottomSheetDialog newInstance(BaseActivity activity,
      NotifyOn userPreference, Jid groupJid, UserProfileService userProfileService) {
    return new GroupNotificationPreferenceBottomSheetDialog(activity, userPreference, groupJid, userProfileService);
  }
}
