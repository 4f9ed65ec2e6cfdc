/*
 * Holds the "domains" list for an integration's URL-unfurling hook. The getter returns this same
 * list, or null if the key was absent.
 */
package to.go.calbenex.client.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UrlUnfurl
{
    @SerializedName("domains")
    private List<String> _domains;
    private static final String PATTERN_KEY = "domains";

    public List<String> getDomains()
    {
        return _domains;
    }

    @Override
    public String toString()
    {
        return "UrlUnfurl{" +
            "_domains=" + _domains +
            '}';
    }
}
