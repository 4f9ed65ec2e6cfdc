/*
 * Enumerates kinds of affiliation change and maps them to and from JSON strings. Lookup ignores
 * case, and any unmatched input, null included, becomes UNKNOWN, which is written as null.
 */
package to.go.pellevio.responses;

import to.talk.droid.json.util.JsonEnum;
import to.talk.droid.json.util.TypeRegistrar;

public enum AffiliationChangeCategory implements JsonEnum<AffiliationChangeCategory> {
    ANY("ANY"),
    JOIN("JOIN"),
    LEAVE("LEAVE"),
    LEAVE_TEAM("LEAVE_TEAM"),
    UNKNOWN("UNKNOWN");
    
    static {
        // Runs once, when the enum loads and after its constants exist, so UNKNOWN is already set
        // when it is passed to the registrar.
        registerTypeConverter();
    }
    
    private final String _type;
    
    private AffiliationChangeCategory(String type) {
        _type = type;
    }
    
    public static void registerTypeConverter() {
        TypeRegistrar.registerEnumTypeConverter(AffiliationChangeCategory.class, UNKNOWN);
    }
    
    private String getName() {
        return _type;
    }
    
    /**
     * Scans the constants in declaration order. For example, "leave_team" matches LEAVE_TEAM,
     * while null or "" matches nothing and falls back to UNKNOWN.
     */
    public static AffiliationChangeCategory getEnum(String type) {
        for (AffiliationChangeCategory category : values()) {
            if (category.getName().equalsIgnoreCase(type)) {
                return category;
            }
        }
        return UNKNOWN;
    }
    
    @Override
    public AffiliationChangeCategory getEnumFromJson(String value) {
        return getEnum(value);
    }
    
    @Override
    public String getJsonString() {
        // UNKNOWN writes null and every other constant writes its stored name.
        return this == UNKNOWN ? null : toString();
    }

    @Override
    public String toString() {
        return getName();
    }
}
