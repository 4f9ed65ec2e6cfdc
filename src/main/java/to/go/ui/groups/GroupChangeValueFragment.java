/*
 * Base for fragments that edit one group text value; subclasses supply the title, hint, length
 * limit and what to do with the result. onCreate builds a view model from existingValue, and the
 * view binds it. A text callback invalidates the options menu only when the text crosses between
 * empty and non-empty. onPrepareOptionsMenu then enables the done item for non-empty text and
 * records that in _doneEnabled, and pressing done passes the text to onValueChanged and hides the
 * keyboard.
 */
package to.go.ui.groups;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import to.go.R;
import to.go.solrovan.RenameGroupFragmentBinding;
import to.talk.ui.utils.BaseActivity;
import to.talk.ui.utils.BaseFragment;

public abstract class GroupChangeValueFragment extends BaseFragment {
	/**
	 * Must be set by the subclass's argument injection before onCreate reads it.
	 */
	String existingValue;
	/**
	 * Holds the done item's last enabled state, so the text callback can tell when the menu must
	 * change.
	 */
	private boolean _doneEnabled;
	private GroupChangeValueViewModel _viewModel;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		activity.setTitle(getActivityTitleResId());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// onAttach runs before onCreate, so a subclass that injects existingValue in onAttach has
		// it ready here.
		_viewModel = new GroupChangeValueViewModel(existingValue,
			getResources().getString(getTextHintResId()), getMaxLength());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		RenameGroupFragmentBinding renameGroupFragmentBinding = RenameGroupFragmentBinding.inflate(inflater);
		_viewModel.text.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable observable, int i) {
				final String groupName = _viewModel.text.get();
				// && binds tighter than ||; for example, with done enabled and the text cleared to
				// "", the first clause is true and the menu is rebuilt, while typing more letters
				// with done already enabled changes nothing.
				if (_doneEnabled && TextUtils.isEmpty(groupName) || !_doneEnabled && !TextUtils.isEmpty(groupName)) {
					getActivity().invalidateOptionsMenu();
				}
			}
		});
		renameGroupFragmentBinding.setViewModel(_viewModel);
		return renameGroupFragmentBinding.getRoot();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((BaseActivity) getActivity()).showKeyboard(getView().findViewById(R.id.rename_group_et));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		inflater.inflate(R.menu.rename_group_fragment_menu, menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		final MenuItem doneMenuItem = menu.findItem(R.id.rename_group_done);
		if (doneMenuItem != null) {
			// A null view model or empty text disables done.
			if (_viewModel == null || TextUtils.isEmpty(_viewModel.text.get())) {
				doneMenuItem.setEnabled(false);
				doneMenuItem.setIcon(R.drawable.done_disabled);
				_doneEnabled = false;
			} else {
				doneMenuItem.setEnabled(true);
				doneMenuItem.setIcon(R.drawable.done_normal);
				_doneEnabled = true;
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.rename_group_done) {
			// The super result is still returned, so this handler does not mark the item as
			// consumed.
			onValueChanged(_viewModel.text.get());
			((BaseActivity) getActivity()).hideKeyBoard();
		}
		return super.onOptionsItemSelected(item);
	}

	public abstract void onValueChanged(String value);

	public abstract int getActivityTitleResId();

	public abstract int getTextHintResId();

	/**
	 * Passed into the view model as textMaxLength for the bound text field.
	 */
	public abstract int getMaxLength();

	public static class GroupChangeValueViewModel {
		public final ObservableField<String> text;
		public final ObservableField<String> hint;
		public final ObservableInt textMaxLength;

		GroupChangeValueViewModel(String value, String hint, int maxLength) {
			this.text = new ObservableField<>(value);
			this.hint = new ObservableField<>(hint);
			this.textMaxLength = new ObservableInt(maxLength);
		}
	}
}
