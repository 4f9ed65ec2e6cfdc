/*
 * Single callback a host implements to learn that the expression tray was hidden.
 */
package to.go.ui;

public interface ExpressionTrayListener {
    void onTrayHide();
}
