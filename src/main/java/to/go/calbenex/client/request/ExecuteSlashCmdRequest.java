/*
 * Dispatches a slash command to an integration. After the base name, appId and locale children, it
 * appends the command name, its argument as "text", and the chat, chat name and user name.
 */
package to.go.calbenex.client.request;

import olympus.clients.commons.businessObjects.Jid;

import to.go.calbenex.client.businessObjects.events.ExecuteSlashCommandEvent;
import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;

/**
 * Execute specified Integration's command
 */
public class ExecuteSlashCmdRequest extends DispatchEventRequest {

    public ExecuteSlashCmdRequest(Jid targetJid, String integrationId, ExecuteSlashCommandEvent executeSlashCommandEvent) {
        super(integrationId, executeSlashCommandEvent, targetJid);
    }

    @Override
    protected IPacket getChildPacket() {
        final IPacket childPacket = super.getChildPacket();
        // The cast holds because the constructor accepts only an ExecuteSlashCommandEvent.
        final ExecuteSlashCommandEvent executeSlashCommandEvent = (ExecuteSlashCommandEvent) _event;

        // All five children are added without checking any value first.
        childPacket.addChild(new Packet("command", executeSlashCommandEvent.getCommandName()));
        childPacket.addChild(new Packet("text", executeSlashCommandEvent.getCommandArg()));
        childPacket.addChild(new Packet("chat", executeSlashCommandEvent.getPeerId()));
        childPacket.addChild(new Packet("chatName", executeSlashCommandEvent.getPeerName()));
        childPacket.addChild(new Packet("userName", executeSlashCommandEvent.getUserName()));

        return childPacket;
    }

}
