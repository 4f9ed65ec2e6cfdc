/*
 * Holds binding adapters for ListView. One sets the list's height to the full height of all its
 * rows plus the dividers between them. The other two inflate the layout named by an ItemBinding
 * and add it as a footer or header view, binding the given object to the item's variable.
 */
package to.go.ui.utils.dataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ListViewBindingAdapters {

  @BindingAdapter("setHeightBasedOnChildren")
  public static void setListViewHeightBasedOnChildren(ListView listView, ObservableList adapterList) {
    Adapter listAdapter = listView.getAdapter();
    // With no adapter set yet there is nothing to measure, so the height stays as it is.
    if (listAdapter == null) {
      return;
    }

    int totalHeight = 0;
    for (int i = 0; i < listAdapter.getCount(); i++) {
      // Each row is built fresh from the adapter, without a recycled view, and measured with
      // measure(0, 0), an unspecified spec, to get its natural height.
      View listItem = listAdapter.getView(i, null, listView);
      listItem.measure(0, 0);
      totalHeight += listItem.getMeasuredHeight();
    }

    ViewGroup.LayoutParams params = listView.getLayoutParams();
    // Example: 3 rows of 40px with a 2px divider give 120 + 2*2 = 124. An empty adapter gives
    // zero.
    int height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
    params.height = height;
    listView.setLayoutParams(params);
  }

  @BindingAdapter("addFooterView")
  public static void addFooterView(ListView listView, ItemBinding viewAdapterListItemBinding, Object adapterList) {
    ViewDataBinding viewlessBinding = DataBindingUtil.inflate(LayoutInflater.from(listView.getContext()), ((ItemBinding) viewAdapterListItemBinding).layoutRes(),
      null, false);
    // A variableId of 0 means no variable, so the layout is inflated without binding adapterList
    // to it.
    if (viewAdapterListItemBinding.variableId() != 0) {
      viewlessBinding.setVariable(viewAdapterListItemBinding.variableId(), adapterList);
    }
    View _listViewFooterView = viewlessBinding.getRoot();
    // Each call adds another view, so binding the same ListView again adds a second footer or
    // header.
    listView.addFooterView(_listViewFooterView);
  }

  @BindingAdapter("addHeaderView")
  public static void addHeaderView(ListView listView, ItemBinding viewAdapterListItemBinding, Object adapterList) {
    ViewDataBinding viewlessBinding = DataBindingUtil.inflate(LayoutInflater.from(listView.getContext()), ((ItemBinding) viewAdapterListItemBinding).layoutRes(),
      null, false);
    if (viewAdapterListItemBinding.variableId() != 0) {
      viewlessBinding.setVariable(viewAdapterListItemBinding.variableId(), adapterList);
    }
    View _listViewFooterView = viewlessBinding.getRoot();
    listView.addHeaderView(_listViewFooterView);
  }
}
