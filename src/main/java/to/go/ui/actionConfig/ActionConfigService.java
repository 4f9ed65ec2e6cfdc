/*
 * Runs one integration action: performAction reads the action config's type and routes to a
 * handler that casts the config to its concrete class and calls the matching
 * IActionConfigController method. Widget and browser URLs are built by getUrl, which adds the
 * integration's event token and the event as JSON. Opening a widget and dispatching an event need
 * an integration and only log a warning without one; opening a screen never uses it.
 */
package to.go.ui.actionConfig;

import to.go.talrolor.web.IntegrationWidgetLoadedEventManager;
import to.go.calbenex.client.businessObjects.ActionConfig;
import to.go.calbenex.client.businessObjects.Integration;
import to.go.calbenex.client.businessObjects.OpenBrowserActionConfig;
import to.go.calbenex.client.businessObjects.OpenScreenActionConfig;
import to.go.calbenex.client.businessObjects.OpenWidgetActionConfig;
import to.go.calbenex.client.businessObjects.events.Event;
import to.go.ui.integrations.IntegrationUrlHelper;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class ActionConfigService {
    private final Logger _logger = LoggerFactory.getTrimmer(ActionConfigService.class, "action-config");
    private final IActionConfigController _actionConfigController;
    private final ActionConfig _actionConfig;
    private final Integration _integration;

    public ActionConfigService(ActionConfig actionConfig, Integration integration, IActionConfigController actionConfigController) {
        this._actionConfig = actionConfig;
        this._integration = integration;
        this._actionConfigController = actionConfigController;
    }

    public void performAction(Event event, IntegrationWidgetLoadedEventManager.OpenWidgetSource widgetSource) {
        _logger.debug("perform action: Event: {}, actionConfig: {}, integration: {}", event, _actionConfig, _integration);
        // Types not listed here fall through with no action and no log beyond the debug line
        // above.
        switch (_actionConfig.getType()) {
            case OPEN_BROWSER:
                handleOpenBrowser(event);
                break;
            case OPEN_SCREEN:
                handleOpenScreen();
                break;
            case OPEN_WIDGET:
                handleOpenWidget(event, widgetSource);
                break;
            case DISPATCH_EVENT:
            // Both event types take the same dispatch path.
            case SEND_EVENT:
                handleDispatchEvent(event);
                break;
        }
    }

    private void handleOpenScreen() {
        // The cast assumes the config's class matches its type; performAction only calls this for
        // OPEN_SCREEN.
        OpenScreenActionConfig openScreenActionConfig = (OpenScreenActionConfig) _actionConfig;
        OpenScreenActionConfig.ScreenType screenType = openScreenActionConfig.getScreenType();
        _logger.debug("opening screen with screen type {}", screenType);
        this._actionConfigController.openScreen(openScreenActionConfig);
    }

    private void handleOpenWidget(Event event, IntegrationWidgetLoadedEventManager.OpenWidgetSource widgetSource) {
        if (_integration != null) {
            OpenWidgetActionConfig openWidgetActionConfig = (OpenWidgetActionConfig) _actionConfig;

            String widgetUrl = getUrl(_integration, openWidgetActionConfig.getUrl(), event);
            _logger.debug("widget url: {}", widgetUrl);
            // Passes both the configured URL and the built one, so the controller gets the plain
            // and the parameterised forms.
            this._actionConfigController.openWidget(openWidgetActionConfig.getUrl(), widgetUrl, _integration, widgetSource);

        } else {
            _logger.warn("Not opening widget since integration not present");
        }
    }

    private void handleOpenBrowser(Event event) {
        OpenBrowserActionConfig browserActionConfig = (OpenBrowserActionConfig) _actionConfig;
        boolean sendContext = browserActionConfig.getSendContext();

        String url = browserActionConfig.getUrl();
        // Context is added only when the config asks for it and an integration exists; otherwise
        // the configured URL opens unchanged.
        if (sendContext && _integration != null) {
            url = getUrl(_integration, browserActionConfig.getUrl(), event);
        }

        _logger.debug("browser url: {}", url);
        this._actionConfigController.openBrowser(url);
    }

    /**
     * The integration decides through shouldUseFragmentParameters whether parameters go into the
     * URL fragment, and the event is serialized with toJson on each call.
     */
    private static String getUrl(Integration integration, String url, Event event) {
        return IntegrationUrlHelper.getIntegrationUrlWithParams(
                url,
                integration.getEventToken(),
                event.toJson(),
                integration.shouldUseFragmentParameters());
    }

    /**
     * Without an integration nothing is sent and no error reaches the caller.
     */
    private void handleDispatchEvent(Event event) {
        if(_integration != null){
            _logger.debug("Dispatching event: {} integration: {}", event, _integration);
            this._actionConfigController.dispatchEvent(event, _integration);
        } else {
            _logger.warn("Not dispatching event since integration not present");
        }
    }
}
