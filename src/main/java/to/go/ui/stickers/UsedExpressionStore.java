package to.go.ui.stickers;

import android.content.Context;

import com.google.common.util.concurrent.SettableFuture;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import to.go.dalnevan.store.UsedEmoji;
import to.go.dalnevan.store.UsedEmojiStore;
import to.go.elrivik.store.UsedSticker;
import to.go.elrivik.store.UsedStickerStore;
import to.go.ui.emojis.EmoticonsHelper;
import to.go.ui.emojis.store.EmojiConverterFactory;
import to.talk.droid.rx.utils.ListenableFutureExt;
import to.talk.utils.threading.ExecutorUtils;

public class UsedExpressionStore
{
    private final UsedEmojiStore _usedEmojiStore;
    private final UsedStickerStore _usedStickerStore;

    public UsedExpressionStore(Context context, String appUserID)
    {
        // Both stores are keyed by appUserID, so each user has a separate history.
        _usedEmojiStore = new UsedEmojiStore(context, appUserID, EmoticonsHelper.getDefaultPeekabooSet(), EmojiConverterFactory.getEmojiConverter());
        _usedStickerStore = new UsedStickerStore(context, appUserID);
    }

    public List<UsedExpression> getUsedExpressions(int stickersLimit)
    {
        List<UsedExpression> usedStickerExpressions = getStickerExpressions(stickersLimit);
        List<UsedExpression> usedEmojiExpressions = getEmojiExpressions();

        // Appends rather than merges, so the result is stickers in rank order, then emojis in rank
        // order; an emoji used more often still follows every sticker.
        usedStickerExpressions.addAll(usedEmojiExpressions);

        return usedStickerExpressions;
    }

    private List<UsedExpression> getStickerExpressions(int stickersLimit)
    {
        List<UsedSticker> usedStickers = _usedStickerStore.getAllUsedStickers();
        List<UsedExpression> usedStickerExpressions = new ArrayList<>(usedStickers.size());

        for (int i = 0; i < usedStickers.size(); i++) {
            UsedExpression usedStickerExpression = new UsedExpression(usedStickers.get(i));
            usedStickerExpressions.add(usedStickerExpression);
        }

        Collections.sort(usedStickerExpressions);

        List<UsedExpression> expressionsToReturn = usedStickerExpressions;
        // Example: with 12 stickers and a limit of 8, the top 8 are kept; with 5 stickers, all 5
        // are kept. The result may be a subList view, so appending to it writes into the sorted
        // list behind it. A negative limit makes subList throw.
        if (expressionsToReturn.size() >= stickersLimit) {
            expressionsToReturn = expressionsToReturn.subList(0, stickersLimit);
        }
        return expressionsToReturn;
    }

    private List<UsedExpression> getEmojiExpressions()
    {
        List<UsedEmoji> allUsedEmojis = _usedEmojiStore.getAllUsedEmojis();
        List<UsedExpression> usedEmojiExpressions = new ArrayList<>(allUsedEmojis.size());

        for (int i = 0; i < allUsedEmojis.size(); i++) {
            UsedExpression usedEmojiExpression = new UsedExpression(allUsedEmojis.get(i));
            usedEmojiExpressions.add(usedEmojiExpression);
        }

        Collections.sort(usedEmojiExpressions);

        // Every used emoji is returned; no cap applies here.
        return usedEmojiExpressions;
    }

    public Single<List<Expression>> getExpressions(int stickersLimit, int emojisLimit)
    {
        final SettableFuture<List<Expression>> future = SettableFuture.create();

        // The lists are built on the app thread, not on the caller's thread, so this method
        // returns before either store is read.
        ExecutorUtils.onAppThread(new Runnable()
        {
            @Override
            public void run()
            {
                List<Expression> expressions = new ArrayList<>(stickersLimit + emojisLimit);
                List<UsedExpression> usedExpressions = getUsedExpressions(stickersLimit);
                for (UsedExpression usedExpression : usedExpressions) {
                    Expression expression = new Expression(usedExpression);
                    expressions.add(expression);
                }

                // Setting the future is what makes the returned Single emit the list.
                future.set(expressions);
            }
        });

        return ListenableFutureExt.toSingle(future);
    }
}
