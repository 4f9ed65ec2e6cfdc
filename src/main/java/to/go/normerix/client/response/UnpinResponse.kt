/*
 * Empty class with no fields, so it carries no data from the response.
 */
package to.go.normerix.client.response

class UnpinResponse
