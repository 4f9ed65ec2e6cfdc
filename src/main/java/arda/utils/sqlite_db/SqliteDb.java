package arda.utils.sqlite_db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.ExecutorUtils;

/**
 * An abstraction for accessing the sqlite DB in a thread-safe manner and returning futures for each method call.
 */
public class SqliteDb {
  /**
   * Reads and writes run on separate pools; all writes share one thread so they apply in
   * submission order.
   */
  private static final Logger _logger = LoggerFactory.getTrimmer(SqliteDb.class, "sqlite");

  // Maximum number of host parameters allowed in a single SQLite statement
  public final static int SQLITE_MAX_VARIABLE_NUMBER = 999;

  private final ListeningExecutorService _writer = MoreExecutors.listeningDecorator(
      ExecutorUtils.getNewSingleThreadCachedThreadPool("db-writer"));

  /**
   * Reads may run concurrently with each other and with a write on the writer thread.
   */
  private final ListeningExecutorService _reader = MoreExecutors.listeningDecorator(
      ExecutorUtils.getNewCachedThreadPoolExecutor("db-reader", 2));

  /**
   * Results are re-delivered on this single low-priority thread so listeners do not run on the
   * database threads.
   */
  private final Executor sCallbackExecutor = ExecutorUtils.getNewSingleThreadCachedThreadPoolOfLowPriority("db-callback");

  private SQLiteDatabase _database;

  public SqliteDb(SQLiteDatabase database) {
    _database = database;
  }

  /**
   * Convenience method for replacing a row in the database.
   *
   * @param table         the table in which to replace the row
   * @param nullColumnHack optional; may be <code>null</code>.
   * @param initialValues constant values to start the row with
   */
  public ListenableFuture<Long> insertOrReplace(
      final String table, final String nullColumnHack, final ContentValues initialValues) {
    // replace deletes a conflicting row and inserts the new one, so the returned row ID may differ
    // from the old row's.
    final Callable<Long> callable = new Callable<Long>() {
      @Override
      public Long call() {
        return _database.replace(table, nullColumnHack, initialValues);
      }
    };

    return getCallbackFuture(_writer.submit(callable));
  }

  /**
   * General method for inserting a row into the database.
   *
   * @param table           the table to insert the row into
   * @param nullColumnHack  optional; may be <code>null</code>.
   *                        SQLite does not allow inserting a completely empty row,
   *                        so if initialValues is empty this column will explicitly be
   *                        assigned a NULL value
   * @param initialValues   this map contains the initial column values for the
   *                        row. The keys should be the column names and the values the
   *                        column values
   * @param conflictAlgorithm for insert conflict resolver
   * @return the row ID of the newly inserted row, or -1 if an error occurred
   */
  public ListenableFuture<Long> insertWithOnConflict(
      final String table, final String nullColumnHack, final ContentValues initialValues, final int conflictAlgorithm) {
    Callable<Long> callable = new Callable<Long>() {
      @Override
      public Long call() {
        return _database.insertWithOnConflict(table, nullColumnHack, initialValues, conflictAlgorithm);
      }
    };

    return getCallbackFuture(_writer.submit(callable));
  }

  /**
   * Convenience method for inserting a row into the database. If row is already present then it won't be inserted
   *
   * @param table         the table to insert the row into
   * @param nullColumnHack optional; may be <code>null</code>.
   *                       SQLite does not allow inserting a completely empty row,
   *                       so if initialValues is empty this column will explicitly be
   *                       assigned a NULL value
   * @param initialValues  this map contains the initial column values for the
   *                       row. The keys should be the column names and the values the
   *                       column values
   * @return the row ID of the newly inserted row, or -1 if an error occurred
   */
  public ListenableFuture<Long> insertIfAbsent(
      final String table, final String nullColumnHack, final ContentValues initialValues) {
    // With CONFLICT_IGNORE a conflicting row leaves the table unchanged and the returned row ID is
    // -1.
    return insertWithOnConflict(table, nullColumnHack, initialValues, SQLiteDatabase.CONFLICT_IGNORE);
  }

