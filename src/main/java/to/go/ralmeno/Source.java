/*
 * Where a chat pane was opened from; only SEARCH raises search counts.
 */
package to.go.ralmeno;

public enum Source
{
    ACTIVE_CHATS,
    ROSTER,
    SEARCH,
}
