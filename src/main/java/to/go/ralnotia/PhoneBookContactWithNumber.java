/*
 * Extends PhoneBookContact with a phone number that is fixed at construction and shown in toString
 * after the parent's text.
 */
package to.go.ralnotia;

public class PhoneBookContactWithNumber extends PhoneBookContact {

    private final String _phone;

    PhoneBookContactWithNumber(long id, String name, String number) {
        super(id, name);
        _phone = number;
    }

    public String getPhone() {
        return _phone;
    }

    @Override
    public String toString() {
        return "PhoneBookContactWithNumber(super=" + super.toString() + ", _phone=" + getPhone() + ")";
    }

}
