/*
 * Sets the activity's two injected fields from providers. injectMembers asks each provider for a
 * value at call time and writes it through a static setter, and the static setters can also set
 * one field on its own. The fields are package-private, which lets this class in the same package
 * assign them directly.
 */
package to.go.ui.contacts;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.analytics.uiAnalytics.ProfileEvents;
import to.go.talrolor.customFields.UICustomFieldsProvider;

/**
 * Fills the profile events and the custom fields provider.
 */
public final class ContactProfileActivity_MembersInjector implements MembersInjector<ContactProfileActivity> {
  private final Provider<ProfileEvents> _profileEventsProvider;

  private final Provider<UICustomFieldsProvider> _uiCustomFieldsProviderProvider;

  public ContactProfileActivity_MembersInjector(
      Provider<ProfileEvents> _profileEventsProvider,
      Provider<UICustomFieldsProvider> _uiCustomFieldsProviderProvider) {
    this._profileEventsProvider = _profileEventsProvider;
    this._uiCustomFieldsProviderProvider = _uiCustomFieldsProviderProvider;
  }

  public static MembersInjector<ContactProfileActivity> create(
      Provider<ProfileEvents> _profileEventsProvider,
      Provider<UICustomFieldsProvider> _uiCustomFieldsProviderProvider) {
    // create only wraps the providers; no value is fetched until injectMembers runs.
    return new ContactProfileActivity_MembersInjector(_profileEventsProvider, _uiCustomFieldsProviderProvider);
  }

  @Override
  public void injectMembers(ContactProfileActivity instance) {
    // Each injectMembers call calls get() once on each provider, in this order.
    inject_profileEvents(instance, _profileEventsProvider.get());
    inject_uiCustomFieldsProvider(instance, _uiCustomFieldsProviderProvider.get());
  }

  public static void inject_profileEvents(ContactProfileActivity instance, ProfileEvents _profileEvents) {
    instance._profileEvents = _profileEvents;
  }

  public static void inject_uiCustomFieldsProvider(ContactProfileActivity instance, UICustomFieldsProvider _uiCustomFieldsProvider) {
    instance._uiCustomFieldsProvider = _uiCustomFieldsProvider;
  }
}
