/*
 * Lists the envelope kinds a request is tagged with at construction.
 */
package olympus.clients.commons.door;

public enum DoorEnvelopeType
{
    S_PACKET,
    O_PACKET,
    O_MESSAGE,
    O_AUTH,
    O_REQUEST,
    O_RESPONSE
}
