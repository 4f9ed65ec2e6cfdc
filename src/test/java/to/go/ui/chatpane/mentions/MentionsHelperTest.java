/*
 * Exercises MentionsHelper on two paths. setMentionsForWelriRaText rewrites a builder copy of
 * parsed WelriRa text and returns span infos; searchMentionTextAndGetSpans scans plain text for
 * the mention strings listed in a MentionAttribute. Each test gets a fresh helper from helper(),
 * which first stores the own profile so a self mention can be named. Span offsets are checked
 * against the text they cover, so they must refer to the text as it is after rewriting.
 */
package to.go.ui.chatpane.mentions;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.common.util.concurrent.Futures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import EldaRel.Producer;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.businessObjects.JidParser;
import olympus.clients.messaging.businessObjects.message.mention.Mention;
import olympus.clients.messaging.businessObjects.message.mention.MentionAttribute;
import olympus.clients.messaging.businessObjects.message.mention.MentionType;
import olympus.clients.zeus.api.response.CompleteProfile;
import to.go.pelrivio.UserProfileService;
import to.go.pelrivio.UserProfileStore;
import to.go.ui.utils.DisplayStrings;
import to.go.welrira.WelriRaParser;

/**
 * Mentions in a chat message: WelriRa user tags become "@name" (self from the own profile, "@all"
 * for a group tag) with offsets into the rewritten text, and mentions sent as plain text are found
 * at every occurrence, self mentions first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MentionsHelperTest {
    private final Application _app = RuntimeEnvironment.getApplication();

    private MentionsHelper helper() throws Exception {
        new UserProfileStore(_app, "t").setUserProfile(LoganSquare.parse(
                "{\"guid\":\"me\",\"name\":{\"firstName\":\"Maya\",\"lastName\":\"Rao\"}}", CompleteProfile.class));
        UserProfileService profiles = new UserProfileService(_app, "t", null, null, Jid.getJid("me@example.test"),
                "example.test", null);
        return new MentionsHelper(profiles, new Producer<>(Futures.immediateFuture(null)),
                new Producer<>(Futures.immediateFuture(null)), new JidParser("groups.example.test", "example.test"));
    }

    @Test
    public void welriRaUserTagsAreRewrittenWithOffsetsIntoTheNewText() throws Exception {
        Spanned welriRa = WelriRaParser.parse("hey <user userId=\"u:me\">x</user>, ping <user group=\"all\"></user>!");
        // The helper reads tags from welriRa and writes into this builder, so the two must start
        // out with the same content.
        SpannableStringBuilder text = new SpannableStringBuilder(welriRa);

        List<MentionSpanInfo> infos = helper().setMentionsForWelriRaText(welriRa, text, _app);

        // The "x" inside the self tag and the empty group tag are both replaced, so every later
        // offset shifts by the difference in length.
        assertEquals("hey @" + DisplayStrings.getTrimmedName("Maya Rao", _app) + ", ping @all!", text.toString());
        assertEquals(2, infos.size());
        for (MentionSpanInfo info : infos) {
            // Each span must cover exactly its display string in the rewritten text. An offset
            // taken before the replacement would fail this.
            assertEquals(info.getDisplayString(), text.subSequence(info.getSpanStart(), info.getSpanEnd()).toString());
        }
        // Infos come in text order here: the self tag before the group tag.
        UserMentionSpanInfo self = (UserMentionSpanInfo) infos.get(0);
        assertEquals(UserMentionSpanInfo.UserSpanType.SELF, self.getUserSpanType());
        assertEquals("me", self.getJid().getUsername());
        assertEquals(MentionType.ALL, ((SpecialMentionSpanInfo) infos.get(1)).getSpecialMentionType());
    }

    @Test
    public void plainTextMentionsAreFoundAtEveryOccurrenceSelfFirst() throws Exception {
        Jid alice = Jid.getJid("alice@example.test");
        // Alice is passed in the first list as a user mention, and "@all" in the second as a
        // special one.
        MentionAttribute attribute = new MentionAttribute(
                Collections.singletonList(new Mention(alice, "@Alice")),
                Collections.singletonList(new Mention(MentionType.ALL, "@all")));

        List<MentionSpanInfo> infos = helper().searchMentionTextAndGetSpans(
                new SpannableString("@Alice, @all: ask @Alice"), attribute);

        // "@Alice" appears twice, so together with "@all" there are three spans.
        assertEquals(3, infos.size());
        SpecialMentionSpanInfo all = (SpecialMentionSpanInfo) infos.get(0);
        // "@all" starts at 8, after "@Alice, ", and ends at 12. It is reported first, ahead of the
        // user mentions that come earlier in the text, and is typed SELF.
        assertEquals(Arrays.asList(8, 12, MentionType.ALL, UserMentionSpanInfo.UserSpanType.SELF),
                Arrays.asList(all.getSpanStart(), all.getSpanEnd(), all.getSpecialMentionType(), all.getUserSpanType()));
        UserMentionSpanInfo first = (UserMentionSpanInfo) infos.get(1);
        UserMentionSpanInfo second = (UserMentionSpanInfo) infos.get(2);
        // The two Alice spans are 0–6 and 18–24: "@Alice, @all: ask " is 18 characters long and
        // "@Alice" is 6.
        assertEquals(Arrays.asList(0, 6, 18, 24), Arrays.asList(first.getSpanStart(), first.getSpanEnd(),
                second.getSpanStart(), second.getSpanEnd()));
        assertEquals(alice, second.getJid());
        // Alice is not the signed-in user, so her spans are PEER.
        assertEquals(UserMentionSpanInfo.UserSpanType.PEER, second.getUserSpanType());
    }
}
