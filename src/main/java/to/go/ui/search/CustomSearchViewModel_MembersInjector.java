/*
 * Fills the UICustomFieldsProvider field of a CustomSearchViewModel for Dagger. injectMembers
 * takes one value from the provider on each call and writes it through the static helper. The
 * helper assigns the field from outside its class, so the field must not be private.
 */
package to.go.ui.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.customFields.UICustomFieldsProvider;

public final class CustomSearchViewModel_MembersInjector implements MembersInjector<CustomSearchViewModel> {
  private final Provider<UICustomFieldsProvider> _uiCustomFieldsProvider;

  public CustomSearchViewModel_MembersInjector(
      Provider<UICustomFieldsProvider> _uiCustomFieldsProvider) {
    this._uiCustomFieldsProvider = _uiCustomFieldsProvider;
  }

  public static MembersInjector<CustomSearchViewModel> create(
      Provider<UICustomFieldsProvider> _uiCustomFieldsProvider) {
    return new CustomSearchViewModel_MembersInjector(_uiCustomFieldsProvider);
  }

  @Override
  public void injectMembers(CustomSearchViewModel instance) {
    inject_uiCustomFieldsProvider(instance, _uiCustomFieldsProvider.get());
  }

  public static void inject_uiCustomFieldsProvider(CustomSearchViewModel instance,
      UICustomFieldsProvider _uiCustomFieldsProvider) {
    instance._uiCustomFieldsProvider = _uiCustomFieldsProvider;
  }
}
