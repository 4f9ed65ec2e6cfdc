/*
 * Builds the integration info dialog in onCreateView: the integration id comes from the arguments
 * and is looked up in the team's cached integrations. When nothing is found the dialog dismisses
 * itself at once. Otherwise it binds an IntegrationIconClickDialogViewModel and gives it the
 * activity, the integration and a DialogUIHandler whose only job is to close the dialog. The
 * dialog keeps no state of its own between calls.
 */
package to.go.ui.integrations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Optional;

import to.go.calbenex.client.businessObjects.Integration;
import to.go.solrovan.IntegrationIconClickDialogBinding;
import to.go.talrolor.GotoApp;
import to.go.ui.chatpane.viewModels.IntegrationIconClickDialogViewModel;
import to.go.ui.utils.dialog.CustomFragmentDialog;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Shown when the icon of an integration is tapped in a chat: tells about the integration and
 * offers to install it from the app store. The integration is named by its id in the
 * "integration-id" argument and read from the integrations cache.
 */
public class IntegrationIconClickDialog extends CustomFragmentDialog {
    private static final Logger _logger = LoggerFactory.getTrimmer(IntegrationIconClickDialog.class, "integrations");
    private static final String ARG_INTEGRATION_ID = "integration-id";

    /**
     * Lets the view model close this dialog; the only implementation here calls dismiss().
     */
    public interface DialogUIHandler {
        void dismissDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        removeTitle();
        IntegrationIconClickDialogBinding binding = IntegrationIconClickDialogBinding.inflate(inflater, container, false);
        // A missing argument bundle and a missing id both give null, which falls into the absent
        // case below, so the cache is never asked for a null id.
        String integrationId = getArguments() != null ? getArguments().getString(ARG_INTEGRATION_ID) : null;
        Optional<Integration> integration = integrationId == null ? Optional.<Integration>absent()
                : GotoApp.getTeamComponent().getIntegrationsService().getCachedIntegrationById(integrationId);
        // The cache may have dropped the integration since the icon was drawn; there is then nothing
        // to show.
        if (!integration.isPresent()) {
            _logger.warn("Integration not found for id: {}", integrationId);
            dismiss();
            // onCreateView must still return a view after dismiss(), so the inflated but unbound
            // binding root is returned.
            return binding.getRoot();
        }
        binding.setViewModel(new IntegrationIconClickDialogViewModel(getActivity(), integration.get(), new DialogUIHandler() {
            @Override
            public void dismissDialog() {
                dismiss();
            }
        }));
        return binding.getRoot();
    }
}
