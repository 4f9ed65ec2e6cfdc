/*
 * Reads a "badges" array whose objects each carry an "appId", and exposes only those ids as a list
 * of strings. The nested Integration type holds one id and defines equality and hashing on that id
 * alone.
 */
package to.go.calbenex.client.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NotificationBadgesResponse
{
    public static final String BADGES = "badges";

    @SerializedName(BADGES)
    List<Integration> _apps;

    /**
     * Builds a new list on every call, keeping badge order and any duplicates. For example, badges
     * [{"appId":"a"},{"appId":"a"}] yield ["a","a"]. The badges list must be present, since the
     * loop iterates it directly.
     */
    public List<String> getIntegrations()
    {
        return convertToIntegrationIdList(_apps);
    }


    private List<String> convertToIntegrationIdList(List<Integration> integrations)
    {
        List<String> list = new ArrayList<>();

        for (Integration integration: integrations) {
            list.add(integration.getIntegrationId());
        }

        return list;
    }


    /**
     * Value type for one badge entry. Two entries with the same appId are equal and hash alike,
     * and a null id equals only another null id.
     */
    static class Integration
    {
        private static final String APP_ID = "appId";

        @SerializedName(APP_ID)
        private String _integrationId;

        public Integration(String appId)
        {
            _integrationId = appId;
        }

        @Override
        public boolean equals(final Object o)
        {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Integration)) {
                return false;
            }
            Integration integration = (Integration) o;
            // Asking the other object's canEqual keeps equals symmetric when a subclass narrows
            // equality.
            if (!integration.canEqual(this)) {
                return false;
            }
            String integrationId = getIntegrationId();
            String otherIntegrationId = integration.getIntegrationId();
            if (integrationId == null ? otherIntegrationId != null : !integrationId.equals(otherIntegrationId)) {
                return false;
            }
            return true;
        }

        // Lets subclasses refuse equality with a plain Integration
        protected boolean canEqual(final Object other)
        {
            return other instanceof Integration;
        }

        @Override
        public int hashCode()
        {
            String integrationId = getIntegrationId();
            // Example: a null id hashes to 59 + 43 = 102; any other id hashes to 59 plus the
            // string's hashCode.
            return 59 + (integrationId == null ? 43 : integrationId.hashCode());
        }

        public String getIntegrationId()
        {
            return _integrationId;
        }
    }
}
