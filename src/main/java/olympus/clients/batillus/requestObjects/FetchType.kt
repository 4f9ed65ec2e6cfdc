/*
 * Three fetch modes: previous, around, or latest messages.
 */
package olympus.clients.batillus.requestObjects

    enum class FetchType {
        PREVIOUS,
        AROUND,
        LATEST
    }
