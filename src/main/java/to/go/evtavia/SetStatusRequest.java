/*
 * Builds an IQ of type "set" sent to the target's bare jid, carrying the given status text, and
 * treats any successful reply as an empty VoidResponse. The overrides supply the address, type and
 * child element for the base IQRequest, which is set up with the O_PACKET envelope.
 */
package to.go.evtavia;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.commons.door.VoidResponse;
import olympus.clients.commons.xmpp.IQRequest;

import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;

public class SetStatusRequest extends IQRequest<VoidResponse> {

  private final Jid _target;
  private final String _status;

  public SetStatusRequest(Jid target, String status) {
    super(DoorEnvelopeType.O_PACKET);
    _target = target;
    _status = status;
  }

  @Override
  public VoidResponse processSuccessfulResponse(IPacket enclosingIQPacket) {
    return new VoidResponse();
  }

  @Override
  protected String getTo() {
    return _target.getBareJid();
  }

  @Override
  protected IPacket getChildPacket() {
    // Produces setUserStatus containing one status element whose text is the given status, for
    // example setUserStatus > status "away".
    IPacket typePacket = new Packet("setUserStatus");
    IPacket childPacket = new Packet("status");
    childPacket.setText(_status);
    typePacket.addChild(childPacket);

    return typePacket;
  }

  @Override
  protected String getType() {
    return "set";
  }
}
