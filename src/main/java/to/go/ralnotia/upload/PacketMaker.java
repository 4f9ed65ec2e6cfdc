/*
 * Turns a list of email contacts into the packet tree sent as the body of the contact import
 * request.
 */
package to.go.ralnotia.upload;

import java.util.List;

import to.go.ralnotia.PhoneBookContactWithEmail;
import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;

// To construct IPackets for upload requests
class PacketMaker {
    /**
     * Nests one contacts child holding a contact per entry, in list order, each with email and
     * fullName attributes; an empty list yields an empty contacts element.
     */
    static IPacket constructImportContactsPacket(List<PhoneBookContactWithEmail> contacts) {
        IPacket importContactsPacket = new Packet("importContacts");
        IPacket contactsPacket = new Packet("contacts");

        for (PhoneBookContactWithEmail contact : contacts) {
            IPacket contactPacket = new Packet("contact");
            contactPacket.addAttribute("email", contact.getEmail());
            contactPacket.addAttribute("fullName", contact.getName());
            contactsPacket.addChild(contactPacket);
        }

        importContactsPacket.addChild(contactsPacket);
        return importContactsPacket;
    }
}
