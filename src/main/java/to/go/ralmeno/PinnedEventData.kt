package to.go.ralmeno

import java.util.HashMap

/**
 * Carries per-key priorities; shouldClearPriority defaults to false when omitted.
 */
data class PinnedEventData @JvmOverloads constructor(
    val priorityMap: HashMap<String, Int>,
    val shouldClearPriority: Boolean = false
)
