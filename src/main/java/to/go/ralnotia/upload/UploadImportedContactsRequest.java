/*
 * Describes the IQ set request that uploads imported contacts. It addresses the packet to the
 * user's guid on the jupiter subdomain of the app domain, builds the body through PacketMaker, and
 * maps any successful reply to an empty VoidResponse.
 */
package to.go.ralnotia.upload;

import java.util.List;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.commons.door.VoidResponse;
import olympus.clients.commons.xmpp.IQRequest;

import to.go.ralnotia.PhoneBookContactWithEmail;
import to.talk.droid.parser.IPacket;

public class UploadImportedContactsRequest extends IQRequest<VoidResponse> {
    private static final String JUPITER = "jupiter";

    private List<PhoneBookContactWithEmail> _contacts;
    private final String _guid;
    private final String _appDomain;

    public UploadImportedContactsRequest(List<PhoneBookContactWithEmail> contacts, String guid, String appDomain) {
        super(DoorEnvelopeType.O_PACKET);
        this._contacts = contacts;
        this._guid = guid;
        this._appDomain = appDomain;
    }

    @Override
    public VoidResponse processSuccessfulResponse(IPacket packet) {
        return new VoidResponse();
    }

    @Override
    protected String getType() {
        return "set";
    }

    @Override
    protected String getTo() {
        // For app domain example.com the domain becomes jupiter.example.com, paired with the guid.
        return new Jid(_guid, JUPITER + "." + _appDomain, null).getBareJid();
    }

    @Override
    protected IPacket getChildPacket() {
        return PacketMaker.constructImportContactsPacket(_contacts);
    }
}
