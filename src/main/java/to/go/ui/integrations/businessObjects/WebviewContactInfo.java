/*
 * Data holder filled in one of two ways. The constructors fill it from a SearchContactItem, and
 * the public bucket strips the private data. The JSON mapper instead creates an empty instance and
 * writes the package-private fields directly. Presence is held as a string and set through
 * setPresence.
 */
package to.go.ui.integrations.businessObjects;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import olympus.clients.zeus.api.response.Field;

import to.go.calbenex.ClientEventFactory;
import to.go.obvelix.client.response.Presence;
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method;
import to.go.ui.search.items.SearchContactItem;
import to.talk.mrs.models.CustomField;

/**
 * JSON shape of a team member handed to a web page over flockback. Pages in the public bucket
 * (third-party integrations) get only the identity fields: no email, custom fields or presence.
 */
@JsonObject
public class WebviewContactInfo {

    /**
     * The fields are package-private so the mapper in this package can read and write them without
     * accessors.
     */
    @JsonField(name = "id")
    String _id;
    @JsonField(name = "firstName")
    String _firstName;
    @JsonField(name = "lastName")
    String _lastName;
    @JsonField(name = "profileImage")
    String _profileImage;
    @JsonField(name = "email")
    String _email;
    @JsonField(name = "customFields")
    List<CustomField> _customFields;
    @JsonField(name = "fields")
    List<Field> _fields;
    @JsonField(name = "presence")
    String _presence;
    @JsonField(name = "isGuest")
    boolean _isGuest;
    @JsonField(name = "isDeactivated")
    boolean _isDeactivated;

    /**
     * Used by the mapper, which creates an empty instance and then fills it.
     */
    public WebviewContactInfo() {}

    public WebviewContactInfo(String id, String firstName, String lastName, String profileImage, String email,
                              List<CustomField> customFields, List<Field> fields, Presence presence,
                              boolean isGuest, boolean isDeactivated) {
        _id = id;
        _firstName = firstName;
        _lastName = lastName;
        _profileImage = profileImage;
        _email = email;
        _customFields = customFields;
        _fields = fields;
        setPresence(presence);
        _isGuest = isGuest;
        _isDeactivated = isDeactivated;
    }

    /**
     * The id is the peer id made from the contact's jid. With the PUBLIC bucket only the id,
     * names, avatar and the two flags remain; any other bucket keeps everything.
     */
    public WebviewContactInfo(SearchContactItem contactItem, Method.Bucket invokingBucket) {
        this(ClientEventFactory.getPeerId(contactItem.getJid()), contactItem.getFirstName(), contactItem.getLastName(),
                contactItem.getAvatarUrl(), contactItem.getEmailId(), contactItem.getCustomFields(), contactItem.getFields(),
                contactItem.getPresence(), contactItem.isGuest(), contactItem.isDeactivated());
        // Stripping runs after the full constructor, so the presence is first converted and then
        // dropped.
        if (invokingBucket == Method.Bucket.PUBLIC) {
            _email = null;
            _customFields = null;
            _fields = null;
            _presence = null;
        }
    }

    public String getId() {
        return _id;
    }

    public String getEmail() {
        return _email;
    }

    public void setEmail(String email) {
        _email = email;
    }

    public List<CustomField> getCustomFields() {
        return _customFields;
    }

    public void setCustomFields(List<CustomField> customFields) {
        _customFields = customFields;
    }

    public String getPresence() {
        return _presence;
    }

    /**
     * Sent as the presence's name (ONLINE, AWAY, ...); null leaves it out.
     */
    public void setPresence(Presence presence) {
        _presence = presence == null ? null : presence.toString();
    }
}
