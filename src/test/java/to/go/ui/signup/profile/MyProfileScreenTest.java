/*
 * Runs the own-profile flow on screen with two teams from Screens.signedIn; the admin's data shows
 * first, and the member's side is made current later with StandIn.current. The picture goes from
 * the status screen to ProfileActivity, then through the chooser dialog, AvatarChangeActivity, the
 * gallery and the crop screen, each played with Screens.forResult. The upload is then read back
 * from StandIn.servers.state. The name and mobile edits are saved and checked both in the server
 * state and on the still-open status screen. Finally, the member's contact screen opens the new
 * picture large.
 */
package to.go.ui.signup.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import standin.StandInState;
import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.utils.permissionUtils.AppPermissions;
import to.go.ui.home.DisplayStatusActivity;
import to.go.ui.chatpane.ContactImagePreviewActivity;
import to.go.ui.contacts.ContactProfileActivity;
import to.go.ui.contentpicker.activities.AvatarChangeActivity;
import to.go.ui.contentpicker.activities.OpenGalleryActivity;
import to.go.ui.home.ProfileActivity;
import to.go.ui.utils.dialog.ProfileImageChooserDialog;

/**
 * On screen against the stand-in: from the status screen's Edit profile, Alice picks a new
 * picture (the gallery, another app, hands one back; the app crops it and uploads it to cyclops'
 * profile_image) and saves a new last name and her mobile (fzeus updateUser); her status screen
 * shows the number as typed, and Bob, her teammate, gets her new picture.
 */
@RunWith(RobolectricTestRunner.class)
public class MyProfileScreenTest extends StandIn {

    @Test
    public void aliceChangesHerPictureAndName() throws Exception {
        // Index 1 of the returned components is used below for the admin's jid, matching her place
        // second in this call.
        TeamComponent[] teams = Screens.signedIn(StandInServers.SEED_MEMBER, StandInServers.SEED_ADMIN);
        Activity status = Screens.start(new Intent(RuntimeEnvironment.getApplication(), DisplayStatusActivity.class));
        Screens.click(status.findViewById(R.id.display_status_edit_profile_btn));
        Activity profile = Screens.next(ProfileActivity.class);
        Screens.shown(profile, "alice");
        Screens.shown(profile, StandInServers.SEED_ADMIN);

        // She lets the app read her pictures, taps her picture and picks one from the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissions.getStoragePermissions());
        Screens.click(profile.findViewById(R.id.iv_signup_profile_avatar));
        // The chooser is a DialogFragment found by using ProfileImageChooserDialog's class name as
        // its tag.
        DialogFragment chooser = (DialogFragment) ((FragmentActivity) profile).getSupportFragmentManager()
                .findFragmentByTag(ProfileImageChooserDialog.class.getName());
        Screens.click(chooser.getDialog().findViewById(R.id.gallery_photo));
        // The picked picture is a real PNG file, 64 by 48 pixels filled with blue, so the crop and
        // upload work on an image that decodes.
        File picked = File.createTempFile("picked", ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery and crop screens are both started from AvatarChangeActivity, so they are
        // played inside its lambda, in the order it starts them.
        Screens.forResult(profile, AvatarChangeActivity.class, avatarChange -> {
            // The gallery must be asked with ACTION_GET_CONTENT, and it hands back the temp file's
            // URI.
            Screens.forResult(avatarChange, OpenGalleryActivity.class, gallery -> assertEquals(Intent.ACTION_GET_CONTENT,
                    Screens.pick(gallery, Uri.fromFile(picked)).getAction()));
            // The crop screen cuts the square middle of the picture.
            Screens.forResult(avatarChange, CropImageActivity.class, crop -> Screens.click(crop.getWindow().getDecorView(),
                    crop.getString(R.string.crop_done)));
        });
        StandInState state = StandIn.servers.state;
        StandInState.Account alice = state.getAccount(StandInServers.SEED_ADMIN);
        // The upload reaches the server after the crop, so the test waits for the avatar file
        // stored for the account.
        File uploaded = StandIn.until("the picture uploaded", () -> state.avatarOf(alice));
        byte[] jpeg = Files.readAllBytes(uploaded.toPath());
        // The upload starts with the JPEG start-of-image bytes FF D8, though the picked file was a
        // PNG, so the app re-encoded it.
        assertArrayEquals(new byte[] {(byte) 0xff, (byte) 0xd8}, new byte[] {jpeg[0], jpeg[1]});
        ImageView avatar = profile.findViewById(R.id.iv_signup_profile_avatar);
        // The new picture counts as shown only once the avatar has a drawable and its progress bar
        // is no longer visible.
        StandIn.await("the new picture shown", () -> avatar.getDrawable() != null
                && profile.findViewById(R.id.pb_signup_profile_avatar).getVisibility() != android.view.View.VISIBLE);
        // A null latest toast means no toast, error or otherwise, came up during the picture
        // change.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The profile the app fetches again names the picture.
        StandIn.await("the profile's picture", () -> GotoApp.getTeamComponent().getUserProfileService()
                .getCachedProfile().get().getImageUri().contains(alice.accountId));

        // Both names are needed: with the last name cleared, Save is off and the field says why.
        Screens.type(profile.findViewById(R.id.et_signup_profile_last_name), "");
        // An empty last name turns Save off and sets the last-name layout's error to the
        // invalid-last-name text.
        assertFalse(profile.findViewById(R.id.btn_signup_profile_save).isEnabled());
        assertEquals(profile.getString(R.string.profile_invalid_last_name),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) profile.findViewById(R.id.textInput_last_name)).getError()));
        Screens.type(profile.findViewById(R.id.et_signup_profile_last_name), "Archer");
        // The country code spinner starts at +1; the status screen joins it to the typed number
        // with a hyphen, so +1 and 9845012345 show as +1-9845012345.
        assertEquals("+1", ((Spinner) profile.findViewById(R.id.et_signup_profile_country_code)).getSelectedItem());
        Screens.type(profile.findViewById(R.id.et_signup_profile_mobile_number), "9845012345");
        Screens.click(profile.findViewById(R.id.btn_signup_profile_save));
        // A successful save finishes the profile activity, and only then is the success toast
        // checked.
        StandIn.await("the profile saved", profile::isFinishing);
        assertEquals(profile.getString(R.string.profile_details_update_succeed_toast), ShadowToast.getTextOfLatestToast());
        // Only the first two entries of nameOf, the first and last names, are compared.
        assertArrayEquals(new String[] {"alice", "Archer"}, java.util.Arrays.copyOf(state.nameOf(alice), 2));
        Screens.shown(status, "+1-9845012345");

        // Bob opens Alice's profile: a tap on her picture shows it large.
        StandIn.current(StandInServers.SEED_MEMBER);
        // The member's contact screen is opened for the admin's bare jid.
        Activity contact = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ContactProfileActivity.class)
                .putExtra(ContactProfileActivity.ARG_JID, teams[1].getTeamProfileService().getUserJid().getBareJid()));
        // The tap sits inside the wait, so it is repeated until a preview activity is pending.
        Intent preview = StandIn.until("her picture shown large", () -> {
            Screens.click(contact.findViewById(R.id.contact_profile_avatar_view));
            return Screens.pending(ContactImagePreviewActivity.class);
        });
        // The preview's image URL must contain the admin's account id, the same id the profile's
        // picture URI was checked against.
        assertTrue(preview.getStringExtra(ContactImagePreviewActivity.ARGS_IMAGE_URL).contains(alice.accountId));
    }
}
