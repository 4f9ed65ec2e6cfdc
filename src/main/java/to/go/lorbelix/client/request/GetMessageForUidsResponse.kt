/*
 * Wraps a FetchMessagesResponse as the result type of the uid lookup request.
 */
package to.go.lorbelix.client.request

import to.go.lorbelix.client.responses.FetchMessagesResponse

class GetMessageForUidsResponse(
        var response: FetchMessagesResponse)
