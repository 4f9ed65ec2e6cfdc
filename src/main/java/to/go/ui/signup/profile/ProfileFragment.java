/*
 * Builds the sign-up profile form, where the user edits first and last name, mobile number with a
 * country code, an optional role and an avatar, then saves them through hooks that subclasses
 * supply. onCreate injects the services, onCreateView inflates the layout and sets up both
 * spinners, and onViewCreated fetches the current profile and binds the avatar, save button and
 * text fields only when that fetch succeeds or fails. Text watchers keep name errors and the save
 * button's enabled state current. Saving checks the role, swaps the button for an animated
 * progress view and calls updateProfile. Picking an avatar goes through a chooser dialog, a
 * permission check, AvatarChangeActivity and onActivityResult, which uploads the file on its own,
 * apart from the profile save.
 */
package to.go.ui.signup.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import olympus.clients.commons.businessObjects.EmailId;
import olympus.clients.zeus.api.ZeusApi;
import olympus.clients.zeus.api.request.UpdateUserRequest;
import olympus.clients.zeus.api.response.CompleteProfile;
import olympus.clients.zeus.api.response.TeamMetaData;

import org.apache.commons.lang3.ArrayUtils;

import to.go.R;
import to.go.melberio.AccountService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.uiAnalytics.ProfileEvents;
import to.go.talrolor.config.AppConfig;
import to.go.talrolor.utils.CountryData;
import to.go.talrolor.utils.CountryInfo;
import to.go.talrolor.utils.permissionUtils.AppPermissions;
import to.go.talrolor.utils.permissionUtils.PermissionManager;
import to.go.ui.contacts.AvatarView;
import to.go.ui.contentpicker.activities.AvatarChangeActivity;
import to.go.ui.utils.dialog.CountryPickerDialog;
import to.go.ui.utils.dialog.ProfileImageChooserDialog;
import to.go.pelrivio.UserProfileService;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;
import to.talk.ui.utils.BaseFragment;

