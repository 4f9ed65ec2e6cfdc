/*
 * Dagger factory that assembles a SearchService from nine providers and constructs a new service
 * on each get. The store prefix provider feeds the service's guid parameter. The search store is
 * wrapped with DoubleCheck.lazy, so it is not resolved until the service first calls get on it,
 * and that same store is reused afterwards.
 */
package to.go.ralmeno;

import EldaRel.Producer;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.normerix.client.HebeClient;
import to.go.ralmeno.store.SearchStore;
import to.go.talbenor.TeamProfileService;

public final class SearchService_Factory implements Factory<SearchService> {
  private final Provider<Context> contextProvider;

  private final Provider<SearchActionManager> searchActionManagerProvider;

  private final Provider<Producer<ContactsService>> contactServiceProvider;

  private final Provider<Producer<GroupService>> groupServiceProvider;

  /**
   * Supplies the value passed as the service's guid argument, which the service hands to its
   * key-value store.
   */
  private final Provider<String> storePrefixProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  /**
   * Kept as a provider rather than a value so that get can wrap it lazily.
   */
  private final Provider<SearchStore> searchStoreProvider;

  private final Provider<HebeClient> hebeClientProvider;

  private final Provider<String> appDomainProvider;

  public SearchService_Factory(Provider<Context> contextProvider,
      Provider<SearchActionManager> searchActionManagerProvider,
      Provider<Producer<ContactsService>> contactServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<String> storePrefixProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<SearchStore> searchStoreProvider,
      Provider<HebeClient> hebeClientProvider,
      Provider<String> appDomainProvider) {
    this.contextProvider = contextProvider;
    this.searchActionManagerProvider = searchActionManagerProvider;
    this.contactServiceProvider = contactServiceProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.storePrefixProvider = storePrefixProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.searchStoreProvider = searchStoreProvider;
    this.hebeClientProvider = hebeClientProvider;
    this.appDomainProvider = appDomainProvider;
  }

  @Override
  public SearchService get() {
    // Every provider except the search store's is resolved here at once; DoubleCheck.lazy memoizes
    // the store, so repeated Lazy.get calls from this service return one instance.
    return newInstance(contextProvider.get(), searchActionManagerProvider.get(), contactServiceProvider.get(), groupServiceProvider.get(), storePrefixProvider.get(), teamProfileServiceProvider.get(), DoubleCheck.lazy(searchStoreProvider), hebeClientProvider.get(), appDomainProvider.get());
  }

  /**
   * Only stores the nine providers; nothing is resolved until get.
   */
  public static SearchService_Factory create(Provider<Context> contextProvider,
      Provider<SearchActionManager> searchActionManagerProvider,
      Provider<Producer<ContactsService>> contactServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<String> storePrefixProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<SearchStore> searchStoreProvider,
      Provider<HebeClient> hebeClientProvider,
      Provider<String> appDomainProvider) {
    return new SearchService_Factory(contextProvider, searchActionManagerProvider, contactServiceProvider, groupServiceProvider, storePrefixProvider, teamProfileServiceProvider, searchStoreProvider, hebeClientProvider, appDomainProvider);
  }

  /**
   * Builds from resolved values; the guid parameter receives what get obtained from
   * storePrefixProvider.
   */
  public static SearchService newInstance(Context context,
      SearchActionManager searchActionManager, Producer<ContactsService> contactsService,
      Producer<GroupService> groupService, String guid, TeamProfileService teamProfileService,
      Lazy<SearchStore> searchStore, HebeClient hebeClient, String appDomain) {
    return new SearchService(context, searchActionManager, contactsService, groupService, guid, teamProfileService, searchStore, hebeClient, appDomain);
  }
}
