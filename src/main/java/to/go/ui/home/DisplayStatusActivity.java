/*
 * Runs the signed-in user's own profile screen: avatar, name, email, phone, a status text with
 * quick picks, a Do Not Disturb switch and a list of custom profile fields. onCreate injects
 * services, binds views and registers status, profile and DND listeners. onResume reloads the
 * profile, DND state and status text, and adds a custom-field handler that onPause removes. User
 * actions call services that return Rx Single or Completable results, passed to
 * observeOnMainThread with observers that update views. Status and DND calls show a progress
 * dialog held in _progressDialog, and each observer dismisses it. An avatar change goes through a
 * chooser dialog, a permission check, AvatarChangeActivity started for a result, and an upload
 * whose response sets the new avatar URL.
 */
package to.go.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import olympus.clients.cyclops.api.response.UpdateSelfAvatarResponse;
import olympus.clients.zeus.api.response.CompleteProfile;
import olympus.clients.zeus.api.response.Field;

import org.apache.commons.lang3.ArrayUtils;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.uiAnalytics.ProfileEvents;
import to.go.talrolor.analytics.uiAnalytics.SettingsEvents;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.config.AppConfig;
import to.go.talrolor.customFields.CustomFieldWebViewActivity;
import to.go.talrolor.customFields.CustomFieldWebViewActivityIntentBuilder;
import to.go.talrolor.customFields.UICustomField;
import to.go.talrolor.customFields.UICustomFieldsProvider;
import to.go.talrolor.lastSeen.SelfStatusManager;
import to.go.talrolor.utils.permissionUtils.AppPermissions;
import to.go.talrolor.utils.permissionUtils.PermissionManager;
import to.go.evtavia.dnd.DndInfo;
import to.go.talbenor.TeamProfileService;
import to.go.ui.BaseLoggedInActivity;
import to.go.ui.contacts.AvatarView;
import to.go.ui.contentpicker.activities.AvatarChangeActivity;
import to.go.ui.customFontViews.ClearableEditText;
import to.go.ui.utils.DisplayStrings;
import to.go.ui.utils.dialog.DndDialog;
import to.go.ui.utils.dialog.ProfileImageChooserDialog;
import to.go.ui.utils.dialog.ProgressDialog;
import to.go.pelrivio.UserProfileService;
import to.talk.ui.utils.async.UIAsyncListenerPolicy;
import to.talk.ui.utils.async.UIThreadEventHandler;
import to.talk.utils.event.EventHandler;

/**
 * Implements the chooser callbacks onCamera and onGallery, and onDndDurationSelected, which the
 * DND duration dialog opened from the switch listener calls.
 */
