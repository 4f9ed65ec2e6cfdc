/*
 * Builds the analytics payload as a packet tree whose root is named by Stanza.USER_EVENTS.
 * constructEventsPacket is the only public entry point. It always adds a properties child
 * describing the device, app, user and team, then adds an events child only when there is at least
 * one event. The properties come partly from the caller's arguments and partly from platform state
 * read at call time: Build fields, the default Locale and TimeZoneUtils. Each event becomes one
 * child packet, with one sub-element per parameter entry.
 */
package olympus.clients.medusa.packets;

import android.os.Build;

import arda.utils.network.NetworkType;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import olympus.clients.commons.TimeZoneUtils;
import olympus.clients.medusa.events.MedusaEvent;

import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;

public class PacketMaker {
	/**
	 * Constant value for the deviceType property, sent unchanged on every call.
	 */
	private static final String MOBILE = "mobile";

	/**
	 * Properties always come first among the root's children; the events child follows only when
	 * events exist.
	 */
	public static IPacket constructEventsPacket(String guid, long teamId, String teamName, String os, String appVersion,
			List<MedusaEvent> medusaEvents, NetworkType networkType, String carrier) {
		IPacket userEvents = new Packet(Stanza.USER_EVENTS);

		IPacket propertiesStanza = constructPropertiesStanza(guid, teamId, teamName, os, appVersion, networkType, carrier);
		userEvents.addChild(propertiesStanza);

		// With an empty list the packet carries properties alone, with no empty events element.
		if (medusaEvents.size() > 0) {
			IPacket eventsStanza = constructEventsStanza(medusaEvents);
			userEvents.addChild(eventsStanza);
		}

		return userEvents;
	}

	/**
	 * One event child per list entry, in list order.
	 */
	private static IPacket constructEventsStanza(List<MedusaEvent> medusaEvents) {
		IPacket eventsStanza = new Packet(Stanza.EVENTS);

		for (MedusaEvent medusaEvent : medusaEvents) {
			IPacket eventStanza = constructEventStanza(medusaEvent);
			eventsStanza.addChild(eventStanza);
		}

		return eventsStanza;
	}

	/**
	 * Children are appended in a fixed order: os, osVersion, appVersion, locale, timezone,
	 * deviceType, networkType, deviceModel, carrier, guid, team id and team name. Reordering these
	 * calls reorders the serialized elements.
	 */
	private static IPacket constructPropertiesStanza(String guid, long teamId, String teamName, String os, String appVersion,
													 NetworkType networkType, String carrier) {
		IPacket propertiesStanza = new Packet(Stanza.PROPERTIES);

		IPacket osStanza = constructOsStanza(os);
		propertiesStanza.addChild(osStanza);

		IPacket osVersionStanza = constructOsVersionStanza();
		propertiesStanza.addChild(osVersionStanza);

		IPacket appVersionStanza = constructAppVersionStanza(appVersion);
		propertiesStanza.addChild(appVersionStanza);

		IPacket localeStanza = constructLocaleStanza();
		propertiesStanza.addChild(localeStanza);

		IPacket timezoneStanza = constructTimezoneStanza();
		propertiesStanza.addChild(timezoneStanza);

		IPacket deviceTypeStanza = constructDeviceTypeStanza();
		propertiesStanza.addChild(deviceTypeStanza);

		IPacket networkTypeStanza = constructNetworkTypeStanza(networkType);
		propertiesStanza.addChild(networkTypeStanza);

		IPacket deviceModelStanza = constructDeviceModelStanza();
		propertiesStanza.addChild(deviceModelStanza);

		IPacket carrierStanza = constructCarrierNameStanza(carrier);
		propertiesStanza.addChild(carrierStanza);

		IPacket guidStanza = constructGuidStanza(guid);
		propertiesStanza.addChild(guidStanza);

		IPacket teamIDStanza = constructTeamIDStanza(teamId);
		propertiesStanza.addChild(teamIDStanza);

		IPacket teamNameStanza = constructTeamNameStanza(teamName);
		propertiesStanza.addChild(teamNameStanza);

		return propertiesStanza;
	}

	private static IPacket constructGuidStanza(String guid) {
		return new Packet (Stanza.GUID, guid);
	}

	/**
	 * The long is written in decimal, so 42 becomes "42".
	 */
	private static IPacket constructTeamIDStanza(long teamId) {
		return new Packet (Stanza.TEAM_ID, String.valueOf(teamId));
	}

	private static IPacket constructTeamNameStanza(String teamName) {
		return new Packet (Stanza.TEAM_NAME, teamName);
	}

	private static IPacket constructOsStanza(String os) {
		return new Packet (Stanza.OS, os);
	}

	/**
	 * Reads the running OS release string at call time, rather than taking it from the caller like
	 * the os value.
	 */
	private static IPacket constructOsVersionStanza() {
		String osVersion = Build.VERSION.RELEASE;

		return new Packet (Stanza.OS_VERSION, osVersion);
	}

	private static IPacket constructAppVersionStanza(String appVersion) {

		return new Packet (Stanza.APP_VERSION, appVersion);
	}

	/**
	 * Uses the process default locale at call time. A locale with no country yields a trailing
	 * hyphen, such as "en-".
	 */
	private static IPacket constructLocaleStanza() {
		Locale locale = Locale.getDefault();

		// language-country, e.g. "en-US"
		String localeValue = locale.getLanguage() + "-" + locale.getCountry();

		return new Packet (Stanza.LOCALE, localeValue);
	}

	private static IPacket constructTimezoneStanza() {
		String timezoneValue = TimeZoneUtils.getTimeZoneValue();

		return new Packet (Stanza.TIMEZONE, timezoneValue);
	}

	private static IPacket constructDeviceTypeStanza() {

		return new Packet (Stanza.DEVICE_TYPE, MOBILE);
	}

	private static IPacket constructNetworkTypeStanza(NetworkType networkType) {

		// The wire value comes from NetworkType.getValue(), not from the enum constant's name.
		return new Packet (Stanza.NETWORK_TYPE, networkType.getValue());
	}

	private static IPacket constructDeviceModelStanza() {
		// Produces "MANUFACTURER MODEL(BRAND_DEVICE_PRODUCT)". There is no space before the
		// parenthesis, and the three inner fields are joined with underscores.
		String deviceModel = Build.MANUFACTURER + " " + Build.MODEL + "(" + Build.BRAND + "_" +
				Build.DEVICE + "_" + Build.PRODUCT + ")";

		return new Packet (Stanza.DEVICE_MODEL, deviceModel);
	}

	private static IPacket constructCarrierNameStanza(String carrierName) {

		return new Packet (Stanza.CARRIER, carrierName);
	}

	/**
	 * Each parameter key becomes the element name, and its value becomes the element text through
	 * String.valueOf. A null value is therefore sent as the text "null", and a number such as 3 as
	 * "3". Child order follows the map's own iteration order.
	 */
	private static IPacket constructEventStanza(MedusaEvent medusaEvent) {
		Map<String, Object> eventOptions = medusaEvent.getParameters();

		IPacket eventStanza = new Packet (Stanza.EVENT);

		for (Map.Entry<String, Object> eventOptionEntry : eventOptions.entrySet()) {
			String value = String.valueOf(eventOptionEntry.getValue());
			IPacket option = new Packet (eventOptionEntry.getKey());
			option.setText(value);

			eventStanza.addChild(option);
		}

		return eventStanza;
	}
}
