/*
 * Immutable id and name pair for one phone book row.
 */
package to.go.ralnotia;

/**
 * A row of the device phone book: its contacts-provider id and display name. Subclasses add the
 * email or number the row was read for.
 */
public class PhoneBookContact {

    private final long _id;
    private final String _name;

    /**
     * Package-private, so instances and subclasses can only be created from this package. The name
     * is stored without a null check.
     */
    PhoneBookContact(long id, String name) {
        _id = id;
        _name = name;
    }

    public long getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }

    @Override
    public String toString() {
        return "PhoneBookContact(_id=" + getId() + ", _name=" + getName() + ")";
    }
}
