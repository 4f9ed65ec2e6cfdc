/*
 * Accepts deletion stanzas and builds DeletionMessage objects from them, handing both the check
 * and the conversion to DeletionMessage.XMPPProcessor. Direction and selfJid play no part in
 * validation, and neither the reflection flag nor selfJid reaches the conversion.
 */
package olympus.clients.apollo.packetFilter;

import olympus.clients.apollo.message.contracts.json.DeletionMessage;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;

import to.talk.droid.parser.IPacket;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.EventHandler;

public class DeletionMessageFilter extends PacketFilter<DeletionMessage> {

  private static Logger _logger =
      LoggerFactory.getTrimmer(DeletionMessageFilter.class, "messaging");

  public DeletionMessageFilter(EventHandler<DeletionMessage> handlerEvent) {
    super(handlerEvent);
  }

  @Override
  public boolean isValidPacket(IPacket packet, Direction direction, Jid selfJid) {
    return DeletionMessage.XMPPProcessor.isValidIncomingXMPPPacket(packet);
  }

  @Override
  public DeletionMessage convert(IPacket packet, boolean isReflected,
      @Deprecated Jid messageEndpoint, Direction direction, Jid selfJid) {
    // The deprecated messageEndpoint is still passed through to the processor along with the
    // direction.
    return DeletionMessage.XMPPProcessor
        .getDeletionMessageFromXmlPacket(packet, messageEndpoint, direction);
  }
}
