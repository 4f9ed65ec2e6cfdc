/*
 * Declares one no-argument callback, collectionsUpdated, for listener objects to implement.
 */
package to.go.elrivik.collections.listeners;

public interface ICollectionServiceListener {
	void collectionsUpdated();
}
