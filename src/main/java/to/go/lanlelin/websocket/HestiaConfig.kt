/*
 * Holds the WebSocket endpoint address as one read-only string property.
 */
package to.go.lanlelin.websocket

class HestiaConfig(val socketEndPoint: String)
