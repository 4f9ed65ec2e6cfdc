/*
 * Holds the prefix placed before the app domain in request addresses.
 */
package to.talk.mrs.request

object MrsConstants {
    const val ADDRESS_PREFIX = "jupiter."
}
