/*
 * Holds a country code and local number exactly as given, without validation, and formats them for
 * display.
 */
package olympus.clients.commons.businessObjects;

public class PhoneNumber
{

    private final String _countryCode;
    private final String _number;

    public PhoneNumber(String countryCode,String number)
    {
        this._countryCode = countryCode;
        this._number      = number;
    }

    public String getCountryCode()
    {
        return _countryCode;
    }

    public String getNumber()
    {
        return _number;
    }

    /**
     * For example, country code 91 and number 9876543210 give +91-9876543210.
     */
    public String getFormattedNumber() {
        return "+" + _countryCode + "-" + _number;
    }
}
