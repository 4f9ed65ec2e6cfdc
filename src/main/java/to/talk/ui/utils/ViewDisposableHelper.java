/*
 * Gives a disposable to the BaseActivity that hosts the view. Nothing happens if the view is null
 * or its context is some other kind.
 */
package to.talk.ui.utils;

import android.view.View;

import io.reactivex.disposables.Disposable;

public class ViewDisposableHelper {

  public static void attachDisposableToView(Disposable disposable, View view) {
    if (view!= null && view.getContext() instanceof BaseActivity) {
      ((BaseActivity) view.getContext()).attachDisposable(disposable);
    }
  }
}
