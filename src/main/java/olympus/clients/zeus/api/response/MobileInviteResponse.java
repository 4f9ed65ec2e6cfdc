/*
 * Holds the Gson-parsed result field of a mobile invite reply and exposes it as the number of
 * people invited.
 */
package olympus.clients.zeus.api.response;

import com.google.gson.annotations.SerializedName;

public class MobileInviteResponse {
	@SerializedName("result") private int _peopleInvited;
	
	public int getPeopleInvited(){
		return _peopleInvited;
	}
	public MobileInviteResponse(){
		
	}
	public MobileInviteResponse(int peopleInvited){
		_peopleInvited=peopleInvited;
	}
}
