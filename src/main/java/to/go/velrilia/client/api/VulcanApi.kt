/*
 * Shared request parameter keys, plus the fixed value sent under flockClient.
 */
package to.go.velrilia.client.api

object VulcanApi {
    const val FLOCK_CLIENT = "flockClient"
    const val FLOCK_CLIENT_VALUE = "android"
    const val FLOCK_EVENT_TOKEN = "flockEventToken"
    const val ROOM_ID = "roomID"
}
