/*
 * Keeps a SQLite table, weight_records, with one row per contact or group and the weights used to
 * rank them in search. Each write runs as one transaction through the async wrapper, whose
 * callable issues statements on the shared synchronous handle. Text search turns the query's words
 * into a LIKE filter, builds a contact or a group entry from each row by its jid type, and then
 * tags each entry with the fields that matched. Group member search first attaches the groups
 * database read-only, once, under a lock, and then joins its members table with weight_records.
 */
package to.go.ralmeno.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import arda.utils.sqlite_db.CursorConverter;
import arda.utils.sqlite_db.SqliteDb;

import com.google.common.base.CharMatcher;
import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import net.jcip.annotations.GuardedBy;

import olympus.clients.commons.businessObjects.Jid;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

import to.go.welroro.MeBot;
import to.go.zentarel.businessObjects.Contact;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.pellevio.businessObjects.Affiliation;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.store.GroupMembersTableFields;
import to.go.normerix.client.response.GetMagicContactsResponse;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class SearchStore
{
  private static final Logger _logger = LoggerFactory.getTrimmer(SearchStore.class, "search");
  /**
   * Padded with spaces so it can be placed between a column name and a comma when sort clauses are
   * concatenated.
   */
  private static final String SORT_ORDER = " DESC ";
  /**
   * Schema name under which the groups database is attached; the member search query must use the
   * same name to reach its groups_members table.
   */
  private static final String GROUP_DB_ALIAS = "groupDB";
  /**
   * Renames the weight table's jid inside the member join, so it does not clash with the members
   * table's own jid column.
   */
  private static final String SEARCH_ENTRY_JID_ALIAS = "searchEntryJid";
  private static final float THRESHOLD_WEIGHT = 0.01f;

  private final Context _context;
  private final String _storePrefix;
  private final MeBot _meBot;
  private final SearchStoreDatabaseHelper _databaseHelper;
  /**
   * Both handles wrap the same database: the async wrapper runs the transactions, and the
   * callables inside them run their statements on this handle.
   */
  private final SQLiteDatabase _databaseSync;
  private final SqliteDb _databaseAsync;
  private final Object _lock = new Object ();
  /**
   * Created at most once by attachGroupStore and then reused by every member search; reads and
   * writes happen only while holding _lock.
   */
  @GuardedBy("_lock") private ListenableFuture<Boolean> _attachGroupStoreFuture;

  /**
   * Opens the writable database in the constructor, so every later method can assume both handles
   * exist.
   */
  SearchStore(Context context, String storePrefix, MeBot meBot)
  {
    _context = context;
    _storePrefix = storePrefix;
    _meBot = meBot;
    _databaseHelper = new SearchStoreDatabaseHelper(context, storePrefix, meBot);
    _databaseSync = _databaseHelper.getWritableDatabase();
    _databaseAsync = new SqliteDb(_databaseSync);
  }


  /**
   * Replaces every magic-list weight in one transaction. Group keys are made into bare jids with
   * groupDomain and buddy keys with buddyDomain, and each resulting jid then gets its weight.
   */
  public ListenableFuture<Void> updateMagicList(GetMagicContactsResponse getMagicContactsResponse, final String buddyDomain, final String groupDomain)
  {

    // Resetting every row first means a jid left out of the response ends with weight 0 and not
    // its old value.
    final String updateTableToZero = String.format("UPDATE %s SET %s = %s", "weight_records", SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.weight, "0");

    final String updateMagicListQuery = String.format("UPDATE %s SET %s = ? WHERE %s = ?",
            "weight_records",
            SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.weight,
            SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.jid);

    // Sized for one argument pair per group and per buddy; each pair is ordered as weight first,
    // then jid, to match the two placeholders.
    final List<Object[]> magicListUpdates = new ArrayList<> (getMagicContactsResponse.getGroups().size() + getMagicContactsResponse.getBuddies().size());

    Map<String, Double> groups = getMagicContactsResponse.getGroups();
    Map<String, Double> buddies = getMagicContactsResponse.getBuddies();

    for (Map.Entry<String, Double> entry : groups.entrySet())
    {
      final Jid jid = new Jid(entry.getKey(), groupDomain, null);
      Double weight = entry.getValue();

      magicListUpdates.add(new Object[]{weight, jid.getBareJid()});
    }

    for (Map.Entry<String, Double> entry : buddies.entrySet())
    {
      final Jid jid = new Jid(entry.getKey(), buddyDomain, null);
      Double weight = entry.getValue();

      magicListUpdates.add(new Object[]{weight, jid.getBareJid()});
    }

    // The reset and the updates share one transaction, so the table is never seen with weights
    // zeroed but not yet refilled. An update for a jid that has no row matches nothing.
    return _databaseAsync.executeTransactionally(new Callable<Void>()
    {
      @Override
      public Void call() throws Exception
      {

        _databaseSync.execSQL(updateTableToZero);

        for (Object[] updateMagicListArgs : magicListUpdates)
        {
          _databaseSync.execSQL(updateMagicListQuery, updateMagicListArgs);
        }
        _logger.debug("All weights have been updated according to magic list");
        return null;
      }
    });

  }

  /**
   * Deletes the rows whose jid column equals the full jid form of the argument; the future yields
   * the count the async wrapper's delete reports.
   */
  public ListenableFuture<Integer> deleteEntry(Jid jidToDelete)
  {
    String selection = SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.jid + "=?";
    String[] selectionArgs = {jidToDelete.getFullJid()};

    return _databaseAsync.delete("weight_records", selection, selectionArgs);
  }

  /**
   * Runs a token search over weight_records and then adds match reasons to each returned entry;
   * the rows come back unsorted and with no limit.
   */
  public ListenableFuture<List<SearchStoreEntry>> searchQuery(final String query)
  {
    final String selection = getSelectionCriteriaForSearchQuery(query);
    // A query that is empty or only whitespace gives no tokens and so an empty selection; an empty
    // list is returned without touching the database.
    if (TextUtils.isEmpty(selection))
    {
      _logger.debug("Returning empty list for query : {} as selection is empty.", query);
      return Futures.immediateFuture(Collections.<SearchStoreEntry>emptyList());
    }
    _logger.debug("Selection : {}  for query : {} ", selection, query);

    // The transform fills in the reasons of the same entry objects in place and returns the same
    // list.
    return Futures.transform(_databaseAsync.query("weight_records", null, selection, null, null, null, null, null, getSearchItemListCursorConverter()),
                             new Function<List<SearchStoreEntry>, List<SearchStoreEntry>>()
                             {
                               @Override
                               public List<SearchStoreEntry> apply(List<SearchStoreEntry> searchStoreEntries)
                               {
                                 for (SearchStoreEntry searchStoreEntry : searchStoreEntries)
                                 {
                                   addSearchQueryMatchReason(searchStoreEntry, query);
                                 }
                                 return searchStoreEntries;
                               }
                             });
  }

  /**
   * Records why an entry matched: the name for every entry, and email, job title and department
   * only for contacts. Each check uses the raw query's whitespace tokens with a case-insensitive
   * word-prefix test. Reasons are added to the set the entry already holds.
   */
  public static void addSearchQueryMatchReason(SearchStoreEntry entry, String query)
  {
    Iterable<String> queryTokens = splitTextByWhitespace(query);

    Set<SearchStoreEntry.REASON> matchedReasons = new HashSet<>(1);

    // For example, query "ann" against the normalized name "mary ann smith" matches, because the
    // word "ann" starts with the token.
    if (textComponentsContainsPattern(entry.getNormalizedName(), queryTokens))
    {
      matchedReasons.add(SearchStoreEntry.REASON.NAME);
    }

    // Only the CONTACT case does anything here, so any other type can match by name alone.
    switch (entry.getType())
    {
      case CONTACT:
        SearchStoreContact contact = (SearchStoreContact) entry;

        // The email is split on whitespace like the other fields, so it matches only when the
        // whole address starts with a token.
        if (contact.getEmailId().isPresent() && textComponentsContainsPattern(contact.getEmailId().get(), queryTokens))
        {
          matchedReasons.add(SearchStoreEntry.REASON.EMAIL);
        }
        if (contact.getNormalizedJobTitle().isPresent() && textComponentsContainsPattern(contact.getNormalizedJobTitle().get(), queryTokens))
        {
          matchedReasons.add(SearchStoreEntry.REASON.JOB_TITLE);
        }
        if (contact.getNormalizedDepartment().isPresent() && textComponentsContainsPattern(contact.getNormalizedDepartment().get(), queryTokens))
        {
          matchedReasons.add(SearchStoreEntry.REASON.DEPARTMENT);
        }
        break;
    }

    entry.getReasons().addAll(matchedReasons);

  }

  /**
   * Trims the pieces and drops empty ones, so "  Jo  Sm " gives ["Jo", "Sm"], and an empty string
   * gives no tokens.
   */
  private static Iterable<String> splitTextByWhitespace(String string)
  {
    return Splitter.on(CharMatcher.WHITESPACE).omitEmptyStrings().trimResults().split(string);
  }

  /**
   * Builds a WHERE clause by putting each token straight into quoted LIKE patterns. For this
   * reason escapeSql runs first and doubles any single quote, and stripAccents is applied so the
   * query lines up with the normalized columns. Every token must match (AND), and any one field
   * may match it (OR).
   */
  private static String getSelectionCriteriaForSearchQuery(String query)
  {
    // Escape and strip accents
    query = StringUtils.stripAccents(StringEscapeUtils.escapeSql(query));
    // Split by words and make query
    Iterable<String> queryTokens = splitTextByWhitespace(query);
    Iterator<String> queryTokensIterator = queryTokens.iterator();

    StringBuilder selectionCriteria = new StringBuilder(50);
    StringBuilder name, email, jobTitle, department;

    while (queryTokensIterator.hasNext())
    {
      String queryToken = queryTokensIterator.next();
      // Name matches if it starts with the token or any of its words does
      name = new StringBuilder();

      // The first pattern matches a value that starts with the token; the second, with a leading
      // space, matches any later word that starts with it. For token "sm": 'sm%' and '% sm%'.
      name.append(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.normalized_full_name + " LIKE '" + queryToken + "%'");
      name.append(" OR " + SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.normalized_full_name + " LIKE '% " + queryToken + "%'");

      email = new StringBuilder();
      // Email gets only the prefix pattern, so a word in the middle of the address never matches.
      email.append(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.normalized_email + " LIKE '" + queryToken + "%'");

      department = new StringBuilder();
      department.append(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.normalized_department + " LIKE '" + queryToken + "%'");
      department.append(" OR " + SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.normalized_department + " LIKE '% " + queryToken + "%'");

      jobTitle = new StringBuilder();
      jobTitle.append(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.normalized_job_title + " LIKE '" + queryToken + "%'");
      jobTitle.append(" OR " + SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.normalized_job_title + " LIKE '% " + queryToken + "%'");

      // Each token's conditions are wrapped in parentheses so the ORs stay grouped before the ANDs
      // join them. For "jo sm" the result is "( …jo… ) AND ( …sm… )".
      selectionCriteria.append(String.format("( %s OR %s OR %s OR %s)", name.toString(), email.toString(), department.toString(), jobTitle.toString()));

      // The joiner goes only between tokens, so there is no trailing AND.
      if (queryTokensIterator.hasNext())
      {
        selectionCriteria.append(" AND ");
      }
    }
    return selectionCriteria.toString();
  }

  /**
   * Returns up to limit members of groupJid whose affiliation is in the given list and whose
   * joined search fields match every query token; a blank query returns an empty list without a
   * database query.
   */
  public ListenableFuture<List<SearchStoreGroupMember>> searchGroupMembers(String groupJid, final String query, int limit, List<Affiliation> searchableAffiliations)
  {
    String searchQuerySelectionCriteria = getSelectionCriteriaForSearchQuery(query);
    if (TextUtils.isEmpty(searchQuerySelectionCriteria))
    {
      return Futures.immediateFuture(Collections.<SearchStoreGroupMember>emptyList());
    }
    // The leading WHERE is needed because this string is placed directly after the join's ON
    // clause.
    final String selectionCriteria = "WHERE " + searchQuerySelectionCriteria;

    return searchGroupMembersWithSelectionCriteria(groupJid, limit, selectionCriteria, searchableAffiliations);
  }

  /**
   * The same member query with no text filter: the group's top members by weight, up to limit.
   */
  public ListenableFuture<List<SearchStoreGroupMember>> getTopGroupMembers(String groupJid, int limit, List<Affiliation> searchableAffiliations)
  {
    String selectionCriteria = "";

    return searchGroupMembersWithSelectionCriteria(groupJid, limit, selectionCriteria, searchableAffiliations);
  }

  /**
   * Waits for the groups database to be attached, then runs the join. The Boolean from the attach
   * future is ignored; if the attach fails, the transform fails too and the query never runs.
   */
  private ListenableFuture<List<SearchStoreGroupMember>> searchGroupMembersWithSelectionCriteria(final String groupJid, final int limit, final String selectionCriteria, final List<Affiliation> searchableAffiliations)
  {
    return Futures.transform(attachGroupStore(), new AsyncFunction<Boolean, List<SearchStoreGroupMember>>()
    {
      @Override
      public ListenableFuture<List<SearchStoreGroupMember>> apply(Boolean b) throws Exception
      {
        // After the three weights descending, ties are broken by name ascending. Members with no
        // weight row have NULL weights, which SQLite places last in a descending sort.
        final String sortOrder = getSortOrderForSearch() + " , " + SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.normalized_full_name;

        // The members of one group, filtered by affiliation, are LEFT JOINed to the weight
        // columns, so a member with no weight_records row still appears, with NULL fields. The
        // group jid is quoted by sqlEscapeString because it is placed in the text directly.
        String query = String.format(
                "SELECT * FROM (SELECT * FROM %s.%s WHERE %s=%s AND %s IN (%s)) LEFT JOIN (SELECT %s AS %s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s FROM %s) ON %s=%s %s ORDER BY %s LIMIT %s",
                GROUP_DB_ALIAS,
                "groups_members",
                GroupMembersTableFields.group_jid,
                DatabaseUtils.sqlEscapeString(groupJid),
                GroupMembersTableFields.affiliation,
                getAffiliationListString(searchableAffiliations),
                SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.jid,
                SEARCH_ENTRY_JID_ALIAS,
                SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.weight,
                SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.roster_weight,
                SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.last_activity_timestamp,
                SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.full_name,
                SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.normalized_full_name,
                SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.normalized_department,
                SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.normalized_job_title,
                SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.email,
                SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.normalized_email,
                SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.opened_from_magic_list,
                "weight_records",
                GroupMembersTableFields.jid,
                SEARCH_ENTRY_JID_ALIAS,
                selectionCriteria,
                sortOrder,
                limit);

        return _databaseAsync.rawQuery(query, null, getSearchStoreChannelMembersConverter());
      }
    });
  }

  /**
   * Turns affiliations into a quoted, upper-case, comma-separated IN list; two affiliations
   * printing as foo and bar give 'FOO','BAR'.
   */
  private static String getAffiliationListString(List<Affiliation> affiliations)
  {
    return Joiner.on(",").join(Lists.transform(affiliations, new Function<Affiliation, String>()
    {
      @Override
      public String apply(Affiliation input)
      {
        return String.format("'%s'", input.toString().toUpperCase());
      }
    }));
  }

  /**
   * Turns each joined row into a contact built from the shared column names, paired with the
   * affiliation read from the members table. The cursor is closed when reading ends, even if
   * reading throws.
   */
  private CursorConverter<List<SearchStoreGroupMember>> getSearchStoreChannelMembersConverter()
  {
    return new CursorConverter<List<SearchStoreGroupMember>>()
    {
      @Override
      public List<SearchStoreGroupMember> convert(Cursor cursor) throws Exception
      {
        List<SearchStoreGroupMember> entries = new ArrayList<>();
        if (cursor != null)
        {
          try
          {
            while (cursor.moveToNext())
            {
              SearchStoreContact searchStoreContact = extractContactDetailsFromCursor(cursor);

              // getColumnIndexOrThrow makes this fail with an exception if the affiliation column
              // is not in the result.
              Affiliation affiliation = Affiliation.getAffiliation(cursor.getString(cursor.getColumnIndexOrThrow(GroupMembersTableFields.affiliation.toString())));
              SearchStoreGroupMember searchChannelMember = new SearchStoreGroupMember(searchStoreContact, affiliation);
              entries.add(searchChannelMember);
            }
          }
          finally
          {
            if (!cursor.isClosed())
            {
              cursor.close();
            }
          }
        }
        if(cursor != null && !cursor.isClosed())
        {
          cursor.close();
        }
        return entries;
      }
    };
  }

  /**
   * Attaches the groups database file for this store prefix at most once. Later callers get the
   * same future, whether it is still pending or already done, and the lock keeps two threads from
   * attaching it at once.
   */
  private ListenableFuture<Boolean> attachGroupStore()
  {
    synchronized (_lock)
    {
      if (_attachGroupStoreFuture == null)
      {
        String groupDBFilePath = _context.getDatabasePath(_storePrefix + "groups_v2.sqlite").toString();
        _attachGroupStoreFuture = _databaseAsync.attachDatabaseReadOnly(groupDBFilePath, GROUP_DB_ALIAS);
      }
      return _attachGroupStoreFuture;
    }
  }

  /**
   * Returns true as soon as any whitespace-separated word of inputString starts with any token,
   * ignoring case. With no tokens, or an input with no words, it returns false.
   */
  private static boolean textComponentsContainsPattern(String inputString, Iterable<String> pattern)
  {
    boolean result = false;
    Iterable<String> inputStringTokens = splitTextByWhitespace(inputString);

    for (String inputStringToken : inputStringTokens)
    {
      for (String queryToken : pattern)
      {
        if (StringUtils.startsWithIgnoreCase(inputStringToken, queryToken))
        {
          result = true;
          break;
        }
      }
      if (result)
      {
        break;
      }
    }
    return result;
  }

  /**
   * Lists the rows that have a positive magic weight or a positive roster weight, sorted by the
   * search sort order and cut to limit rows.
   */
  public ListenableFuture<List<SearchStoreEntry>> getTopSearched(int limit)
  {
    String selection = SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.weight +
            " > 0 OR " +
            SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.roster_weight +
            " > 0";
    String sortOrder = getSortOrderForSearch();

    return _databaseAsync.query("weight_records", null, selection, null, null, null, sortOrder, String.valueOf(limit), getSearchItemListCursorConverter());
  }

  /**
   * Sorts by magic weight, then roster weight, then last activity time, all descending; the result
   * is reused as the prefix of the member search sort.
   */
  private String getSortOrderForSearch()
  {
    return SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.weight.name() +
            SORT_ORDER +
            " , " +
            SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.roster_weight.name() +
            SORT_ORDER +
            " , " +
            SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.last_activity_timestamp +
            SORT_ORDER;
  }


  /**
   * Looks up one row by bare jid; the future yields null when no row exists.
   */
  public ListenableFuture<SearchStoreEntry> getSearchItem(Jid jid)
  {
    String selection = SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.jid + "=?";
    String[] selectionArgs = {jid.getBareJid()};

    return _databaseAsync.query("weight_records", null, selection, selectionArgs, null, null, null, null, getSearchItemCursorConverter(jid));

  }

  /**
   * Writes a group's details while keeping its stored frequency weight and last activity
   * timestamp. The read and the write share one transaction, so no other write can land between
   * them.
   */
  public ListenableFuture<Void> insertOrUpdateGroup(final GroupDetails groupDetails)
  {

    return _databaseAsync.executeTransactionally(new Callable<Void>()
    {
      @Override
      public Void call() throws Exception
      {
        String whereClause = SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.jid + "=?";
        String[] whereArgs = {groupDetails.getGroupJid().getBareJid()};
        // The synchronous handle is used here because this code is already running inside the
        // async wrapper's transaction.
        Cursor cursor = _databaseSync.query("weight_records", null, whereClause, whereArgs, null, null, null, null);
        SearchStoreEntry searchStoreEntry = getSearchItemCursorConverter(groupDetails.getGroupJid()).convert(cursor);
        ContentValues contentValues;
        // A group seen for the first time passes nulls, so the helper decides what values the
        // weight and timestamp start with.
        if (searchStoreEntry != null)
        {
          contentValues = _databaseHelper.getContentValuesGroupDetails(groupDetails, searchStoreEntry.getFrequencyWeight(), searchStoreEntry.getLastActivityTimestamp());
        }
        else
        {
          contentValues = _databaseHelper.getContentValuesGroupDetails(groupDetails, null, null);
        }
        // replace writes a whole row. That is why the values being kept were read above and are
        // passed back in.
        _databaseSync.replace("weight_records", null, contentValues);

        return null;
      }
    });
  }

  /**
   * Sets every roster weight to 0, then writes the given weight for each listed bare jid, all in
   * one transaction. A listed jid with no row matches nothing.
   */
  public ListenableFuture<Void> updateRosterWeights(final List<Pair<Jid, Long>> listJidWeightPair)
  {
    return _databaseAsync.executeTransactionally(new Callable<Void>()
    {
      @Override
      public Void call() throws Exception
      {
        String resetRosterWeights = String.format("Update %s Set %s = %s", "weight_records", SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.roster_weight, 0);
        _databaseSync.execSQL(resetRosterWeights);

        for (Pair<Jid, Long> jidLongPair : listJidWeightPair)
        {
          String updateRosterWeights = String.format("Update %s Set %s = ? where %s = ?",
                  "weight_records",
                  SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.roster_weight,
                  SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.jid);
          // The arguments are ordered weight first, then jid, to match the two placeholders.
          _databaseSync.execSQL(updateRosterWeights, new Object[]{jidLongPair.second, jidLongPair.first.getBareJid()});
        }
        return null;
      }
    });
  }

  /**
   * Inserts or rewrites the rows of all contacts not marked deleted, keeping each existing row's
   * frequency weight and last activity timestamp. Deleted contacts are skipped, so any row they
   * already have is left as it is.
   */
  public ListenableFuture<Void> insertOrUpdateContact(final List<ContactWithPresence> contactList)
  {

    return _databaseAsync.executeTransactionally(new Callable<Void>()
    {
      @Override
      public Void call() throws Exception
      {
        // All the bare jids are collected first so the existing rows can be fetched with one IN
        // query and not one query per contact.
        List<String> jidList = new ArrayList<>(contactList.size());
        for (Contact contact : contactList)
        {
          if (!contact.isDeleted())
          {
            jidList.add(contact.getJid().getBareJid());
          }
        }

        // The map is keyed by bare jid, which is the same key used for the lookups below.
        Map<String, SearchStoreEntry> searchStoreMap = findJidsSync(jidList);
        for (Contact contact : contactList)
        {
          if (!contact.isDeleted())
          {
            SearchStoreEntry searchStoreEntry = searchStoreMap.get(contact.getJid().getBareJid());
            ContentValues contentValues;

            if (searchStoreEntry != null)
            {
              contentValues = _databaseHelper.getContentValuesForContact(contact, searchStoreEntry.getFrequencyWeight(), searchStoreEntry.getLastActivityTimestamp());
            }
            else
            {
              contentValues = _databaseHelper.getContentValuesForContact(contact, null, null);
            }
            _databaseSync.replace("weight_records", null, contentValues);
          }
        }
        return null;
      }
    });
  }

  /**
   * Adds one to the magic-list open counter for the jid's bare form. The increment happens inside
   * SQL, so no read is needed; a jid with no row changes nothing.
   */
  public ListenableFuture<Void> updateContactCounter(final Jid jid)
  {
    return _databaseAsync.executeTransactionally(new Callable<Void>()
    {
      @Override
      public Void call() throws Exception
      {
        _logger.debug("Incrementing counter for Magic list opened, jid {}", jid);

        String increamentCounter = String.format("UPDATE %s SET %s = %s+1 where %s = ?",
                "weight_records",
                SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.opened_from_magic_list,
                SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.opened_from_magic_list,
                SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.jid);
        _databaseSync.execSQL(increamentCounter, new Object[]{jid.getBareJid()});

        _logger.debug("Successfully updated opened from magic list counter for jid {}", jid);
        return null;
      }
    });
  }

  /**
   * Fetches the existing rows for the given bare jids with one IN query and returns them keyed by
   * bare jid. It must run on the synchronous handle, inside a caller's transaction.
   */
  private Map<String, SearchStoreEntry> findJidsSync(List<String> jidList) throws Exception
  {
    List<String> quotedJids = new ArrayList<>(jidList.size());
    Map<String, SearchStoreEntry> searchStoreMap = new HashMap<>(jidList.size());

    for (String jid : jidList)
    {
      // Each jid is quoted because the IN list is put straight into the clause text.
      quotedJids.add(DatabaseUtils.sqlEscapeString(jid));
    }

    String whereClause = SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.jid + " IN (" + TextUtils.join(", ", quotedJids) + ")";
    Cursor cursor = _databaseSync.query("weight_records", null, whereClause, null, null, null, null);

    List<SearchStoreEntry> searchStoreEntries = getSearchItemListCursorConverter().convert(cursor);
    for (SearchStoreEntry entry : searchStoreEntries)
    {
      // If two rows share a bare jid, the one read last replaces the earlier one in the map.
      searchStoreMap.put(entry.getJid().getBareJid(), entry);
    }
    return searchStoreMap;
  }

  /**
   * Reads only the first row of the cursor and always closes the cursor; with no row, or a null
   * cursor, it returns null.
   */
  private static CursorConverter<SearchStoreEntry> getSearchItemCursorConverter(final Jid jid)
  {
    return new CursorConverter<SearchStoreEntry>()
    {
      @Override
      public SearchStoreEntry convert(Cursor cursor) throws Exception
      {
        SearchStoreEntry searchStoreEntry = null;
        try
        {
          if (cursor != null)
          {
            if (cursor.moveToNext())
            {
              // The requested jid's type, not the row's, decides whether the row is read as a
              // contact or as a group.
              if (jid.getJidType().equals(Jid.JidType.INDIVIDUAL))
              {
                searchStoreEntry = extractContactDetailsFromCursor(cursor);
              }
              else
              {
                searchStoreEntry = extractGroupDetailsFromCursor(cursor);
              }
            }
          }
        }
        finally
        {
          if (cursor != null && !cursor.isClosed())
          {
            cursor.close();
          }
        }
        if(cursor != null && !cursor.isClosed())
        {
          cursor.close();
        }
        return searchStoreEntry;
      }
    };
  }

  /**
   * Reads every row, choosing contact or group by each row's own jid type, and closes the cursor
   * once reading ends.
   */
  private static CursorConverter<List<SearchStoreEntry>> getSearchItemListCursorConverter()
  {
    return new CursorConverter<List<SearchStoreEntry>>()
    {
      @Override
      public List<SearchStoreEntry> convert(Cursor cursor) throws Exception
      {
        List<SearchStoreEntry> entries = new ArrayList<>(5);
        if (cursor != null)
        {
          try
          {
            while (cursor.moveToNext())
            {
              String jid = cursor.getString(cursor.getColumnIndexOrThrow(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.jid.name()));
              if (Jid.JidType.INDIVIDUAL.equals(Jid.getJid(jid).getJidType()))
              {
                SearchStoreEntry searchStoreContact = extractContactDetailsFromCursor(cursor);
                entries.add(searchStoreContact);
              }
              else
              {
                SearchStoreEntry searchStoreGroup = extractGroupDetailsFromCursor(cursor);
                entries.add(searchStoreGroup);
              }
            }
          }
          finally
          {
            if (!cursor.isClosed())
            {
              cursor.close();
            }
          }
        }
        if(cursor != null && !cursor.isClosed())
        {
          cursor.close();
        }
        return entries;
      }
    };
  }

  /**
   * Builds a contact from the current row. Flag columns count as true only when they hold 1, and a
   * null cursor gives null.
   */
  private static SearchStoreContact extractContactDetailsFromCursor(Cursor cursor)
  {
    SearchStoreContact searchStoreContact = null;

    if (cursor != null)
    {
      String jid = cursor.getString(cursor.getColumnIndexOrThrow(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.jid.name()));
      boolean guest = cursor.getInt(cursor.getColumnIndexOrThrow(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.guest.name())) == 1;
      boolean admin = cursor.getInt(cursor.getColumnIndexOrThrow(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.admin.name())) == 1;
      boolean bot = cursor.getInt(cursor.getColumnIndexOrThrow(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.bot.name())) == 1;
      float weight = cursor.getFloat(cursor.getColumnIndexOrThrow(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.weight.name()));
      long lastActivityTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.last_activity_timestamp.name()));
      String fullName = cursor.getString(cursor.getColumnIndexOrThrow(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.full_name.name()));
      long rosterWeight = cursor.getLong(cursor.getColumnIndexOrThrow(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.roster_weight.name()));
      String normalizedFullName = cursor.getString(cursor.getColumnIndexOrThrow(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.normalized_full_name.name()));
      String normalizedJobTitle = cursor.getString(cursor.getColumnIndexOrThrow(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.normalized_job_title.name()));
      String normalizedDepartment = cursor.getString(cursor.getColumnIndexOrThrow(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.normalized_department.name()));
      String emailId = cursor.getString(cursor.getColumnIndexOrThrow(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.email.name()));
      // Unlike the other columns, these two use getColumnIndex, which returns -1 and does not
      // throw when the column is missing.
      int openedFromMagicListCount = cursor.getInt(cursor.getColumnIndex(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.opened_from_magic_list.name()));
      boolean isDeactivated = cursor.getInt(cursor.getColumnIndex(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.is_deactivated.name())) == 1;
      searchStoreContact = new SearchStoreContact(Jid.getJid(jid), guest, admin, bot, weight, lastActivityTimestamp, fullName, normalizedFullName, emailId, normalizedJobTitle, normalizedDepartment, rosterWeight, openedFromMagicListCount, isDeactivated);
    }
    return searchStoreContact;
  }

  /**
   * Builds a group from the current row using the group columns only; unnamed_group is true only
   * when it holds 1.
   */
  private static SearchStoreGroup extractGroupDetailsFromCursor(Cursor cursor)
  {
    SearchStoreGroup searchStoreGroup = null;

    if (cursor != null)
    {
      String jid = cursor.getString(cursor.getColumnIndexOrThrow(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.jid.name()));
      float weight = cursor.getFloat(cursor.getColumnIndexOrThrow(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.weight.name()));
      long lastActivityTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.last_activity_timestamp.name()));
      String fullName = cursor.getString(cursor.getColumnIndexOrThrow(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.full_name.name()));
      String normalizedFullName = cursor.getString(cursor.getColumnIndexOrThrow(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.normalized_full_name.name()));
      boolean unnamedGroup = cursor.getInt(cursor.getColumnIndexOrThrow(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.unnamed_group.name())) == 1;
      int openedFromMagicListCount = cursor.getInt(cursor.getColumnIndex(SearchDbContract.WeightRecordsEntry.WeightRecordTableColumns.opened_from_magic_list.name()));
      searchStoreGroup = new SearchStoreGroup(Jid.getJid(jid), weight, lastActivityTimestamp, fullName, normalizedFullName, unnamedGroup, openedFromMagicListCount);
    }
    return searchStoreGroup;
  }
}
