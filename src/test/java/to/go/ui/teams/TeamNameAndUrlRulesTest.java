/*
 * Checks the static validators for team URLs and team names, and the team name suggested from a
 * work domain, using boundary inputs plus empty and null.
 */
package to.go.ui.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TeamNameAndUrlRulesTest {

    @Test
    public void teamUrlHasFourToTwentyFiveLettersDigitsDashesOrUnderscores() {
        assertTrue(SelectTeamUrlViewModel.isValidTeamUrl("acme"));
        assertTrue(SelectTeamUrlViewModel.isValidTeamUrl("my-team_2"));
        // Exactly 25 characters passes, while the 26-character string on the next line fails.
        assertTrue(SelectTeamUrlViewModel.isValidTeamUrl("abcdefghijklmnopqrstuvwxy"));
        assertFalse(SelectTeamUrlViewModel.isValidTeamUrl("abcdefghijklmnopqrstuvwxyz"));
        assertFalse(SelectTeamUrlViewModel.isValidTeamUrl("abc"));
        // A space and a dot are both outside the allowed set.
        assertFalse(SelectTeamUrlViewModel.isValidTeamUrl("my team"));
        assertFalse(SelectTeamUrlViewModel.isValidTeamUrl("acme.com"));
        assertFalse(SelectTeamUrlViewModel.isValidTeamUrl(""));
        // Null is rejected without throwing.
        assertFalse(SelectTeamUrlViewModel.isValidTeamUrl(null));
    }

    @Test
    public void teamNameNeedsANonBlankCharacterAndIsSuggestedFromTheWorkDomain() {
        assertTrue(CreateTeamViewModel.isValidTeamName("Acme"));
        assertFalse(CreateTeamViewModel.isValidTeamName("   "));
        assertFalse(CreateTeamViewModel.isValidTeamName(""));
        assertFalse(CreateTeamViewModel.isValidTeamName(null));

        // Only the first label of the domain is kept and it is capitalised, so "acme.co.uk" gives
        // "Acme".
        assertEquals("Acme", CreateTeamViewModel.getSuggestedTeamName("acme.co.uk"));
        assertEquals("Localhost", CreateTeamViewModel.getSuggestedTeamName("localhost"));
        // Empty and null input both give an empty suggestion, never null.
        assertEquals("", CreateTeamViewModel.getSuggestedTeamName(""));
        assertEquals("", CreateTeamViewModel.getSuggestedTeamName(null));
    }
}
