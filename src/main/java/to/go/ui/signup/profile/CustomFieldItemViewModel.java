/*
 * Immutable label and value pair; both public fields are set once by the constructor.
 */
package to.go.ui.signup.profile;

public class CustomFieldItemViewModel {
    public final String label;
    public final String value;

    public CustomFieldItemViewModel(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
