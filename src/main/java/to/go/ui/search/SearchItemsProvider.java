/*
 * Builds the lists of search and suggestion rows the search screen shows: query results, a short
 * "top" list, the sectioned magic list and group member lists. Raw entries from the search service
 * are sorted, turned into contact or group items and enriched from the cached contact and group
 * data. They are then split into sections, each headed by a separator item. The magic list fills
 * frequent chats, team contacts, pending invitees and imported contacts in that order. A shared
 * set of jids drops duplicates and stops filling once the limit is reached. Group member searches
 * fetch one extra row and then put the current user back in only when asked.
 */
package to.go.ui.search;

import EldaRel.Producer;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import olympus.clients.commons.businessObjects.EmailId;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.zeus.api.ZeusApi;
import olympus.clients.zeus.api.response.CompleteProfile;
import olympus.clients.zeus.api.response.Field;
import olympus.clients.zeus.api.response.FieldsInfo;

import org.apache.commons.lang3.StringUtils;

import to.go.R;
import to.go.talrolor.utils.permissionUtils.AppPermissions;
import to.go.talrolor.utils.permissionUtils.PermissionManager;
import to.go.welroro.client.businessObjects.Bot;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.zentarel.businessObjects.ImportedContact;
import to.go.pellevio.businessObjects.Affiliation;
import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.service.GroupService;
import to.go.obvelix.client.response.Presence;
import to.go.ralmeno.SearchService;
import to.go.ralmeno.store.SearchStore;
import to.go.ralmeno.store.SearchStoreContact;
import to.go.ralmeno.store.SearchStoreEntry;
import to.go.ralmeno.store.SearchStoreGroup;
import to.go.ralmeno.store.SearchStoreGroupMember;
import to.go.talbenor.TeamProfileService;
import to.go.ui.search.items.HintItem;
import to.go.ui.search.items.SearchContactItem;
import to.go.ui.search.items.SearchGroupItem;
import to.go.ui.search.items.SearchGroupMemberItem;
import to.go.ui.search.items.SearchItem;
import to.go.ui.search.items.SeparatorItem;
import to.go.pelrivio.UserProfileService;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.mrs.models.CustomField;

public class SearchItemsProvider {

	private final SearchService _searchService;
	/**
	 * Read through get() each time it is needed; the contact cache is used to fill in avatar,
	 * presence, flags and names that the search store does not hold.
	 */
	private final Producer<ContactsService> _contactsService;
	/**
	 * Read through get() whenever cached group details or the join check are needed; groups
	 * without cached details are left out of every result.
	 */
	private final Producer<GroupService> _groupService;
	private final UserProfileService _userProfileService;

	private static final Logger _logger = LoggerFactory.getTrimmer(SearchItemsProvider.class, "search-ui");
	private TeamProfileService _teamProfileService;

	public SearchItemsProvider(SearchService searchService, Producer<ContactsService> contactsService,
	                           Producer<GroupService> groupService, TeamProfileService teamProfileService, UserProfileService userProfileService) {
		_searchService = searchService;
		_contactsService = contactsService;
		_groupService = groupService;
		_teamProfileService = teamProfileService;
		_userProfileService = userProfileService;
	}

	/**
	 * Runs the pattern search without blocking and converts the result on completion. It always
	 * shows joinable open groups and keeps deactivated contacts. Because a null or empty query
	 * becomes "_", the query passed on is never empty, so the trailing hint row is added whenever
	 * the user is not a guest.
	 */
	public ListenableFuture<List<SearchItem>> searchItemsForQueryAsync(String query) {
		_logger.debug("Searching for query:{}", query);
		if (Strings.isNullOrEmpty(query)) {
			// An empty query is replaced by the pattern '_'
			query = "_";
		}
		// The anonymous Function can only capture an effectively final variable, and query is
		// reassigned above.
		final String finalQuery = query;
		return CrashOnExceptionFutures.transform(_searchService.searchPattern(query),
				new Function<List<SearchStoreEntry>, List<SearchItem>>() {
			@Override
			public List<SearchItem> apply(List<SearchStoreEntry> searchResults) {
				return processSearchResults(finalQuery, true, true, searchResults);
			}
		});
	}

	/**
	 * Blocking variant that waits on the search future. A null or empty query is passed through
	 * unchanged, unlike the async variant, so no hint row is added for it. On an interrupted or
	 * failed search it logs and returns an empty list.
	 */
	public List<SearchItem> searchItemsForQuery(String query, boolean showOpenGroup, boolean showContactWithDeactivatedState) {
		// This call is blocking so by default set the items to an empty list,
		// in order to prevent the return of a null object reference.
		List<SearchItem> searchItems = new ArrayList<>(1);
		try {
			List<SearchStoreEntry> searchResults = _searchService.searchPattern(query).get();
			searchItems = processSearchResults(query,showOpenGroup,showContactWithDeactivatedState, searchResults);
		} catch (InterruptedException | ExecutionException e) {
			_logger.warn("Error in retrieving search items for query: {} ", query, e);
		}
		return searchItems;
	}

