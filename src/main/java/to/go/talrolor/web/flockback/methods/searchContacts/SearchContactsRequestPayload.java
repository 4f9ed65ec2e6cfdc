/*
 * Holds the query of a contacts search. The mapper sets _query directly, so getQuery returns null
 * when the body had no "query" or held a non-scalar one.
 */
package to.go.talrolor.web.flockback.methods.searchContacts;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Request body of "searchContacts": only the query text; the result kind is always contacts.
 */
@JsonObject
public class SearchContactsRequestPayload {
    @JsonField(name = "query")
    String _query;

    public SearchContactsRequestPayload() {
    }

    public String getQuery() {
        return _query;
    }
}
