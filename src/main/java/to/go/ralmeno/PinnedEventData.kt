/*
 * Holds a string-to-int priority map and a clear-priority flag that defaults to false.
 */
package to.go.ralmeno

data class PinnedEventData @JvmOverloads constructor(
    val priorityMap: Map<String, Int>,
    val shouldClearPriority: Boolean = false
)
