/*
 * Shows the team's launcher-button integrations as a grid, with a link to the app store under it.
 * onCreate makes sure the app's services exist and injects the fields. onCreateView builds an
 * empty view model, binds it to the layout, registers a notification listener and wires the click
 * handlers. Both onResume and each notification update call refreshApps. It fetches the launcher
 * integrations, drops the history search app and replaces the view model's items. A grid tap looks
 * up the cached integration by the tile's id and runs its launcher action, and any widget it opens
 * is shown in IntegrationWebviewActivity.
 */
package to.go.ui.apps;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.uiAnalytics.AppEvents;
import to.go.talrolor.config.AppConfig;
import to.go.talrolor.utils.FlockAppStoreHelper;
import to.go.talrolor.web.IntegrationWidgetLoadedEventManager;
import to.go.solrovan.AppsFragmentBinding;
import to.go.calbenex.IntegrationsService;
import to.go.calbenex.client.businessObjects.ActionConfig;
import to.go.calbenex.client.businessObjects.Integration;
import to.go.ui.actionConfig.ActionConfigController;
import to.go.ui.actionConfig.ActionConfigService;
import to.go.ui.actionConfig.IActionConfigController;
import to.go.ui.integrations.IntegrationWebviewActivity;
import to.go.ui.utils.openBrowser.OpenBrowserUtils;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;
import to.talk.ui.utils.BaseFragment;
import to.talk.ui.utils.async.UIAsyncListenerPolicy;
import to.talk.ui.utils.async.UIThreadEventHandler;
import to.talk.utils.event.EventHandler;