public abstract class ProfileFragment extends BaseFragment
  implements CountryPickerDialog.CountryPickerListener, ProfileImageChooserDialog.ProfileImageChooserListener {
  /**
   * Argument key: when the boolean is true, hideTextViews hides the welcome and tell texts; when
   * it is absent or there are no arguments, they stay visible.
   */
  public static final String ARG_HIDE_TEXT_VIEWS = "ARG_HIDE_TEXT_VIEWS";
  /**
   * Request codes given to setTargetFragment, so the dialogs can call back into this fragment.
   */
  private static final int PROFILE_IMAGE_CHOOSER_DIALOG = 1;
  private static final int COUNTRY_PICKER_DIALOG = 3;
  private Logger _logger = LoggerFactory.getTrimmer(ProfileFragment.class, "sign-up");
  private AvatarView _imageView;
  private ProgressBar _imageViewProgress;
  private Button _btnSave;
  private FrameLayout _btnSaveProgressRoot;
  private EditText _firstNameTextEdit;
  private TextInputLayout _firstNameTextInputLayout;
  private EditText _lastNameTextEdit;
  private TextInputLayout _lastNameTextInputLayout;
  private EditText _mobileNumberTextEdit;
  private TextInputLayout _mobileNumberTextInputLayout;
  private Spinner _roleSpinner;
  private View _roleSpinnerErrorHint;
  /**
   * Local file path returned by the avatar picker. It is set in onActivityResult before
   * uploadAvatar and read again when the upload completes, to draw the new image from disk.
   */
  private String _newAvatarPath;
  private PermissionManager _permissionManager;
  private CountryData _countryData = new CountryData();
  private Spinner _counntryCodeSpinner;
  /**
   * These three package-visible services are filled by the team component injection in onCreate
   * and are null before it.
   */
  ProfileEvents _profileEvents;
  AccountService _accountService;
  UserProfileService _userProfileService;

  /**
   * Snapshot of the name and the combined phone number as loaded. After a save, they are compared
   * with the server's result to decide which analytics events fire. If the fetch failed, they stay
   * null, so any returned name counts as a change.
   */
  private ZeusApi.Name _initialName;
  private String _initialPhoneNumber;
  /**
   * Never changed in this class. A role is required only when this is true and
   * reuqestRoleInformation also returns true.
   */
  private boolean _isRoleMandatory = true;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must run before onViewCreated, whose callbacks read _accountService and call
    // getProfile through _userProfileService.
    GotoApp.getTeamComponent().inject(this);
    _permissionManager = new PermissionManager(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    View view = inflater.inflate(R.layout.signupfragment_profile, container, false);
    // Resize mode lets the window shrink when the keyboard opens, so the scroll view can still
    // reach the save button.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    BaseActivity.setScrollerUpper(
      container,
      (ScrollView) view.findViewById(R.id.scrollview_signup),
      view.findViewById(R.id.btn_signup_profile_save));

    // Both spinners are built here, before the profile arrives. The country spinner first gets a
    // SIM or locale default, which initEditTextViews may replace with the profile's own country
    // code.
    initializeCountryCodeSpinner(view);
    initRoleSpinner(view);

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The fetch is asynchronous. Until one of these callbacks runs, _btnSave and the edit text
    // fields are null, so the watchers and listeners that read them must not run earlier; the role
    // listener checks for this.
    observeOnMainThread(getProfile(), new DisposableSingleObserver<CompleteProfile>() {
      @Override
      public void onSuccess(CompleteProfile completeProfile) {
        ZeusApi.Name name = completeProfile.getName();
        String firstName = name.getFirstName();
        String lastName = name.getLastName();
        CompleteProfile.VerifiableMobile[] mobiles = completeProfile.getVerifiableMobiles();
        Optional<EmailId> emailId = _accountService.getEmail();
        String countryCode = null;
        String localMobileNumber = null;
        // Only the first verifiable mobile is used. With none, the code and number stay null, so
        // the country spinner keeps its SIM or locale default and the mobile field starts empty.
        if (mobiles.length > 0) {
          CompleteProfile.VerifiableMobile mobile = mobiles[0];
          countryCode = mobile.getCountryCode().trim();
          localMobileNumber = mobile.getLocalMobileNumber().trim();
        }

        // The snapshot phone string is the trimmed country code followed by the trimmed local
        // number, with no separator: code " 44" and number "7700900 " give "447700900".
        // uploadProfile builds its value the same way.
        storeInitialValuesinProfile(firstName, lastName, getPhoneNumberFromVerifiableMobiles(mobiles));
        initImageView(view, completeProfile.getImageUri());
        initButton(view);
        initEditTextViews(
          view,
          firstName,
          lastName,
          countryCode,
          localMobileNumber,
          emailId.isPresent() ? emailId.get().getEmailString() : null);
      }

      // On failure the form is still bound, with empty name and mobile fields, so the user can
      // type them in. The snapshot fields are never set in this path.
      @Override
      public void onError(Throwable t) {
        _logger.warn("could not fetch profile", t);
        initImageView(view, null);
        initButton(view);
        Optional<EmailId> emailId = _accountService.getEmail();
        initEditTextViews(view, null, null, null, null, emailId.isPresent() ? emailId.get().getEmailString() : null);
      }
    });

    // Runs at once, before either profile callback, because it only reads the arguments.
    hideTextViews(view);
  }

  private void storeInitialValuesinProfile(String firstName, String lastName, String phoneNumber) {
    _initialName = new ZeusApi.Name(firstName, lastName);
    _initialPhoneNumber = phoneNumber;
  }

  private void hideTextViews(View view) {
    Bundle arguments = getArguments();
    if (arguments != null && arguments.getBoolean(ARG_HIDE_TEXT_VIEWS, false)) {
      view.findViewById(R.id.tv_signup_profile_welcome).setVisibility(View.GONE);
      view.findViewById(R.id.tv_signup_profile_tell).setVisibility(View.GONE);
    }
  }

  private void initImageView(View view, String url) {
    _imageView = (AvatarView) view.findViewById(R.id.iv_signup_profile_avatar);
    _imageViewProgress = (ProgressBar) view.findViewById(R.id.pb_signup_profile_avatar);
    _imageView.setAvatarUrl(url, _imageViewProgress);
    // One dialog instance is created per bind and reused on every tap. Its target is this
    // fragment, so its onCamera and onGallery choices come back here.
    ProfileImageChooserDialog imageChooser = new ProfileImageChooserDialog();
    _imageView.setOnClickListener(v -> {
      imageChooser.setTargetFragment(this, PROFILE_IMAGE_CHOOSER_DIALOG);
      imageChooser.show(getFragmentManager(), ProfileImageChooserDialog.class.getName());
    });
  }

  @Override
  public void onCamera() {
    int imageSource = 1;
    openImagePicker(imageSource);
  }

  @Override
  public void onGallery() {
    int imageSource = 2;
    openImagePicker(imageSource);
  }

  /**
   * Source 1, used by onCamera, asks for storage and camera permissions together; any other
   * source, here 2 from onGallery, asks for storage permissions only. The source is passed on
   * unchanged to AvatarChangeActivity.
   */
  private void openImagePicker(int imageSource) {
    String[] permissions = AppPermissions.getStoragePermissions();
    if (imageSource == 1) {
      permissions = ArrayUtils.addAll(permissions, AppPermissions.getCameraPermissions());
    }

    final int finalImageSource = imageSource;
    _permissionManager.executeWithPermissions(permissions, new PermissionManager.PermissionResponseListener() {
      @Override
      public void onPermissionGranted() {
        Intent intent = new Intent(ProfileFragment.this.getActivity(), AvatarChangeActivity.class);
        intent.putExtra("image_source", finalImageSource);
        intent.putExtra("add_to_gallery", false);
        intent.putExtra("display_options", 1);
        intent.putExtra("temp_folder_path", AppConfig.getAvatarFolderName());
        intent.putExtra("perm_folder_path", AppConfig.getImageFolderName());
        // The result arrives in onActivityResult, which ignores the request code and reads only
        // the result code and the "path" extra.
        startActivityForResult(intent, 0);
      }

      @Override
      public void onPermissionDenied() {
        // The denial message matches the set of permissions that was requested for this source.
        if (finalImageSource == 1) {
          _permissionManager.showStorageOrCameraPermissionsRequiredMessage();
        } else {
          _permissionManager.showStoragePermissionsRequiredMessage();
        }
      }
    });
  }

  private void initButton(View view) {
    _btnSave = (Button) view.findViewById(R.id.btn_signup_profile_save);
    _btnSaveProgressRoot = (FrameLayout) view.findViewById(R.id.btn_signup_profile_save_progress_root);

    _btnSave.setOnClickListener(v -> {
      // Only the role is checked here. Empty names are already blocked, because the watchers
      // disable the button.
      if (!validateProfileForm())
        return;

      performSaveAction();
    });
  }

  private boolean validateProfileForm() {
    // Position 0 is the hint entry built by getRoleAdapter, so it counts as no role. The error
    // hint shown here is hidden again by the role spinner's selection listener.
    if (_isRoleMandatory && reuqestRoleInformation()) {
      if (_roleSpinner.getSelectedItemPosition() == 0) {
        _roleSpinnerErrorHint.setVisibility(View.VISIBLE);
        return false;
      }
    }

    return true;
  }

  private void performSaveAction() {
    // Hiding the button first means it can't be tapped again while the request runs. It comes back
    // only through enableSaveButton after a failure.
    disableSaveButton();
    uploadProfile();
  }

  /**
   * Each field's text is set before its watcher is added, so the loaded values don't raise errors.
   * Once all are set, the country spinner and the button state are updated a single time. A null
   * code keeps the SIM or locale default, and a code missing from the list selects position 0.
   */
  private void initEditTextViews(
    View view,
    String firstName,
    String lastName,
    String code,
    String mobileNumber,
    String email) {

    _firstNameTextEdit = (EditText) view.findViewById(R.id.et_signup_profile_first_name);
    _firstNameTextEdit.setText(firstName);
    _firstNameTextEdit.addTextChangedListener(getFirstNameWatcher());
    _firstNameTextInputLayout = (TextInputLayout) view.findViewById(R.id.textInput_first_name);

    _lastNameTextEdit = (EditText) view.findViewById(R.id.et_signup_profile_last_name);
    _lastNameTextEdit.setText(lastName);
    _lastNameTextEdit.addTextChangedListener(getLastNameWatcher());
    _lastNameTextInputLayout = (TextInputLayout) view.findViewById(R.id.textInput_last_name);

    _mobileNumberTextEdit = (EditText) view.findViewById(R.id.et_signup_profile_mobile_number);
    _mobileNumberTextEdit.setText(mobileNumber);
    _mobileNumberTextEdit.addTextChangedListener(getMobileTextWatcher());
    _mobileNumberTextInputLayout = (TextInputLayout) view.findViewById(R.id.textInput_phone_number);

    ((EditText) view.findViewById(R.id.et_signup_profile_email)).setText(email);

    setSpinnerPosition(code);
    activateButtonIfValidNameAndPhone();
  }

  private TextWatcher getMobileTextWatcher() {
    return new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No need to do anything here
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No need to do anything here
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The mobile error is set only by a server BAD_REQUEST in getUploadProfileObserver. Any
        // edit clears it and restores the normal background.
        if (_mobileNumberTextInputLayout.getError() != null) {
          _mobileNumberTextInputLayout.setError(null);
          _mobileNumberTextEdit.setBackground(getResources().getDrawable(R.drawable.textbox_states));
        }
        activateButtonIfValidNameAndPhone();
        // There is no local check of the phone number; this watcher only re-checks the names.
        showErrorIfInvalidProfile();
      }
    };
  }

  private TextWatcher getFirstNameWatcher() {
    return new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No need to do anything here
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No need to do anything here
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Only the first name's error is updated here. The last name watcher updates both fields.
        activateButtonIfValidNameAndPhone();
        showErrorIfInvalidFirstName();
      }
    };
  }

  private TextWatcher getLastNameWatcher() {
    return new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No need to do anything here
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No need to do anything here
      }

      @Override
      public void afterTextChanged(Editable s) {
        activateButtonIfValidNameAndPhone();
        showErrorIfInvalidFirstAndLastName();
      }
    };
  }

  /**
   * An error is shown or cleared only when its state changes, so typing doesn't reset the
   * background on every key. Values are trimmed, so "  " counts as empty.
   */
  private void showErrorIfInvalidFirstAndLastName() {
    showErrorIfInvalidFirstName();

    String lastName = getEnteredLastName();
    if (Strings.isNullOrEmpty(lastName)) {
      if (_lastNameTextInputLayout.getError() == null) {
        _lastNameTextInputLayout.setError(getString(R.string.profile_invalid_last_name));
        _lastNameTextInputLayout.setErrorEnabled(true);
        _lastNameTextEdit.setBackground(getResources().getDrawable(R.drawable.textbox_error_red_border));
      }
    } else if (_lastNameTextInputLayout.getError() != null) {
      _lastNameTextInputLayout.setError(null);
      _lastNameTextInputLayout.setErrorEnabled(false);
      _lastNameTextEdit.setBackground(getResources().getDrawable(R.drawable.textbox_states));
    }
  }

  private void showErrorIfInvalidFirstName() {
    String firstName = getEnteredFirstName();
    if (Strings.isNullOrEmpty(firstName)) {
      if (_firstNameTextInputLayout.getError() == null) {
        _firstNameTextInputLayout.setError(getString(R.string.profile_invalid_first_name));
        _firstNameTextInputLayout.setErrorEnabled(true);
        _firstNameTextEdit.setBackground(getResources().getDrawable(R.drawable.textbox_error_red_border));
      }
    } else if (_firstNameTextInputLayout.getError() != null) {
      _firstNameTextInputLayout.setError(null);
      _firstNameTextInputLayout.setErrorEnabled(false);
      _firstNameTextEdit.setBackground(getResources().getDrawable(R.drawable.textbox_states));
    }
  }

  /**
   * Only the trimmed first and last names decide this; the mobile number and role are not checked.
   * While a save runs, the button is GONE, so edits made then don't enable it.
   */
  private void activateButtonIfValidNameAndPhone() {
    String firstName = getEnteredFirstName();
    String lastName = getEnteredLastName();
    if (_btnSave.getVisibility() == View.VISIBLE) {
      if (Strings.isNullOrEmpty(firstName) || Strings.isNullOrEmpty(lastName)) {
        _btnSave.setEnabled(false);
      } else {
        _btnSave.setEnabled(true);
      }
    }
  }

  private void showErrorIfInvalidProfile() {
    showErrorIfInvalidFirstAndLastName();
  }

  private String getEnteredLastName() {
    return _lastNameTextEdit.getText().toString().trim();
  }

  private String getEnteredFirstName() {
    return _firstNameTextEdit.getText().toString().trim();
  }

  private String getEnteredMobileNumber() {
    return _mobileNumberTextEdit.getText().toString().trim();
  }

  /**
   * The role shown comes from R.array.roles, but the value sent is the entry at the same position
   * in R.array.roles_key, so the two arrays must line up one to one. Returns null when roles
   * aren't asked for or the hint is selected.
   */
  private String getEnteredRole() {
    if (reuqestRoleInformation() && _roleSpinner.getSelectedItemPosition() != 0) {
      return getResources().getStringArray(R.array.roles_key)[_roleSpinner.getSelectedItemPosition()];
    }
    return null;
  }

  /**
   * The same future gets two listeners: an analytics callback, and a UI observer that runs on the
   * main thread. Nothing is uploaded when no path was returned.
   */
  private void uploadAvatar() {
    if (!Strings.isNullOrEmpty(_newAvatarPath)) {
      ListenableFuture updateAvatar = updateAvatar(_newAvatarPath);

      FutureCallback callback = getUploadAvatarUIEventCallback();
      CrashOnExceptionFutures.addCallback(updateAvatar, callback);

      DisposableCompletableObserver observer = getUploadAvatarObserver();
      observeOnMainThread(updateAvatar, observer);
    }
  }

  private FutureCallback getUploadAvatarUIEventCallback() {
    return new FutureCallback() {
      @Override
      public void onSuccess(Object result) {
        // Analytics fires only on success; the failure case is handled by the UI observer, which
        // shows a toast.
        _profileEvents.profileUpdatedAvatar(getUiEventLabel());
      }

      @Override
      public void onFailure(Throwable t) {
      }
    };
  }

  private DisposableCompletableObserver getUploadAvatarObserver() {
    return new DisposableCompletableObserver() {
      @Override
      public void onComplete() {
        _imageViewProgress.setVisibility(View.INVISIBLE);
        // Both outcomes hide the progress bar that onActivityResult showed. On success, the image
        // is drawn from the local file rather than reloaded from the server.
        Drawable image = Drawable.createFromPath(_newAvatarPath);
        _imageView.setImageDrawable(image);
        _imageView.setBackground(null);
      }

      @Override
      public void onError(Throwable t) {
        _logger.debug("avatar upload failed {}", t);
        _imageViewProgress.setVisibility(View.INVISIBLE);
        Toast.makeText(
          ProfileFragment.this.getActivity(),
          getString(R.string.profile_avatar_update_fail_toast),
          Toast.LENGTH_SHORT).show();
      }
    };
  }

  /**
   * The number sent is the country code followed by the trimmed local number, for example "44" +
   * "7700900" gives "447700900". An empty local number sends "" whatever country is selected.
   */
  private void uploadProfile() {
    String firstName = getEnteredFirstName();
    String lastName = getEnteredLastName();
    String countryCode = getEnteredCountryCode();
    String phoneNumber = getEnteredMobileNumber();
    String phoneNumberWithCountryCode = countryCode + phoneNumber;

    ListenableFuture<CompleteProfile> updateProfile = updateProfile(
      new ZeusApi.Name(firstName, lastName),
      getEnteredMobileNumber().isEmpty() ? "" : phoneNumberWithCountryCode,
      getEnteredRole());

    FutureCallback<CompleteProfile> callback = new FutureCallback<CompleteProfile>() {
      @Override
      public void onSuccess(CompleteProfile result) {
        // Each changed field fires its own event. For example, if only the phone changes from
        // "447700900" to "447700901", only profileUpdatedPhoneNumber fires.
        if (!compareEquals(_initialName, result.getName()))
          _profileEvents.profileUpdatedName(getUiEventLabel());
        if (!compareEquals(_initialPhoneNumber, getPhoneNumberFromVerifiableMobiles(result.getVerifiableMobiles())))
          _profileEvents.profileUpdatedPhoneNumber(getUiEventLabel());
      }

      @Override
      public void onFailure(Throwable t) {
      }
    };
    // Analytics and UI are kept apart: this callback only logs events, while the observer below
    // updates the screen on the main thread.
    CrashOnExceptionFutures.addCallback(updateProfile, callback);

    DisposableSingleObserver<CompleteProfile> observer = getUploadProfileObserver();
    observeOnMainThread(updateProfile, observer);
  }

  private DisposableSingleObserver<CompleteProfile> getUploadProfileObserver() {
    return new DisposableSingleObserver<CompleteProfile>() {
      @Override
      public void onSuccess(CompleteProfile completeProfile) {
        Toast.makeText(
          ProfileFragment.this.getActivity(),
          getString(R.string.profile_details_update_succeed_toast),
          Toast.LENGTH_SHORT).show();
        // Success hands control to the host activity; failure keeps the user on the form with the
        // save button restored.
        finishFragment();
      }

      @Override
      public void onError(Throwable t) {
        // Only a BAD_REQUEST marks the mobile field as invalid. Every error shows the failure
        // toast and brings the save button back.
        if (t instanceof UpdateUserRequest.UpdateProfileException) {
          UpdateUserRequest.UpdateProfileException upe = ((UpdateUserRequest.UpdateProfileException) t);
          if (upe.getError() == UpdateUserRequest.UpdateProfileException.UpdateProfileError.BAD_REQUEST) {
            _mobileNumberTextInputLayout.setError(getString(R.string.profile_invalid_mobile_number));
            _mobileNumberTextEdit.setBackground(
              getResources().getDrawable(R.drawable.textbox_error_red_border));
          }
        }
        Toast.makeText(
          ProfileFragment.this.getActivity(),
          getString(R.string.profile_details_update_fail_toast),
          Toast.LENGTH_SHORT).show();
        enableSaveButton();
      }
    };
  }

  /**
   * Null-aware equality: two nulls are equal, one null is unequal, and otherwise
   * name2.equals(name1) decides.
   */
  private static boolean compareEquals(ZeusApi.Name name1, ZeusApi.Name name2) {
    if (name1 != null || name2 != null) {
      return name2 != null && name2.equals(name1);
    }

    return true;
  }

  /**
   * Same rule for phone strings: null and null match, and null never matches a non-null string.
   */
  private static boolean compareEquals(String number1, String number2) {
    if (number1 != null || number2 != null) {
      return number2 != null && number2.equals(number1);
    }

    return true;
  }

  /**
   * Returns null for an empty array. Otherwise it joins the first entry's trimmed code and number,
   * in the same form as the snapshot and the value sent on save.
   */
  private static String getPhoneNumberFromVerifiableMobiles(CompleteProfile.VerifiableMobile[] verifiableMobiles) {
    return verifiableMobiles.length > 0
      ? verifiableMobiles[0].getCountryCode().trim() + verifiableMobiles[0].getLocalMobileNumber().trim()
      : null;
  }

  /**
   * The selected position indexes the sorted country-name list, while the spinner's adapter shows
   * the sorted code list. The two lists must share one order for the name, and so the code, to
   * match the selection.
   */
  private String getEnteredCountryCode() {
    List<String> countryList = new ArrayList<>(_countryData.getSortedCountryList());
    String countryName = countryList.get(_counntryCodeSpinner.getSelectedItemPosition());
    String countryCode = _countryData.getCountryCodeFromCountryName(countryName);
    return countryCode;
  }

  /**
   * The host activity must implement ProfileController, or this cast throws ClassCastException.
   */
  private void finishFragment() {
    ProfileController controller = (ProfileController) getActivity();
    controller.onProfileDetailsUpdated();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    _logger.debug("pickfromgallery returned to profilefragment");

    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick, or a result with no path, changes nothing, and the progress bar stays
    // hidden.
    if (resultCode == Activity.RESULT_OK) {
      if (data != null && !Strings.isNullOrEmpty(data.getStringExtra("path"))) {
        _imageViewProgress.setVisibility(View.VISIBLE);
        _newAvatarPath = data.getStringExtra("path");
        uploadAvatar();
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Passes the result on so the listener given to executeWithPermissions learns whether access
    // was granted.
    _permissionManager.firePermissionResponseListener(requestCode, permissions, grantResults);
  }

  private void disableSaveButton() {
    _btnSave.setVisibility(View.GONE);
    _btnSaveProgressRoot.setVisibility(View.VISIBLE);
    // The progress root's first child must be a TextView whose left compound drawable is an
    // AnimationDrawable; otherwise these casts throw.
    AnimationDrawable progressDrawable = (AnimationDrawable) ((TextView) _btnSaveProgressRoot.getChildAt(0))
      .getCompoundDrawables()[0];
    progressDrawable.start();
  }

  private void enableSaveButton() {
    AnimationDrawable progressDrawable = (AnimationDrawable) ((TextView) _btnSaveProgressRoot.getChildAt(0))
      .getCompoundDrawables()[0];
    // Undoes disableSaveButton in reverse: the animation stops, the progress view hides and the
    // button shows again.
    progressDrawable.stop();
    _btnSaveProgressRoot.setVisibility(View.GONE);
    _btnSave.setVisibility(View.VISIBLE);
  }

  private View.OnTouchListener getCountryCodeSpinnerTouchListener() {
    return new View.OnTouchListener() {
      // Time of the last touch event seen by this listener, starting at 0, so the first touch
      // always opens the dialog.
      long lastTime;

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        _counntryCodeSpinner.setOnTouchListener(null);
        // Any touch event within 1000 ms of the previous one is ignored. A down at 5000 opens the
        // dialog, and an up at 5100 is skipped because 100 < 1000. Returning true consumes the
        // touch, so the spinner's own dropdown never opens.
        if (event.getEventTime() - lastTime > 1000L) {
          CountryPickerDialog countryPickerDialog = new CountryPickerDialog();
          Bundle args = new Bundle();
          // The current position is passed in, and the picked one returns through onCountryPicked,
          // which sets it directly as the spinner position.
          args.putInt(CountryPickerDialog.SPINNER_ITEM_POSITION, _counntryCodeSpinner.getSelectedItemPosition());
          countryPickerDialog.setArguments(args);
          countryPickerDialog.setTargetFragment(ProfileFragment.this, COUNTRY_PICKER_DIALOG);
          countryPickerDialog.show(ProfileFragment.this.getFragmentManager(), CountryPickerDialog.class.getName());
        }

        lastTime = event.getEventTime();
        _counntryCodeSpinner.setOnTouchListener(this);
        return true;
      }
    };
  }

  @Override public void onCountryPicked(int pos) {
    if(_counntryCodeSpinner != null)
      _counntryCodeSpinner.setSelection(pos);
  }

  private void initializeCountryCodeSpinner(View view) {
    // The spinner shows the sorted country codes, and its positions are reused as indexes into the
    // sorted country names by getEnteredCountryCode.
    ArrayList<String> countryCodes = new ArrayList<>(_countryData.getSortedCountryCodes());
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_basic_textview, countryCodes);
    _counntryCodeSpinner = (Spinner) view.findViewById(R.id.et_signup_profile_country_code);
    _counntryCodeSpinner.setAdapter(dataAdapter);
    _counntryCodeSpinner.setOnTouchListener(getCountryCodeSpinnerTouchListener());
    // With a null code, the default comes from the SIM country, or from the device locale when the
    // SIM gives none.
    setSpinnerPosition(null);
  }

  private void initRoleSpinner(View view) {
    _roleSpinnerErrorHint = view.findViewById(R.id.spinner_error_hint);
    // Both views are looked up before the early return, so the fields are set either way. When
    // roles aren't asked for, the spinner gets no adapter and its container keeps its layout
    // visibility.
    _roleSpinner = (Spinner) view.findViewById(R.id.spinner_signup_profile_role);
    if (!reuqestRoleInformation()) {
      return;
    }

    view.findViewById(R.id.container_spinner_role).setVisibility(View.VISIBLE);
    ArrayAdapter<String> dataAdapter = getRoleAdapter();
    _roleSpinner.setAdapter(dataAdapter);
    _roleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Spinners report a selection when first laid out, which can come before the profile
        // callbacks bind the button and text fields. Hence the null check.
        if (_btnSave != null && _lastNameTextEdit != null) {
          activateButtonIfValidNameAndPhone();
        }
        _roleSpinnerErrorHint.setVisibility(View.GONE);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
        // Not in use
      }
    });
  }

  /**
   * Item 0 of the roles array is a hint. The closed spinner shows it as a padded TextView, and in
   * the dropdown that row has zero height, so it can't be picked again. Other rows are inflated
   * fresh each time; convertView is not reused.
   */
  private ArrayAdapter<String> getRoleAdapter() {
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
      android.R.layout.simple_spinner_item,
      getResources().getStringArray(R.array.roles)) {
      @Override
      public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
          return initialSelection(true);
        } else {
          return getCustomView(position, convertView, parent);
        }
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
          return initialSelection(false);
        } else {
          return getCustomView(position, convertView, parent);
        }
      }

      private View initialSelection(boolean dropdown) {
        TextView view = new TextView(getContext());
        view.setText(getItem(0).toString());
        int padding = getResources().getDimensionPixelOffset(R.dimen.role_spinner_hint_horizontal_padding);
        view.setPadding(padding, 0, padding, 0);
        if (dropdown) {
          view.setHeight(0);
        }
        return view;
      }

      private View getCustomView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) LayoutInflater.from(getContext()).inflate(
          android.R.layout.simple_spinner_dropdown_item,
          parent,
          false);

        view.setText(getItem(position).toString());
        return view;
      }
    };
    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    return dataAdapter;
  }

  private void setSpinnerPosition(String code) {
    int position = getDefaultCountryNamePosition(code);
    if (position >= 0) {
      _counntryCodeSpinner.setSelection(position);
    }
  }

  /**
   * With a code: its index in the sorted code list, or 0 if it isn't there. With null: the index
   * of the SIM or locale country in the sorted name list, or 0 if that country is unknown.
   */
  private int getDefaultCountryNamePosition(String code) {
    if (code != null) {
      List<String> countryCodeList = _countryData.getSortedCountryCodes();
      if (countryCodeList.contains(code)) {
        return countryCodeList.indexOf(code);
      }

    } else {
      List<String> countryList = _countryData.getSortedCountryList();
      String countryName = getCountryName();
      if (countryName != null && countryList.contains(countryName)) {
        return countryList.indexOf(countryName);
      }
    }

    return 0;
  }

  private String getCountryName() {
    TelephonyManager telephonyManager = (TelephonyManager) getActivity().getApplicationContext()
      .getSystemService(Context.TELEPHONY_SERVICE);
    // The ISO code is upper-cased with Locale.US, so "in" becomes "IN" whatever the device
    // language. An empty SIM value falls back to the default locale's country.
    String simCountryIso = telephonyManager == null ? null : telephonyManager.getSimCountryIso();
    if (TextUtils.isEmpty(simCountryIso)) {
      simCountryIso = Locale.getDefault().getCountry().toUpperCase(Locale.US);
    } else {
      simCountryIso = simCountryIso.toUpperCase(Locale.US);
    }
    // The lookup uses a null fallback, so an unknown ISO code yields null and position 0 is
    // selected.
    CountryInfo countryInfo = _countryData.getCountryInfoFromLocale(simCountryIso, null);
    return countryInfo != null ? countryInfo.getCountryName() : null;
  }

  /**
   * Supplies the profile loaded in onViewCreated, taken from the injected profile service.
   */
  ListenableFuture<CompleteProfile> getProfile() {
    return _userProfileService.getProfile();
  }

  /**
   * Label attached to every analytics event this fragment fires.
   */
  protected abstract String getUiEventLabel();

  /**
   * When false, the role spinner is left unset, no role is required, and getEnteredRole sends
   * null.
   */
  protected abstract boolean reuqestRoleInformation();

  /**
   * The returned future's completion drives the avatar progress bar, the redraw from the local
   * file, and the analytics event.
   */
  protected abstract ListenableFuture updateAvatar(String newAvatarPath);

  /**
   * Receives trimmed names, the country code plus number or "", and a role key or null. The
   * CompleteProfile it returns is compared with the snapshot taken at load.
   */
  protected abstract ListenableFuture<CompleteProfile> updateProfile(ZeusApi.Name fullName,
    String mobileNumberWithCountryCode,
    String validatedRole);

  public interface ProfileFragmentListener {
    Optional<TeamMetaData> getTeamMetaData();

  }
}
