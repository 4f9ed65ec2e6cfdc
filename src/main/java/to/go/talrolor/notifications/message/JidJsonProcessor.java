/*
 * Gson adapter pair for Jid: serialize writes one JSON string and deserialize parses that string
 * back. Both need registering on the same Gson for a round trip to hold.
 */
package to.go.talrolor.notifications.message;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import olympus.clients.commons.businessObjects.Jid;

/**
 * Writes a Jid as its full jid string (with the "~service" suffix when it has one) and reads it
 * back through Jid.getJid, so stored notification messages keep their jid type.
 */
class JidJsonProcessor implements JsonSerializer<Jid>, JsonDeserializer<Jid> {
    @Override
    public Jid deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsString throws on objects and on arrays that do not hold exactly one element. Those
        // exceptions, and the same kinds thrown by Jid.getJid, become JsonParseException so that
        // Gson reports a parse failure.
        try {
            return Jid.getJid(json.getAsString());
        } catch (IllegalArgumentException | IllegalStateException | UnsupportedOperationException e) {
            throw new JsonParseException("Invalid jid: " + json, e);
        }
    }

    @Override
    public JsonElement serialize(Jid src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getFullJid());
    }
}
