/*
 * Empty JSON type with a public no-argument constructor, which its mapper uses to create each
 * parsed instance.
 */
package olympus.clients.commons.door;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Result of a request whose reply carries nothing the caller needs; any JSON object parses to it.
 */
@JsonObject
public class VoidResponse {

    public VoidResponse() {
    }

    @Override
    public String toString() {
        return "VoidResponse";
    }
}
