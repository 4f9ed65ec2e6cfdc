/*
 * Declares an empty final class with no members or behavior.
 */
package to.talk.push;

public final class RavenClient$$ExternalSyntheticBackport0 {
}