  /**
   * Queries the given table and converts the resulting {@link Cursor}.
   *
   * @param table         The table name to compile the query against.
   * @param columns       A list of which columns to return. Passing null will
   *                      return all columns, which is discouraged to prevent reading
   *                      data from storage that isn't going to be used.
   * @param selection     A filter declaring which rows to return, formatted as an
   *                      SQL WHERE clause (excluding the WHERE itself). Passing null
   *                      will return all rows for the given table.
   * @param selectionArgs You may include ?s in selection, which will be
   *                      replaced by the values from selectionArgs, in order that they
   *                      appear in the selection. The values will be bound as Strings.
   * @param groupBy       A filter declaring how to group rows, formatted as an SQL
   *                      GROUP BY clause (excluding the GROUP BY itself). Passing null
   *                      will cause the rows to not be grouped.
   * @param having        A filter declare which row groups to include in the cursor,
   *                      if row grouping is being used, formatted as an SQL HAVING
   *                      clause (excluding the HAVING itself). Passing null will cause
   *                      all row groups to be included, and is required when row
   *                      grouping is not being used.
   * @param sortOrder     How to order the rows, formatted as an SQL ORDER BY clause
   *                      (excluding the ORDER BY itself). Passing null will use the
   *                      default sort order, which may be unordered.
   * @param limit         Limits the number of rows returned by the query,
   *                      formatted as LIMIT clause. Passing null denotes no LIMIT clause.
   * @param converter     the converter to convert the resulting cursor to T
   * @return a future holding the result of converting the query's cursor to T
   */
  public <T> ListenableFuture<T> query(
      final String table,
      final String[] columns,
      final String selection,
      final String[] selectionArgs,
      final String groupBy,
      final String having,
      final String sortOrder,
      final String limit,
      final CursorConverter<T> converter) {
    Callable<T> task = new Callable<T>() {
      @Override
      public T call() throws Exception {
        // Runs on the reader pool, so it can overlap a write that is still in progress.
        Cursor cursor = _database.query(table, columns, selection, selectionArgs, groupBy, having, sortOrder, limit);
        return converter.convert(cursor);
      }
    };
    return getCallbackFuture(_reader.submit(task));
  }

  /**
   * Runs the provided SQL and converts the resulting {@link Cursor}.
   *
   * @param sqlStatement The Sqlite Statement to run.
   * @param selectionArgs You may include ?s in selection, which will be
   *                      replaced by the values from selectionArgs, in order that they
   *                      appear in the selection. The values will be bound as Strings.
   *
   * @return a future holding the result of converting the cursor to T
   */
  public <T> ListenableFuture<T> rawQuery(final String sqlStatement, final String[] selectionArgs, final CursorConverter<T> convertor){
    Callable<T> task = new Callable<T>() {
      @Override
      public T call() throws Exception {
        Cursor cursor = _database.rawQuery(sqlStatement, selectionArgs);
        return convertor.convert(cursor);
      }
    };
    return getCallbackFuture(_reader.submit(task));
  }

  /**
   * Convenience method for updating rows in the database.
   *
   * @param table the table to update in
   * @param values a map from column names to new column values. null is a
   *            valid value that will be translated to NULL.
   * @param whereClause the optional WHERE clause to apply when updating.
   *            Passing null will update all rows.
   * @param whereArgs You may include ?s in the where clause, which
   *                    will be replaced by the values from whereArgs. The values
   *                    will be bound as Strings.
   * @return a future holding the number of rows affected
   */
  public ListenableFuture<Integer> update(final String table,
                                          final ContentValues values,
                                          final String whereClause,
                                          final String[] whereArgs) {
    Callable<Integer> task = new Callable<Integer>() {
      @Override
      public Integer call() {
        return _database.update(table, values, whereClause, whereArgs);
      }
    };
    // This future is returned directly, so its callbacks run on the writer thread rather than the
    // callback executor.
    return _writer.submit(task);
  }

