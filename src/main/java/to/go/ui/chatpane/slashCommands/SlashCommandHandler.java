/*
 * Decides, from the text being typed, whether to show a list of matching slash commands, and which
 * command a finished input refers to. The constructor takes the integrations the service reports,
 * keeps those that have a slash command, and sorts them by command name ignoring case.
 * displaySlashCommands and getSlashCommandFromInputText both match against that list through
 * performQuery. Display results go to a SlashCommandController, which receives either the list of
 * matches or a hide call.
 */
package to.go.ui.chatpane.slashCommands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import to.go.calbenex.IntegrationsService;
import to.go.calbenex.client.businessObjects.Integration;

public class SlashCommandHandler
{
    private static final String SLASH_COMMAND_START_STRING = "/";

    public interface SlashCommandController
    {
        void displaySlashCommands (List<Integration> slashCommandIntegrations);
        void hideSlashCommands ();
    }

    private final SlashCommandController _slashCommandController;
    /**
     * Built once in the constructor, so later changes to the service's integrations are not seen.
     * Its sorted order carries through to every query result.
     */
    private final List<Integration> _slashCommandIntegrations;

    public SlashCommandHandler (IntegrationsService service, SlashCommandController controller)
    {
        _slashCommandController = controller;
        _slashCommandIntegrations = new ArrayList<>();

        for (Integration integration : service.getIntegrationsWithSlashCommands())
        {
            if (integration.getSlashCommand() != null)
            {
                _slashCommandIntegrations.add(integration);
            }
        }

        // compareToIgnoreCase places "giphy" before "Poll" even though uppercase letters sort
        // first by code point. Collections.sort is stable, so equal names keep the service's
        // order.
        Collections.sort(_slashCommandIntegrations, new Comparator<Integration>()
        {
            @Override
            public int compare (Integration integration1, Integration integration2)
            {
                return integration1.getSlashCommand().getCommand().compareToIgnoreCase(integration2.getSlashCommand().getCommand());
            }
        });
    }

    public boolean displaySlashCommands (String inputText)
    {
        // Any text that does not begin with "/" hides the list and returns false.
        if (!inputText.startsWith(SLASH_COMMAND_START_STRING))
        {
            _slashCommandController.hideSlashCommands();
            return false;
        }

        // For example, "/poll a b" gives "poll", "a", "b"; "/poll " gives "poll", ""; "/" alone
        // gives one empty token.
        String[] inputTexts = inputText.substring(1).split(" ", -1);
        String searchText = inputTexts.length > 0 ? inputTexts[0] : "";

        // Prefix matching applies only while there is a single token, meaning no space has been
        // typed yet. For example, "/po" lists every command starting with "po", and a bare "/"
        // lists every command, while "/po x" lists only a command named exactly "po". Matching is
        // case-sensitive here, unlike the sort.
        List<Integration> integrations = performQuery(searchText, inputTexts.length == 1);
        if (integrations.size() > 0)
        {
            _slashCommandController.displaySlashCommands(integrations);
            return true;
        }
        else
        {
            _slashCommandController.hideSlashCommands();
            return false;
        }
    }

    public Integration getSlashCommandFromInputText (String inputText)
    {
        if (!inputText.startsWith(SLASH_COMMAND_START_STRING))
        {
            return null;
        }

        // Only the first token matters here, and it must equal a command exactly, with no prefix
        // matching. For example, "/poll a b" searches for "poll".
        String[] inputTexts = inputText.substring(1).split(" ");
        String searchText = inputTexts.length > 0 ? inputTexts[0] : "";
        List<Integration> integrations = performQuery(searchText, false);

        if (integrations.size() > 0)
        {
            // If several integrations share the same command name, this returns the last one in
            // sorted order. With unique names the list holds at most one entry.
            return integrations.get(integrations.size() - 1);
        }
        else
        {
            return null;
        }
    }

    private List<Integration> performQuery (String searchText, boolean matchPrefix)
    {
        List<Integration> integrations = new ArrayList<>();

        for (Integration integration : _slashCommandIntegrations)
        {
            String command = integration.getSlashCommand().getCommand();
            // equals catches exact names; when matchPrefix is true, startsWith also admits longer
            // names. For example, "po" then matches both "po" and "poll".
            if (command.equals(searchText) || (matchPrefix && command.startsWith(searchText)))
            {
                integrations.add(integration);
            }
        }

        return integrations;
    }
}
