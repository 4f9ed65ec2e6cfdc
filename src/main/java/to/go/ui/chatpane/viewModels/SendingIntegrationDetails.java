/*
 * Builds the data-binding state for the integration badge on a chat message. The constructor reads
 * the message's integration id and, when it is non-empty, looks the integration up in the team's
 * cached integrations, then publishes its icon URL and turns the badge on. A click on the icon is
 * passed to the message button listener with that same id.
 */
package to.go.ui.chatpane.viewModels;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.google.common.base.Optional;

import olympus.clients.messaging.businessObjects.message.Message;

import to.go.garroLia.ActiveChatMessage;
import to.go.talrolor.GotoApp;
import to.go.calbenex.IntegrationsHelper;
import to.go.calbenex.client.businessObjects.Integration;
import to.go.ui.chatpane.messageButtons.MessageButtonClickListener;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class SendingIntegrationDetails
{
	private static final Logger _logger = LoggerFactory.getTrimmer(SendingIntegrationDetails.class, "integrations");

	public final ObservableField<String> avatarUrl = new ObservableField<>();
	/**
	 * Starts false and only becomes true when a cached integration is found; nothing in this class
	 * sets it back to false.
	 */
	public final ObservableField<Boolean> isVisible = new ObservableField<>(false);

	IntegrationsHelper _integrationsHelper;
	private final MessageButtonClickListener _messageButtonClickListener;
	private final String _integrationId;

	public SendingIntegrationDetails(ActiveChatMessage chatMessage,
						 MessageButtonClickListener messageButtonClickListener,
						 IntegrationsHelper integrationsHelper)
	{
		_integrationsHelper = integrationsHelper;
		_messageButtonClickListener = messageButtonClickListener;

		Message message = chatMessage.getMessage();
		_integrationId = message.getIntegrationId();
		// With no integration id the lookup is skipped, so the badge stays hidden and avatarUrl
		// stays null.
		if(!TextUtils.isEmpty(_integrationId))
		{
			setIntegrationIcon(message);
		}
	}

	/**
	 * The lookup goes by _integrationId, which the constructor assigns before calling this method.
	 */
	void setIntegrationIcon(Message message)
	{
		setIconForIntegration();
	}


	/**
	 * Shows the icon of the cached integration, if one is known for this message.
	 */
	private void setIconForIntegration()
	{
		// Only the in-memory cache is queried. On a miss only a debug line is logged, the badge
		// stays hidden, and nothing here fetches or retries.
		Optional<Integration> optionalIntegration = GotoApp.getTeamComponent().getIntegrationsService().getCachedIntegrationById(_integrationId);
		if(optionalIntegration.isPresent())
		{
			isVisible.set(true);
			String avatarUrlString = optionalIntegration.get().getIcon();

			avatarUrl.set(avatarUrlString);
		}
		else
		{
			_logger.debug("Unable to find app icon for integration : {}", _integrationId);
		}
	}

	public void onIntegrationIconClick(Object view)
	{
		// Forwards the stored id, which is null or empty when the message had no integration.
		_messageButtonClickListener.onIntegrationIconClick(_integrationId);
	}
}
