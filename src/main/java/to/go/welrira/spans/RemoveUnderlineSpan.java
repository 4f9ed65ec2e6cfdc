/*
 * An empty class with no fields or methods, usable only as a marker type.
 */
package to.go.welrira.spans;

public class RemoveUnderlineSpan
{
}
