/*
 * Two-value enum naming a direction: previous or latest.
 */
package olympus.clients.batillus.requestObjects

    enum class Direction {
        PREVIOUS,
        LATEST
    }
