/*
 * Wires the verify screen. onCreateView injects dependencies, builds the data-bound view model
 * with the password-or-PIN choice taken from AccountService, fills in any known email, and asks
 * for a PIN on a fresh visit to the PIN form. onViewCreated then makes the keyboard's Done key act
 * like Verify. The listener from getEventListener turns the view model's callbacks into navigation
 * through SignUpController, field errors or a toast, moving the verification results onto the UI
 * thread. The password choice is read once at creation and kept in the view model, which later
 * decides which field shows an error.
 */
package to.go.ui.signup;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.common.base.Optional;

import java.util.List;

import javax.inject.Inject;

import olympus.clients.commons.businessObjects.EmailId;
import olympus.clients.zeus.api.response.TeamProfileWithMemberCount;

import to.go.R;
import to.go.melberio.AccountService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEvents;
import to.go.solrovan.SignupfragmentVerifyBinding;
import to.go.ui.signup.viewModel.SignupVerifyViewModel;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;
import to.talk.ui.utils.BaseFragment;
import to.talk.ui.utils.async.UICaller;

/**
 * Signup verify screen, shown after the email step: takes the password when the account has one,
 * otherwise the PIN emailed to the user, and hands the teams from a successful authentication to
 * the hosting activity, which must implement SignUpController.
 */
public class VerifyFragment extends BaseFragment {
  private final Logger _logger = LoggerFactory.getTrimmer(VerifyFragment.class, "verify-screen");
  /**
   * Passed to onContactSupport together with the email.
   */
  private static final String CONTACT_SUPPORT_DEBUG_CODE = "signup_verify_email";

  @Inject
  SignupVerifyViewModel.Factory _signupVerifyViewModelFactory;

  @Inject
  MedusaAccountEvents _medusaAccountEvents;

  @Inject
  MedusaPreAuthEvents _medusaPreAuthEvents;

  @Inject
  AccountService _accountService;

  private SignupfragmentVerifyBinding _viewBinding;
  private SignupVerifyViewModel _viewModel;
  private SignUpController _signUpController;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Must come first: the following lines use _accountService and the view model factory.
    GotoApp.getAccountComponent().inject(this);
    // The hosting activity must implement SignUpController; otherwise this cast throws
    // ClassCastException.
    _signUpController = (SignUpController) getActivity();
    // Read once; the view model keeps this value, and getAuthenticationEditText later reads it
    // back from there.
    final boolean shouldUsePassword = _accountService.isPasswordSet();
    _viewBinding = SignupfragmentVerifyBinding.inflate(inflater);
    // The fragment and the listener are handed to the view model, which reports back through the
    // listener.
    _viewModel = _signupVerifyViewModelFactory.create(_signUpController.isAddingNewAccount(), shouldUsePassword, this,
        getEventListener());
    Optional<EmailId> email = _accountService.getEmail();
    // With no known email, the field keeps whatever the view model started with.
    if (email.isPresent()) {
      _viewModel.email.set(email.get().getEmailString());
    }
    _viewBinding.setViewModel(_viewModel);
    // Resize mode shrinks the hosting activity's window when the keyboard opens, instead of
    // panning it.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    BaseActivity.setScrollerUpper(container, _viewBinding.scrollviewSignup, _viewBinding.nextButtonContainer);
    attachKeyboardListener();

    if (shouldUsePassword) {
      // Sent on every create, recreation included, unlike the PIN request below.
      _medusaPreAuthEvents.sendLoginWithPasswordShownEvent();
    } else if (savedInstanceState == null) {
      // Signing up does not send a PIN by itself; each fresh visit to this screen asks for one,
      // so an edited email gets its own PIN.
      _viewModel.issueOTP();
    }
    return _viewBinding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    TextView.OnEditorActionListener submitOnDone = new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's Done action verifies; the view model ignores it while a request runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          _viewModel.onClickVerify(null);
        }
        // The event is left unconsumed, so the platform's own handling of the action still runs.
        return false;
      }
    };
    // Both fields get the listener, since which one is shown depends on the password choice.
    _viewBinding.editPin.setOnEditorActionListener(submitOnDone);
    _viewBinding.editPassword.setOnEditorActionListener(submitOnDone);
  }

  /**
   * Hides the top image while the keyboard is up, as the email screen does.
   */
  private void attachKeyboardListener() {
    setKeyboardListener(_viewBinding.getRoot(), new BaseFragment.KeyboardListener() {
      @Override
      public void onKeyboardUp() {
        _viewModel.topImageVisible.set(false);
      }

      @Override
      public void onKeyboardDown() {
        _viewModel.topImageVisible.set(true);
      }
    });
  }

  private EditText getAuthenticationEditText() {
    // Picks the field in use, so an error lands under the one the user typed into.
    return _viewModel.shouldUsePassword.get() ? _viewBinding.editPassword : _viewBinding.editPin;
  }

  private SignupVerifyViewModel.SignupVerifyEventListener getEventListener() {
    return new SignupVerifyViewModel.SignupVerifyEventListener() {
      @Override
      public void onVerificationCompleted(List<TeamProfileWithMemberCount> teamProfileWithMemberCounts) {
        // Authentication callbacks arrive off the main thread.
        UICaller.runOnUI(getActivity(), new Runnable() {
          @Override
          public void run() {
            _signUpController.onEmailVerified(teamProfileWithMemberCounts);
          }
        });
      }

      @Override
      public void onVerificationFailed(boolean invalidAuthString) {
        _logger.debug("verification failed, invalid auth string: {}", invalidAuthString);
        // The activity is captured once, so the runnable and the toast use the same one; the cast
        // requires a BaseActivity.
        final BaseActivity activity = (BaseActivity) getActivity();
        UICaller.runOnUI(activity, new Runnable() {
          @Override
          public void run() {
            // An invalid auth string marks the field with a password or PIN message and focuses
            // it; any other failure gets only a generic toast.
            if (invalidAuthString) {
              EditText editText = getAuthenticationEditText();
              editText.setError(getString(_viewModel.shouldUsePassword.get()
                  ? R.string.signup_verifyEmail_invalidPassword : R.string.signup_verifyEmail_invalidPin));
              editText.requestFocus();
            } else {
              activity.showToast(R.string.generic_error_msg);
            }
          }
        });
      }

      @Override
      public void onEditEmail() {
        // Runs on the caller's thread, unlike the two verification callbacks above.
        _signUpController.onEditEmail();
      }

      @Override
      public void onForgotPasswordClicked() {
        _medusaPreAuthEvents.sendForgotPasswordClickedEvent();
        // The reset goes through a PIN, so one is emailed now.
        _viewModel.issueOTP();
      }

      @Override
      public void onContactSupportClicked(String email) {
        // Hands the support request to the activity, with this screen's debug code.
        _signUpController.onContactSupport(email, CONTACT_SUPPORT_DEBUG_CODE);
      }
    };
  }
}