	/**
	 * Builds the final sectioned list. The sorted items form the first section with no separator.
	 * Then come joinable open groups, federated contacts, pending invitees, imported phone
	 * contacts and finally a hint row, each section only when non-empty. Open groups and invitees
	 * are moved out of the first section. Federated contacts are copied, not moved, so they also
	 * stay in the first section. Open groups are only searched for here, since the flag is TRUE,
	 * and are shown only when showOpenGroup is set.
	 */
	private List<SearchItem> processSearchResults(String query, boolean showOpenGroup,boolean showContactWithDeactivatedState, List<SearchStoreEntry> searchResults) {
		List<SearchItem> searchItems = getSortedSearchItems(searchResults, Boolean.TRUE);

		List<SearchItem> openGroups = filterSearchItems(searchItems, FILTER.OPEN_GROUP, true);
		List<SearchItem> invitedContacts = filterSearchItems(searchItems, FILTER.INVITED, true);
		List<SearchItem> federatedContacts = filterSearchItems(searchItems, FILTER.FEDERATED, false);

		// This is a second blocking call, made even when called from the async path's transform.
		List<SearchItem> importedContacts = performImportedContactSearch(query);

		if (showOpenGroup && !openGroups.isEmpty()) {
			SeparatorItem openGroupsSeparator = new SeparatorItem(R.string.search_separator_open_groups);
			searchItems.add(new SearchItem(openGroupsSeparator));
			searchItems.addAll(openGroups);
		}
		if (!federatedContacts.isEmpty()) {
			SeparatorItem federatedContactsSeparator = new SeparatorItem(R.string.search_separator_federated_contacts);
			searchItems.add(new SearchItem(federatedContactsSeparator));
			searchItems.addAll(federatedContacts);
		}
		if (!invitedContacts.isEmpty()) {
			SeparatorItem pendingInviteesSeparator = new SeparatorItem(R.string.search_separator_pending_invitees);
			searchItems.add(new SearchItem(pendingInviteesSeparator));
			searchItems.addAll(invitedContacts);
		}
		if (!importedContacts.isEmpty()) {
			SeparatorItem phoneContactsSeparator = new SeparatorItem(R.string.search_separator_invite_to_team);
			searchItems.add(new SearchItem(phoneContactsSeparator));
			searchItems.addAll(importedContacts);
		}
		// The hint row carries the raw query and is skipped for guest users.
		if (!Strings.isNullOrEmpty(query) && !_teamProfileService.isUserGuest()) {
			searchItems.add(new SearchItem(new HintItem(query)));
		}

		// Runs after all sections are added, so deactivated contacts are removed from every
		// section. Separators stay even if their section becomes empty.
		if (!showContactWithDeactivatedState){
			removeDeactivatedContacts(searchItems);
		}
		return searchItems;
	}

	/**
	 * Only CONTACT items are checked; groups, separators, hints and imported contacts are kept.
	 * The iterator is used so removal is safe during the walk.
	 */
	private void removeDeactivatedContacts(List <SearchItem> searchItems) {
		Iterator<SearchItem> iterator = searchItems.iterator();
		while (iterator.hasNext()) {
			SearchItem searchItem = iterator.next();
			if (searchItem.getType() == SearchItem.Type.CONTACT && ((SearchContactItem) searchItem.getData()).isDeactivated()) {
				iterator.remove();
			}
		}
	}

	/**
	 * Same as the two-argument form but keeps deactivated contacts.
	 */
	public List<SearchItem> getTopSearchedItems(int numberOfItemsToDisPlay) {
		return getTopSearchedItems(numberOfItemsToDisPlay, false);
	}

	/**
	 * Starts from the frequent-chat items and tops them up with non-invited contacts in
	 * alphabetical order, with no separators, until the limit is reached. A failed contact fetch
	 * keeps whatever frequent chats were found. Deactivated contacts are removed only after
	 * filling, so the result can be shorter than the limit. The returned list is a fresh copy of
	 * at most numberOfItemsToDisPlay items.
	 */
	public List<SearchItem> getTopSearchedItems(int numberOfItemsToDisPlay, boolean removeContactWithDeactivatedState) {
		List<SearchItem> topSearchItems = new ArrayList<>(numberOfItemsToDisPlay);
		try {
			topSearchItems = getFrequentChatItems(numberOfItemsToDisPlay);
			if (topSearchItems.size() < numberOfItemsToDisPlay) {
				List<ContactWithPresence> topContacts = _searchService.getAllContactsAlphabetically(numberOfItemsToDisPlay).get();
				//Filtering Invited state contacts from Magic list using filterInvitedContacts method
				Pair<List<ContactWithPresence>, List<ContactWithPresence>> invitedContacts =  filterInvitedContacts(topContacts);
				List<ContactWithPresence> teamContacts = invitedContacts.second;
				// Seeded with the frequent-chat jids so a contact already shown there is not added
				// twice.
				Set<Jid> jids = new HashSet<>(numberOfItemsToDisPlay);
				addFrequentChatItemsToSet(jids, topSearchItems);
				// A resource id of -1 tells insertContacts to add no separator row.
				insertContacts(jids, teamContacts, -1, topSearchItems, numberOfItemsToDisPlay);
			}
		} catch (InterruptedException | ExecutionException e) {
			_logger.error("Error in magic list search : {} ", e);
		}
		if (removeContactWithDeactivatedState) {
			removeDeactivatedContacts(topSearchItems);
		}
		return new ArrayList<>(topSearchItems.subList(0, Math.min(numberOfItemsToDisPlay, topSearchItems.size())));
	}

