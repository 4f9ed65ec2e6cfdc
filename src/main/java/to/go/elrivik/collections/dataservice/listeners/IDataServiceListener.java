/*
 * Declares one no-argument callback, dataUpdated, for listener objects to implement.
 */
package to.go.elrivik.collections.dataservice.listeners;

public interface IDataServiceListener {
	public void dataUpdated();
}
