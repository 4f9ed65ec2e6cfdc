package to.go.ui.chatpane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static to.go.ui.chatpane.ChatScreens.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;

import to.go.R;
import to.go.talrolor.utils.permissionUtils.AppPermissions;
import to.go.ui.chatpane.viewModels.FileMessageViewModel;
import to.go.ui.chatpane.views.MessageView;
import to.go.ui.contentpicker.activities.ImagePickerActivity;
import to.go.ui.contentpicker.activities.OpenFileExplorerActivity;
import to.go.ui.contentpicker.activities.OpenGalleryActivity;
import to.go.ui.newchat.ForwardActivity;
import to.go.ui.newchat.ForwardPayload;

/**
 * From the chat input's share button: files and images sent, downloaded and previewed.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatAttachmentsTest extends StandIn {

    /**
     * The share button's picker sends a file and a captioned image that the device's pickers
     * hand back (those pickers are the device's; their answers are played here), through the app's
     * own file and image picker screens; both show on Alice's screen. On Bob's screen the file, on
     * the phone, goes to the phone's viewer when tapped, and the image downloads into its row and,
     * tapped, opens in the preview.
     */
    @Test
    public void fileAndImageFromThePicker() throws Exception {
        signInAliceAndBob();
        ChatActivity chat = open(bobTeam.getTeamProfileService().getUserJid());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissions.getStoragePermissions());
        File notes = new File(chat.getFilesDir(), "notes.txt");
        Files.write(notes.toPath(), "the minutes".getBytes(StandardCharsets.UTF_8));

        shareRow(chat, 2);
        Screens.forResult(chat, OpenFileExplorerActivity.class, files -> Screens.pick(files, Uri.fromFile(notes)));
        StandIn.await("the file row on Alice's screen", () -> row(chat, "notes.txt") != null);
        StandIn.await("the file in Bob's history", () -> bobHistory(aliceTeam.getTeamProfileService().getUserJid())
                .stream().anyMatch(each -> each.getAttachmentsAttribute() != null));

        sendImage(chat, "the view");
        StandIn.await("the image in Bob's history", () -> bobHas("the view"));

        // Bob opens his chat with Alice: the file opens in the phone's viewer once it is on the
        // phone (the row checks that a moment after it shows; a tap before that downloads it).
        StandIn.current(StandInServers.SEED_MEMBER);
        ChatActivity bob = open(aliceTeam.getTeamProfileService().getUserJid());
        View fileRow = StandIn.until("the file on Bob's phone", () -> {
            View row = row(bob, "notes.txt");
            return row != null && ((FileMessageViewModel) Screens.view(row, MessageView.class).getViewModel()).isFilePresentOnDisk() ? row : null;
        });
        shadowOf(bob).clearNextStartedActivities();
        fileRow.findViewById(R.id.incoming_bubble_view).performClick();
        Intent viewer = StandIn.until("the file handed to a viewer", () -> shadowOf(bob).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        try (InputStream in = bob.getContentResolver().openInputStream(viewer.getData())) {
            assertEquals("the minutes", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // The image downloads and shows in its row; tapped, it opens in the preview.
        View imageRow = StandIn.until("the image row on Bob's screen", () -> row(bob, "the view"));
        StandIn.await("the image downloaded", () -> {
            ImageView image = imageRow.findViewById(R.id.chatpane_real_image_view);
            return image.isShown() && image.getDrawable() != null;
        });
        ((View) imageRow.findViewById(R.id.bubble_downloaded).getParent()).performClick();
        Intent previewIntent = StandIn.until("the preview", () -> shadowOf(bob).getNextStartedActivity());
        Activity preview = Screens.start(previewIntent);
        assertEquals(ChatPaneImagePreviewActivity.class, preview.getClass());
        StandIn.await("the image in the preview", () -> {
            ImageView image = Screens.view(preview.findViewById(R.id.view_pager), ImageView.class);
            return image != null && image.getId() == R.id.gesture_image_view && image.getDrawable() != null;
        });
    }

    /**
     * The forward button beside Alice's image opens the forward screen with that image's message.
     */
    @Test
    public void imageForwardButtonOpensTheForwardScreen() throws Exception {
        signInAliceAndBob();
        ChatActivity chat = open(bobTeam.getTeamProfileService().getUserJid());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissions.getStoragePermissions());
        sendImage(chat, "to pass on");
        StandIn.await("the image in Bob's history", () -> bobHas("to pass on"));
        View forwardButton = row(chat, "to pass on").findViewById(R.id.forward_button);
        assertTrue(forwardButton.isShown());
        forwardButton.performClick();
        ForwardActivity forward = Screens.nextOver(chat, ForwardActivity.class);
        ForwardPayload payload = forward.getIntent().getParcelableExtra(ForwardActivity.ARG_FORWARD_PAYLOAD);
        String sid = bobHistory(aliceTeam.getTeamProfileService().getUserJid()).stream()
                .filter(each -> "to pass on".equals(each.getMessageText())).findFirst().get().getMessageId().getSid();
        assertEquals(sid, payload.getForwardAttributePairs().get(0).second.getSidOfMessageToForward());
    }

    /** Sends a captioned image through the share button's image picker; it shows on Alice's screen. */
    private static void sendImage(ChatActivity chat, String text) throws Exception {
        File photo = new File(chat.getFilesDir(), "view.png");
        try (InputStream in = new URL("http://127.0.0.1:" + StandIn.servers.zeus.getPort() + "/collections/stickers/wave.png").openStream()) {
            Files.copy(in, photo.toPath());
        }
        shareRow(chat, 0);
        Screens.forResult(chat, ImagePickerActivity.class, images -> {
            Screens.forResult(images, OpenGalleryActivity.class, gallery -> Screens.pick(gallery, Uri.fromFile(photo)));
            EditText caption = StandIn.until("the picked image to confirm", () -> Screens.view(images.getWindow().getDecorView(), EditText.class));
            caption.setText(text);
            Screens.view(images.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        });
        StandIn.await("the image row on Alice's screen", () -> row(chat, text) != null);
    }
}