	/**
	 * Fills up to searchLimit distinct jids in priority order. That order is frequent chats, then
	 * team contacts, then pending invitees, then imported contacts. Each later stage runs only
	 * while the jid set is still below the limit. Example with searchLimit 10: 3 frequent chats
	 * and 7 new team contacts reach 10, so invitees and imported contacts are skipped. Because 10
	 * + 0 equals the limit, a "show more" row is appended. If frequent chats alone reach the
	 * limit, neither hook row is added. Any failed fetch is logged and the items gathered so far
	 * are returned.
	 */
	public List<SearchItem> getMagicListItems(final Activity activity, final int searchLimitForFrequentChats, final int searchLimit) {
		long startTime = System.currentTimeMillis();
		Set<Jid> jids = new HashSet<>(searchLimit);
		List<SearchItem> searchItems = new ArrayList<>();
		List<ImportedContact> importedContacts = new ArrayList<>();
		// Frequent chats are filled first and their jids seed the set, so later stages skip those
		// people.
		populateFrequentChats(searchLimitForFrequentChats, jids, searchItems);
		try {
			if (shouldAddMoreItems(jids, searchLimit)) {
				// One alphabetical fetch of searchLimit contacts is split into invited (first) and
				// team (second) lists that feed the next two stages.
				Pair<List<ContactWithPresence>, List<ContactWithPresence>> invitedContacts = filterInvitedContacts(_searchService.
						getAllContactsAlphabetically(searchLimit).get());
				populateTeamContacts(searchLimit, jids, searchItems, invitedContacts.second);
				if (shouldAddMoreItems(jids, searchLimit)) {
					populatePendingInvitees(searchLimit, jids, searchItems, invitedContacts.first);
					if (shouldAddMoreItems(jids, searchLimit)) {
						importedContacts = populateImportedContacts(searchLimit, jids);
						if (!importedContacts.isEmpty()) {
							searchItems.add(new SearchItem(new SeparatorItem(R.string.search_separator_invite_to_team)));
							searchItems.addAll(getSearchItemsFromImportedContacts(importedContacts));
						}
					}
				}
				// Imported contacts are not added to the jid set, so their count is added here.
				// The total reaches the limit only when every slot was filled. Otherwise the
				// import-phonebook row is offered, but only if the contacts permission was denied
				// before.
				if ((jids.size() + importedContacts.size()) == searchLimit) {
					searchItems.add(SearchItem.getShowMoreItemsHookSearchItem());
				} else if (shouldShowImportPhonebookHook(activity)) {
					searchItems.add(SearchItem.getImportPhoneBookHookSearchItem());
				}
			}
		} catch (InterruptedException | ExecutionException e) {
			_logger.error("Error in fetching  contacts : ", e);
		}
		_logger.debug("Time elapsed : {} , No. of items : {}", (System.currentTimeMillis() - startTime), searchItems.size());
		return searchItems;
	}

	/**
	 * Fetches only the slots still free, which is searchLimit minus the jids already used.
	 * Contacts on the user's email domain are taken first. Others are fetched only when the domain
	 * fetch returned fewer than needed. Both land in a HashSet, so equal entries are kept once and
	 * the list order is the set's iteration order. The result is cut to the number of free slots.
	 */
	private List<ImportedContact> populateImportedContacts(final int searchLimit, final Set<Jid> jids)
			throws InterruptedException, ExecutionException {
		int numImportedContactsToFetch = searchLimit - jids.size();
		Set<ImportedContact> importedContacts = new HashSet<>();
		List<ImportedContact> domainImportedContacts =
				_searchService.getNonChatContactsOfDomainInAlphabeticalOrder(_userProfileService.getEmailId().getDomainName(),
				                                                             numImportedContactsToFetch).get();
		// Add importedContacts with the same domainName as that of user
		importedContacts.addAll(domainImportedContacts);
		if (domainImportedContacts.size() < numImportedContactsToFetch) {
			importedContacts.addAll(_searchService.getNonChatContactsAlphabetically(numImportedContactsToFetch).get());
		}
		List<ImportedContact> result = new ArrayList<>(importedContacts.size());
		result.addAll(importedContacts);
		return result.subList(0, Math.min(numImportedContactsToFetch, result.size()));
	}

