/*
 * Declares the asynchronous operations of a groups store. These cover removing and reading groups,
 * reading and writing members, changing a group's notification preference, storing and reading
 * criteria, and listing open groups. Every call returns a ListenableFuture. Several are raw, so
 * callers learn completion or failure but get no typed result.
 */
package to.go.pellevio.store;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import olympus.clients.commons.businessObjects.Jid;

import to.go.pellevio.businessObjects.Criteria;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.businessObjects.GroupMember;
import to.go.pellevio.businessObjects.NotifyOn;

public interface IGroupsStore {

	ListenableFuture removeGroup(Jid groupJid);

	ListenableFuture<GroupDetails> getGroupDetails(Jid groupJid);

	ListenableFuture<List<GroupDetails>> getAllGroups();

	ListenableFuture<List<GroupMember>> getGroupMembers(Jid groupJid);

	ListenableFuture updateGroupNotificationPreference(Jid groupJid, NotifyOn notifyOn);

	ListenableFuture addOrUpdateGroupMembers(Jid groupJid, List<GroupMember> groupMembers);

	ListenableFuture addCriteria(List<Criteria> criterias);

	/**
	 * Resolves to an absent Optional when no criterion with this id can be read.
	 */
	ListenableFuture<Optional<Criteria>> getCriteria(String criteriaId);

	ListenableFuture<List<Criteria>> getAllCriteria();

	ListenableFuture<List<GroupDetails>> getOpenUnjoinedGroups();

	ListenableFuture<List<GroupDetails>> getOpenGroups();
}
