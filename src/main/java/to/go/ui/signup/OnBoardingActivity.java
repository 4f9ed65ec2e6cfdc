/*
 * Base screen for onboarding that picks a layout with or without a toolbar and sends both the
 * toolbar's up button and the back key through OnBoardingUtils cleanup. The injection in onCreate
 * must run before initView, which reads _accountsManager.
 */
package to.go.ui.signup;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import javax.inject.Inject;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.solrovan.FragmentContainerBinding;
import to.go.ui.BaseInitializerActivity;

public class OnBoardingActivity extends BaseInitializerActivity {
  @Inject
  AccountsManager _accountsManager;
  /**
   * The frame that holds the screen content in either layout; initView sets it.
   */
  protected FrameLayout _viewContainer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GotoApp.getAccountComponent().inject(this);
    initView();
  }

  private void initView() {
    // The toolbar with an up arrow appears only when some account has finished onboarding and the
    // subclass does not hide it; otherwise the layout without a toolbar is used.
    if (hasAnAccountWithOnboardingComplete() && !shouldHideActionBar()) {
      FragmentContainerBinding binding = DataBindingUtil.setContentView(OnBoardingActivity.this, R.layout.fragment_container);
      setSupportActionBar(binding.fragmentToolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      _viewContainer = binding.fragmentContainer;
    } else {
      setContentView(R.layout.fragment_container_without_toolbar);
      _viewContainer = (FrameLayout) findViewById(R.id.fragment_container);
    }
  }

  protected boolean hasAnAccountWithOnboardingComplete() {
    return _accountsManager.hasAnAccountWithOnBoardingComplete();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
    case android.R.id.home:
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    // Cleanup runs before the default back handling, and the default handling still follows even
    // when the cleanup restarts the app.
    OnBoardingUtils.onBackPressed(OnBoardingActivity.this);
    super.onBackPressed();
  }

  protected boolean shouldHideActionBar() {
    return false;
  }
}
