/*
 * Supplies the timestamp a history sync starts from and takes processed sync data to update it.
 */
package to.go.lorbelix;

import com.google.common.util.concurrent.ListenableFuture;

public interface IHistorySyncParamProvider {
    long getLastSyncTimeStamp();
    ListenableFuture<?> updateLastSyncTimeStamp(ProcessedHistorySyncData processedHistorySyncData);
}
