package to.go.talbetia;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a list into slices so each IN clause stays within SQLite's limit of 999 bound parameters.
 */
public class RequestBatcher<T> {
    private static final int MAX_SET_SIZE_IN_WHERE_CLAUSE = 999;

    private List<T> _list;
    private int mBatchSize;
    private int mLastIndex;
    private int mProcessedIndex;

    public RequestBatcher(List<T> list) {
        this(list, MAX_SET_SIZE_IN_WHERE_CLAUSE);
    }

    public RequestBatcher(List<T> list, int batchSize) {
        mBatchSize = batchSize;
        _list = list;
        if (list == null) {
            // Indexes are inclusive: -1 means nothing left. A three-item list has mLastIndex 2 and
            // processed index -1.
            mLastIndex = -1;
        } else {
            mLastIndex = list.size() - 1;
        }
        mProcessedIndex = -1;
    }

    /**
     * Returns the next batch in the list. Only allows access once to a batch
     *
     * @return The next batch. Null if at the end
     */
    private List<T> getNextBatch() {
        // remainingIndexes counts items not yet handed out: for a list of three, 2 - (-1) = 3.
        int remainingIndexes = mLastIndex - mProcessedIndex;
        if (remainingIndexes <= 0) {
            return null;
        }
        int batchCount = Math.min(remainingIndexes, mBatchSize);

        int first = mProcessedIndex + 1;
        // last is exclusive for subList. With batch size 2 over five items, the slices are [0,2),
        // [2,4) and [4,5).
        int last = first + batchCount;
        mProcessedIndex = last - 1;

        return _list.subList(first, last);
    }

    /**
     * @return true if there are more elements to be read
     */
    public boolean hasMore() {
        return (mLastIndex - mProcessedIndex > 0);
    }

    /**
     * Get the next slice of the where clause and args.
     * Only allows access once to a given slice.
     *
     * @return The WhereClause and term list, null if there are no more queries left
     */
    public WhereClauseAndArgs getNextWhere(String columnName) {
        if (hasMore()) {
            List<T> list = getNextBatch();
            return new WhereClauseAndArgs(makeWhereClause(columnName, list),
                                          makeNextWhereArgs(list));
        } else {
            return null;
        }
    }

    /**
     * Builds one placeholder per item, e.g. three items give "(col in (?, ?, ?))". It relies on
     * the list being non-empty, which getNextBatch ensures.
     */
    private String makeWhereClause(String columnName, List<T> list) {
        String clause = "(" + columnName + " in (";
        String separator = "";
        int count = 0;
        int size = list.size() - 1;
        while (count < size) {
            clause += separator + "?";
            count++;
            separator = ", ";
        }
        clause += separator + "?";
        clause += "))";
        return clause;
    }

    /**
     * Each value is bound as its toString() text.
     */
    private String[] makeNextWhereArgs(List<T> list) {
        ArrayList<String> args = new ArrayList<String>(list.size());
        for (T arg : list) {
            args.add(arg.toString());
        }
        return args.toArray(new String[list.size()]);
    }
}
