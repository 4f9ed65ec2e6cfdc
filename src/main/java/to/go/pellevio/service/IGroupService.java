/*
 * Contract for fetching a group's details by its Jid, returned as a ListenableFuture that
 * completes asynchronously.
 */
package to.go.pellevio.service;

import com.google.common.util.concurrent.ListenableFuture;

import olympus.clients.commons.businessObjects.Jid;

import to.go.pellevio.businessObjects.GroupDetails;

public interface IGroupService {

    ListenableFuture<GroupDetails> getGroupDetails(Jid groupJid);

}
