/*
 * Caches values by Uri and weighs each entry by its reported size, so maxSize bounds the total of
 * those sizes rather than the number of entries.
 */
package to.talk.droid.retriever.cache;

import android.net.Uri;
import android.util.LruCache;

public class RetrieverLruCache<T extends RetrieverCacheData> extends LruCache<Uri, T>
{
    public RetrieverLruCache(int maxSize)
    {
        super(maxSize);
    }

    @Override
    protected int sizeOf(Uri key, T value)
    {
        return (int)value.getSize();
    }

    public boolean contains(Uri uri)
    {
        return get(uri) != null;
    }
}
