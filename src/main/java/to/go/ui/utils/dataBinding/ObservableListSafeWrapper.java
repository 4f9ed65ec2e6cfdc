/*
 * Keeps one ObservableList that a layout binds to and exposes only clear, append and appendAll, so
 * every change goes through the list's own notifications. Iteration copies the list first.
 */
package to.go.ui.utils.dataBinding;

import androidx.databinding.ObservableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Wraps the observable list a layout binds to and lets callers change it only by clearing and
 * appending, so bound adapters see whole insert/remove notifications. Iteration runs over a copy,
 * so the list may be changed while it is being walked.
 */
public class ObservableListSafeWrapper<T> implements Iterable<T> {
  private final ObservableList<T> _observableList;

  public ObservableListSafeWrapper(ObservableList<T> observableList) {
    _observableList = observableList;
  }

  /**
   * Changes made through the returned list bypass this wrapper's narrow set of operations.
   */
  public ObservableList<T> getObservableList() {
    return _observableList;
  }

  public void clear() {
    _observableList.clear();
  }

  public void append(T item) {
    _observableList.add(item);
  }

  public void appendAll(Collection<? extends T> items) {
    _observableList.addAll(items);
  }

  @Override
  public Iterator<T> iterator() {
    // The snapshot means changes made while iterating are not seen by this loop and raise no
    // ConcurrentModificationException.
    return new ArrayList<>(_observableList).iterator();
  }
}
