/*
 * Builds SearchItemsProvider objects for Dagger from five providers: the search service, the
 * Producer-wrapped contacts and group services, and the team and user profile services. get takes
 * one value from each provider in that order and passes them to newInstance, which calls the
 * SearchItemsProvider constructor. create and newInstance are static, so a factory or an instance
 * can be made without going through get.
 */
package to.go.ui.search;

import EldaRel.Producer;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.ralmeno.SearchService;
import to.go.talbenor.TeamProfileService;
import to.go.pelrivio.UserProfileService;

public final class SearchItemsProvider_Factory implements Factory<SearchItemsProvider> {
  private final Provider<SearchService> searchServiceProvider;

  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  private final Provider<Producer<GroupService>> groupServiceProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<UserProfileService> userProfileServiceProvider;

  public SearchItemsProvider_Factory(Provider<SearchService> searchServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    this.searchServiceProvider = searchServiceProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
  }

  @Override
  public SearchItemsProvider get() {
    return newInstance(
        searchServiceProvider.get(),
        contactsServiceProvider.get(),
        groupServiceProvider.get(),
        teamProfileServiceProvider.get(),
        userProfileServiceProvider.get());
  }

  /**
   * Adds no logic over the constructor.
   */
  public static SearchItemsProvider_Factory create(
      Provider<SearchService> searchServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    return new SearchItemsProvider_Factory(
        searchServiceProvider,
        contactsServiceProvider,
        groupServiceProvider,
        teamProfileServiceProvider,
        userProfileServiceProvider);
  }

  /**
   * The argument order must match the SearchItemsProvider constructor. The two Producer arguments
   * differ in their type parameter, so swapping them would not compile.
   */
  public static SearchItemsProvider newInstance(SearchService searchService,
      Producer<ContactsService> contactsService, Producer<GroupService> groupService,
      TeamProfileService teamProfileService, UserProfileService userProfileService) {
    return new SearchItemsProvider(
        searchService,
        contactsService,
        groupService,
        teamProfileService,
        userProfileService);
  }
}
