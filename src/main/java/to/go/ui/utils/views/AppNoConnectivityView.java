/*
 * Shows a "no network" banner inside the app layout whenever the network is not connected. On
 * construction it inflates its layout, keeps the banner view and registers a handler with the
 * app-wide network info provider. Network state events then reach the banner through that handler,
 * under a UI-ready fire policy tied to this view. Each time the view is attached, it reads the
 * current state directly, so it is correct even before any event arrives.
 */
package to.go.ui.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import arda.utils.network.NetworkState;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseFrameLayout;
import to.talk.ui.utils.async.UIAsyncListenerPolicy;
import to.talk.ui.utils.async.UIThreadEventHandler;

/**
 This is used to display a banner
 When user has lost network connectivity
 */
public class AppNoConnectivityView extends BaseFrameLayout
{
	private final Logger _logger = LoggerFactory.getTrimmer(this, "app-no-connectivity-view");

	/**
	 * Field initializers run before the constructor body, so this handler already exists when
	 * initView registers it, and the view keeps its own reference to it for as long as the view
	 * lives.
	 */
	private final UIThreadEventHandler<NetworkState> _networkConnectivityHandler = getNetworkConnectivityHandler();

	private View _noNetworkBlurb;

	public AppNoConnectivityView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView(context);
	}

	public AppNoConnectivityView(Context context)
	{
		this(context, null);
	}

	public AppNoConnectivityView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	private void initView(Context context)
	{
		_logger.debug("init view");
		LayoutInflater inflater = LayoutInflater.from(context);
		ViewGroup noConnectivityView = (ViewGroup) inflater.inflate(R.layout.tv_app_no_connectivity_view, this, true);

		_noNetworkBlurb = noConnectivityView.findViewById(R.id.tv_no_network_blurb);

		// The handler passed in is the field above, which the view holds for its whole lifetime.
		GotoApp.getAppComponent().getNetworkInfoProvider()
				.addWeaklyReferencedNetworkStateHandler(_networkConnectivityHandler);
	}

	private UIThreadEventHandler<NetworkState> getNetworkConnectivityHandler()
	{
		return new UIThreadEventHandler<NetworkState>(UIAsyncListenerPolicy.getUIReadyFirePolicy(this))
		{
			@Override
			protected void handleEvent(NetworkState networkState)
			{
				checkForNetworkAndUpdate(networkState);
			}
		};
	}

	private void checkForNetworkAndUpdate(NetworkState networkState)
	{
		// Only NetworkState.Connected hides the banner; every other state, including any added
		// later, shows it.
		this._noNetworkBlurb.setVisibility(networkState == NetworkState.Connected ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		// Refreshes on attach from the provider's current state rather than waiting for the next
		// change event.
		checkForNetworkAndUpdate(GotoApp.getAppComponent().getNetworkInfoProvider().getNetworkState());
	}
}
