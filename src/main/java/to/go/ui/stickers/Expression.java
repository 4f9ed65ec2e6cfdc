/*
 * Wraps either a sticker or an emoji as one untyped payload. The UsedExpression constructor
 * unwraps a usage record into its sticker, or into a new Emoji built from the stored code point.
 */
package to.go.ui.stickers;

import to.go.dalnevan.Emoji;
import to.go.dalnevan.store.UsedEmoji;
import to.go.elrivik.Sticker;
import to.go.elrivik.store.UsedSticker;

public class Expression
{
    private Object _payload;

    public Expression(Sticker sticker)
    {
        _payload = sticker;
    }

    public Expression(Emoji emoji)
    {
        _payload = emoji;
    }

    /**
     * A payload that is neither a UsedSticker nor a UsedEmoji leaves this payload null.
     */
    public Expression(UsedExpression usedExpression)
    {
        if (usedExpression.getPayload() instanceof UsedSticker) {
            _payload = ((UsedSticker) usedExpression.getPayload()).getSticker();
        }

        if (usedExpression.getPayload() instanceof UsedEmoji) {
            int unicode = ((UsedEmoji) usedExpression.getPayload()).getUnicode();
            _payload = new Emoji(unicode);
        }
    }

    public Object getPayload()
    {
        return _payload;
    }
}
