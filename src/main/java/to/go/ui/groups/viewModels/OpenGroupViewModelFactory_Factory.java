/*
 * Dagger Factory supplying OpenGroupViewModelFactory. It holds the three providers and hands them,
 * unresolved, to each new OpenGroupViewModelFactory it builds, so service lookup waits until that
 * factory's create runs.
 */
package to.go.ui.groups.viewModels;

import EldaRel.Producer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.zentarel.ContactsService;
import to.go.talbenor.TeamProfileService;

public final class OpenGroupViewModelFactory_Factory
    implements Factory<OpenGroupViewModelFactory> {
  private final Provider<Context> contextProvider;
  private final Provider<TeamProfileService> teamProfileServiceProvider;
  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  public OpenGroupViewModelFactory_Factory(
      Provider<Context> contextProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider) {
    this.contextProvider = contextProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.contactsServiceProvider = contactsServiceProvider;
  }

  /**
   * Returns a new factory object on every call. All of them share the same three provider
   * references.
   */
  @Override
  public OpenGroupViewModelFactory get() {
    return new OpenGroupViewModelFactory(
        contextProvider, teamProfileServiceProvider, contactsServiceProvider);
  }

  /**
   * Static equivalent of the constructor, with parameters in the same order.
   */
  public static OpenGroupViewModelFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider) {
    return new OpenGroupViewModelFactory_Factory(
        contextProvider, teamProfileServiceProvider, contactsServiceProvider);
  }
}
