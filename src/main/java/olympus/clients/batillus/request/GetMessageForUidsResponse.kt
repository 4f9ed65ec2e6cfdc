/*
 * Wraps the FetchMessagesResponse built for a get-messages-by-uid request.
 */
package olympus.clients.batillus.request

import olympus.clients.batillus.responses.FetchMessagesResponse

class GetMessageForUidsResponse(var response: FetchMessagesResponse)
