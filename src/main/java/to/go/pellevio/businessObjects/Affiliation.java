/*
 * Maps group affiliation text to one of three enum values and back, with a nested converter that
 * plugs the enum into JSON string conversion.
 */
package to.go.pellevio.businessObjects;

import to.talk.droid.json.util.JsonStringTypeConverter;

public enum Affiliation {
    NONE("none"),
    MEMBER("member"),
    MODERATOR("moderator");

    private final String _affiliationString;

    Affiliation(String s) {
        _affiliationString = s;
    }

    /**
     * Matches case-insensitively against each lowercase string, so "Moderator" gives MODERATOR;
     * unmatched text, or null (equalsIgnoreCase returns false for it), falls back to NONE.
     */
    public static Affiliation getAffiliation(String affiliationString) {
        for (Affiliation affiliation : Affiliation.values())
            if (affiliation.toString().equalsIgnoreCase(affiliationString))
                return affiliation;
        return NONE;
    }

    @Override
    public String toString() {
        return _affiliationString;
    }

    public static class AffiliationTypeConverter extends JsonStringTypeConverter<Affiliation> {
        @Override
        public Affiliation getFromString(String affiliation) {
            return Affiliation.getAffiliation(affiliation);
        }

        @Override
        public String convertToString(Affiliation affiliation) {
            return affiliation.toString();
        }
    }
}
