/*
 * Fills six fields of a DisplayStatusActivity from Dagger providers. A component builds the
 * injector through create or the constructor, keeping one Provider per dependency. Each
 * injectMembers call then asks every provider for a value and hands it to the matching static
 * setter, which writes straight into the activity's field. The setters are public and static, so
 * one field can be set without an injector; they rely on those activity fields being reachable
 * from this package.
 */
package to.go.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.analytics.uiAnalytics.ProfileEvents;
import to.go.talrolor.analytics.uiAnalytics.SettingsEvents;
import to.go.talrolor.customFields.UICustomFieldsProvider;
import to.go.talrolor.lastSeen.SelfStatusManager;
import to.go.talbenor.TeamProfileService;
import to.go.pelrivio.UserProfileService;

/**
 * Holds providers rather than values, so nothing is resolved until injectMembers runs; whether a
 * provider returns a shared or a fresh object depends on its binding.
 */
public final class DisplayStatusActivity_MembersInjector implements MembersInjector<DisplayStatusActivity> {
  private final Provider<TeamProfileService> _teamProfileServiceProvider;

  private final Provider<UserProfileService> _userProfileServiceProvider;

  private final Provider<ProfileEvents> _profileEventsProvider;

  private final Provider<UICustomFieldsProvider> _uiCustomFieldsProvider;

  private final Provider<SettingsEvents> _settingsEventsProvider;

  private final Provider<SelfStatusManager> _selfStatusManagerProvider;

  /**
   * Keeps the six providers as given with no checks, so a null provider only fails when
   * injectMembers calls get on it.
   */
  public DisplayStatusActivity_MembersInjector(
      Provider<TeamProfileService> _teamProfileServiceProvider,
      Provider<UserProfileService> _userProfileServiceProvider,
      Provider<ProfileEvents> _profileEventsProvider,
      Provider<UICustomFieldsProvider> _uiCustomFieldsProvider,
      Provider<SettingsEvents> _settingsEventsProvider,
      Provider<SelfStatusManager> _selfStatusManagerProvider) {
    this._teamProfileServiceProvider = _teamProfileServiceProvider;
    this._userProfileServiceProvider = _userProfileServiceProvider;
    this._profileEventsProvider = _profileEventsProvider;
    this._uiCustomFieldsProvider = _uiCustomFieldsProvider;
    this._settingsEventsProvider = _settingsEventsProvider;
    this._selfStatusManagerProvider = _selfStatusManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<DisplayStatusActivity> create(
      Provider<TeamProfileService> _teamProfileServiceProvider,
      Provider<UserProfileService> _userProfileServiceProvider,
      Provider<ProfileEvents> _profileEventsProvider,
      Provider<UICustomFieldsProvider> _uiCustomFieldsProvider,
      Provider<SettingsEvents> _settingsEventsProvider,
      Provider<SelfStatusManager> _selfStatusManagerProvider) {
    return new DisplayStatusActivity_MembersInjector(
        _teamProfileServiceProvider,
        _userProfileServiceProvider,
        _profileEventsProvider,
        _uiCustomFieldsProvider,
        _settingsEventsProvider,
        _selfStatusManagerProvider);
  }

  /**
   * Calls get once per field on every injection, in declaration order, so injecting two activities
   * with the same injector performs twelve provider lookups; if one provider throws, the fields
   * after it stay unset.
   */
  @Override
  public void injectMembers(DisplayStatusActivity instance) {
    inject_teamProfileService(instance, _teamProfileServiceProvider.get());
    inject_userProfileService(instance, _userProfileServiceProvider.get());
    inject_profileEvents(instance, _profileEventsProvider.get());
    inject_uiCustomFieldsProvider(instance, _uiCustomFieldsProvider.get());
    inject_settingsEvents(instance, _settingsEventsProvider.get());
    inject_selfStatusManager(instance, _selfStatusManagerProvider.get());
  }

  /**
   * Plain field assignment with no null check; the other five setters follow the same pattern for
   * their own field.
   */
  public static void inject_teamProfileService(DisplayStatusActivity instance,
      TeamProfileService _teamProfileService) {
    instance._teamProfileService = _teamProfileService;
  }

  public static void inject_userProfileService(DisplayStatusActivity instance,
      UserProfileService _userProfileService) {
    instance._userProfileService = _userProfileService;
  }

  public static void inject_profileEvents(DisplayStatusActivity instance,
      ProfileEvents _profileEvents) {
    instance._profileEvents = _profileEvents;
  }

  public static void inject_uiCustomFieldsProvider(DisplayStatusActivity instance,
      UICustomFieldsProvider _uiCustomFieldsProvider) {
    instance._uiCustomFieldsProvider = _uiCustomFieldsProvider;
  }

  public static void inject_settingsEvents(DisplayStatusActivity instance,
      SettingsEvents _settingsEvents) {
    instance._settingsEvents = _settingsEvents;
  }

  public static void inject_selfStatusManager(DisplayStatusActivity instance,
      SelfStatusManager _selfStatusManager) {
    instance._selfStatusManager = _selfStatusManager;
  }
}