public class DisplayStatusActivity extends BaseLoggedInActivity implements
    ProfileImageChooserDialog.ProfileImageChooserListener, DndDialog.DndDurationSelectedListener
{
    /**
     * Bundle key under which onSaveInstanceState keeps the status text the user had typed but not
     * sent.
     */
    private static final String KEY_STATUS = "status";
    private static final String KEY_FIELD_NAME = "field_name";
    private static final String KEY_FIELD_VALUE = "field_value";
    /**
     * Map keys that SimpleAdapter reads for each custom field row, paired by position with text1
     * and text2 in populateMoreInfoSection.
     */
    private static final String[] CUSTOM_FIELD_COULUMNS = new String[]{ KEY_FIELD_NAME, KEY_FIELD_VALUE };

    private AvatarView _avatarView;
    private TextView _nameView;
    private TextView _emailView;
    private TextView _phoneNoView;
    private ClearableEditText _clearableEditText;
    private ProgressBar _avatarViewProgress;
    private AlertDialog _progressDialog;
    /**
     * Non-null only between a recreation and the next setCurrentUserStatus, which uses it once and
     * sets it back to null.
     */
    private String _savedStatus;
    private TeamComponent _teamComponent;
    private SwitchCompat _dndSwitch;
    private TextView _dndSubtextView;
    private EventHandler<Optional<String>> _statusHandler;
    private EventHandler<CompleteProfile> _profileFetchedHandler;
    /**
     * Kept in a field because the DND service registers it through addWeaklyReferencedDndListener;
     * the activity's own reference keeps the handler reachable while the screen lives, and no code
     * here removes it.
     */
    private UIThreadEventHandler<DndInfo> _dndEventHandler;
    /**
     * Replaced on every onResume by getCustomFieldUpdateHandler, so onPause removes the handler
     * most recently added.
     */
    private UIThreadEventHandler<Void> _customFieldUpdateHandler;
    private PermissionManager _permissionManager;

    @Inject SelfStatusManager _selfStatusManager;
    @Inject UserProfileService _userProfileService;
    @Inject ProfileEvents _profileEvents;
    @Inject SettingsEvents _settingsEvents;
    @Inject UICustomFieldsProvider _uiCustomFieldsProvider;
    @Inject TeamProfileService _teamProfileService;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A status the user was typing survives recreation; setCurrentUserStatus prefers this over
        // the cached status on the first resume after recreation.
        if (savedInstanceState != null) {
            _savedStatus = savedInstanceState.getString(KEY_STATUS);
        }

        // Injection has to come before anything that reads the @Inject fields, such as
        // _profileEvents below and _uiCustomFieldsProvider in populateViews.
        _teamComponent = GotoApp.getTeamComponent();
        _teamComponent.inject(this);   // dependency injection
        setContentView(R.layout.set_display_status);
        Toolbar toolbar = (Toolbar) findViewById(R.id.display_status_toolbar);
        setSupportActionBar(toolbar);
        removeBackgroundDrawable();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getResources().getString(R.string.self_profile_title_Text));
        // The handlers are built before attachListeners registers them, so the listeners never
        // receive null.
        _statusHandler = getStatusHandler();
        _profileFetchedHandler = getProfileFetchedHandler();
        _dndEventHandler = getDndEventHandler();
        _permissionManager = new PermissionManager(this);
        // Bound before populateViews because populateViews calls refreshDNDStatus, which writes
        // this view's text.
        _dndSubtextView = findViewById(R.id.dnd_subtext);
        _profileEvents.profileScreenOpened();
        populateViews();
        attachListeners();
        hideKeyBoard();
    }

    private void attachListeners()
    {
        _selfStatusManager.addStatusListener(_statusHandler);
        _userProfileService.addProfileFetchedListener(_profileFetchedHandler);
        _teamComponent.getDndService().addWeaklyReferencedDndListener(_dndEventHandler);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override protected void onResume()
    {
        super.onResume();
        // With no team component the injected services cannot be used, so the screen closes before
        // any service call below.
        if (GotoApp.getTeamComponent() == null) {
            finish();
            return;
        }
        _teamProfileService.fetchTeamMetaData();
        // Each resume adds a fresh handler; onPause removes it, so only one is registered while
        // the screen is visible.
        _teamProfileService.addCustomFieldsUpdatedHandler(getCustomFieldUpdateHandler());
        refreshUserProfileInfo();
        refreshDNDStatus();
        // Runs after the refreshes so a status saved across recreation, or the cached one, fills
        // the field.
        setCurrentUserStatus();
    }

    @Override protected void onPause()
    {
        // Only the custom field handler is tied to the resume and pause cycle; the status and
        // profile listeners added in attachListeners are removed in onDestroy.
        _teamProfileService.removeCustomFieldsUpdatedHandler(_customFieldUpdateHandler);
        super.onPause();
    }

    @Override protected void onDestroy()
    {
        super.onDestroy();
        _selfStatusManager.removeStatusListener(_statusHandler);
        _userProfileService.removeProfileFetchedListener(_profileFetchedHandler);
        // Closes a progress dialog still showing when the activity dies, for example during a
        // status update still in flight.
        if (_progressDialog != null)
            _progressDialog.dismiss();
    }

    @Override protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // An empty field is saved as an empty string, not null, so after recreation
        // setCurrentUserStatus shows "" instead of the cached status.
        outState.putString(KEY_STATUS, _clearableEditText.getEditText().getText().toString());
    }

    private EventHandler<Optional<String>> getStatusHandler()
    {
        return new UIThreadEventHandler<Optional<String>>(UIAsyncListenerPolicy.getUIReadyFirePolicy(this)) {
            @Override protected void handleEvent(final Optional<String> evt)
            {
                // An absent status clears the field; a present one replaces whatever the user had
                // typed.
                if (evt.isPresent()) {
                    _clearableEditText.getEditText().setText(evt.get());
                } else {
                    _clearableEditText.getEditText().setText(null);
                }
            }
        };
    }

    private void populateViews()
    {
        ListView quickStatusMsgList;
        TextView updateStatusBtn;
        View editProfileButton;

        _avatarView = findViewById(R.id.display_status_avatar_view);
        _avatarViewProgress = findViewById(R.id.pb_display_status_profile_avatar);
        _nameView = findViewById(R.id.display_status_name_view);
        _emailView = findViewById(R.id.display_status_email_view);
        _phoneNoView = findViewById(R.id.display_status_number_view);
        quickStatusMsgList = findViewById(R.id.quick_status_list);
        editProfileButton = findViewById(R.id.display_status_edit_profile_btn);
        _clearableEditText = findViewById(R.id.update_status_editText);
        updateStatusBtn = findViewById(R.id.update_status_btn);
        _dndSwitch = findViewById(R.id.dnd_switch);
        // The switch and its container row get separate instances of the same listener, so a tap
        // on either toggles DND the same way.
        _dndSwitch.setOnClickListener(getDndSwitchListener());
        findViewById(R.id.dnd_view_container).setOnClickListener(getDndSwitchListener());
        editProfileButton.setOnClickListener(getStartProfileActivityListener());
        populateStatusEditText();
        quickStatusMsgList.setOnItemClickListener(getQuickStatusMsgItemClickListener());
        // Resized to the full height of all its rows so the list shows every quick status at once;
        // if it has no adapter the helper leaves it alone.
        setListViewHeightBasedOnChildren(quickStatusMsgList);
        updateStatusBtn.setOnClickListener(getUpdateStatusBtnListener());
        _avatarView.setOnClickListener(getImagePickerListener());
        refreshDNDStatus();
        // Returning true for ACTION_MOVE consumes drag gestures, so the switch cannot be slid; it
        // changes only through a tap, which runs the DND listener.
        _dndSwitch.setOnTouchListener((v, event) -> (event.getAction() == MotionEvent.ACTION_MOVE));
        populateMoreInfoSection();
    }

    private void populateMoreInfoSection()
    {
        //show the custom fields container if :
        //at least one custom field is editable OR has a value
        boolean showMoreInfo = false;
        boolean hasValues = false;
        ImageView editFieldView = findViewById(R.id.edit_field_view);
        List<Map<String, String>> data = new ArrayList<>();
        Optional<String> commaSeparatedFieldValueString;

        List<UICustomField> uiCustomFields = _uiCustomFieldsProvider.getUserCustomFields();
        for (UICustomField uiCustomField : uiCustomFields) {
            // Stays true once any field is editable, and controls the edit icon and the click
            // handlers that open the web view.
            showMoreInfo = showMoreInfo || canEdit(uiCustomField);
            commaSeparatedFieldValueString = uiCustomField.getCommaSeparatedFieldValuesString();
            // Only fields with a value get a row, so the "value not set" fallback in
            // getFieldValueMap is not reached from this loop.
            if (commaSeparatedFieldValueString.isPresent()) {
                data.add(getFieldValueMap(uiCustomField));
                hasValues = true;
            }
            // The edit icon is only switched to visible here, at most once per call; this method
            // never hides it again.
            if (editFieldView.getVisibility() == View.GONE && showMoreInfo) {
                editFieldView.setVisibility(View.VISIBLE);
            }
        }

        // When no field is editable and none has a value, the container keeps the visibility it
        // has in the layout.
        if (showMoreInfo || hasValues) {
            View customFieldContainer = findViewById(R.id.custom_fields_container);
            ListView customFieldList = findViewById(R.id.custom_fields_list);

            // Only an editable set of fields makes the container and list open the web view;
            // read-only values are just listed.
            if (showMoreInfo) {
                customFieldContainer.setOnClickListener(startWebViewClickListener());
                customFieldList.setOnTouchListener(startWebViewTouchListener());
            }

            customFieldContainer.setVisibility(View.VISIBLE);
            // Each row shows the field name in text1 and its comma-separated values in text2.
            SimpleAdapter adapter =
                new SimpleAdapter(this, data, R.layout.custom_field_list_item, CUSTOM_FIELD_COULUMNS, new int[] { android.R.id.text1, android.R.id.text2});
            customFieldList.setAdapter(adapter);
            setListViewHeightBasedOnChildren(customFieldList);
        }
    }

    /**
     * Builds one adapter row; a field with no value gets the localized "value not set" string
     * instead.
     */
    private Map<String,String> getFieldValueMap(UICustomField uiCustomField)
    {
        Map<String, String> item = new HashMap<>();
        item.put(KEY_FIELD_NAME, uiCustomField.getFieldName());
        Optional<String> commaSeparatedFieldValuesString = uiCustomField.getCommaSeparatedFieldValuesString();
        item.put(KEY_FIELD_VALUE, commaSeparatedFieldValuesString.isPresent() ? commaSeparatedFieldValuesString.get() : getString(R.string.value_not_set));
        return item;
    }

    private boolean canEdit(UICustomField uiCustomField)
    {
        // USER-editable fields are always editable; ADMIN-editable ones are editable when they
        // have no values yet, or when the team profile exists and marks the current user as admin.
        // An ADMIN field holding one value is editable only for an admin.
        return (uiCustomField.getEditableBy() == Field.EditableBy.USER) ||
            (uiCustomField.getEditableBy() == Field.EditableBy.ADMIN && uiCustomField.getFieldValues().isEmpty()) ||
                (uiCustomField.getEditableBy() == Field.EditableBy.ADMIN && _teamProfileService.getTeamProfile().isPresent() && _teamProfileService.getTeamProfile().get().isAdmin());
    }

    private View.OnClickListener startWebViewClickListener()
    {
        return view -> startWebViewActivity();
    }

    private View.OnTouchListener startWebViewTouchListener()
    {
        // The detector waits until a tap is confirmed as single before opening the web view, so a
        // double tap does not count as one.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e)
            {
                startWebViewActivity();
                return super.onSingleTapConfirmed(e);
            }
        });

        // Each touch event first goes to performClick, then to the detector, whose return value
        // decides whether the list consumes the event.
        return (view, event) -> {
            view.performClick();
            return gestureDetector.onTouchEvent(event);
        };
    }

    private void startWebViewActivity()
    {
        _profileEvents.profileUpdateMoreInfo();
        // Opens the custom field web view in EDIT mode, with Boolean.FALSE as the builder's first
        // argument.
        startActivity(new CustomFieldWebViewActivityIntentBuilder(Boolean.FALSE, CustomFieldWebViewActivity.Mode.EDIT.getModeString()).build(this));
    }

    private EventHandler<Void> getCustomFieldUpdateHandler()
    {
        // Storing the new handler here is what lets onPause remove the same instance that onResume
        // added.
        _customFieldUpdateHandler = new UIThreadEventHandler<Void>(UIAsyncListenerPolicy.getUIReadyFirePolicy(this)) {
            @Override protected void handleEvent(final Void event)
            {
                populateMoreInfoSection();
            }
        };
        return _customFieldUpdateHandler;
    }

    private static void setListViewHeightBasedOnChildren(ListView listView)
    {
        Adapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView inflates a new row each time, and measure(0, 0) passes
            // UNSPECIFIED specs so every row reports its natural height.
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For n items the height is the sum of the item heights plus n - 1 dividers; three items
        // of 40px with a 2px divider give 124. Zero items give zero.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    private void populateStatusEditText()
    {
        _clearableEditText.getEditText().setHint(getString(R.string.set_status_hint_text));
        // Caps typed input at SelfStatusManager's status length limit; text set in code through
        // setText is not checked against this filter.
        _clearableEditText.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(SelfStatusManager.getStatusLimit())});
        _clearableEditText.getEditText().setSingleLine(true);
        _clearableEditText.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        _clearableEditText.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard Done action sends the trimmed text and consumes the event; any other
            // action returns false so the default handling runs.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                setStatus(v.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    private void setCurrentUserStatus()
    {
        if (_savedStatus == null) {
            Optional<String> status = _selfStatusManager.fetchCachedStatus();
            // An absent or empty cached status leaves whatever the field already holds.
            if (status.isPresent() && !TextUtils.isEmpty(status.get())) {
                _clearableEditText.getEditText().setText(status.get());
            }
        } else {
            // Cleared after use so later resumes show the cached status again.
            _clearableEditText.getEditText().setText(_savedStatus);
            _savedStatus = null;
        }
    }

    private View.OnClickListener getUpdateStatusBtnListener()
    {
        // Leading and trailing spaces are trimmed, so "  Busy " is sent as "Busy".
        return view -> setStatus(_clearableEditText.getEditText().getText().toString().trim());
    }

    private AdapterView.OnItemClickListener getQuickStatusMsgItemClickListener()
    {
        // Quick status rows are sent with their text as shown, without trimming.
        return (adapterView, view, i, l) -> setStatus(((TextView) view).getText().toString());
    }

    private View.OnClickListener getImagePickerListener()
    {
        return view -> {
            // The dialog calls back onCamera or onGallery on this activity, which it implements.
            new ProfileImageChooserDialog().show(getSupportFragmentManager(), ProfileImageChooserDialog.class.getName());
        };
    }

    //CAMERA
    @Override public void onCamera()
    {
        openImagePicker(1);
    }

    //GALLERY
    @Override public void onGallery()
    {
        openImagePicker(2);
    }

    // imageSource: 1 = camera, 2 = gallery
    private void openImagePicker(final int imageSource) {
        // Storage permissions are always asked for; camera permissions are added only for the
        // camera source.
        String[] permissions = AppPermissions.getStoragePermissions();
        if (imageSource == 1) {
            permissions = ArrayUtils.addAll(permissions, AppPermissions.getCameraPermissions());
        }

        _permissionManager.executeWithPermissions(permissions, new PermissionManager.PermissionResponseListener() {
            @Override public void onPermissionGranted()
            {
                Intent intent = new Intent(DisplayStatusActivity.this, AvatarChangeActivity.class);
                // The same 1 or 2 source code is passed on to AvatarChangeActivity as
                // image_source.
                intent.putExtra("image_source", imageSource);
                intent.putExtra("add_to_gallery", false);
                intent.putExtra("display_options", 1);
                intent.putExtra("temp_folder_path", AppConfig.getAvatarFolderName());
                intent.putExtra("perm_folder_path", AppConfig.getImageFolderName());
                // The result is matched in onActivityResult by RESULT_OK and a non-empty "path"
                // extra, not by this request code.
                startActivityForResult(intent, 0);
            }

            @Override public void onPermissionDenied()
            {
                // The denial message names camera access only when camera permissions were
                // requested.
                if (imageSource == 1) {
                    _permissionManager.showStorageOrCameraPermissionsRequiredMessage();
                } else {
                    _permissionManager.showStoragePermissionsRequiredMessage();
                }
            }
        });
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == RESULT_OK && data != null && (!Strings.isNullOrEmpty(data.getStringExtra("path")))) {
            // The progress spinner is hidden again by either callback of the upload observer.
            _avatarViewProgress.setVisibility(View.VISIBLE);
            uploadAvatar(data.getStringExtra("path"));
        }
    }

    @Override public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults)
    {
        // Hands the result to PermissionManager so it can call the listener passed to
        // executeWithPermissions in openImagePicker.
        _permissionManager.firePermissionResponseListener(requestCode, permissions, grantResults);
    }

    @Override public void onDndDurationSelected(long minutes)
    {
        // Runs after the DND dialog closes; the switch was already reset by the tap listener, so
        // on failure it still shows DND as off.
        showDialog(getString(R.string.enable_dnd_dialog_msg));
        observeOnMainThread(_teamComponent.getDndService().enableDnd(minutes), new DisposableCompletableObserver() {
            @Override public void onComplete()
            {
                hideDialog();
                refreshDNDStatus();
                _settingsEvents.dndOn(SettingsEvents.DndSource.PROFILE_SCREEN);
            }

            @Override public void onError(Throwable e)
            {
                hideDialog();
                showToast(getString(R.string.dnd_failed_toast));
            }
        });
    }

    private void uploadAvatar(final String imagePath)
    {
        // Repeats the empty-path check from onActivityResult, so a call with null or "" uploads
        // nothing.
        if (!Strings.isNullOrEmpty(imagePath)) {
            observeOnMainThread(_userProfileService.uploadAvatar(imagePath), getUploadAvatarObserver());
        }
    }

    private View.OnClickListener getStartProfileActivityListener()
    {
        return view -> {
            _profileEvents.profileUpdateInfo();
            startProfileActivity();
        };
    }

    private DisposableSingleObserver<UpdateSelfAvatarResponse> getUploadAvatarObserver()
    {
        return new DisposableSingleObserver<UpdateSelfAvatarResponse>() {
            @Override public void onSuccess(final UpdateSelfAvatarResponse r)
            {
                _avatarViewProgress.setVisibility(View.INVISIBLE);
                // The avatar shows the URL from the server response, not the local file that was
                // picked.
                _avatarView.setAvatarUrl(r.getUrl());
                _profileEvents.profileUpdatedAvatar("from_within_app");
            }

            @Override public void onError(Throwable e)
            {
                _avatarViewProgress.setVisibility(View.INVISIBLE);
                showToast(getString(R.string.profile_avatar_update_fail_toast));
            }
        };
    }

    private EventHandler<CompleteProfile> getProfileFetchedHandler()
    {
        return new UIThreadEventHandler<CompleteProfile>(UIAsyncListenerPolicy.getUIReadyFirePolicy(this)) {
            @Override protected void handleEvent(final CompleteProfile evt)
            {
                // The event's profile is not used; a new getProfile call reloads all profile
                // views.
                refreshUserProfileInfo();
            }
        };
    }

    private UIThreadEventHandler<DndInfo> getDndEventHandler()
    {
        return new UIThreadEventHandler<DndInfo>(UIAsyncListenerPolicy.getUIReadyFirePolicy(this)) {
            @Override protected void handleEvent(final DndInfo DndInfo)
            {
                refreshDNDStatus();
            }
        };
    }

    private void refreshUserProfileInfo()
    {
        observeOnMainThread(_userProfileService.getProfile(), new DisposableSingleObserver<CompleteProfile>() {
            @Override public void onSuccess(final CompleteProfile completeProfile)
            {
                _avatarView.setAvatarUrl(completeProfile.getImageUri());
                // Shows the first verified email.
                _emailView.setText(completeProfile.getVerifiableEmails()[0].getEmailId());
                CharSequence nameAndRoleConcatenation = DisplayStrings.getNameAndRoleConcatenation(completeProfile.getName().getFullName(),
                    _teamProfileService.isUserGuest());
                _nameView.setText(nameAndRoleConcatenation.toString());
                // A null or empty mobile array clears the phone view, so an old number is not left
                // behind.
                if (completeProfile.getVerifiableMobiles() != null && completeProfile.getVerifiableMobiles().length > 0) {
                    CompleteProfile.VerifiableMobile verifiableMobile = completeProfile.getVerifiableMobiles()[0];
                    // Formats as country code, hyphen, local number; code 1 and number 5550100
                    // show "1-5550100".
                    _phoneNoView.setText(verifiableMobile.getCountryCode() + "-" + verifiableMobile.getLocalMobileNumber());
                } else {
                    _phoneNoView.setText(null);
                }
            }

            @Override public void onError(Throwable e)
            {
                // errors are ignored
            }
        });
    }

    private void setStatus(final String statusText)
    {
        // When the text equals the cached status, nothing is sent: no analytics event, no dialog,
        // no toast.
        if (isSameAsCurrentStatus(statusText))
            return;

        _profileEvents.profileUpdatedStatus();
        showDialog(getString(R.string.updating_status_dialog_msg));
        // The observer closes over statusText so it can write the sent text back into the field on
        // success.
        observeOnMainThread(_selfStatusManager.setStatus(statusText), getSetStatusObserver(statusText));
    }

    private boolean isSameAsCurrentStatus(String status)
    {
        Optional<String> cachedStatus = _selfStatusManager.fetchCachedStatus();
        // With no cached status nothing counts as the same, so sending "" then still goes to the
        // server.
        return (cachedStatus.isPresent() && cachedStatus.get().equals(status));
    }

    private DisposableCompletableObserver getSetStatusObserver(final String statusText)
    {
        return new DisposableCompletableObserver() {
            @Override public void onComplete()
            {
                // Puts the sent text back into the field, so a trimmed or quick-picked status
                // replaces what was typed.
                _clearableEditText.getEditText().setText(statusText);
                hideDialog();
                hideKeyBoard();
                showToast(getString(R.string.display_status_updated));
            }

            @Override public void onError(Throwable e)
            {
                hideDialog();
                // On failure the field keeps the user's text, so they can try again.
                showToast(getString(R.string.generic_error_msg));
            }
        };
    }

    private void startProfileActivity()
    {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    private View.OnClickListener getDndSwitchListener()
    {
        return view -> {
            // A tap on the switch has toggled it before this runs (a tap on the row has not), so
            // the switch is first put back to DndService's state: unchecked then means DND is off
            // and the user wants it on. The same listener serves the container row.
            refreshDNDStatus();
            // Unchecked after the reset means DND is off, so the duration dialog opens and
            // enabling happens later in onDndDurationSelected; checked means it is on and is
            // turned off at once.
            if (!_dndSwitch.isChecked()) {
                openDndDialog();
            } else {
                disableDND();
            }
        };
    }

    private void disableDND()
    {
        showDialog(getString(R.string.disable_dnd_dialog_msg));
        observeOnMainThread(_teamComponent.getDndService().disableDnd(), new DisposableCompletableObserver() {
            @Override public void onComplete()
            {
                _settingsEvents.dndOff(SettingsEvents.DndSource.PROFILE_SCREEN);
                hideDialog();
                // Refreshes from the service so the switch and subtext show DND off only after the
                // call has succeeded.
                refreshDNDStatus();
            }

            @Override public void onError(Throwable e)
            {
                hideDialog();
                showToast(R.string.dnd_failed_toast);
            }
        });
    }

    private void openDndDialog()
    {
        // DndDialog calls back onDndDurationSelected on this activity with the chosen minutes.
        new DndDialog().show(getSupportFragmentManager(), DisplayStatusActivity.class.getName());
    }

    private void refreshDNDStatus()
    {
        boolean dndEnabled = _teamComponent.getDndService().isDndEnabled();
        // Setting the checked state here keeps the switch matching the DND service after a tap,
        // enable, disable, or external DND events.
        _dndSwitch.setChecked(dndEnabled);
        // When enabled, the subtext shows the resume time; otherwise it shows the fixed disabled
        // text.
        _dndSubtextView.setText(
              dndEnabled ? getDNDEnabledHeaderText() : getResources().getString(R.string.dnd_view_subtext_disabled));

    }

    private SpannableStringBuilder getDNDEnabledHeaderText()
    {
        String resumeTextDisplay;
        Date resumeTime = _teamComponent.getDndService().getDndExpiryTime();
        // A null expiry time gets a fixed string instead of a clock time.
        if (resumeTime != null)
            resumeTextDisplay = new SimpleDateFormat("h:mm a").format(resumeTime);
        else
            resumeTextDisplay = getString(R.string.dnd_you_resume);

        // The resume time text is the single format argument of the enabled subtext string.
        return new SpannableStringBuilder(getString(R.string.dnd_view_subtext_enabled, resumeTextDisplay));
    }

    private void showDialog(String message)
    {
        // Overwrites the field, so hideDialog and onDestroy only reach the most recently shown
        // dialog.
        _progressDialog = ProgressDialog.INSTANCE.show(this, null, message, true, true);
    }

    private void hideDialog()
    {
        // Each caller is an observer started after showDialog, so the field is set by the time
        // this runs.
        _progressDialog.dismiss();
    }
}
