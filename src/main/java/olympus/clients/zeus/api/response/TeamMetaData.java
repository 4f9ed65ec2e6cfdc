/*
 * Lists a team's designations and departments as read by Gson; each entry is a name with a count.
 * The getters return copies, so callers can sort or change them without changing this object.
 * MetaData sorts entries by falling count.
 */
package olympus.clients.zeus.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TeamMetaData {
    private static final String KEY_DESIGNATIONS = "designations";
    /**
     * Departments are read from the functions key.
     */
    private static final String KEY_DEPARTMENTS = "functions";

    @SerializedName(KEY_DESIGNATIONS)
    private List<MetaData> _designations = new ArrayList<>(0);

    @SerializedName(KEY_DEPARTMENTS)
    private List<MetaData> _departments = new ArrayList<>(0);

    /**
     * Returns a list of designations in team.
     */
    public List<MetaData> getDesignations() {
        // Shallow copy: the list is new, but its MetaData entries are shared with this object.
        return _designations == null ? new ArrayList<MetaData>(0) : new ArrayList<>(_designations);
    }

    /**
     * Returns a list of departments in team.
     */
    public List<MetaData> getDepartments() {
        return _departments == null ? new ArrayList<MetaData>(0) : new ArrayList<>(_departments);
    }

    @Override
    public String toString() {
        return "TeamMetaData(_designations=" + this.getDesignations() +
                ", _departments=" + this.getDepartments() + ")";
    }

    /**
     * Not static, so each instance is bound to an enclosing TeamMetaData.
     */
    public class MetaData implements Comparable<MetaData> {
        private static final String KEY_NAME = "name";
        private static final String KEY_COUNT = "count";

        @SerializedName(KEY_NAME)
        private String _name;

        @SerializedName(KEY_COUNT)
        private int _count;

        /**
         * Returns the name of the designation or department.
         */
        public String getName() {
            return _name;
        }

        public int getCount() {
            return _count;
        }

        @Override
        public String toString() {
            return _name;
        }

        // Higher counts first, ties broken by name.
        @Override
        public int compareTo(MetaData another) {
            // Counts 5 and 3 give -1 here, so 5 sorts first. Equal counts fall back to name order,
            // which needs both names to be non-null.
            if (_count < another._count) {
                return 1;
            } else if (_count > another._count) {
                return -1;
            } else {
                return _name.compareTo(another._name);
            }
        }
    }
}