	/**
	 * Adds invited contacts under the pending-invitees separator. Both the slice and
	 * insertContacts stop at searchLimit.
	 */
	private void populatePendingInvitees(final int searchLimit, final Set<Jid> jids, final List<SearchItem> searchItems,
	                                     List<ContactWithPresence> invitedContacts) {
		List<ContactWithPresence> topInvitedContacts = invitedContacts.subList(0, Math.min(searchLimit, invitedContacts.size()));
		insertContacts(jids, topInvitedContacts, R.string.search_separator_pending_invitees, searchItems, searchLimit);
	}

	/**
	 * Adds non-invited contacts under the team-contacts separator, skipping any already shown as
	 * frequent chats.
	 */
	private void populateTeamContacts(final int searchLimit, final Set<Jid> jids, final List<SearchItem> searchItems,
	                                  List<ContactWithPresence> teamContacts) {
		List<ContactWithPresence> topInvitedContacts = teamContacts.subList(0, Math.min(searchLimit, teamContacts.size()));

		insertContacts(jids, topInvitedContacts, R.string.search_separator_team_contacts, searchItems, searchLimit);
	}

	/**
	 * Adds the frequent-chats separator and its items only when there is at least one, and records
	 * their jids for the later de-duplication.
	 */
	private void populateFrequentChats(final int searchLimitForFrequentChats, final Set<Jid> jids,
	                                   final List<SearchItem> searchItems) {
		List<SearchItem> frequentChatItems = getFrequentChatItems(searchLimitForFrequentChats);
		if (!frequentChatItems.isEmpty()) {
			searchItems.add(new SearchItem(new SeparatorItem(R.string.frequent_chats_label)));
			searchItems.addAll(frequentChatItems);
			addFrequentChatItemsToSet(jids, frequentChatItems);
		}
	}

	/**
	 * Takes the top searched store entries, sorts them and converts them without open groups. A
	 * failed fetch is logged and yields an empty list.
	 */
	private List<SearchItem> getFrequentChatItems(int searchLimitForFrequentChats) {
		List<SearchItem> freqSearchItems = new ArrayList<>(searchLimitForFrequentChats);
		try {
			List<SearchStoreEntry> entries = _searchService.getTopSearchedItems(searchLimitForFrequentChats).get();
			freqSearchItems = getSortedSearchItems(entries, Boolean.FALSE);
		} catch (InterruptedException | ExecutionException e) {
			_logger.error("Error in getting frequent chat items", e);
		}
		return freqSearchItems;
	}

	/**
	 * Splits contacts into invited and the rest, keeping input order in each. The pair's first is
	 * invited and its second is team contacts; callers depend on that order.
	 */
	private Pair<List<ContactWithPresence>, List<ContactWithPresence>> filterInvitedContacts(List<ContactWithPresence> contactsWithPresence) {
		List<ContactWithPresence> teamContacts = new ArrayList<>();
		List<ContactWithPresence> invitedContacts = new ArrayList<>();
		for (ContactWithPresence contactWithPresence : contactsWithPresence) {
			if (contactWithPresence.isInvited()) {
				invitedContacts.add(contactWithPresence);
			} else {
				teamContacts.add(contactWithPresence);
			}
		}
		return Pair.create(invitedContacts, teamContacts);
	}

	/**
	 * Appends contacts whose jid is not yet in the set and records each added jid. The separator
	 * is added just before the first contact actually added, so an all-duplicate list gets no
	 * header. The limit is checked after every contact, skipped or not, so filling stops as soon
	 * as the set reaches searchLimit.
	 */
	private void insertContacts(final Set<Jid> jids, final List<ContactWithPresence> contacts, int resourceId,
	                            final List<SearchItem> searchItems, int searchLimit) {
		boolean separatorInserted = false;

		for (ContactWithPresence contactWithPresence : contacts) {
			if (!jids.contains(contactWithPresence.getJid())) {
				if (!separatorInserted) {
					if (resourceId != -1) {
						searchItems.add(new SearchItem(new SeparatorItem(resourceId)));
					}
					separatorInserted = true;
				}
				SearchItem contactSearchItem = new SearchItem(getSearchContactItem(contactWithPresence));
				jids.add(contactWithPresence.getJid());
				searchItems.add(contactSearchItem);
			}
			if (!shouldAddMoreItems(jids, searchLimit)) {
				break;
			}
		}
	}

	private void addFrequentChatItemsToSet(Set<Jid> jids, List<SearchItem> frequentChatItems) {
		for (SearchItem searchItem : frequentChatItems) {
			jids.add(searchItem.getJid());
		}
	}

