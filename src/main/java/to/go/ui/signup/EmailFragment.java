/*
 * Runs the signup screen where the user types an email or starts Google OAuth, on top of
 * GoogleOAuthBaseFragment. onCreateView injects dependencies and builds a SignupEmailViewModel,
 * passing it the listener from getEventListener and a callback that starts OAuth, then binds it to
 * the layout. onViewCreated then fills in the email and wires the text field. The view model
 * reports outcomes through the listener, and the fragment turns them into field errors, toasts,
 * dialogs or calls on the hosting activity, which must implement SignUpController. The OAuth
 * overrides give the base class its scopes and error dialogs.
 */
package to.go.ui.signup;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Strings;

import java.util.List;

import javax.inject.Inject;

import to.go.R;
import to.go.melberio.AccountService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEvents;
import to.go.talrolor.analytics.uiAnalytics.SignupEvents;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.solrovan.SignupfragmentEmailBinding;
import to.go.ui.signup.googleOAuth.GoogleOAuthBaseFragment;
import to.go.ui.signup.googleOAuth.GoogleOAuthScopesManager;
import to.go.ui.signup.googleOAuth.OAuthMiscErrorDialog;
import to.go.ui.signup.viewModel.SignupEmailViewModel;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;
import to.talk.ui.utils.BaseFragment;
import to.talk.ui.utils.async.UICaller;

public class EmailFragment extends GoogleOAuthBaseFragment {
  private final Logger _logger = LoggerFactory.getTrimmer(EmailFragment.class, "email-screen");
  /**
   * Argument key that getEmail reads to fill in the field; a missing or empty value leaves the
   * view model's email as it was.
   */
  public static final String ARG_EMAIL = "EMAIL";
  /**
   * Sent along with the current email to onContactSupport when support is requested from this
   * screen.
   */
  private static final String CONTACT_SUPPORT_DEBUG_CODE = "signup_email_input";
  private SignupfragmentEmailBinding _viewBinding;
  private SignupEmailViewModel _viewModel;
  private TextInputLayout _emailLayout;
  private EditText _emailEditText;
  private SignUpController _signUpController;

  @Inject
  GoogleOAuthScopesManager _googleOAuthScopesManager;

  @Inject
  SignupEvents _signupEvents;

  @Inject
  AccountService _accountService;

  @Inject
  AccountsManager _accountsManager;

  @Inject
  OnBoardingManager _onBoardingManager;

  @Inject
  WorkEmailPromptHandler _workEmailPromptHandler;

  @Inject
  MedusaPreAuthEvents _medusaPreAuthEvents;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Injection happens here, so every @Inject field is null before this line; _onBoardingManager
    // is used right after it.
    GotoApp.getAccountComponent().inject(this);
    // Each new creation of the view marks Google OAuth as not yet tried.
    _onBoardingManager.setGoogleOauthTried(false);
    // The cast throws ClassCastException unless the hosting activity implements SignUpController.
    _signUpController = (SignUpController) getActivity();
    _viewBinding = SignupfragmentEmailBinding.inflate(inflater);
    // getEventListener is built before _emailLayout and _emailEditText are assigned, which works
    // because its callbacks read them only when they fire later; the lambda lets the view model
    // call the base class's initGoogleOauth(null).
    _viewModel = new SignupEmailViewModel(((SignUpController) getActivity()).isAddingNewAccount(), getEventListener(),
        _accountsManager, _workEmailPromptHandler, () -> initGoogleOauth(null), _onBoardingManager, _medusaPreAuthEvents);
    _viewBinding.setViewModel(_viewModel);
    _emailLayout = _viewBinding.layoutEmail;
    _emailEditText = _viewBinding.etSignupEmail;
    // ADJUST_RESIZE shrinks the window when the soft keyboard opens instead of panning it.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    // LinkMovementMethod makes the links inside the terms text clickable.
    _viewBinding.signupTerms.setMovementMethod(LinkMovementMethod.getInstance());

