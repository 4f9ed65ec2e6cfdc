/*
 * Hosts a single fragment where a new group description is entered, then sends it to the group
 * service for the group named by the launching intent's "jid" extra. onCreate reads that extra,
 * injects the service producer and sets up the toolbar, and adds the fragment only on first
 * creation. The fragment reports the text through the changeGroupDescription listener callback.
 * While the request runs a progress dialog is shown; success returns RESULT_OK and closes the
 * activity, while failure only shows a toast and keeps the screen open.
 */
package to.go.ui.groups;

import EldaRel.Producer;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.observers.DisposableCompletableObserver;

import olympus.clients.commons.businessObjects.Jid;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.pellevio.service.GroupService;
import to.go.ui.BaseLoggedInActivity;
import to.go.ui.utils.dialog.ProgressDialog;

public class GroupSetDescriptionActivity extends BaseLoggedInActivity implements GroupDescriptionChangeFragment.GroupDescriptionChangedListener
{
    Producer<GroupService> _groupService;
	String jid;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Copies the "jid" extra into the jid field, or null if the extra is absent;
		// changeGroupDescription later builds the group Jid from this field.
		GroupSetDescriptionActivityIntentBuilder.inject(getIntent(), this);
		GotoApp.getTeamComponent().inject(this);
		supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		setContentView(R.layout.fragment_container);
		Toolbar toolbar = (Toolbar) findViewById(R.id.fragment_toolbar);
		setSupportActionBar(toolbar);
		removeBackgroundDrawable();

		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		// After recreation the fragment manager restores the earlier fragment, so replacing it
		// here would discard the restored one for a fresh instance.
		if (savedInstanceState != null) {
			return;
		}

		// Uses false so no back stack entry is added; pressing back leaves the activity rather
		// than showing an empty container.
		showFragment(new GroupDescriptionChangeFragmentBuilder("").build(), false);
	}

	private void showFragment(final Fragment fragment, final boolean allowBackNavigation)
	{
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment);
		if (allowBackNavigation) {
			trans.addToBackStack(null);
		}
		trans.commit();
	}

	@Override
	public void changeGroupDescription(final String newDescription)
	{
		// The same dialog is dismissed in both onComplete and onError, so it never outlives the
		// request.
		final AlertDialog progressDialog = ProgressDialog.INSTANCE.show(GroupSetDescriptionActivity.this, null,
				getString(R.string.please_wait), true, false);

		// Leading and trailing whitespace is removed before sending, so "  Sales team  " is sent
		// as "Sales team".
		observeOnMainThread(_groupService.get().changeGroupDescription(Jid.getJid(jid), newDescription.trim()), new DisposableCompletableObserver()
		{
			@Override
			public void onComplete()
			{
				progressDialog.dismiss();
				showToast(getString(R.string.group_description_change_success));
				// Returns the launching intent, which still carries the "jid" extra, so the caller
				// can tell which group changed.
				setResult(RESULT_OK, getIntent());
				finish();
			}

			@Override
			public void onError(Throwable e)
			{
				progressDialog.dismiss();
				// The activity stays open on failure so the user can try again.
				showToast(getString(R.string.group_description_change_failed));
			}
		});

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId()) {
		// The toolbar's Up arrow is treated exactly like the back button.
		case android.R.id.home:
			onBackPressed();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
