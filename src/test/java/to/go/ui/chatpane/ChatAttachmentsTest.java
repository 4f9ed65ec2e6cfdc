package to.go.ui.chatpane;

import static org.junit.Assert.assertEquals;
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
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

import to.go.R;
import to.go.lorbelix.HistoryService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.utils.permissionUtils.AppPermissions;

/**
 * J11 from the chat input's share button: files and images sent, downloaded and previewed.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatAttachmentsTest {

    @BeforeClass
    public static void startServers() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        StandIn.stop();
    }

    /**
     * J11: the share button's picker sends a file and a captioned image that the device's pickers
     * hand back (those pickers are the device's; their answers are played here), through the app's
     * own file and image picker screens; both show on Alice's screen. On Bob's screen the file,
     * tapped, downloads and goes to the phone's viewer, and the image downloads into its row and,
     * tapped, opens in the preview.
     */
    @Test
    public void fileAndImageFromThePicker() throws Exception {
        signIn();
        ChatActivity chat = open(bobTeam.getTeamProfileService().getUserJid());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissions.getStoragePermissions());
        File notes = new File(chat.getFilesDir(), "notes.txt");
        Files.write(notes.toPath(), "the minutes".getBytes(StandardCharsets.UTF_8));

        shareRow(chat, 2);
        Activity files = startForResult(chat);
        answerDevicePicker(files, Uri.fromFile(notes));
        returnResult(files, chat);
        StandIn.await("the file row on Alice's screen", () -> row(chat, "notes.txt") != null);
        HistoryService bobHistory = bobTeam.getHistoryService().getListenableFuture().get(10, TimeUnit.SECONDS);
        StandIn.await("the file in Bob's history", () -> bobHistory.getLocalLatestMessagesFor(
                aliceTeam.getTeamProfileService().getUserJid(), 20).get(5, TimeUnit.SECONDS).stream()
                .anyMatch(each -> each.getAttachmentsAttribute() != null));

        File photo = new File(chat.getFilesDir(), "view.png");
        try (InputStream in = new URL("http://127.0.0.1:" + StandIn.servers.zeus.getPort() + "/collections/stickers/wave.png").openStream()) {
            Files.copy(in, photo.toPath());
        }
        shareRow(chat, 0);
        Activity images = startForResult(chat);
        Activity gallery = startForResult(images);
        answerDevicePicker(gallery, Uri.fromFile(photo));
        returnResult(gallery, images);
        EditText caption = StandIn.until("the picked image to confirm", () -> (EditText) shown(images.getWindow().getDecorView(), EditText.class, null, null));
        caption.setText("the view");
        shown(images.getWindow().getDecorView(), FloatingActionButton.class, null, null).performClick();
        returnResult(images, chat);
        StandIn.await("the image row on Alice's screen", () -> row(chat, "the view") != null);
        StandIn.await("the image in Bob's history", () -> bobHas("the view"));

        // Bob opens his chat with Alice: the file opens in the phone's viewer once downloaded.
        GotoApp.getAppComponent().getAccountsManager().setCurrentAccountComponent(bobAccount);
        ChatActivity bob = open(aliceTeam.getTeamProfileService().getUserJid());
        View fileRow = StandIn.until("the file row on Bob's screen", () -> row(bob, "notes.txt"));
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
        Activity preview = start(ChatPaneImagePreviewActivity.class, previewIntent);
        StandIn.await("the image in the preview", () -> {
            View image = shown(preview.findViewById(R.id.view_pager), ImageView.class, null, null);
            return image != null && image.getId() == R.id.gesture_image_view && ((ImageView) image).getDrawable() != null;
        });
    }
}