    BaseActivity.setScrollerUpper(container, _viewBinding.scrollviewSignup, _viewBinding.nextButtonContainer);
    attachKeyboardListener();
    return _viewBinding.getRoot();
  }

  /**
   * Hides the top image while the keyboard is up and shows it again when the keyboard goes down,
   * through the view model's observable flag.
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

  @Override
  public void onStart() {
    super.onStart();
    // Logs a page view every time the fragment starts, including when it comes back from the
    // background.
    _signupEvents.signUpPageViewed();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    _signUpController = (SignUpController) getActivity();
    // getEmail returns "" when there are no arguments and null when the key is absent; both are
    // skipped, so the view model keeps its default.
    String email = getEmail();
    if (!Strings.isNullOrEmpty(email)) {
      _viewModel.email.set(email);
    }

    _viewBinding.etSignupEmail.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Clearing the error before each edit makes an invalid-email hint disappear on the first
        // keystroke after it is shown.
        _emailLayout.setError(null);
        _emailEditText.setBackground(getResources().getDrawable(R.drawable.textbox_states));
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    _viewBinding.etSignupEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's Next key submits like the button, but only while progressEnabled is
        // false; returning false lets the editor still run its default Next handling.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
          if (!_viewModel.progressEnabled.get())
            _viewModel.onClickNext(null);
        }
        return false;
      }
    });
  }

  /**
   * Builds the callbacks the view model uses to report results; each callback acts on the
   * fragment's views or on the host activity.
   */
  private SignupEmailViewModel.SignupEmailEventListener getEventListener() {
    return new SignupEmailViewModel.SignupEmailEventListener() {
      @Override
      public void onEmailEnterCompleted() {
        // The controller call is posted through UICaller with the current activity instead of
        // running directly on the caller's thread.
        UICaller.runOnUI(getActivity(), new Runnable() {
          @Override
          public void run() {
            _signUpController.onEmailEnterCompleted();
          }
        });
      }

      @Override
      public void onSignUpFailed() {
        // The activity is read once here, before posting, and must be a BaseActivity for showToast
        // to be called.
        final BaseActivity activity = (BaseActivity) getActivity();
        UICaller.runOnUI(activity, new Runnable() {
          @Override
          public void run() {
            activity.showToast(R.string.signup_toast_signupError);
          }
        });
      }

      @Override
      public void onContactSupportRequested() {
        // Sends whatever is in the email field at this moment, which may be empty or invalid.
        String email = _viewModel.email.get();
        _signUpController.onContactSupport(email, CONTACT_SUPPORT_DEBUG_CODE);
      }

      @Override
      public void onInvalidEmailEntered() {
        // Shows the hint on the TextInputLayout and swaps in a red-border background; the text
        // watcher restores both on the next edit.
        _emailLayout.setError(getString(R.string.signup_enterEmail_invalidEmailHint));
        _emailEditText.setBackground(getResources().getDrawable(R.drawable.textbox_error_red_border));
      }

      @Override
      public void enteredAnExistingEmail(String email) {
        // A dialog with one button that shows the address already in use; Got it only closes the
        // dialog, so the user stays on this screen.
        new AlertDialog.Builder(getActivity()).setTitle(R.string.signup_enterEmail_alreadyExists).setMessage(email)
            .setPositiveButton(R.string.signup_enterEmail_gotIt, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            }).show();
      }

      @Override
      public void showWorkPromptEmail(String email) {
        // The dialog cannot be closed without a choice. Accepting clears the field so a work
        // address can be typed; declining continues signup with the current address. Either choice
        // is reported to WorkEmailPromptHandler.
        UICaller.runOnUI(getActivity(), () -> {
          AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
          builder.setTitle(R.string.prompt_work_email_title)
            .setMessage(getActivity().getString(R.string.prompt_work_email_text, email))
            .setPositiveButton(R.string.enter_work_email, (dialog, which) -> {
              _viewModel.email.set("");
              _workEmailPromptHandler.changeToWorkEmailAccepted();
              })
            .setNegativeButton(R.string.ignore, (dialog, which) -> {
                _signUpController.onEmailEnterCompleted();
                _workEmailPromptHandler.changeToWorkEmailDeclined();
              })
            .setCancelable(false);
          builder.create().show();
        });
      }
    };
  }

  private String getEmail() {
    if (getArguments() != null) {
      return getArguments().getString(ARG_EMAIL);
    }
    return "";
  }

  public interface GoogleOAuthController {
    void onGoogleOAuthTried();
  }

  @Override
  protected List<String> getGoogleAuthScopes() {
    // The scopes come from the injected scopes manager, so injection must have run before the base
    // class asks for them.
    return _googleOAuthScopesManager.getGoogleAuthRequestScopes();
  }

  @Override
  protected boolean shouldMakeSignupRequest() {
    return true;
  }

  @Override
  protected void handleAuthenticateFailure(Throwable t) {
    // Every authenticate failure, whatever the throwable, shows the same OAuthMiscErrorDialog.
    showErrorDialog(new OAuthMiscErrorDialog());
  }

  @Override
  public boolean handleGoogleOauthFailure(GoogleSignInResult result) {
    // When the base class does not handle the result, the error dialog is queued with
    // setErrorDialogToShow instead of shown at once; returning true reports every failure as
    // handled.
    if (!super.handleGoogleOauthFailure(result)) {
      setErrorDialogToShow(new OAuthMiscErrorDialog());
    }
    return true;
  }

  @Override
  protected Logger getLogger() {
    return _logger;
  }
}
