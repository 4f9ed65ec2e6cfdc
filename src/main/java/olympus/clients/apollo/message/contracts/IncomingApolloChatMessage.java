/*
 * Pairs a received Message with a reflected flag and returns both unchanged.
 */
package olympus.clients.apollo.message.contracts;

import olympus.clients.messaging.businessObjects.message.Message;

public class IncomingApolloChatMessage
{
    private Message _message;
    /**
     * This is a boxed Boolean, so isReflected returns null when the constructor was given null.
     */
    private Boolean _reflected;

    public IncomingApolloChatMessage(Message message, Boolean reflected)
    {
        _message = message;
        _reflected = reflected;
    }

    public Message getMessage()
    {
        return _message;
    }

    public Boolean isReflected()
    {
        return _reflected;
    }
}
