/*
 * Persists groups, their members and group criteria in the database built by GroupsDatabaseHelper,
 * and exposes reads and writes as ListenableFutures. The constructor opens one writable
 * SQLiteDatabase handle, and two paths share it. The SqliteDb wrapper runs single queries, updates
 * and deletes, and runs callables transactionally. The private ...Sync helpers call the handle
 * directly, and the public batch writes call them from inside those callables. Cursor conversion
 * is delegated to GroupsStoreUtils through small CursorConverter factories. Writes use SQLite
 * replace, so a row whose primary key already exists is overwritten rather than duplicated.
 */
package to.go.pellevio.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import arda.utils.sqlite_db.CursorConverter;
import arda.utils.sqlite_db.SqliteDb;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import olympus.clients.commons.businessObjects.Jid;

import to.go.pellevio.businessObjects.Affiliation;
import to.go.pellevio.businessObjects.Criteria;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.businessObjects.GroupMember;
import to.go.pellevio.businessObjects.NotifyOn;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class GroupsStore implements IGroupsStore {

	private static final Logger _logger = LoggerFactory.getTrimmer(GroupsStore.class, "groups");

	/**
	 * GroupsDatabaseHelper also reads these names when it creates and drops the tables, so
	 * changing one renames the table in both places.
	 */
	static final String GROUPS_TABLE = "groups";
	static final String GROUP_CRITERIA_TABLE = "criteria";
	public static final String GROUP_MEMBERS_TABLE = "groups_members";

	/**
	 * Obtained through the helper's getWritableDatabase, so foreign keys are on for this
	 * connection and deletes from groups cascade to groups_members.
	 */
	private final SQLiteDatabase _syncDb;
	private final SqliteDb _asyncDb;

	public GroupsStore(Context context, String dbNamePrefix) {
		_syncDb = new GroupsDatabaseHelper(context, dbNamePrefix).getWritableDatabase();
		_asyncDb = new SqliteDb(_syncDb);
	}

	@Override
	public ListenableFuture<?> removeGroup(Jid groupJid) {
		_logger.debug("removing group from store "+" {} ", groupJid);
		String whereClause = GroupTableFields.group_jid + "=?";
		String[] whereArgs = new String[] { groupJid.getBareJid() };
		// Deleting the group row also removes its member rows through the cascading foreign key.
		// Criteria rows are not touched.
		return _asyncDb.delete(GROUPS_TABLE, whereClause, whereArgs);
	}

	@Override
	public ListenableFuture<GroupDetails> getGroupDetails(final Jid groupJid) {
		// The query resolves to a list, so a separate future is completed from the callback: with
		// the first row, or with null when no group has this bare jid.
		final SettableFuture<GroupDetails> groupFuture = SettableFuture.create();
		String whereClause = GroupTableFields.group_jid + "=?";
		String[] whereArgs = new String[] { groupJid.getBareJid() };
		CursorConverter<List<GroupDetails>> cursorConverter = getGroupDetailsCursorConverter();
		CrashOnExceptionFutures.addCallback(_asyncDb.query(GROUPS_TABLE, null, whereClause, whereArgs, null, null, null, null, cursorConverter),
				new FutureCallback<List<GroupDetails>>() {
					@Override
					public void onSuccess(List<GroupDetails> groupDetails) {
						// group_jid is the primary key, so at most one row can match.
						if (groupDetails.size() > 0) {
							groupFuture.set(groupDetails.get(0));
						} else {
							groupFuture.set(null);
						}
					}

                    @Override
        			public void onFailure(Throwable t) {
                        // The returned future fails with the query's error on this path.
                        _logger.warn("Failed to get group details for jid: {}", groupJid, t);
                        groupFuture.setException(t);
                    }
				});
		return groupFuture;
	}

	/**
	 * Each call builds a new stateless converter. The extraction it delegates to closes the cursor
	 * itself.
	 */
	private static CursorConverter<List<GroupDetails>> getGroupDetailsCursorConverter() {
		return new CursorConverter<List<GroupDetails>>() {
			@Override
			public List<GroupDetails> convert(Cursor cursor) throws Exception {
				return GroupsStoreUtils.extractGroupDetailsFromCursor(cursor);
			}
		};
	}
	
	@Override
	public ListenableFuture<List<GroupDetails>> getAllGroups() {
		// A null projection and selection read every column of every group row.
		return _asyncDb.query(GROUPS_TABLE, null, null, null, null, null, null, null, getGroupDetailsCursorConverter());
	}

	@Override
	public ListenableFuture<List<GroupMember>> getGroupMembers(Jid groupJid) {
		String selection = GroupMembersTableFields.group_jid + "=?";
		String[] selectionArgs = new String[] { groupJid.getBareJid() };
		// Matches on the bare jid, the same form initGroupMembersTableValues writes into
		// group_jid.
		return _asyncDb.query(GROUP_MEMBERS_TABLE, null, selection, selectionArgs, null, null, null, null, getGroupMemberCursorConverter());
	}
	

	private static CursorConverter<List<GroupMember>> getGroupMemberCursorConverter() {
		return new CursorConverter<List<GroupMember>>() {
			@Override
			public List<GroupMember> convert(Cursor cursor)
					throws Exception {
				return GroupsStoreUtils.extractGroupMembersFromCursor(cursor);
			}
		};
	}

	@Override
	public ListenableFuture updateGroupNotificationPreference(Jid groupJid, NotifyOn notifyOn) {
		ContentValues cv = new ContentValues();
		// Stored as the enum's string form, which NotifyOn.Companion.getNotifyOn parses back when
		// groups are read.
		cv.put(GroupTableFields.notify_on.toString(), String.valueOf(notifyOn));
		String whereClause = GroupMembersTableFields.group_jid + "=?";
		String[] whereArgs = new String[]{ groupJid.getBareJid() };
		// This only updates an existing group row. If the group is not stored, the update matches
		// nothing and no row is inserted.
		return _asyncDb.update(GROUPS_TABLE, cv, whereClause, whereArgs);
	}

	/**
	 * Resolves to 0 when no group row matches, because the converter falls back to 0 on an empty
	 * cursor.
	 */
	public ListenableFuture<Long> getMembersVersion(Jid groupJid) {
		String selection = GroupMembersTableFields.group_jid + "=?";
		String[] selectionArgs = new String[] { groupJid.getBareJid() };
		return _asyncDb.query(GROUPS_TABLE, null, selection, selectionArgs, null, null, null, null, getMembersVersionCursorConverter());
	}
	
	public ListenableFuture<Integer> updateMembersVersion(Jid groupJid, long membersVersion) {
		ContentValues cv = new ContentValues();
		cv.put(GroupTableFields.members_version.toString(), membersVersion);
		String whereClause = GroupMembersTableFields.group_jid + "=?";
		String[] whereArgs = new String[]{ groupJid.getBareJid() };
		// Changes only an existing row. A later replace of the group through
		// addOrUpdateGroupDetailsSync sets this column back to 0.
		return _asyncDb.update(GROUPS_TABLE, cv, whereClause, whereArgs);
	}

	private static CursorConverter<Long> getMembersVersionCursorConverter() {
		return new CursorConverter<Long>() {
			@Override
			public Long convert(Cursor cursor) throws Exception {
				return GroupsStoreUtils.getMembersVersionFromCursor(cursor);
			}
		};
	}

	/**
	 * Hands the whole batch to the wrapper's executeTransactionally as a single callable. No
	 * future is returned to the caller.
	 */
	protected void updateGroupDetails(final List<GroupDetails> toBeAddedOrUpdated, final List<Jid> toBeRemoved) {
		_asyncDb.executeTransactionally(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				updateGroupDetailsSync(toBeAddedOrUpdated, toBeRemoved);
				return null;
			}
		});
	}

	/**
	 * Removals run before additions. If jid G is in both lists, G is deleted (cascading to its
	 * members) and then inserted again with the new details, so it ends up stored.
	 */
	protected void updateGroupDetailsSync(final List<GroupDetails> toBeAddedOrUpdated, final List<Jid> toBeRemoved) {
		for (Jid groupJid : toBeRemoved)
			removeGroupSync(groupJid);

		for (GroupDetails groupDetails : toBeAddedOrUpdated)
			addOrUpdateGroupDetailsSync(groupDetails);
	}

	@Override
	public ListenableFuture<?> addOrUpdateGroupMembers(final Jid groupJid, 
					final List<GroupMember> groupMembers) {
		// The future resolves to the members whose rows actually changed. A member with
		// affiliation NONE is deleted instead of stored, and counts only if a row existed. Any
		// other member is replaced, and counts when replace returns a positive row id (replace
		// returns -1 on failure). For input [A with NONE, not stored; B with another affiliation],
		// only B is returned.
		return _asyncDb.executeTransactionally(new Callable<List<GroupMember>>() {
			@Override
			public List<GroupMember> call() throws Exception {
				List<GroupMember> updatedGroupMembers = new ArrayList<>(groupMembers.size());
				for (GroupMember groupMember : groupMembers) {
					if (groupMember.getAffiliation() == Affiliation.NONE) {
						if (removeGroupMemberSync(groupJid, groupMember.getJid()) > 0)
							updatedGroupMembers.add(groupMember);
					} else {
						if ((addOrUpdateGroupMemberSync(groupJid, groupMember) > 0))
							updatedGroupMembers.add(groupMember);
					}
				}
				return updatedGroupMembers;
			}
		});
	}

	@Override
	public ListenableFuture<?> addCriteria(final List<Criteria> criterias)  {
		return _asyncDb.executeTransactionally(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				// Each criterion is written with replace, so one whose id is already stored
				// overwrites the old row.
				for (Criteria criteria : criterias)
					addCriteriasSync(criteria);
				return null;
			}
		});
	}

	@Override
	public ListenableFuture<Optional<Criteria>> getCriteria(String criteriaId) {
		String selection = GroupCriteriaTableFields.ID + "=?";
		String[] selectionArgs = new String[] { criteriaId };

		CursorConverter<List<Criteria>> cursorConverter = getCriteriaCursorConverter();
		ListenableFuture<List<Criteria>> future = _asyncDb.query(GroupsStore.GROUP_CRITERIA_TABLE, null, selection, selectionArgs, null, null, null, null, cursorConverter);
		
		// Turns the list into an Optional. It is absent when no row has this id or the first entry
		// is null, and otherwise holds the first entry. Rows whose constraints fail to parse are
		// dropped during extraction, so a stored criterion can still come back absent.
		return Futures.transform(future, new Function<List<Criteria>, Optional<Criteria>>() {
			@Override
			public Optional<Criteria> apply(List<Criteria> criteriaList) {
				if (criteriaList.isEmpty() || criteriaList.get(0) == null)
					return Optional.absent();

				return Optional.of(criteriaList.get(0));
			}
		});
	}

	private CursorConverter<List<Criteria>> getCriteriaCursorConverter() {
		return new CursorConverter<List<Criteria>>() {
			@Override
			public List<Criteria> convert(Cursor cursor) 
					throws Exception {
				return GroupsStoreUtils.extractCriteriaFromCursor(cursor);
			}
		};
	}

	
	@Override
	public ListenableFuture<List<Criteria>> getAllCriteria() {
		// Rows whose constraints JSON does not deserialize are left out of the result.
		return _asyncDb.query(GROUP_CRITERIA_TABLE, null, null, null, null, null, null, null, getCriteriaCursorConverter());
	}

	/**
	 * Writes directly on the handle and, unlike addCriteria, opens no transaction of its own.
	 */
	protected void addCriteriasSync(final List<Criteria> criterias) {
		for (Criteria criteria : criterias)
			addCriteriasSync(criteria);
	}
	
	private long addCriteriasSync(Criteria criteria) {
		ContentValues contentValues = new ContentValues();
		GroupsStoreUtils.initCriteriaTableValues(criteria, contentValues);
		// replace returns the new row id, or -1 when the write fails.
		return _syncDb.replace(GROUP_CRITERIA_TABLE, null, contentValues);
	}

	@Override
	public ListenableFuture<List<GroupDetails>> getOpenUnjoinedGroups() {
		String whereClause = 
				GroupTableFields.group_is_open + "=? and " + GroupTableFields.affiliation + " is ?";
		String[] selectArgs= { "1", Affiliation.NONE.toString() };
		return _asyncDb.query(GROUPS_TABLE, null, whereClause, selectArgs, null, null, null, null, getGroupDetailsCursorConverter());
	}
	
	@Override
	public ListenableFuture<List<GroupDetails>> getOpenGroups() {
		String whereClause = 
				GroupTableFields.group_is_open + "=?";
		String[] selectArgs= { "1" };
		return _asyncDb.query(GROUPS_TABLE, null, whereClause, selectArgs, null, null, null, null, getGroupDetailsCursorConverter());
	}
	public ListenableFuture<List<GroupDetails>> getSortedOpenUnjoinedGroups() {
		String where = 
				GroupTableFields.group_is_open + "=? and " + GroupTableFields.affiliation + " is ?";
		String[] whereArgs= { "1", Affiliation.NONE.toString() };
		// Uses the same filter as getOpenUnjoinedGroups, with the groups that have the most
		// members first.
		String orderBy = GroupTableFields.member_count + " DESC";
		return _asyncDb.query(GROUPS_TABLE, null, where, whereArgs, null, null, orderBy, null, getGroupDetailsCursorConverter());						
	}
	
	public ListenableFuture<List<GroupDetails>> getGroupDetails(String groupName) {
		// The argument is matched against group_jid exactly as given, with no bare-jid conversion,
		// and every matching row is returned as a list.
		String where = GroupTableFields.group_jid + "=?";
		String[] whereArgs= { groupName };
		return _asyncDb.query(GROUPS_TABLE, null, where, whereArgs, null, null, null, null, getGroupDetailsCursorConverter());
	}

	private long removeGroupSync(Jid groupJid) {
		_logger.debug("removing group from store "+" {} ", groupJid);
		String whereClause = GroupTableFields.group_jid + "=?";
		String[] whereArgs = new String[] { groupJid.getBareJid() };
		return _syncDb.delete(GROUPS_TABLE, whereClause, whereArgs);
	}

	/**
	 * Writes every group column except members_version, so replacing a stored group resets that
	 * column to its default of 0.
	 */
	private long addOrUpdateGroupDetailsSync(GroupDetails groupDetails) {
		_logger.debug("adding group to store "+" {} ", groupDetails.getGroupJid());
		ContentValues contentValues = new ContentValues();
		GroupsStoreUtils.initGroupTableValues(groupDetails, contentValues);
		return _syncDb.replace(GROUPS_TABLE, null, contentValues);
	}

	private int removeGroupMemberSync(Jid groupJid, Jid memberJid) {
		String whereClause = GroupMembersTableFields.group_jid + "=? and " + GroupMembersTableFields.jid + "=? ";
		String[] whereArgs = new String[]{ groupJid.getBareJid(), memberJid.getBareJid() };
		// Returns the number of deleted rows, 0 when the member was not stored.
		// addOrUpdateGroupMembers uses this count to decide whether to report the member.
		return _syncDb.delete(GROUP_MEMBERS_TABLE, whereClause, whereArgs);
	}

	private long addOrUpdateGroupMemberSync(Jid groupJid, GroupMember groupMember) {
		ContentValues contentValues = new ContentValues();
		GroupsStoreUtils.initGroupMembersTableValues(groupJid, groupMember, contentValues);
		// The (jid, group_jid) primary key makes replace overwrite a member's stored affiliation
		// rather than add a second row.
		return _syncDb.replace(GroupsStore.GROUP_MEMBERS_TABLE, null, contentValues);
	}

}
