/*
 * Carries the per-chat message responses assembled by SyncChatsResponseProcessor.
 */
package to.go.lorbelix.client.responses

class SyncChatsResponse(val messages: List<FetchMessagesResponse>)
