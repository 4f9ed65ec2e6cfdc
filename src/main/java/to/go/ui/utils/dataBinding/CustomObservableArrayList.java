/*
 * An ObservableArrayList that also tells its own ListChangedCallback listeners which single item
 * was added or removed. Only add(T) and remove(Object) are overridden, so callbacks fire for those
 * two calls alone, and only after the superclass reports a change.
 */
package to.go.ui.utils.dataBinding;

import androidx.databinding.ObservableArrayList;

import java.util.ArrayList;
import java.util.List;

//ObservableArrayList doesn't support ListChangeCallbacks.
public class CustomObservableArrayList<T> extends ObservableArrayList<T> {

  /**
   * Listeners are kept in the order they were registered. A callback added twice is called twice,
   * and removeListChangedCallback removes one occurrence of it.
   */
  private List<ListChangedCallback<T>> _listChangedCallbacks = new ArrayList<>();

  @Override
  public boolean add(T object) {
    boolean result = super.add(object);
    if (result) {
      fireItemAddedListeners(object);
    }
    return result;
  }

  @Override
  public boolean remove(Object object) {
    boolean result = super.remove(object);
    if (result) {
      // The cast is unchecked. The callbacks receive the object that was passed in, and they fire
      // only when the list actually contained it.
      fireItemRemovedListeners((T) object);
    }
    return result;
  }

  private void fireItemAddedListeners(T item) {
    for(ListChangedCallback<T> changedCallback : _listChangedCallbacks) {
      changedCallback.onItemAdded(item);
    }
  }

  private void fireItemRemovedListeners(T item) {
    for(ListChangedCallback<T> changedCallback : _listChangedCallbacks) {
      changedCallback.onItemRemoved(item);
    }
  }

  public void addListChangedCallback(ListChangedCallback<T> listChangedCallback) {
    _listChangedCallbacks.add(listChangedCallback);
  }

  public void removeListChangedCallback(ListChangedCallback<T> listChangedCallback) {
    _listChangedCallbacks.remove(listChangedCallback);
  }

  public interface ListChangedCallback<T> {

    void onItemAdded(T item);

    void onItemRemoved(T item);
  }
}
