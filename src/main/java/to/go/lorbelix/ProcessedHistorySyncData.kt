/*
 * Bundles processed peer histories with a latest timestamp and an incomplete-sync flag.
 */
package to.go.lorbelix

data class ProcessedHistorySyncData(
        val processedPeerHistory: List<ProcessedPeerHistory>,
        val latestTimeStamp: Long,
        val incompleteSync: Boolean
)
