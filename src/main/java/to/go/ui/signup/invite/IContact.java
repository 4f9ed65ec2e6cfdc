/*
 * Read-only view of a contact's full name and email address.
 */
package to.go.ui.signup.invite;

interface IContact {
    String getFullName();
    String getEmail();
}
