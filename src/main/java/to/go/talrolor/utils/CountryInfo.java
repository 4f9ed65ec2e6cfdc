/*
 * Immutable holder for one country entry: three strings are set once in the constructor, read back
 * through getters, and joined by toString for display or logging.
 */
package to.go.talrolor.utils;

/**
 * A country as the phone number fields show it: its name in the user's language, its ISO code
 * ("IN") and its calling code ("+91").
 */
public class CountryInfo {
    private final String _countryName;
    private final String _isoCode;
    private final String _countryCode;

    public CountryInfo(String countryName, String isoCode, String countryCode) {
        _countryName = countryName;
        _isoCode = isoCode;
        _countryCode = countryCode;
    }

    public String getCountryName() {
        return _countryName;
    }

    public String getIsoCode() {
        return _isoCode;
    }

    public String getCountryCode() {
        return _countryCode;
    }

    @Override
    public String toString() {
        // Example: name "India", iso "IN", code "+91" gives "India (IN, +91)".
        return _countryName + " (" + _isoCode + ", " + _countryCode + ")";
    }
}