	/**
	 * Counts distinct jids only; imported contacts and separator rows are not counted.
	 */
	private boolean shouldAddMoreItems(final Set<Jid> jids, final int searchLimit) {
		return jids.size() < searchLimit;
	}

	/**
	 * Only the first entry of the contacts permission group is checked.
	 */
	private boolean shouldShowImportPhonebookHook(final Activity activity) {
		return PermissionManager.hasUserDeniedPermissionPreviously(activity, AppPermissions.getContactsPermissions()[0]);
	}

	/**
	 * Asks for one more member than the limit because the current user is removed from the results
	 * before they are cut back to searchLimit.
	 */
	public ListenableFuture<List<SearchGroupMemberItem>> getTopGroupMembers(final Jid groupJid,
	                                                                        final int searchLimit,
	                                                                        final boolean showSelf,
	                                                                        final List<Affiliation> filterAffiliations) {
		ListenableFuture<List<SearchStoreGroupMember>> searchFuture =
				_searchService.getTopGroupMembers(groupJid, searchLimit + 1, filterAffiliations);
		Optional<SearchStoreContact> currentUser = getSelfSearchStoreContact();

		return transformToSearchGroupMemberItems(searchFuture, groupJid, searchLimit, showSelf, currentUser.orNull());
	}

	/**
	 * Like getTopGroupMembers, but the current user is kept only when matching the query against
	 * the user's own contact adds at least one match reason. showSelf is also forced off when no
	 * cached profile exists.
	 */
	public ListenableFuture<List<SearchGroupMemberItem>> searchGroupMembersForQuery(final Jid groupJid, final String query,
	                                                                                final int searchLimit,
	                                                                                boolean showSelf,
	                                                                                final List<Affiliation> filterAffiliations) {
		ListenableFuture<List<SearchStoreGroupMember>> searchFuture =
				_searchService.searchGroupMembers(groupJid, query, searchLimit + 1, filterAffiliations);

		Optional<SearchStoreContact> self = getSelfSearchStoreContact();
		if (self.isPresent()) {
			SearchStore.addSearchQueryMatchReason(self.get(), query);
			if (self.get().getReasons().isEmpty()) {
				showSelf = false;
			}
		} else {
			showSelf = false;
		}

		return transformToSearchGroupMemberItems(searchFuture, groupJid, searchLimit, showSelf, self.orNull());
	}

	/**
	 * Runs on completion of the member search. It removes the current user, re-adds them once when
	 * showSelf is set, a self contact exists and the group's details are cached, then sorts and
	 * cuts to searchLimit. Example with searchLimit 5: 6 rows are fetched; if self was among them,
	 * 5 remain, self may be added back to make 6, and the sorted list is cut to 5.
	 */
	private ListenableFuture<List<SearchGroupMemberItem>> transformToSearchGroupMemberItems(
			ListenableFuture<List<SearchStoreGroupMember>> searchFuture, final Jid groupJid,
			final int searchLimit, final boolean showSelf, final SearchStoreContact self) {
		return CrashOnExceptionFutures.transform(searchFuture,
				new Function<List<SearchStoreGroupMember>, List<SearchGroupMemberItem>>() {

					@Override
					public List<SearchGroupMemberItem> apply(List<SearchStoreGroupMember> members) {
						removeSelfFromGroupMembers(members);
						Optional<GroupDetails> groupDetails = _groupService.get().getCachedGroupDetails(groupJid);

						if (showSelf && self != null && groupDetails.isPresent())
							members.add(new SearchStoreGroupMember(self, groupDetails.get().getAffiliation()));
						Collections.sort(members, new SearchStoreItemComparator());
						List<SearchGroupMemberItem> searchItems = getSearchGroupMemberItems(members);
						return searchItems.subList(0, Math.min(searchItems.size(), searchLimit));
					}

					// Converts each member through the store-contact path. For the current user's
					// row, the avatar comes from the cached profile image when a profile is
					// cached.
					private List<SearchGroupMemberItem> getSearchGroupMemberItems(List<SearchStoreGroupMember> members) {
						List<SearchGroupMemberItem> result = new ArrayList<>(members.size());
						Jid selfJid = _userProfileService.getUserJid();
						Optional<CompleteProfile> profile = _userProfileService.getCachedProfile();
						for (SearchStoreGroupMember member : members) {
							SearchGroupMemberItem groupItem =
									new SearchGroupMemberItem(getSearchContactItem(member), member.getAffiliation());
							if (selfJid.equals(member.getJid()) && profile.isPresent()) {
								groupItem.setAvatarUrl(profile.get().getImageUri());
							}
							result.add(groupItem);
						}
						return result;
					}

					// Removes every row whose jid equals the user's jid, so the user appears at
					// most once after the optional re-add.
					private void removeSelfFromGroupMembers(List<SearchStoreGroupMember> members) {
						Jid selfJid = _userProfileService.getUserJid();
						Iterator<SearchStoreGroupMember> iter = members.iterator();
						while (iter.hasNext())
							if (iter.next().getJid().equals(selfJid))
								iter.remove();
					}
				});
	}

