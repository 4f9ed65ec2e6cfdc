/*
 * Holds one JID and its presence state. The fields are read and written by the JSON mapper in this
 * package. equals and hashCode compare both fields and allow either to be null. canEqual lets a
 * subclass refuse equality with plain instances.
 */
package to.go.obvelix.client.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import olympus.clients.commons.businessObjects.Jid;

@JsonObject
public class PresenceInfo
{
	@JsonField(name="jid", typeConverter = Jid.JidTypeConverter.class)
	Jid _jid;

	@JsonField(name="presence", typeConverter = Presence.PresenceTypeConverter.class)
	Presence _presence;

	public PresenceInfo(Jid jid, Presence presence)
	{
		_jid = jid;
		_presence = presence;
	}

	protected PresenceInfo(){}

	@Override
	public String toString()
	{
		return "PresenceInfo(_jid=" + this.getJid() + ", _presence=" + this.getPresence() + ")";
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == this) return true;
		if (!(o instanceof PresenceInfo)) return false;
		PresenceInfo other = (PresenceInfo) o;
		// Checked in both directions so that a subclass overriding canEqual is never equal to a
		// base instance.
		if (!other.canEqual((Object) this)) return false;
		Object this$_jid = this.getJid();
		Object other$_jid = other.getJid();
		if (this$_jid == null ? other$_jid != null : !this$_jid.equals(other$_jid)) return false;
		Object this$_presence = this.getPresence();
		Object other$_presence = other.getPresence();
		if (this$_presence == null ? other$_presence != null : !this$_presence.equals(other$_presence)) return false;
		return true;
	}

	protected boolean canEqual(Object other)
	{
		return other instanceof PresenceInfo;
	}

	@Override
	public int hashCode()
	{
		final int PRIME = 59;
		int result = 1;
		Object $_jid = this.getJid();
		// A null field contributes 43. With both fields null the result is (1*59+43)*59+43 = 6061.
		result = result * PRIME + ($_jid == null ? 43 : $_jid.hashCode());
		Object $_presence = this.getPresence();
		// Presence is an enum, so this hash is the enum constant's identity hash and can differ
		// between runs.
		result = result * PRIME + ($_presence == null ? 43 : $_presence.hashCode());
		return result;
	}

	public Jid getJid()
	{
		return _jid;
	}

	public Presence getPresence()
	{
		return _presence;
	}
}
