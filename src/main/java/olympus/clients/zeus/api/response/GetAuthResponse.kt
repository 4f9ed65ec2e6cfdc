/*
 * Declares a distinct response type that adds no members to AuthenticateResponse.
 */
package olympus.clients.zeus.api.response

class GetAuthResponse : AuthenticateResponse()
