/*
 * Handles the searchContacts webview call on top of SearchMethodHandler. getSearchRequestPayload
 * turns the raw call JSON into a search request limited to contact results.
 * getSearchCallbackResponseString wraps the contact entries of a result list into a serialized
 * SearchContactsCallbackResponse. MESSAGE_NAME serves both as getMessageName's value and as each
 * response's return value.
 */
package to.go.talrolor.web.flockback.methods.searchContacts;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import to.go.talrolor.bots.MeBotService;
import to.go.talrolor.web.flockback.methods.search.SearchMethodHandler;
import to.go.talrolor.web.flockback.methods.search.SearchRequestPayload;
import to.go.talrolor.web.flockback.methods.search.SearchType;
import to.go.talrolor.web.flockback.methods.search.WebviewSearchResult;
import to.go.ui.integrations.businessObjects.WebviewContactInfo;
import to.go.ui.search.SearchItemsProvider;
import to.talk.droid.json.util.JsonParser;

public class SearchContactsMethodHandler extends SearchMethodHandler {

    private static final String MESSAGE_NAME = "searchContacts";

    public SearchContactsMethodHandler(SearchItemsProvider searchItemsProvider, MeBotService meBotService) {
        super(searchItemsProvider, meBotService);
    }

    /**
     * Keeps only results of type CONTACT, in their given order. An empty input, or input with no
     * contacts, still builds a response whose payload holds an empty list. For example, two
     * contact results and one other give a payload of two contacts.
     */
    protected Optional<String> getSearchCallbackResponseString(String id, SearchRequestPayload searchRequestPayload, List<WebviewSearchResult> webviewSearchResultList) {
        List<WebviewContactInfo> contacts = new ArrayList<>();
        for (WebviewSearchResult webviewSearchResult : webviewSearchResultList) {
            if (webviewSearchResult.getSearchType() == SearchType.CONTACT) {
                contacts.add(webviewSearchResult.getContactInfo());
            }
        }
        SearchContactsCallbackResponsePayload searchContactsCallbackResponsePayload = new SearchContactsCallbackResponsePayload(contacts);
        return JsonParser.<SearchContactsCallbackResponse>serialize(new SearchContactsCallbackResponse(MESSAGE_NAME, id, searchContactsCallbackResponsePayload));
    }

    @Override
    protected Optional<SearchRequestPayload> getSearchRequestPayload(String callPayload) {
        Optional<SearchContactsRequestPayload> searchContactsRequestPayloadOptional = JsonParser.deserialize(callPayload, SearchContactsRequestPayload.class);
        // A payload that fails to deserialize, or one whose query is null, yields absent.
        // Otherwise the query is wrapped with a type list holding only CONTACT, so a query of ann
        // becomes a request for ann over contacts alone.
        if (searchContactsRequestPayloadOptional.isPresent() && searchContactsRequestPayloadOptional.get().getQuery() != null) {
            return Optional.of(new SearchRequestPayload(searchContactsRequestPayloadOptional.get().getQuery(), Collections.singletonList
                    (SearchType.CONTACT)));
        }
        return Optional.absent();
    }

    @Override
    protected String getMessageName() {
        return MESSAGE_NAME;
    }
}
