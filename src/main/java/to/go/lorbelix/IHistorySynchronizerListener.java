/*
 * Receives each history sync response with its purge flag; the returned future reports when
 * handling finishes.
 */
package to.go.lorbelix;

import com.google.common.util.concurrent.ListenableFuture;

import to.go.lorbelix.client.responses.SyncChatsResponse;

public interface IHistorySynchronizerListener {
    ListenableFuture<Void> handleSyncResponse(SyncChatsResponse syncResponse, boolean purge);
}
