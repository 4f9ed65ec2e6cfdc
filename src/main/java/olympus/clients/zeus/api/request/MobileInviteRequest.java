/*
 * Models the mobileInvite Zeus request. The token and guid go into the inherited _urlParams map,
 * the list of numbers is a Gson field named mobiles, and replies are parsed into
 * MobileInviteResponse.
 */
package olympus.clients.zeus.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import olympus.clients.zeus.api.response.MobileInviteResponse;

public class MobileInviteRequest extends ZeusRequest<MobileInviteResponse> {
	private static final String REQUEST_SPECIFIC_PATH = "mobileInvite";

	@SerializedName("mobiles") private List<String> _mobiles;
	
	public MobileInviteRequest(String token, String guid, List<String> mobiles) {
		_urlParams.put("token", token);
		_urlParams.put("guid", guid);
	
		_mobiles = mobiles;
	}

	@Override
	protected String getRequestSpecificPath() {
		return REQUEST_SPECIFIC_PATH;
	}
	@Override
	protected Class<MobileInviteResponse> getResponseClass() {
		return MobileInviteResponse.class;
	}
}
