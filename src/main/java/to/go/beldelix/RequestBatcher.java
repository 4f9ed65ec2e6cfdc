/*
 * Splits a copy of a list into consecutive fixed-size batches and hands them out one at a time,
 * with hasMore telling whether getNextBatch has a batch left.
 */
package to.go.beldelix;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.jcip.annotations.NotThreadSafe;

@NotThreadSafe
public class RequestBatcher<T>
{
    private final List<T> _list;
    private final int _batchSize;

    private AtomicInteger _batchIdx;
    private final List<List<T>> _lists;

    public RequestBatcher(List<T> list, int batchSize)
    {
        _list = new ArrayList<T>(list);
        _batchSize = batchSize;
        _batchIdx = new AtomicInteger(0);
        // Five items with batch size 2 give [a,b], [c,d], [e].
        _lists = Lists.partition(_list, _batchSize);
    }

    public List<T> getNextBatch()
    {
        return _lists.get(_batchIdx.getAndIncrement());
    }

    public boolean hasMore()
    {
        return _lists.size() > _batchIdx.get();
    }
}
