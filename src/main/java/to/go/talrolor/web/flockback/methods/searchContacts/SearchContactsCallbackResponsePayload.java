/*
 * Holds the contacts of a contacts-search reply. _contacts is package-private, so the mapper
 * beside it reads and writes the field directly.
 */
package to.go.talrolor.web.flockback.methods.searchContacts;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import to.go.ui.integrations.businessObjects.WebviewContactInfo;

/**
 * The contacts of a "searchContacts" reply, under "result".
 */
@JsonObject
public class SearchContactsCallbackResponsePayload {
    @JsonField(name = "result")
    List<WebviewContactInfo> _contacts;

    public SearchContactsCallbackResponsePayload() {
    }

    /**
     * Stores the given list itself, not a copy; the no-argument constructor leaves _contacts null.
     */
    public SearchContactsCallbackResponsePayload(List<WebviewContactInfo> contacts) {
        _contacts = contacts;
    }
}