	/**
	 * Builds a search store contact for the current user from the cached profile, with the full
	 * name and its accent-stripped form and the user's email. It returns absent when no profile is
	 * cached.
	 */
	private Optional<SearchStoreContact> getSelfSearchStoreContact() {
		Optional<CompleteProfile> profileOptional = _userProfileService.getCachedProfile();
		SearchStoreContact selfSearchStoreContact = null;
		if (profileOptional.isPresent()) {
			CompleteProfile selfProfile = profileOptional.get();
			ZeusApi.Name name = selfProfile.getName();
			selfSearchStoreContact =
					new SearchStoreContact(_userProfileService.getUserJid(), _teamProfileService.isUserGuest(),
					                       _teamProfileService.isUserAdmin(), false, 2.1474836E9f,
					                       0, name.getFullName(), StringUtils.stripAccents(name.getFullName()),
					                       _userProfileService.getEmailId().toString(), null, null, 0, 0, false);
		}
		return Optional.fromNullable(selfSearchStoreContact);
	}

	/**
	 * Returns the items matching one filter, in source order. When removeFromSource is set, they
	 * are also removed from sourceItems through the iterator. Open groups count only if their
	 * details are cached and the group service allows joining; invited and federated use the
	 * contact item's flags.
	 */
	private List<SearchItem> filterSearchItems(List<SearchItem> sourceItems, FILTER filterType, boolean removeFromSource) {
		List<SearchItem> filteredItems = new ArrayList<>(sourceItems.size());
		Iterator<SearchItem> sourceItemsIterator = sourceItems.iterator();
		while (sourceItemsIterator.hasNext()) {
			SearchItem searchItem = sourceItemsIterator.next();
			switch (filterType) {
				case OPEN_GROUP:
					if (searchItem.getType() == SearchItem.Type.GROUP) {
						SearchGroupItem groupItem = (SearchGroupItem) searchItem.getData();
						if (groupItem.isOpen()) {
							Jid groupJid = searchItem.getJid();
							Optional<GroupDetails> groupDetailsOptional = _groupService.get().getCachedGroupDetails(groupJid);
							if (groupDetailsOptional.isPresent() && _groupService.get().canJoinGroup(groupDetailsOptional.get())) {
								filteredItems.add(searchItem);
								if (removeFromSource) {
									sourceItemsIterator.remove();
								}
							}
						}
					}
					break;
				case INVITED:
					if (searchItem.getType() == SearchItem.Type.CONTACT) {
						SearchContactItem contactItem = (SearchContactItem) searchItem.getData();
						if (contactItem.isInvited()) {
							filteredItems.add(searchItem);
							if (removeFromSource) {
								sourceItemsIterator.remove();
							}
						}
					}
					break;
				case FEDERATED:
					if (searchItem.getType() == SearchItem.Type.CONTACT) {
						SearchContactItem contactItem = (SearchContactItem) searchItem.getData();
						if (contactItem.isFederated()) {
							filteredItems.add(searchItem);
							if (removeFromSource) {
								sourceItemsIterator.remove();
							}
						}
					}
					break;
			}
		}
		return filteredItems;
	}

	/**
	 * Sorts the given entries in place with SearchStoreItemComparator, so the caller's list is
	 * reordered. Entries whose group details are not cached, or that are open groups when
	 * includeOpenGroup is false, are dropped.
	 */
	private List<SearchItem> getSortedSearchItems(List<SearchStoreEntry> entries, Boolean includeOpenGroup) {
		List<SearchItem> searchItems = new ArrayList<>(entries.size());
		Collections.sort(entries, new SearchStoreItemComparator());    // sort the list according to our criteria
		for (SearchStoreEntry entry : entries) {
			Optional<SearchItem> searchItemOptional = getSearchItem(entry, includeOpenGroup);
			if (searchItemOptional.isPresent()) {
				searchItems.add(searchItemOptional.get());
			}
		}
		return searchItems;
	}

	/**
	 * Any entry that is not a SearchStoreContact is treated as a SearchStoreGroup.
	 */
	private Optional<SearchItem> getSearchItem(final SearchStoreEntry baseSearchItem, boolean includeOpenGroup) {
		Optional<SearchItem> searchItem;
		if (baseSearchItem instanceof SearchStoreContact) {
			SearchContactItem searchContactItem = getSearchContactItem((SearchStoreContact) baseSearchItem);
			searchItem = Optional.of(new SearchItem(searchContactItem));
		} else {
			SearchStoreGroup searchStoreGroupItem = (SearchStoreGroup) baseSearchItem;
			searchItem = getSearchItemForGroup(searchStoreGroupItem, includeOpenGroup);
		}

		return searchItem;
	}

