/*
 * Checks which ActionConfig subclass and type the converter produces for each JSON "type" value,
 * and that an unknown type, or an openWidget without a url, gives null instead of an object.
 */
package to.go.calbenex.client.businessObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionConfigConverterTest {
    /**
     * JUnit makes a new test instance for every test method, so each test gets a fresh converter.
     */
    private final ActionConfig.ActionConfigConverter _converter = new ActionConfig.ActionConfigConverter();

    @Test
    public void bothDispatchTypesParseToOneClassKeepingTheirTypeAndAWidgetNeedsItsUrl() {
        ActionConfig sendEvent = _converter.getFromString("{\"type\":\"sendEvent\"}");
        assertTrue(sendEvent instanceof DispatchEventActionConfig);
        assertEquals(ActionConfig.ActionType.SEND_EVENT, sendEvent.getType());
        ActionConfig toAppService = _converter.getFromString("{\"type\":\"sendToAppService\"}");
        assertTrue(toAppService instanceof DispatchEventActionConfig);
        assertEquals(ActionConfig.ActionType.DISPATCH_EVENT, toAppService.getType());
        // A DispatchEventActionConfig built directly reports DISPATCH_EVENT, so SEND_EVENT on this
        // class comes only from parsing "sendEvent".
        assertEquals(ActionConfig.ActionType.DISPATCH_EVENT, new DispatchEventActionConfig().getType());

        ActionConfig widget = _converter.getFromString("{\"type\":\"openWidget\",\"url\":\"https://127.0.0.1/w\"}");
        assertEquals("https://127.0.0.1/w", ((OpenWidgetActionConfig) widget).getUrl());
        // The converter answers null in both cases: a widget missing its url and a type it does
        // not know.
        assertNull(_converter.getFromString("{\"type\":\"openWidget\"}"));
        assertNull(_converter.getFromString("{\"type\":\"somethingElse\"}"));
    }
}
