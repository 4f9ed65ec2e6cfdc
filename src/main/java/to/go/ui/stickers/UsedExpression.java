package to.go.ui.stickers;

import to.go.dalnevan.store.UsedEmoji;
import to.go.elrivik.store.UsedSticker;

public class UsedExpression implements Comparable<UsedExpression>
{
    private Object _payload;

    public UsedExpression(UsedSticker usedSticker)
    {
        _payload = usedSticker;
    }

    public UsedExpression(UsedEmoji usedEmoji)
    {
        _payload = usedEmoji;
    }

    public Object getPayload()
    {
        return _payload;
    }

    public int getUsageFrequency()
    {
        if (_payload instanceof UsedSticker) {
            return ((UsedSticker) _payload).getUsageFrequency();
        }

        if (_payload instanceof UsedEmoji) {
            return ((UsedEmoji) _payload).getUsageFrequency();
        }

        // Returns -1 for a payload of neither kind, which compareTo places after any higher
        // frequency.
        return -1;
    }

    public long getLastUsedTime()
    {
        if (_payload instanceof UsedSticker) {
            return ((UsedSticker) _payload).getLastUsedTime();
        }

        if (_payload instanceof UsedEmoji) {
            return ((UsedEmoji) _payload).getLastUsedTime();
        }

        return -1;
    }

    @Override
    public int compareTo(UsedExpression another)
    {
        // Higher frequency comes first, and on a tie the later last-used time comes first.
        // Example: comparing 5 with 3 returns -1, so the 5 sorts first. With equal frequencies and
        // times 200 and 100, the 200 sorts first.
        if (this.getUsageFrequency() < another.getUsageFrequency()) {
            return 1;
        }
        else if (this.getUsageFrequency() > another.getUsageFrequency()) {
            return -1;
        }
        else {
            if (this.getLastUsedTime() < another.getLastUsedTime()) {
                return 1;
            }
            else if (this.getLastUsedTime() > another.getLastUsedTime()) {
                return -1;
            }
        }
        return 0;
    }
}
