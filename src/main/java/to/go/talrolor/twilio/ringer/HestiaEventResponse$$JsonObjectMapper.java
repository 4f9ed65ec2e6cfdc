/*
 * Converts HestiaEventResponse to and from JSON with the Jackson streaming API, as a LoganSquare
 * mapper. parse walks the object's fields and hands each to parseField. parseField sets
 * receiverAction and senderAction through the shared VideoCallEvent converter, and stores userID
 * as the user guid. serialize writes the same three keys back, wrapped in an object only when
 * asked.
 */
package to.go.talrolor.twilio.ringer;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HestiaEventResponse$$JsonObjectMapper extends JsonMapper<HestiaEventResponse> {
    protected static final VideoCallEvent.VideoCallEventEnumConverter TO_GO_APP_TWILIO_RINGER_VIDEOCALLEVENT_VIDEOCALLEVENTENUMCONVERTER = new VideoCallEvent.VideoCallEventEnumConverter();

    @Override
    public HestiaEventResponse parse(JsonParser parser) throws IOException {
        HestiaEventResponse instance = new HestiaEventResponse();
        // A fresh parser has no current token yet, so it is advanced once to reach the object
        // start.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        // An array or scalar at the top is skipped whole and gives null, not an empty instance.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(instance, fieldName, parser);
            // This skips any nested object or array left in the value, so the loop resumes at the
            // next field name; unrecognised keys are passed over this way.
            parser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(HestiaEventResponse instance, String fieldName, JsonParser parser) throws IOException {
        if ("receiverAction".equals(fieldName)) {
            instance.setReceiverAction(TO_GO_APP_TWILIO_RINGER_VIDEOCALLEVENT_VIDEOCALLEVENTENUMCONVERTER.parse(parser));
        } else if ("senderAction".equals(fieldName)) {
            instance.setSenderAction(TO_GO_APP_TWILIO_RINGER_VIDEOCALLEVENT_VIDEOCALLEVENTENUMCONVERTER.parse(parser));
        } else if ("userID".equals(fieldName)) {
            // The JSON key userID fills the userGuid property, so the JSON name and the Kotlin
            // name differ.
            instance.setUserGuid(parser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(HestiaEventResponse object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // Both actions are always handed to the converter, while userID is written only when
        // non-null.
        TO_GO_APP_TWILIO_RINGER_VIDEOCALLEVENT_VIDEOCALLEVENTENUMCONVERTER.serialize(object.getReceiverAction(), "receiverAction", true, generator);
        TO_GO_APP_TWILIO_RINGER_VIDEOCALLEVENT_VIDEOCALLEVENTENUMCONVERTER.serialize(object.getSenderAction(), "senderAction", true, generator);
        if (object.getUserGuid() != null) {
            generator.writeStringField("userID", object.getUserGuid());
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
