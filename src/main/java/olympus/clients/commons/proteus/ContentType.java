/*
 * Content-type strings. ProteusClient sends a POST as JSON only for JSON and as multipart for
 * anything else.
 */
package olympus.clients.commons.proteus;

public class ContentType {
    public static final String JSON = "application/json";
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
}
