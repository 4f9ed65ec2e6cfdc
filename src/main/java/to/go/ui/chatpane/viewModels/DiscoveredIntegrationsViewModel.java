/*
 * Holds the integrations discovered for a chat message as a bindable list and builds click
 * listeners that pass discovery and "more" taps on to one shared MessageButtonClickListener.
 */
package to.go.ui.chatpane.viewModels;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import java.util.List;

import to.go.calbenex.client.businessObjects.Integration;
import to.go.ui.chatpane.messageButtons.MessageButtonClickListener;

public class DiscoveredIntegrationsViewModel {
    public final ObservableList<Integration> discoveredIntegrations = new ObservableArrayList<>();
    public final ObservableField<Boolean> showDiscoveryButton = new ObservableField<>();
    private final MessageButtonClickListener _messageButtonClickListener;

    public DiscoveredIntegrationsViewModel(List<Integration> discoveredIntegrations,
                                           MessageButtonClickListener messageButtonClickListener) {
        this.discoveredIntegrations.addAll(discoveredIntegrations);
        // Set once from the initial list, so later changes to discoveredIntegrations do not update
        // the button flag.
        showDiscoveryButton.set(this.discoveredIntegrations.size() > 0);
        this._messageButtonClickListener = messageButtonClickListener;
    }

    /**
     * Each call returns a new listener bound to one integration, and that listener reports only
     * the integration's id.
     */
    public View.OnClickListener onDiscoveryButtonClick(final Integration integration) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _messageButtonClickListener.onIntegrationDiscoveryButtonClick(integration.getId());
            }
        };
    }

    /**
     * Reports the list passed in, not the field, so the caller decides which integrations the
     * "more" action receives.
     */
    public View.OnClickListener onMoreButtonClick(final List<Integration> discoveredIntegrations) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _messageButtonClickListener.onMoreButtonClickForDiscoveredIntegrations(discoveredIntegrations);
            }
        };
    }
}
