/*
 * Shared string constants: one domain name and, in the nested Methods class, a set of named method
 * strings.
 */
package to.go.pellevio;

public class Constants
{
    public final static String APP_DOMAIN = "groups.go.to";

    /**
     * Although Methods is an inner class, its members are static compile-time constants, so they
     * are read as Constants.Methods.NAME without creating any instance.
     */
    public class Methods
    {
        public final static String BULK_GROUP_UPDATE = "bulkGroupUpdate";
        public final static String GET_CRITERIA_V2 = "getCriteriaV2";
        public final static String FETCH_GROUP_LIST = "groupList";
        public final static String FETCH_GROUP_MEMBER_LIST = "memberList";
        public final static String GROUP_INFO = "groupInfo";
        public final static String CREATE_GROUP = "createGroup";
        public final static String UPDATE_MUTE_STATUS = "updateMuteStatus";
        public final static String GET_CREATE_GROUP_PRIVELEGE = "getCreateGroupPrivilege";
        public final static String UPDATE_GROUP = "updateGroup";
    }
}