  /**
   * Convenience method for deleting rows in the database.
   *
   * @param table the table to delete from
   * @param selection A filter declaring which rows to delete, formatted as an
   *            SQL WHERE clause (excluding the WHERE itself). Passing null will
   *            delete all rows.
   * @param selectionArgs You may include ?s in selection, which will be
   *                      replaced by the values from selectionArgs, in order that they
   *                      appear in the selection. The values will be bound as Strings.
   * @return a future holding the number of rows affected if a whereClause is passed in, 0 otherwise.
   * To remove all rows and get a count pass "1" as the whereClause.
   */
  public ListenableFuture<Integer> delete(final String table,
                                          final String selection,
                                          final String[] selectionArgs) {
    Callable<Integer> task = new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        return _database.delete(table, selection, selectionArgs);
      }
    };
    return getCallbackFuture(_writer.submit(task));
  }

  /**
   * Executes the passed runnable within a transaction
   * by setting transaction successful and calling end transaction when exiting the runnable.
   *
   * @param runnable the runnable to execute
   */
  public ListenableFuture<Void> executeTransactionally(final Runnable runnable) {
    Callable<Void> task = new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // beginTransaction is inside the try, so endTransaction is also called if beginTransaction
        // throws.
        try {
          _database.beginTransaction();
          runnable.run();
          // Only reached if the runnable returns normally; an exception makes endTransaction roll
          // back.
          _database.setTransactionSuccessful();
        } finally {
          _database.endTransaction();
        }
        return null;
      }
    };
    return getCallbackFuture(_writer.submit(task));
  }

  public ListenableFuture<Boolean> execRawSQL(final String sqlStatement) {
    Callable<Boolean> callable = new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return execSql(sqlStatement);
      }
    };

    return getCallbackFuture(_writer.submit(callable));
  }

  /**
   * Only SQLException becomes FALSE; other runtime exceptions propagate and fail the future.
   */
  private Boolean execSql(String sqlStatement) {
    try {
      _database.execSQL(sqlStatement);
    } catch (SQLException e) {
      _logger.error("Exception in exec raw sql : {}, {} ", sqlStatement, e);
      return Boolean.FALSE;
    }
    return Boolean.TRUE;

  }

  /**
   * Same transaction rule as the Runnable form, but the callable's result is returned and its
   * checked exceptions fail the future.
   */
  public <V> ListenableFuture<V> executeTransactionally(final Callable<V> callable) {
    Callable<V> task = new Callable<V>() {
      @Override
      public V call() throws Exception {
        try {
          _database.beginTransaction();
          V result = callable.call();
          _database.setTransactionSuccessful();
          return result;
        } finally {
          _database.endTransaction();
        }
      }
    };
    return getCallbackFuture(_writer.submit(task));
  }

  public ListenableFuture<Boolean> attachDatabaseReadOnly(final String dbPath, final String dbAlias) {
    // Runs on the reader pool and is not wrapped by getCallbackFuture, so callbacks run on the
    // reader thread.
    return _reader.submit(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        // Path and alias are inserted into the SQL text verbatim, so a quote in dbPath breaks the
        // statement.
        final String SQL = String.format("ATTACH DATABASE '%s' AS %s", dbPath, dbAlias);
        return execSql(SQL);
      }
    });
  }

  /**
   * The identity transform only moves completion to sCallbackExecutor; a failed source future
   * stays failed.
   */
  private <T> ListenableFuture<T> getCallbackFuture(ListenableFuture<T> future) {
    return Futures.transform(future, new Function<T, T>() {
      @Override
      public T apply(T t) {
        return t;
      }
    }, sCallbackExecutor);
  }
}
