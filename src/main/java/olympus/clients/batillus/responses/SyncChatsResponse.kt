/*
 * Wraps the message responses built per conversation by SyncChatsResponseProcessor.
 */
package olympus.clients.batillus.responses

class SyncChatsResponse(val messages: List<FetchMessagesResponse>)
