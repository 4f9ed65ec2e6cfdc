/*
 * Declares three fetch kinds as enum constants: PREVIOUS, AROUND and LATEST.
 */
package to.go.lorbelix.client.requestObjects

enum class FetchType {
    PREVIOUS,
    AROUND,
    LATEST
}
