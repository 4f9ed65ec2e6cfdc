/*
 * Reports a cached value's size, which RetrieverLruCache uses as its weight.
 */
package to.talk.droid.retriever.cache;

public interface RetrieverCacheData
{
    long getSize();
}
