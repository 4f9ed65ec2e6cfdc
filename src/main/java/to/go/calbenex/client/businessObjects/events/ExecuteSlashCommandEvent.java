/*
 * Records a slash command a user ran in a chat: the command name, its argument text, the peer id
 * and the user and peer names, under the SLASH_COMMAND event name. Gson writes the command under
 * command and the argument under text. getDispatchEventRequest wraps the event in an
 * ExecuteSlashCmdRequest.
 */
package to.go.calbenex.client.businessObjects.events;

import com.google.gson.annotations.SerializedName;

import olympus.clients.commons.businessObjects.Jid;

import to.go.calbenex.client.request.DispatchEventRequest;
import to.go.calbenex.client.request.ExecuteSlashCmdRequest;

public class ExecuteSlashCommandEvent extends Event {

	public static final String COMMAND_KEY = "command";
	public static final String TEXT_KEY = "text";

	@SerializedName(COMMAND_KEY)
	private final String _commandName;

	@SerializedName(TEXT_KEY)
	private final String _commandArg;

	@SerializedName(EventConstants.PEER_ID_KEY)
	private final String _peerId;

	@SerializedName(EventConstants.USER_NAME_KEY)
	private final String _userName;

	@SerializedName(EventConstants.PEER_NAME_KEY)
	private final String _peerName;

	/**
	 * userId and locale go to the base class. In between, the parameters run command, argument,
	 * peer id, user name, then peer name, so callers must keep these positions when passing the
	 * same-typed strings.
	 */
	public ExecuteSlashCommandEvent(String userId, String commandName, String commandArg, String peerId, String userName, String peerName, String locale) {
		super(EventName.SLASH_COMMAND, userId, locale);
		_commandName = commandName;
		_commandArg = commandArg;
		_peerId = peerId;
		_userName = userName;
		_peerName = peerName;
	}

	public String getCommandName() {
		return _commandName;
	}

	public String getCommandArg() {
		return _commandArg;
	}

	public String getPeerId() {
		return _peerId;
	}

	public String getUserName() {
		return _userName;
	}

	public String getPeerName() {
		return _peerName;
	}

	@Override
	public DispatchEventRequest getDispatchEventRequest(Jid targetJid, String integrationId) {
		return new ExecuteSlashCmdRequest(targetJid, integrationId, this);
	}

	@Override
	public String toString() {
		// Appends the base-class string, so name, userId and locale follow the subclass fields.
		return "ExecuteSlashCommandEvent{" + "_commandName='" + _commandName + '\'' + ", _commandArg='" + _commandArg + '\'' + ", _peerId='" + _peerId
			+ '\'' + ", _userName='" + _userName + '\'' + ", _peerName='" + _peerName + '\'' + '}' + super.toString();
	}
}