	/**
	 * Returns absent when the group's details are not in the cache. For a group the user is not
	 * in, only an open group with includeOpenGroup set is returned, marked as open. Groups the
	 * user belongs to are always returned and marked not open.
	 */
	private Optional<SearchItem> getSearchItemForGroup(final SearchStoreGroup searchGroup, boolean includeOpenGroup) {

		Jid groupJid = searchGroup.getJid();
		Optional<GroupDetails> mayBeGroupDetails = _groupService.get().getCachedGroupDetails(groupJid);

		if (mayBeGroupDetails.isPresent()) {

			SearchItem searchItem;
			String groupName = searchGroup.getName();
			GroupDetails details = mayBeGroupDetails.get();
			// Fall back to the profile name when the stored name is empty
			groupName = (TextUtils.isEmpty(groupName)) ? details.getProfile().getName() : groupName;
			String avatarUri = details.getProfile().getAvatar();
			int memberCount = details.getMemberCount();

			if (details.getAffiliation() == Affiliation.NONE) { // the user is not a member of this group
				if (details.getGroupConfig().getGroupType() == GroupConfig.GroupType.OPEN && includeOpenGroup) {
					searchItem = new SearchItem(new SearchGroupItem(groupJid, groupName, avatarUri, memberCount, true,
					                                                searchGroup.getReasons(), searchGroup.getFrequencyWeight(),
					                                                searchGroup.getLastOpenedFromMagicList()));    // open group
				} else {
					return Optional.<SearchItem>absent();
				}
			} else {    // user is the member of this group
				searchItem = new SearchItem(new SearchGroupItem(groupJid, groupName, avatarUri, memberCount, false,
				                                                searchGroup.getReasons(), searchGroup.getFrequencyWeight(),
				                                                searchGroup.getLastOpenedFromMagicList()));
			}

			return Optional.of(searchItem);
		} else {
			return Optional.absent();
		}
	}

	/**
	 * Merges a store contact with the cached contact for the same jid. The cache is read without
	 * repopulation, so a missing contact keeps default values. These are no avatar, unknown
	 * presence, all flags false and the whole name as the first name with an empty last name. The
	 * current user's own jid is never looked up, so self always gets those defaults.
	 */
	private SearchContactItem getSearchContactItem(SearchStoreContact searchContactItem) {
		Jid contactJid = searchContactItem.getJid();
		String contactName = searchContactItem.getName();
		String emailString = searchContactItem.getEmailId().orNull();
		int lastOpenedFromMagicList = searchContactItem.getLastOpenedFromMagicList();

		boolean contactDeactivated = false;
		String firstName = contactName;
		String lastName = "";
		String contactNameFromProfile = contactName;
		String emailStringFromProfile = emailString;
		boolean isInvited = false;
		boolean isFederated = false;
		boolean isBotFlag = false;
		boolean isGuest = false;
		boolean isAdmin = false;
		Bot bot = null;
		Presence presence = Presence.UNKNOWN;
		Optional<ContactWithPresence> contactWithPresenceOptional;
		List<CustomField> customFields = new ArrayList<>();
		// Self is excluded so the current user is not presented as a regular contact.
		if (!searchContactItem.getJid().equals(_userProfileService.getUserJid())) {
			contactWithPresenceOptional = _contactsService.get().getCachedContactForJid(contactJid, ContactsService.CacheRepopulationStrategy.NONE);
		}else{
			contactWithPresenceOptional = Optional.absent();
		}
		String avatarUrl = null;
		if (contactWithPresenceOptional.isPresent()) {
			ContactWithPresence contactWithPresence = contactWithPresenceOptional.get();

			avatarUrl = contactWithPresence.getAvatarUrl();
			// Fall back to the cached contact's email and name when the store has none
			emailStringFromProfile = (TextUtils.isEmpty(emailString)) ? contactWithPresence.getEmail().orNull() : emailString;
			contactNameFromProfile =
					(TextUtils.isEmpty(contactName)) ? contactWithPresence.getFullName() : contactName;
			// Split into first and last name only when the name matches the cached full name
			if (contactNameFromProfile.equalsIgnoreCase(contactWithPresence.getFullName())) {
				// The cached first and last names are used only when the name matches the cached
				// full name ignoring case. Otherwise the split would describe a different name.
				firstName = contactWithPresence.getFirstName();
				lastName = contactWithPresence.getLastName();
			}
			isInvited = contactWithPresence.isInvited();
			isFederated = contactWithPresence.isFederated();
			isBotFlag = contactWithPresence.isBot();
			presence = contactWithPresence.getPresence();
			bot = contactWithPresence.getBotDetails().orNull();
			isGuest = contactWithPresence.isGuest();
			customFields = contactWithPresence.getCustomFields();
			isAdmin = contactWithPresence.isAdmin();
			contactDeactivated = contactWithPresence.isDeactivated();
		}
		SearchContactItem searchItem;
		searchItem = new SearchContactItem(contactJid, contactNameFromProfile, firstName, lastName, avatarUrl,
				emailStringFromProfile, isInvited, isFederated,
				searchContactItem.getReasons(), customFields, getFields(), isBotFlag,
				searchContactItem.getFrequencyWeight(), bot, presence, isGuest, isAdmin, lastOpenedFromMagicList, contactDeactivated);
		return searchItem;
	}

