/*
 * Answers a search request that comes from a web view. handleSearch decodes the JSON payload and
 * runs either a text query or a top-items lookup through SearchItemsProvider. It maps each hit to
 * a web view result by its kind, keeps at most 20 hits of the requested kinds, and sends the
 * serialized reply to the WebView. A payload that cannot be decoded gets a BadRequest reply, and a
 * reply that cannot be serialized gets an internal error message instead. MeBotService is used
 * only to tell the me bot apart from other bots.
 */
package to.go.talrolor.web.flockback.methods.search;

import android.webkit.WebView;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import to.go.talrolor.bots.MeBotService;
import to.go.talrolor.web.flockback.beans.FlockBackError;
import to.go.talrolor.web.flockback.beans.FlockBackErrorResponse;
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method;
import to.go.talrolor.web.flockback.util.FlockBackResponseCallbackUtil;
import to.go.welroro.client.businessObjects.Bot;
import to.go.zentarel.businessObjects.ImportedContact;
import to.go.calbenex.ClientEventFactory;
import to.go.ui.integrations.businessObjects.WebviewContactInfo;
import to.go.ui.search.SearchItemsProvider;
import to.go.ui.search.items.SearchContactItem;
import to.go.ui.search.items.SearchGroupItem;
import to.go.ui.search.items.SearchItem;
import to.go.ui.search.items.SearchPeerItem;
import to.talk.droid.json.util.JsonParser;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class SearchMethodHandler {
  /**
   * Cap on results sent back; filterSearchResults stops once this many are kept, even if the
   * provider returned more.
   */
  private static final int MAX_SEARCH_RESULTS = 20;
  private static final String MESSAGE_NAME = "search";
  private final static Logger _logger = LoggerFactory.getTrimmer(SearchMethodHandler.class, "webview");

  private final MeBotService _meBotService;
  private final SearchItemsProvider _searchItemsProvider;

  public SearchMethodHandler(SearchItemsProvider searchItemsProvider, MeBotService meBotService) {
    _searchItemsProvider = searchItemsProvider;
    _meBotService = meBotService;
  }

  /**
   * Returns either the search reply or, for an undecodable payload, a BadRequest error with the
   * text "invalid json". The result is absent only when JsonParser.serialize gives nothing back.
   */
  public Optional<String> getCallbackResponseString(String request, String payloadString, Method.Bucket bucket) {
    _logger.debug("getCallbackResponseString, request: {}, payload: {}", request, payloadString);
    Optional<SearchRequestPayload> payload = getSearchRequestPayload(payloadString);
    if(payload.isPresent()) {
      return getSearchResponseString(_searchItemsProvider, request, payload.get(), bucket);
    } else {
      return getInvalidJsonString(request);
    }
  }

  /**
   * An absent result sends the caller down the invalid-JSON path.
   */
  protected Optional<SearchRequestPayload> getSearchRequestPayload(String payloadString){
    return JsonParser.deserialize(payloadString, SearchRequestPayload.class);
  }

  private Optional<String> getSearchResponseString(SearchItemsProvider searchItemsProvider, String request,
                                        SearchRequestPayload payload, Method.Bucket bucket) {
    List<SearchItem> searchItems;
    // getQuery is absent both for a missing query and for an empty one, so "" also takes the
    // top-50 branch. Either list is later cut down to 20 entries.
    if(payload.getQuery().isPresent()) {
      searchItems = searchItemsProvider.searchItemsForQuery(payload.getQuery().get(), false, true);
    } else {
      searchItems = searchItemsProvider.getTopSearchedItems(50);
    }
    List<SearchType> searchTypes = payload.getSearchTypes();
    // A null type list stands for contact, channel and bot. ME and IMPORTED hits are then dropped
    // unless a request names them.
    if(searchTypes == null){
      searchTypes = Arrays.asList(
          SearchType.CONTACT,
          SearchType.CHANNEL,
          SearchType.BOT
      );
    }
    List<WebviewSearchResult> webviewSearchResults = filterSearchResults(searchItems, searchTypes, bucket);
    return getSearchCallbackResponseString(request, payload, webviewSearchResults);
  }

  /**
   * Wraps the results in the reply payload under this handler's message name and echoes the
   * request value back.
   */
  protected Optional<String> getSearchCallbackResponseString(String request, SearchRequestPayload payload,
                                                           List<WebviewSearchResult> webviewSearchResults) {
    SearchCallbackResponsePayload responsePayload = new SearchCallbackResponsePayload(webviewSearchResults);
    SearchCallbackResponse flockbackResponse = new SearchCallbackResponse(getMessageName(), request, responsePayload);
    return JsonParser.serialize(flockbackResponse);
  }

  private Optional<String> getInvalidJsonString(String request) {
    FlockBackError error = new FlockBackError("BadRequest", "invalid json");
    FlockBackErrorResponse flockBackErrorResponse = new FlockBackErrorResponse(getMessageName(), request, error);
    return JsonParser.serialize(flockBackErrorResponse);
  }

  private List<WebviewSearchResult> filterSearchResults(List<SearchItem> searchItems, List<SearchType> searchTypes,
                                                        Method.Bucket bucket) {
    // The capacity equals the cap, because no more than MAX_SEARCH_RESULTS entries are ever added.
    List<WebviewSearchResult> results = new ArrayList<WebviewSearchResult>(MAX_SEARCH_RESULTS);
    int i = 0;
    // Walks the items in the provider's order, so the results keep its ranking. For example, with
    // 30 contact hits and types [contact], the first 20 contacts are returned.
    for(SearchItem searchItem : searchItems) {
      SearchType searchType = getSearchType(searchItem);
      WebviewSearchResult webviewSearchResult = null;
      // Kinds that were not requested are skipped before any cast below runs.
      if(!searchTypes.contains(searchType)){
        continue;
      }
      // UNKNOWN has no case, so even when it is requested the result stays null and nothing is
      // added.
      switch (searchType){
        case CONTACT: {
          SearchContactItem contactSearchItem = (SearchContactItem)searchItem.getData();
          WebviewContactInfo contactInfo = new WebviewContactInfo(contactSearchItem, bucket);
          webviewSearchResult = new WebviewSearchResult(contactInfo, contactSearchItem.getFrequencyWeight());
          break;
        }
        case CHANNEL: {
          SearchGroupItem groupSearchItem = (SearchGroupItem)searchItem.getData();
          WebviewGroupInfo groupInfo = new WebviewGroupInfo(ClientEventFactory.getPeerId(groupSearchItem.getJid()),
              groupSearchItem.getName(), groupSearchItem.getAffiliateCount(), groupSearchItem.getAvatarUrl());
          webviewSearchResult = new WebviewSearchResult(groupInfo, groupSearchItem.getFrequencyWeight());
          break;
        }
        case BOT: {
          SearchContactItem botContactSearchItem = (SearchContactItem)searchItem.getData();
          WebviewBotInfo botInfo = getWebviewBotInfo(botContactSearchItem);
          webviewSearchResult = new WebviewSearchResult(botInfo, botContactSearchItem.getFrequencyWeight());
          break;
        }
        case ME: {
          SearchPeerItem meBotContactSearchItem = (SearchContactItem)searchItem.getData();
          WebviewMeInfo meInfo = new WebviewMeInfo(ClientEventFactory.getPeerId(meBotContactSearchItem.getJid()),
              meBotContactSearchItem.getName(), meBotContactSearchItem.getAvatarUrl());
          webviewSearchResult = new WebviewSearchResult(meInfo, meBotContactSearchItem.getFrequencyWeight());
          break;
        }
        case IMPORTED: {
          ImportedContact importedContact = (ImportedContact)searchItem.getData();
          WebviewImportedContactInfo webViewImportedContactInfo = new WebviewImportedContactInfo(
              importedContact.getFirstName(), importedContact.getLastName(), importedContact.getAvatarUrl(),
              importedContact.getEmail(), bucket);
          // Imported contacts have no frequency weight here, so 0 is used.
          webviewSearchResult = new WebviewSearchResult(webViewImportedContactInfo, 0);
          break;
        }
      }

      // i counts the kept results and always equals results.size(). The check after each add ends
      // the loop as soon as the 20th result is stored.
      if(webviewSearchResult != null){
        results.add(webviewSearchResult);
        ++i;
      }
      if(i == MAX_SEARCH_RESULTS){
        break;
      }
    }
    return results;
  }

  /**
   * appId stays null when the contact has no bot details attached.
   */
  private static WebviewBotInfo getWebviewBotInfo(SearchContactItem botContactSearchItem) {
    String appId = null;
    if (botContactSearchItem.getBotDetails().isPresent()) {
      Bot bot = botContactSearchItem.getBotDetails().get();
      appId = bot.getAppId();
    }
    return new WebviewBotInfo(ClientEventFactory.getPeerId(botContactSearchItem.getJid()),
          botContactSearchItem.getName(), botContactSearchItem.getAvatarUrl(), appId);
  }

  /**
   * Groups become CHANNEL and invites become IMPORTED. Contacts split into ME, BOT or CONTACT, and
   * the bot check comes first, so the me bot lookup runs only for bots. Any other item type
   * becomes UNKNOWN.
   */
  private SearchType getSearchType(SearchItem item) {
    if(item.getType() == SearchItem.Type.GROUP) {
      return SearchType.CHANNEL;
    } else if(item.getType() == SearchItem.Type.CONTACT) {
      SearchContactItem contactItem = (SearchContactItem)item.getData();
      if(contactItem.isBot()) {
        if (_meBotService.isMeBot(contactItem.getJid())) {
          return SearchType.ME;
        }
        return SearchType.BOT;
      }
      return SearchType.CONTACT;
    } else if(item.getType() == SearchItem.Type.INVITE) {
      return SearchType.IMPORTED;
    }
    return SearchType.UNKNOWN;
  }

  /**
   * Entry point. It builds the reply and posts it to the given WebView; when no reply string can
   * be built, it sends an internal error that names this message and the request instead.
   */
  public void handleSearch(WebView webView, String request, String payloadString, Method.Bucket bucket) {
    _logger.debug("handleSearch: request:{}, payload: {}", request, payloadString);
    Optional<String> resultOpt = getCallbackResponseString(request, payloadString, bucket);
    if(resultOpt.isPresent()) {
      String callbackResponseString = resultOpt.get();
      _logger.debug("Sending message to webview: {}", callbackResponseString);
      FlockBackResponseCallbackUtil.sendMessageToWebView(webView,  callbackResponseString);
    } else {
      _logger.warn("Could not construct callback response string");
      FlockBackResponseCallbackUtil.sendInternalErrorMessage(webView, getMessageName(), request);
    }
  }

  /**
   * Every reply and error built in this class takes its name from here, so overriding this method
   * renames all of them together.
   */
  protected String getMessageName(){
    return MESSAGE_NAME;
  }
}
