/*
 * Mention entry that carries only a description; the mention text it passes to MentionItem is an
 * empty string.
 */
package to.go.ui.chatpane.mentions;

public class LoadingMentionItem extends MentionItem {
    private String _description;

    public LoadingMentionItem(String description) {
        super("");
        _description = description;
    }

    public String getDescription() {
        return _description;
    }
}
