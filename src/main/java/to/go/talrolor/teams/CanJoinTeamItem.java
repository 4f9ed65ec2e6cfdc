/*
 * Immutable row describing a team the user can join: its name, URL, member count and whether it is
 * already joined, ordered so that larger teams come first.
 */
package to.go.talrolor.teams;

public class CanJoinTeamItem implements Comparable<CanJoinTeamItem> {
    private final String _teamName;
    private final String _teamUrl;
    private final int _memberCount;
    private final boolean _isJoined;

    public CanJoinTeamItem(String teamName, String teamUrl, int memberCount, boolean isAlreadyJoined) {
        this._teamName = teamName;
        this._teamUrl = teamUrl;
        this._memberCount = memberCount;
        this._isJoined = isAlreadyJoined;
    }

    /**
     * Sorts by member count, largest first: 50 against 10 returns -1, which places the 50-member
     * team ahead. Equal counts return 0, so a stable sort keeps such teams in their input order.
     */
    @Override
    public int compareTo(CanJoinTeamItem teamItem) {
        if (this._memberCount > teamItem._memberCount) return -1;
        else if (teamItem._memberCount > this._memberCount) return 1;
        return 0;
    }

    public String toString() {
        return "CanJoinTeamItem(_teamName=" + this._teamName + ", _teamUrl=" + this._teamUrl +
            ", _memberCount=" + this._memberCount + ", _isJoined=" + this._isJoined + ")";
    }

    public String getTeamName() {
        return this._teamName;
    }

    public String getTeamUrl() {
        return this._teamUrl;
    }

    public int getMemberCount() {
        return this._memberCount;
    }

    public boolean isJoined() {
        return this._isJoined;
    }
}
