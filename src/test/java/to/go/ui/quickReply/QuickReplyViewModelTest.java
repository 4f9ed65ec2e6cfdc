package to.go.ui.quickReply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Checks that the quick-reply view model enables send only when the input holds something besides
 * whitespace. It also checks that sending hands the listener the trimmed text: "  sure \n" arrives
 * as "sure", delivered exactly once.
 */
public class QuickReplyViewModelTest {
    @Test
    public void onlyNonBlankRepliesCanBeSentAndTheyGoTrimmed() {
        List<String> sent = new ArrayList<>();
        QuickReplyViewModel viewModel = new QuickReplyViewModel(
                new QuickReplyItem("Ann", null, false, "lunch?", null, null, null),
                new QuickReplyViewModel.QuickReplyViewModelListener() {
                    @Override
                    public void onSendButtonClicked(String inputMessage) {
                        sent.add(inputMessage);
                    }

                    @Override
                    public void onCloseClicked() {
                    }

                    @Override
                    public void onViewInFlockClicked() {
                    }
                });

        assertFalse(viewModel.sendButtonEnabled.get());
        // Spaces and a newline alone count as blank, so send stays disabled.
        viewModel.inputMessage.set(" \n ");
        assertFalse(viewModel.sendButtonEnabled.get());
        viewModel.inputMessage.set("  sure \n");
        assertTrue(viewModel.sendButtonEnabled.get());

        // The argument is passed as null, and the listener still receives the current input.
        viewModel.onSendButtonClicked(null);
        assertEquals(1, sent.size());
        assertEquals("sure", sent.get(0));
    }
}
