/*
 * Single search hit: a SearchType, a float weight carried under the JSON key score, and one
 * payload slot for each kind of hit (bot, channel, imported contact, me, contact). Each public
 * typed constructor fills exactly one slot and sets the type that matches it, so the kind is
 * chosen by the argument type passed.
 */
package to.go.talrolor.web.flockback.methods.search;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import to.go.ui.integrations.businessObjects.WebviewContactInfo;

@JsonObject
public class WebviewSearchResult {

    /**
     * Only the type and the contact payload have getters; the mapper reads and writes the rest
     * through package access.
     */
    @JsonField(name="type")
    SearchType _searchType;
    @JsonField(name="score")
    float _frequencyWeight;
    @JsonField(name="bot")
    WebviewBotInfo _botInfo;
    @JsonField(name="channel")
    WebviewGroupInfo _groupInfo;
    @JsonField(name="imported")
    WebviewImportedContactInfo _importedContactInfo;
    @JsonField(name="me")
    WebviewMeInfo _meInfo;
    @JsonField(name="contact")
    WebviewContactInfo _contactInfo;

    // Public so the LoganSquare mapper can instantiate the class
    public WebviewSearchResult() {}

    /**
     * Shared by the typed constructors so type and weight are set in one place; private, so
     * outside callers get a type only through a payload constructor.
     */
    private WebviewSearchResult(SearchType searchType, float frequencyWeight) {
        _searchType = searchType;
        _frequencyWeight = frequencyWeight;
    }

    /**
     * For example, new WebviewSearchResult(contact, 0.5f) gives type CONTACT, score 0.5 and every
     * other payload null.
     */
    public WebviewSearchResult(WebviewContactInfo contactInfo, float frequencyWeight) {
        this(SearchType.CONTACT, frequencyWeight);
        _contactInfo = contactInfo;
    }

    public WebviewSearchResult(WebviewGroupInfo groupInfo, float frequencyWeight) {
        this(SearchType.CHANNEL, frequencyWeight);
        _groupInfo = groupInfo;
    }

    public WebviewSearchResult(WebviewBotInfo botInfo, float frequencyWeight) {
        this(SearchType.BOT, frequencyWeight);
        _botInfo = botInfo;
    }

    public WebviewSearchResult(WebviewMeInfo meInfo, float frequencyWeight) {
        this(SearchType.ME, frequencyWeight);
        _meInfo = meInfo;
    }

    public WebviewSearchResult(WebviewImportedContactInfo importedContactInfo, float frequencyWeight) {
        this(SearchType.IMPORTED, frequencyWeight);
        _importedContactInfo = importedContactInfo;
    }

    public SearchType getSearchType() {
        return _searchType;
    }

    /**
     * Null for any result not built from, or parsed with, a contact payload.
     */
    public WebviewContactInfo getContactInfo() {
        return _contactInfo;
    }

}
