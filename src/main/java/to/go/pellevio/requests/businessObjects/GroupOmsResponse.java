/*
 * Models a response carrying a responseType string and decides from raw JSON text whether that
 * response is an error. Each enum constant keeps its wire string and returns it from toString. The
 * nested converter uses that string in both directions, so the mapper can read and write the
 * field.
 */
package to.go.pellevio.requests.businessObjects;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Optional;

import to.talk.droid.json.util.JsonParser;
import to.talk.droid.json.util.JsonStringTypeConverter;

@JsonObject
public class GroupOmsResponse
{
    /**
     * Returns true when the text cannot be deserialized into a GroupOmsResponse, or when its type
     * is FAILURE. A missing or unknown responseType leaves the type null, which does not count as
     * an error.
     */
    public static boolean isErrorResponse(String response)
    {
        Optional<GroupOmsResponse> groupOmsResponse = new JsonParser<>(GroupOmsResponse.class).deserialize(response);
        if(!groupOmsResponse.isPresent())
            return true;

        return ResponseType.FAILURE.equals(groupOmsResponse.get().getResponseType());
    }

    @JsonField(name = "responseType",
               typeConverter = ResponseType.ResponseTypeConverter.class)
    ResponseType _responseType;

    public ResponseType getResponseType()
    {
        return _responseType;
    }

    enum ResponseType
    {
        SUCCESS("success"),
        PARTIAL_SUCCESS("partialSuccess"),
        FRAGMENT("fragment"),
        FAILURE("failure");

        private final String _responseTypeString;

        private ResponseType(String responseTypeString)
        {
            this._responseTypeString = responseTypeString;
        }

        public static Optional<ResponseType> getOMSResponseType(String omsResponse)
        {

            for(ResponseType responseType: ResponseType.values())
            {
                // String.valueOf calls toString, so input is matched against the wire strings,
                // ignoring case. For example, failure or FAILURE give FAILURE, while
                // PARTIAL_SUCCESS matches nothing and gives absent.
                if( String.valueOf(responseType).equalsIgnoreCase(omsResponse))
                    return Optional.of(responseType);
            }

            return Optional.absent();
        }

        @Override
        public String toString()
        {
            return _responseTypeString;
        }

        public static class ResponseTypeConverter extends JsonStringTypeConverter<ResponseType>
        {
            @Override
            public ResponseType getFromString(String string)
            {
                // Unknown strings become null through orNull, which the mapper stores as an unset
                // type.
                return ResponseType.getOMSResponseType(string).orNull();
            }

            @Override
            public String convertToString(ResponseType object)
            {
                return object.toString();
            }
        }
    }


}
