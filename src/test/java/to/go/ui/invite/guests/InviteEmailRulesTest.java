/*
 * Tests the invite-by-email view models and the suggestions filter without any screens. Row view
 * models are collected in _rows through the inflate callback, in the order they are made. The
 * guest send callback appends the email list and then the reminder timestamp to _sent. The guest
 * test runs as one sequence over the same rows, so each step depends on the state left by the one
 * before it.
 */
package to.go.ui.invite.guests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import to.go.ui.invite.InviteEmailsViewModel.EmailViewModel;
import to.go.ui.signup.invite.SignupManualInviteHandler;
import to.go.ui.signup.viewModel.SignupManualInviteActivityViewModel;

/**
 * The invite-by-email rows: entered emails are trimmed, a blank row is kept at the end up to the
 * limit, the invite button needs every entered email valid, blank rows are not sent; the sign-up
 * invite screen marks the first malformed entry; suggestions narrow by name or email.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InviteEmailRulesTest {
    private final Context _context = RuntimeEnvironment.getApplication();
    private final List<EmailViewModel> _rows = new ArrayList<>();
    /**
     * Each send adds two entries: the emails, then the reminder timestamp (null when no reminder
     * was set).
     */
    private final List<Object> _sent = new ArrayList<>();

    /**
     * maxRows caps how many rows can exist. The enabled callback ignores its argument, so the
     * button state is read from isInviteButtonEnabled instead.
     */
    private InviteGuestUsersViewModel guestInvite(Integer maxRows) {
        InviteGuestUsersFragment.SuggestionsAdapter adapter =
                new InviteGuestUsersFragment.SuggestionsAdapter(_context, new ArrayList<>());
        return new InviteGuestUsersViewModel(new ObservableField<>(""), new ObservableBoolean(false),
                (emails, timestamp) -> {
                    _sent.add(emails);
                    _sent.add(timestamp);
                },
                null, row -> {
                    _rows.add(row);
                    return Unit.INSTANCE;
                }, _context, adapter, maxRows, enabled -> Unit.INSTANCE);
    }

    @Test
    public void guestRowsGrowTrimAndEnableInviteOnlyWhenEveryEnteredEmailIsValid() {
        InviteGuestUsersViewModel viewModel = guestInvite(3);
        viewModel.inflateEmailViews(1);
        // The entered value is trimmed, and a non-empty field shows its clear button.
        _rows.get(0).setEmailValue("  ann@example.com ");
        assertEquals("ann@example.com", _rows.get(0).getEmail().get());
        assertTrue(_rows.get(0).getShowClearButton().get());
        assertEquals("a filled last row brings a blank one", 2, _rows.size());
        assertTrue(viewModel.isInviteButtonEnabled().get());

        // "bob@example" has no dot after the @ and counts as malformed, so the invite is blocked.
        // Filling the last row still adds a third row.
        _rows.get(1).setEmailValue("bob@example");
        assertFalse("one malformed email blocks the invite", viewModel.isInviteButtonEnabled().get());
        assertEquals(3, _rows.size());
        _rows.get(2).setEmailValue("cat@example.com");
        // Filling the third row adds no fourth, because the limit passed in is 3.
        assertEquals("no row past the limit", 3, _rows.size());
        _rows.get(1).onClearButtonClick(new android.view.View(_context));
        assertFalse(_rows.get(1).getShowClearButton().get());
        assertTrue(viewModel.isInviteButtonEnabled().get());
        // After clearing, row 1 still exists with "" in the entered list, but only non-empty
        // emails are sent.
        assertEquals(Arrays.asList("ann@example.com", "", "cat@example.com"), viewModel.getEnteredEmails());

        viewModel.onSendInvitesClick();
        assertEquals(Arrays.asList(Arrays.asList("ann@example.com", "cat@example.com"), null), _sent);

        _sent.clear();
        // Month 0 is January. The reminder date is shown day-first as "5/1/2031", and the
        // timestamp sent decodes to 5 January 2031.
        viewModel.onReminderDateUpdated(2031, 0, 5);
        assertEquals("5/1/2031", viewModel.getReminderDate().get());
        viewModel.onSendInvitesClick();
        Calendar reminder = Calendar.getInstance();
        reminder.setTimeInMillis((Long) _sent.get(1));
        assertEquals(Arrays.asList(2031, Calendar.JANUARY, 5), Arrays.asList(reminder.get(Calendar.YEAR),
                reminder.get(Calendar.MONTH), reminder.get(Calendar.DAY_OF_MONTH)));

        // Clearing every row leaves no entered email, which disables the invite even though
        // nothing is malformed.
        for (EmailViewModel row : _rows) {
            row.setEmailValue("");
        }
        assertFalse("nothing entered, nothing to invite", viewModel.isInviteButtonEnabled().get());
    }

    @Test
    public void signupInviteMarksTheFirstMalformedEntryAndFreezesTheValidOnes() {
        SignupManualInviteActivityViewModel viewModel = new SignupManualInviteActivityViewModel(
                new SignupManualInviteHandler() {
                    @Override
                    public void onSkipButtonPressed() {
                    }

                    @Override
                    public void onInviteButtonPressed() {
                    }
                }, new android.widget.TextView(_context), row -> {
                    _rows.add(row);
                    return Unit.INSTANCE;
                }, _context);
        // Row 0 is left empty, row 1 is valid, and rows 2 and 3 are malformed.
        viewModel.inflateEmailViews(4);
        _rows.get(1).setEmailValue("dan@example.com");
        _rows.get(2).setEmailValue("eve at example.com");
        _rows.get(3).setEmailValue("fay@");

        // Row 0 is skipped because it is empty, and row 1 because it is valid. Row 2 gets the
        // error and the focus. Row 3 is left unmarked although it is also malformed.
        viewModel.setErrorAtFirstNonEmptyInvalidEmail("bad email");
        assertNull(_rows.get(0).getEmailLayoutError().get());
        assertNull(_rows.get(1).getEmailLayoutError().get());
        assertEquals("bad email", _rows.get(2).getEmailLayoutError().get());
        assertTrue(_rows.get(2).getRequestFocus().get());
        assertNull("only the first malformed entry", _rows.get(3).getEmailLayoutError().get());

        // With an empty list, only the valid non-empty row 1 is frozen. The empty row 0 and the
        // malformed row 3 stay editable.
        viewModel.setErrorAndLockOtherFields(Collections.emptyList());
        assertTrue(_rows.get(1).getFieldFrozen().get());
        assertFalse(_rows.get(0).getFieldFrozen().get());
        assertFalse(_rows.get(3).getFieldFrozen().get());
    }

    @Test
    public void suggestionsNarrowByNameOrEmailIgnoringCaseAndEmptyTextShowsAll() {
        InviteGuestUsersFragment.SuggestionsAdapter adapter =
                new InviteGuestUsersFragment.SuggestionsAdapter(_context, new ArrayList<>());
        InviteGuestUsersFragment.SuggestionsListItem ann =
                new InviteGuestUsersFragment.SuggestionsListItem("", "Ann Lee", "ann@corp.test");
        InviteGuestUsersFragment.SuggestionsListItem bob =
                new InviteGuestUsersFragment.SuggestionsListItem("", "Bob Stone", "bob@lee.test");
        InviteGuestUsersFragment.SuggestionsListItem cat =
                new InviteGuestUsersFragment.SuggestionsListItem("", "Cat", "cat@corp.test");
        adapter.setItems(Arrays.asList(ann, bob, cat));
        SuggestionsFilter filter = new SuggestionsFilter(adapter);

        // The query is trimmed and matched ignoring case, against names and emails. "LEE" matches
        // Ann by name and Bob by his email's domain.
        filter.publishResults("LEE", filter.performFiltering(" LEE "));
        assertEquals(Arrays.asList(ann, bob), adapter.getItems());
        filter.publishResults("corp", filter.performFiltering("corp"));
        assertEquals(Arrays.asList(ann, cat), adapter.getItems());
        // Empty text restores the full list, and text that matches nothing empties it.
        filter.publishResults("", filter.performFiltering(""));
        assertEquals(Arrays.asList(ann, bob, cat), adapter.getItems());
        filter.publishResults("zed", filter.performFiltering("zed"));
        assertTrue(adapter.getItems().isEmpty());
    }
}