	/**
	 * Builds an item straight from a cached contact. There are no search match reasons (null), and
	 * both the frequency weight and the last-opened value are zero, since this contact did not
	 * come from the search store.
	 */
	private SearchContactItem getSearchContactItem(ContactWithPresence contactWithPresence) {

		Jid contactJid = contactWithPresence.getJid();
		String contactName = contactWithPresence.getFullName();
		String firstName = contactWithPresence.getFirstName();
		String lastName = contactWithPresence.getLastName();
		String avatarUrl = contactWithPresence.getAvatarUrl();
		String emailString = contactWithPresence.getEmail().orNull();
		boolean isInvited = contactWithPresence.isInvited();
		boolean isFederated = contactWithPresence.isFederated();
		boolean isBotFlag = contactWithPresence.isBot();
		Bot bot = contactWithPresence.getBotDetails().orNull();
		List<CustomField> customFields = contactWithPresence.getCustomFields();
		Presence presence = contactWithPresence.getPresence();
		boolean isGuest = contactWithPresence.isGuest();
		boolean isAdmin = contactWithPresence.isAdmin();
		boolean contactDeactivated = contactWithPresence.isDeactivated();
		SearchContactItem searchItem;

		searchItem = new SearchContactItem(contactJid, contactName, firstName, lastName, avatarUrl, emailString, isInvited,
				isFederated, null, customFields, getFields(), isBotFlag, 0.0f, bot, presence, isGuest, isAdmin, 0, contactDeactivated);
		return searchItem;
	}

	/**
	 * Uses the team's custom field definitions, or an empty list when none are cached.
	 */
	private List<Field> getFields() {
		Optional<FieldsInfo> teamCustomFieldsInfoOptional = _teamProfileService.getTeamCustomFieldsInfo();
		return teamCustomFieldsInfoOptional.isPresent() ? teamCustomFieldsInfoOptional.get().getFields() : Collections.emptyList();
	}

	/**
	 * Searches phone-imported contacts for the query and blocks on the result. On failure it logs
	 * and falls back to an empty list, so that section is just left out.
	 */
	private List<SearchItem> performImportedContactSearch(String query) {
		List<ImportedContact> importedContacts = new ArrayList<>(0);

		try {
			importedContacts = _searchService.searchNonChatContacts(query).get();
		} catch (InterruptedException | ExecutionException e) {
			_logger.warn("Failed to retrieve imported contacts for query: {}", query, e);
		}

		return sortImportedContacts(importedContacts);
	}

	private List<SearchItem> sortImportedContacts(List<ImportedContact> importedContacts) {
		return getSearchItemsFromImportedContacts(sortContactsByDomainAndName(importedContacts));
	}

	private List<SearchItem> getSearchItemsFromImportedContacts(List<ImportedContact> importedContacts) {
		List<SearchItem> result = new ArrayList<>(importedContacts.size());
		for (ImportedContact importedContact : importedContacts) {
			result.add(new SearchItem(importedContact));
		}
		return result;
	}

	private List<ImportedContact> sortContactsByDomainAndName(List<ImportedContact> importedContacts) {
		Collections.sort(importedContacts, new Comparator<ImportedContact>() {
			@Override
			public int compare(ImportedContact lhs, ImportedContact rhs) {
				boolean isLhsEmailDomainSame = isEmailOfUserDomain(lhs.getEmail());
				boolean isRhsEmailDomainSame = isEmailOfUserDomain(rhs.getEmail());
				// compare names only if domain of both users is same or if none of them belongs to user's domain
				if ((isLhsEmailDomainSame && isRhsEmailDomainSame) || (!isLhsEmailDomainSame && !isRhsEmailDomainSame)) {
					return lhs.getFullName().compareToIgnoreCase(rhs.getFullName());
				} else {
					return isLhsEmailDomainSame ? -1 : 1;
				}
			}
		});

		return importedContacts;
	}

	/**
	 * Domain comparison ignores case, so "A.COM" and "a.com" count as the same domain.
	 */
	private boolean isEmailOfUserDomain(String emailId) {
		return new EmailId(emailId).getDomainName().equalsIgnoreCase(_userProfileService.getEmailId().getDomainName());
	}

	/**
	 * Selects which rule filterSearchItems applies.
	 */
	private enum FILTER {
		INVITED, FEDERATED, OPEN_GROUP
	}
}
