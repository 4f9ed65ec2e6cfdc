/*
 * Converts between group-store rows and business objects. The extract methods walk a cursor into
 * lists of groups, members or criteria, and the init methods fill ContentValues for writing them.
 * Column positions are looked up by name once per cursor, and each extract method reads the cursor
 * to its end and closes it. The group config and the criteria constraints are stored as JSON text
 * and parsed back with JsonParser. Its Optional result decides what happens when that text does
 * not parse.
 */
package to.go.pellevio.store;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import olympus.clients.commons.businessObjects.Jid;

import to.go.pellevio.businessObjects.Affiliation;
import to.go.pellevio.businessObjects.Criteria;
import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.businessObjects.GroupMember;
import to.go.pellevio.businessObjects.GroupProfile;
import to.go.pellevio.businessObjects.NotifyOn;
import to.talk.droid.json.util.JsonParser;

public class GroupsStoreUtils {

	public static List<GroupDetails> extractGroupDetailsFromCursor(Cursor cursor) {
		int groupJidColumn = getColumnIndex(cursor, GroupTableFields.group_jid);
		int groupNameColumn = getColumnIndex(cursor, GroupTableFields.group_name);
		int groupVersionColumn = getColumnIndex(cursor, GroupTableFields.group_version);
		int affiliationColumn = getColumnIndex(cursor, GroupTableFields.affiliation);
		int memberCountColumn = getColumnIndex(cursor, GroupTableFields.member_count);
		int notifyOnColumn = getColumnIndex(cursor, GroupTableFields.notify_on);
		int groupAvatarUrlColumn = getColumnIndex(cursor, GroupTableFields.group_avatar_url);
		int groupIsUnnamedColumn = getColumnIndex(cursor, GroupTableFields.group_unnamed);
		int groupDescriptionColumn = getColumnIndex(cursor, GroupTableFields.group_description);
		int groupConfigColumn = getColumnIndex(cursor, GroupTableFields.group_config);
		int groupCreatorJidColumn = getColumnIndex(cursor, GroupTableFields.creator_jid);

		int groupDetailsJsonColumn = getColumnIndex(cursor, GroupTableFields.group_details_json);

		// Capacity is the row count. moveToNext starts from the cursor's current position, which
		// is before the first row for a fresh query.
		List<GroupDetails> groupDetailsList = new ArrayList<>(cursor.getCount());
		while (cursor.moveToNext()) {
			Jid groupJid = Jid.getJid(cursor.getString(groupJidColumn));
			Jid creatorJid = Jid.getJid(cursor.getString(groupCreatorJidColumn));
			long groupVersion = cursor.getLong(groupVersionColumn);
			Affiliation affiliation = Affiliation.getAffiliation(cursor.getString(affiliationColumn));
			String name = cursor.getString(groupNameColumn);
			int memberCount = cursor.getInt(memberCountColumn);
			NotifyOn notifyOn = NotifyOn.Companion.getNotifyOn(cursor.getString(notifyOnColumn));
			String avatarUrl = cursor.getString(groupAvatarUrlColumn);
			// Only a stored 1 counts as unnamed. Any other value gives false.
			boolean isUnnamed = (cursor.getInt(groupIsUnnamedColumn) == 1);
			String desc = cursor.getString(groupDescriptionColumn);

			String groupDetailsJson = cursor.getString(groupDetailsJsonColumn);

			GroupProfile profile = new GroupProfile(name, desc, isUnnamed, avatarUrl);
			String configStr = cursor.getString(groupConfigColumn);
			// A config that does not deserialize gives an absent Optional, and the details are
			// then built with a null config instead of failing the read.
			Optional<GroupConfig> config = JsonParser.deserialize(configStr, GroupConfig.class);

			GroupDetails details = new GroupDetails(groupJid, groupVersion, affiliation, memberCount, profile, notifyOn, creatorJid, config.orNull());
			// The raw details JSON is carried through as text and not parsed here.
			details.setGroupDetailsJson(groupDetailsJson);
			groupDetailsList.add(details);
		}
		// Closed here, so once a cursor is handed to an extractor it must not be used again.
		cursor.close();
		return groupDetailsList;
	}

	public static long getMembersVersionFromCursor(Cursor cursor) {
		int membersVersionColumn = getColumnIndex(cursor, GroupTableFields.members_version);
		// Only the first row is read. An empty cursor yields 0.
		long membersVersion = 0;
		if (cursor.moveToNext())
			membersVersion = cursor.getLong(membersVersionColumn);
		cursor.close();
		return membersVersion;
	}

