/*
 * Unwraps a reflected message: for an "iq" stanza whose "query" child has the reflection
 * namespace, compared ignoring case, it returns that query's "message" child. In every other case,
 * including a query with no message child, it returns null.
 */
package olympus.clients.apollo.packetFilter;

import com.google.common.base.Optional;

import to.talk.droid.parser.IPacket;

public class ReflectionProcessor {
 private static final String EXTENSION_REFLECTION = "http://talk.to/extension#reflection";

 public IPacket extractMessagePacket(IPacket packet) {
  IPacket reflectedMsgPacket = null;
  if (packet.is("iq")) {
   Optional<IPacket> query = packet.getChild("query");
   if (query.isPresent() && hasReflectionNamespace(query.get())) {
    reflectedMsgPacket = getChildMesssage(query.get());
   }
  }
  return reflectedMsgPacket;
 }

 private IPacket getChildMesssage(IPacket query) {
  return query.getChild("message").orNull();
 }

 private boolean hasReflectionNamespace(IPacket query) {
  return EXTENSION_REFLECTION
      .equalsIgnoreCase(query.getAttribute("xmlns").orNull());
 }
}
