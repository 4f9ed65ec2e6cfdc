/*
 * Sets reverse layout on a RecyclerView's LinearLayoutManager and registers a listener for child
 * attach and detach events.
 */
package to.go.ui.utils.dataBinding;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewBindingAdapters {

  @BindingAdapter("reverseLayout")
  public static void reverseLayout(RecyclerView recyclerView, boolean reverseLayout) {
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    // Other layout managers, or a missing one, are left alone, so the manager must already be set
    // when this binding runs.
    if(layoutManager instanceof LinearLayoutManager) {
      ((LinearLayoutManager) layoutManager).setReverseLayout(reverseLayout);
    }
  }

  @BindingAdapter("addOutFocusChangeListener")
  public static void addOutFocusChangeListener(RecyclerView recyclerView, RecyclerView.OnChildAttachStateChangeListener outFocusChangeListener){
    // This adds rather than replaces, so each time the binding runs it registers the listener
    // again.
    recyclerView.addOnChildAttachStateChangeListener(outFocusChangeListener);
  }

}
