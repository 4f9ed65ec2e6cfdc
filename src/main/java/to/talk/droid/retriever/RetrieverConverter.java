package to.talk.droid.retriever;

import to.talk.droid.retriever.cache.RetrieverCacheData;

/**
 * Returning null from convert is treated by Retriever as a conversion failure, and the result is
 * not cached.
 */
public interface RetrieverConverter<T extends RetrieverCacheData> {
    /**
     * Convert the {@link to.talk.droid.retriever.RetrievedData} to a {@link RetrieverCacheData} object.
     * @param data data to be converted.
     * @return new converted object.
     */
    T convert(final RetrievedData data);
}
