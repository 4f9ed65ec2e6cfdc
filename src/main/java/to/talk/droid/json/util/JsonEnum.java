/*
 * Lets an enum write its JSON string and look up constants from one.
 */
package to.talk.droid.json.util;

public interface JsonEnum<T extends Enum<T>> {
    String getJsonString();
    T getEnumFromJson(String jsonString);
}
