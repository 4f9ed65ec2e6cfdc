/*
 * Backs the dialog shown when an integration's icon is tapped, exposing the integration and its
 * icon background color for binding and handling the install and dismiss buttons. Install opens
 * the integration's app store page in a browser and then closes the dialog through the handler.
 */
package to.go.ui.chatpane.viewModels;

import android.content.Context;
import android.graphics.Color;

import androidx.databinding.ObservableField;

import to.go.talrolor.GotoApp;
import to.go.talrolor.utils.IntegrationUtils;
import to.go.calbenex.client.businessObjects.Integration;
import to.go.ui.integrations.IntegrationIconClickDialog;
import to.go.ui.utils.openBrowser.OpenBrowserUtils;

public class IntegrationIconClickDialogViewModel {

    public final ObservableField<Integration> integration = new ObservableField<>();
    /**
     * Passed as the source when building the authenticated integration page URL.
     */
    private static final String APP_REDIRECT_URI_SOURCE = "getappmessage";

    private final Context _context;
    public final ObservableField<Integer> integrationIconBackgroundColor = new ObservableField<>();
    private final IntegrationIconClickDialog.DialogUIHandler _dialogUIHandler;


    public IntegrationIconClickDialogViewModel(Context context, Integration i, IntegrationIconClickDialog.DialogUIHandler dialogUIHandler) {
        _context = context;
        integration.set(i);
        // Uses the integration's background color, or the default one when absent;
        // Color.parseColor throws IllegalArgumentException if the string cannot be parsed.
        integrationIconBackgroundColor.set(Color.parseColor(i.getProperties().getBackgroundColor().or(IntegrationUtils.getDefaultIntegrationBackground(context))));
        _dialogUIHandler = dialogUIHandler;
    }

    /**
     * The view argument only matches the click-handler signature. The browser is opened before the
     * dialog is dismissed.
     */
    public void onInstallClick(Object unusedView) {
        String url = GotoApp.getTeamComponent().getFlockAppStoreHelper().getIntegrationPageUrlWithAuth(this.integration.get().getAppStoreUrl(), APP_REDIRECT_URI_SOURCE);
        OpenBrowserUtils.openBrowser(url, _context);
        _dialogUIHandler.dismissDialog();
    }

    public void onDismissClick(Object unusedView) {
        _dialogUIHandler.dismissDialog();
    }
}
