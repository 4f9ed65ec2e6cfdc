/*
 * Callback set that ActionConfigService calls to carry out an action: open a screen, a browser URL
 * or a widget, or send an event to an integration.
 */
package to.go.ui.actionConfig;

import to.go.talrolor.web.IntegrationWidgetLoadedEventManager;
import to.go.calbenex.client.businessObjects.Integration;
import to.go.calbenex.client.businessObjects.OpenScreenActionConfig;
import to.go.calbenex.client.businessObjects.events.Event;

public interface IActionConfigController {
    void openScreen(OpenScreenActionConfig openScreenActionConfig);

    void openBrowser(String url);

    void openWidget(String originalUrl, String widgetUrl, Integration integration,
                    IntegrationWidgetLoadedEventManager.OpenWidgetSource widgetSource);

    void dispatchEvent(Event event, Integration integration);
}
