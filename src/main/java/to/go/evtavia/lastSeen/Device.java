/*
 * Value holder that pairs a device type with its version string, built from a last-seen response.
 * toString renders, for example, Device{deviceType=PHONE, deviceVersion='x'}.
 */
package to.go.evtavia.lastSeen;

public class Device
{
	private DeviceType _deviceType;
	private String _deviceVersion;

	public Device(DeviceType deviceType, String deviceVersion)
	{
		_deviceType = deviceType;
		_deviceVersion = deviceVersion;
	}

	public DeviceType getDeviceType()
	{ return _deviceType; }

	public String getDeviceVersion()
	{ return _deviceVersion; }

	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder("Device{");
		sb.append("deviceType=").append(_deviceType);
		sb.append(", deviceVersion='").append(_deviceVersion).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