public class AppsFragment extends BaseFragment {
    private static final Logger _logger = LoggerFactory.getTrimmer(AppsFragment.class, "home-ui");
    /**
     * Passed to the app store helper as the redirect source, so the app store home URL is tagged
     * as opened from the launcher bar.
     */
    private static final String APP_REDIRECT_URI_SOURCE = "launcherbar";
    /**
     * Recreated with an empty list in each onCreateView, then filled only when refreshApps
     * succeeds.
     */
    private IntegrationsListViewModel _integrationsListViewModel;
    /**
     * Kept in a field so onDestroyView can remove the same handler instance that was registered.
     */
    private EventHandler<String> _integrationNotificationUpdateHandler;
    /**
     * The injected fields are package-visible because AppsFragment_MembersInjector assigns them
     * directly.
     */
    @Inject
    IntegrationsService _integrationsService;
    @Inject
    FlockAppStoreHelper _flockAppStoreHelper;
    @Inject
    AppEvents _appEvents;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialization has to happen first because the team component used for injection comes
        // from GotoApp; the error log records each time this path is taken.
        if (!GotoApp.isAppInitComplete()) {
            GotoApp.initializeAllServicesAndUtils(getActivity().getApplication());
            _logger.error("AppsFragment onCreate called when app init was not complete.");
        }
        // Must run before onCreateView, which uses _integrationsService and the other injected
        // fields.
        GotoApp.getTeamComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.apps_fragment, container, false);
        GridView gridView = (GridView) view.findViewById(R.id.all_apps_gv);
        TextView browseApps = (TextView) view.findViewById(R.id.browse_apps);

        _integrationsListViewModel = new IntegrationsListViewModel(new ArrayList<Integration>(), getContext(), _integrationsService);
        // Registered on each onCreateView and removed in onDestroyView; the UI-ready policy drops
        // events while the fragment is stopped.
        registerListenersOnIntegrationService();
        AppsFragmentBinding binding = AppsFragmentBinding.bind(view);
        binding.setViewModel(_integrationsListViewModel);

        // One controller serves every tap in this view; its openWidget starts the webview
        // activity.
        IActionConfigController actionConfigController = getActionConfigController();
        gridView.setOnItemClickListener((parent, itemView, position, id) -> {
            IntegrationsListViewModel.IntegrationsListItemViewModel clickedTabGridItem = (IntegrationsListViewModel.IntegrationsListItemViewModel) parent.getItemAtPosition(position);
            // Grid tiles carry only display fields, so the full Integration, with its launcher
            // button and action config, is looked up from the service's cache by the tile's id.
            Integration integration = _integrationsService.getCachedIntegrationById(clickedTabGridItem.id.get()).get();

            ActionConfig actionConfig = integration.getIntegrationLauncherButton().getActionConfig();
            ActionConfigService actionConfigService = new ActionConfigService(actionConfig, integration, actionConfigController);

            // The click event is built with two null arguments and the cached locale, and the
            // action is tagged with the LAUNCHER_BUTTON source.
            actionConfigService.performAction(_integrationsService.getClientEventFactory().getIntegrationLauncherButtonClickEvent(null, null, _integrationsService.getCachedLocale()),
                    IntegrationWidgetLoadedEventManager.OpenWidgetSource.LAUNCHER_BUTTON);
            // Analytics is recorded after the action is started, with the integration's id and
            // name.
            _appEvents.openedFromLauncher(integration.getId(), integration.getName());
        });
        browseApps.setOnClickListener(getBrowseAppsClickListener());
        return view;
    }

    private void registerListenersOnIntegrationService() {
        // The ready-policy handler ignores the string payload and simply reloads the whole list on
        // the UI thread.
        _integrationNotificationUpdateHandler = new UIThreadEventHandler<String>(UIAsyncListenerPolicy.getUIReadyFirePolicy(this)) {
            @Override
            protected void handleEvent(String data) {
                refreshApps();
            }
        };
        _integrationsService.addIntegrationNotificationUpdateListener(_integrationNotificationUpdateHandler);
    }

    private View.OnClickListener getBrowseAppsClickListener() {
        return view -> {
            // Opens the authenticated app store home page through OpenBrowserUtils, using the host
            // activity.
            OpenBrowserUtils.openBrowser(_flockAppStoreHelper.getHomePageUrlWithAuth(APP_REDIRECT_URI_SOURCE), getActivity());
            _appEvents.appStoreOpened();
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so integrations added or removed while the fragment was hidden
        // appear when the user returns.
        refreshApps();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so recreating the view does not leave
        // several handlers on the service.
        _integrationsService.removeIntegrationNotificationUpdateListener(_integrationNotificationUpdateHandler);
    }

    private void refreshApps() {
        // Callbacks arrive on the main thread. On success the grid's items are replaced entirely;
        // on error the current items stay and only a warning is logged.
        observeOnMainThread(_integrationsService.getLauncherButtonIntegrations(), new DisposableSingleObserver<List<Integration>>() {
            @Override
            public void onSuccess(List<Integration> integrations) {
                _integrationsListViewModel.setIntegrations(removeHistorySearchFromLauncherButtonIntegrations(integrations));
            }

            @Override
            public void onError(Throwable e) {
                _logger.warn("Failed to get launcher button integrations", e);
            }
        });
    }

    // Drops the history search app from the launcher list, in place.
    private static List<Integration> removeHistorySearchFromLauncherButtonIntegrations(List<Integration> launcherButtonIntegrations) {
        // The ids are compared without regard to case, and the loop stops after the first match,
        // so at most one entry is removed. For example, ids [a, h, b], where h matches the history
        // search id, become [a, b].
        Iterator<Integration> iterator = launcherButtonIntegrations.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId().equalsIgnoreCase(AppConfig.getHistorySearchAppId())) {
                iterator.remove();
                break;
            }
        }
        return launcherButtonIntegrations;
    }

    private IActionConfigController getActionConfigController() {
        // An anonymous controller that overrides only openWidget; the cast requires the host
        // activity to be a BaseActivity.
        return new ActionConfigController((BaseActivity) getActivity()) {
            @Override
            public void openWidget(String baseUrl, String completeUrl, Integration integration, IntegrationWidgetLoadedEventManager.OpenWidgetSource source) {
                // Double-brace initialization makes an anonymous Intent subclass. Here source is
                // put as the object itself, whereas DefaultIntegrationFragment stores
                // source.getValue() as a string.
                Intent intent = new Intent(AppsFragment.this.getActivity(), IntegrationWebviewActivity.class) {{
                    putExtra("url", completeUrl);
                    putExtra("base_url", baseUrl);
                    putExtra("title", integration.getName());
                    putExtra("event_token", integration.getEventToken());
                    putExtra("integration_id", integration.getId());
                    putExtra("source", source);
                }};
                AppsFragment.this.startActivity(intent);
            }
        };
    }
}
