/*
 * All work happens once, in the constructor. Regions are read from libphonenumber, paired with
 * their calling code and a display name in the default locale, sorted with a Collator, and frozen
 * in an unmodifiable list that every getter walks. Lookups are linear scans over that list. The
 * name and code getters return fresh copies that the caller may change.
 */
package to.go.talrolor.utils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The countries that have a phone calling code (from libphonenumber's region list), sorted by
 * their names in the user's language. The list of names and the list of codes are in the same
 * order, so a position in one is the same country in the other.
 */
public class CountryData {
    private final List<CountryInfo> _countries;

    public CountryData() {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        Locale locale = Locale.getDefault();
        List<CountryInfo> countries = new ArrayList<>();
        for (String region : phoneNumberUtil.getSupportedRegions()) {
            int callingCode = phoneNumberUtil.getCountryCodeForRegion(region);
            String name = new Locale("", region).getDisplayCountry(locale);
            // Regions without a calling code (getCountryCodeForRegion gives 0) or without a
            // display name are left out. Codes are not unique: "US" and "CA" both give "+1".
            if (callingCode > 0 && !name.isEmpty()) {
                countries.add(new CountryInfo(name, region, "+" + callingCode));
            }
        }
        // A Collator orders names by the locale's rules, so accented names sort beside their plain
        // letters instead of after Z, where plain String order would put them.
        final Collator collator = Collator.getInstance(locale);
        Collections.sort(countries, new Comparator<CountryInfo>() {
            @Override
            public int compare(CountryInfo first, CountryInfo second) {
                return collator.compare(first.getCountryName(), second.getCountryName());
            }
        });
        _countries = Collections.unmodifiableList(countries);
    }

    public List<String> getSortedCountryList() {
        List<String> names = new ArrayList<>(_countries.size());
        for (CountryInfo country : _countries) {
            names.add(country.getCountryName());
        }
        return names;
    }

    public List<String> getSortedCountryCodes() {
        List<String> codes = new ArrayList<>(_countries.size());
        for (CountryInfo country : _countries) {
            codes.add(country.getCountryCode());
        }
        return codes;
    }

    /**
     * The calling code of the country of that name, or null for a name not in the list.
     */
    public String getCountryCodeFromCountryName(String countryName) {
        for (CountryInfo country : _countries) {
            // An exact, case-sensitive match on the localized name, so a name from another
            // language finds nothing. The first match wins.
            if (country.getCountryName().equals(countryName)) {
                return country.getCountryCode();
            }
        }
        return null;
    }

    /**
     * The country of an ISO code ("IN", any case), or the fallback when there is none.
     */
    public CountryInfo getCountryInfoFromLocale(String isoCode, CountryInfo fallback) {
        if (isoCode != null) {
            for (CountryInfo country : _countries) {
                if (country.getIsoCode().equalsIgnoreCase(isoCode)) {
                    return country;
                }
            }
        }
        return fallback;
    }
}