	public static List<Criteria> extractCriteriaFromCursor(Cursor cursor) {
		int ciriteriaColumn = getColumnIndex(cursor, GroupCriteriaTableFields.ID);
		int nameColumn = getColumnIndex(cursor, GroupCriteriaTableFields.NAME);
		int constraintColumn = getColumnIndex(cursor, GroupCriteriaTableFields.CONSTRAINTS);
		int criteriaJsonColumn = getColumnIndex(cursor, GroupCriteriaTableFields.CRITERIA_JSON);

		List<Criteria> criteriaList = new ArrayList<>(10);
		while (cursor.moveToNext()) {
			String criteriaId = cursor.getString(ciriteriaColumn);
			String name = cursor.getString(nameColumn);
			String criteriaJson = cursor.getString(criteriaJsonColumn);

			String constraintsStr = cursor.getString(constraintColumn);
			Optional<Constraints> optionalConstraints = JsonParser.deserialize(constraintsStr, Constraints.class);
			// A row whose constraints JSON does not deserialize is dropped, so the list can be
			// shorter than the row count.
			if (optionalConstraints.isPresent()) {
				// Every criterion read back gets type RESTRICTION, because the table stores no
				// type.
				Criteria criteria = new Criteria(
                            Criteria.CriteriaType.RESTRICTION,
                            criteriaId, 
                            name,
				            optionalConstraints.get().getConstraintsList(),
                            criteriaJson);
				criteriaList.add(criteria);
			}
		}
		cursor.close();
		return criteriaList;
	}

	/**
	 * Looks up a column by the enum constant's string form. Cursor.getColumnIndex returns -1 when
	 * no column has that name.
	 */
	private static int getColumnIndex(Cursor cursor, Enum<?> field) {
		return cursor.getColumnIndex(field.toString());
	}

	public static List<GroupMember> extractGroupMembersFromCursor(Cursor cursor) {
		int jidColumn = getColumnIndex(cursor, GroupMembersTableFields.jid);
		int affiliationColumn = cursor.getColumnIndex(GroupMembersTableFields.affiliation.toString());

		// Unlike the other extractors, this returns a CopyOnWriteArrayList, which can be iterated
		// while it is being modified without a ConcurrentModificationException.
		List<GroupMember> groupMembers = new CopyOnWriteArrayList<>();
		while (cursor.moveToNext()) {
			Jid jid = Jid.getJid(cursor.getString(jidColumn));
			Affiliation affiliation = Affiliation.getAffiliation(cursor.getString(affiliationColumn));
			GroupMember member = new GroupMember(jid, affiliation);
			groupMembers.add(member);
		}

		cursor.close();
		return groupMembers;
	}

	public static void initGroupTableValues(GroupDetails groupDetails, ContentValues contentValues) {
		// Keys are the enum constants' string forms, which match the names used when the table was
		// created.
		contentValues.put(GroupTableFields.group_jid.toString(), groupDetails.getGroupJid().getBareJid());
		contentValues.put(GroupTableFields.group_name.toString(), groupDetails.getProfile().getName());
		contentValues.put(GroupTableFields.group_version.toString(), groupDetails.getVersion());
		contentValues.put(GroupTableFields.affiliation.toString(), groupDetails.getAffiliation().toString());
		contentValues.put(GroupTableFields.member_count.toString(), groupDetails.getMemberCount());
		contentValues.put(GroupTableFields.notify_on.toString(), groupDetails.getNotifyOn().name());
		contentValues.put(GroupTableFields.group_avatar_url.toString(), groupDetails.getProfile().getAvatar());
		contentValues.put(GroupTableFields.group_description.toString(), groupDetails.getProfile().getDescription());
		// Android stores booleans as 1 or 0. The unnamed check on read and the open-group queries
		// compare against these values.
		contentValues.put(GroupTableFields.group_unnamed.toString(), groupDetails.getProfile().isUnnamed());
		contentValues.put(GroupTableFields.creator_jid.toString(), groupDetails.getCreatorJid().getBareJid());
		GroupConfig groupConfig = groupDetails.getGroupConfig();
		GroupConfig.GroupType groupType = groupConfig.getGroupType();
		// group_is_open is derived from the config and is true only for GroupType.OPEN, so it
		// stays consistent with the config JSON stored alongside it.
		contentValues.put(GroupTableFields.group_is_open.toString(), groupType == GroupConfig.GroupType.OPEN);
		Optional<String> jsonString = JsonParser.serialize(groupConfig);
		// A config that fails to serialize is stored as NULL, which reads back as a null config.
		contentValues.put(GroupTableFields.group_config.toString(), jsonString.orNull());
		contentValues.put(GroupTableFields.group_details_json.toString(), groupDetails.getGroupDetailsJson());
	}

	public static void initGroupMembersTableValues(Jid groupJid, GroupMember groupMember, 
			ContentValues contentValues) {
		contentValues.put(GroupMembersTableFields.jid.toString(), groupMember.getJid().getBareJid());
		contentValues.put(GroupMembersTableFields.group_jid.toString(), groupJid.getBareJid());
		// The affiliation is stored by enum name and read back through Affiliation.getAffiliation.
		contentValues.put(GroupMembersTableFields.affiliation.toString(), groupMember.getAffiliation().name());
	}

	public static void initCriteriaTableValues(Criteria criteria, ContentValues contentValues) {
		contentValues.put(GroupCriteriaTableFields.ID.name(), criteria.getId());
		contentValues.put(GroupCriteriaTableFields.NAME.name(), criteria.getName());
		// Only the constraints list is wrapped and serialized. The CONSTRAINTS column is declared
		// not null, so a failed serialization makes that criterion's replace fail.
		Optional<String> jsonString = JsonParser.serialize(new Constraints(
                                                 criteria.getConstraintsList()));
		contentValues.put(GroupCriteriaTableFields.CONSTRAINTS.name(), jsonString.orNull());
		contentValues.put(GroupCriteriaTableFields.CRITERIA_JSON.name(), criteria.getCriteriaJson());
	}

}
