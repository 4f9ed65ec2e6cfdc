/*
 * Embeds the user's default integration as a widget inside this fragment. On view creation it
 * reads the default integration details, then fetches the integration by id in the background. If
 * its launcher button's action is OPEN_WIDGET, it runs the action, and openWidget puts an
 * IntegrationWebviewFragment into this fragment's container. Other action types do nothing, and
 * missing details, a missing launcher button or a failed fetch are only logged.
 */
package to.go.ui.apps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.base.Optional;

import io.reactivex.observers.DisposableSingleObserver;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.web.IntegrationWidgetLoadedEventManager;
import to.go.calbenex.IntegrationsService;
import to.go.calbenex.businessObjects.DefaultIntegrationDetails;
import to.go.calbenex.client.businessObjects.ActionConfig;
import to.go.calbenex.client.businessObjects.Integration;
import to.go.ui.actionConfig.ActionConfigController;
import to.go.ui.actionConfig.ActionConfigService;
import to.go.ui.actionConfig.IActionConfigController;
import to.go.ui.integrations.IntegrationWebviewFragment;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;
import to.talk.ui.utils.BaseFragment;

public class DefaultIntegrationFragment extends BaseFragment {
    private static final Logger _logger = LoggerFactory.getTrimmer(DefaultIntegrationFragment.class, "home");
    /**
     * Taken from the team component in onCreate rather than injected, so it is available before
     * onCreateView runs.
     */
    private IntegrationsService _integrationsService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _integrationsService = GotoApp.getTeamComponent().getIntegrationsService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated layout supplies R.id.fragment_container, where openWidget later places the
        // widget fragment.
        View view = inflater.inflate(R.layout.fragment_container_without_toolbar, container, false);

        Optional<DefaultIntegrationDetails> optionalIntegrationDetails = GotoApp.getTeamComponent().getDefaultIntegrationTabHelper().getDefaultIntegrationDetails();

        // With no default integration configured, the fragment keeps its empty container and only
        // logs a warning.
        if (optionalIntegrationDetails.isPresent()) {
            String integrationId = optionalIntegrationDetails.get().getIntegrationId();
            // The view is returned before this lookup finishes, and the widget is added later on
            // the main thread when onSuccess runs.
            observeOnMainThread(_integrationsService.getIntegrationById(integrationId), new DisposableSingleObserver<Integration>() {
                @Override
                public void onSuccess(Integration integration) {
                    // A null integration and an integration without a launcher button both go to
                    // the debug log in the else branch.
                    if (integration != null && integration.getIntegrationLauncherButton() != null) {
                        ActionConfig actionConfig = integration.getIntegrationLauncherButton().getActionConfig();
                        // Any action type other than OPEN_WIDGET is ignored here without a log.
                        if (actionConfig.getType() == ActionConfig.ActionType.OPEN_WIDGET) {
                            // The controller is created at success time, since it casts the
                            // activity that is attached at that moment.
                            ActionConfigService actionConfigService = new ActionConfigService(actionConfig, integration, getActionConfigController());
                            actionConfigService.performAction(_integrationsService.getClientEventFactory().getIntegrationLauncherButtonClickEvent(null, null, _integrationsService.getCachedLocale()),
                                    IntegrationWidgetLoadedEventManager.OpenWidgetSource.LAUNCHER_BUTTON);
                        }
                    } else {
                        _logger.debug("Default integration: {} does not have a widget type of launcher button", integration);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    _logger.warn("Could not fetch integration for id: {}", integrationId);
                }
            });
        } else {
            _logger.warn("Default integration is not present for the user");
        }
        return view;
    }

    private IActionConfigController getActionConfigController() {
        return new ActionConfigController((BaseActivity) getActivity()) {
            @Override
            public void openWidget(String baseUrl, String completeUrl, Integration integration, IntegrationWidgetLoadedEventManager.OpenWidgetSource source) {
                // All arguments are strings, including source as source.getValue(). Unlike the
                // activity path in AppsFragment, no title is passed.
                IntegrationWebviewFragment integrationWebviewFragment = new IntegrationWebviewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", completeUrl);
                bundle.putString("base_url", baseUrl);
                bundle.putString("event_token", integration.getEventToken());
                bundle.putString("integration_id", integration.getId());
                bundle.putString("source", source.getValue());
                integrationWebviewFragment.setArguments(bundle);
                // Uses this fragment's child manager, so the widget is placed inside it in
                // R.id.fragment_container from the inflated layout. Each successful lookup replaces
                // any earlier widget fragment.
                FragmentManager fragmentManager = DefaultIntegrationFragment.this.getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, integrationWebviewFragment, null);
                fragmentTransaction.commit();
            }
        };
    }
}
