/*
 * Declares an empty final class with no fields or methods.
 */
package to.go.talrolor;

public final /* synthetic */ class FlockChooserTargetService$$ExternalSyntheticApiModelOutline0 {
}
