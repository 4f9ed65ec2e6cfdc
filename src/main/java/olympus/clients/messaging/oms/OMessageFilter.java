/*
 * Turns an incoming JSONObject into a typed OMessage subclass. The "type" key is first checked
 * against the subclass's required types, then the text is deserialized, given the self jid and its
 * raw JSON, and run through setDirectionAndRemoteEndpointJid. onIncomingJson passes a message to
 * listeners only when every step succeeds; a failed direction check is logged at debug level.
 */
package olympus.clients.messaging.oms;

import com.google.common.base.Optional;

import java.util.List;

import olympus.clients.commons.businessObjects.Jid;

import org.json.JSONObject;

import to.talk.droid.json.util.JsonFilter;
import to.talk.droid.json.util.JsonValidator;

public abstract class OMessageFilter<T extends OMessage> extends JsonFilter<T>
{
    private static final String MESSAGE_TYPE = "type";

    public OMessageFilter(Class<T> aClass)
    {
        super(aClass);
    }
    public OMessageFilter(JsonFilter.Listener<T> callback, Class<T> aClass)
    {
        super(callback,aClass);
    }

    public void onIncomingJson(JSONObject jsonObject, Jid selfJid)
    {
        Optional<T> optional = parse(jsonObject, selfJid);
        if (optional.isPresent())
        {
            fireStanzaReceived(optional.get());
        }
    }

    public Optional<T> parse(JSONObject jsonObject, Jid selfJid)
    {

        // validate type and parse the required specific type class.
        if (isValidType(jsonObject))
        {
            // The object is turned into text twice: once for deserialization and once to be kept
            // as the message JSON.
            Optional<T> optional = deserialize(jsonObject.toString());
            if (optional.isPresent())
            {
                T mesage = optional.get();
                // Must come before setDirectionAndRemoteEndpointJid, which returns invalid while
                // the self jid is null.
                mesage.setSelfJid(selfJid);
                mesage.setMessageJson(jsonObject.toString());
                JsonValidator.ValidationResult result = mesage.setDirectionAndRemoteEndpointJid();
                if (result.isValid())
                {
                    return Optional.of(mesage);
                }
                else
                {
                    getLogger().debug("ignoring json: {}", result.getReasonForBeingInvalid());
                }
            }

        }
        return Optional.absent();
    }

    @Override
    protected boolean isValidType(JSONObject jsonObject)
    {
        // A missing key gives "" from optString, which maps to UNKNOWN and passes only if a
        // subclass lists UNKNOWN among its required types.
        String type = jsonObject.optString(MESSAGE_TYPE);
        OIncomingMessageType messageType = OIncomingMessageType.getEnum(type);
        return getRequiredTypes().contains(messageType);
    }

    protected abstract List<OIncomingMessageType> getRequiredTypes();
}
