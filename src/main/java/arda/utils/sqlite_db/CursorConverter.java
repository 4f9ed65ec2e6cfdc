package arda.utils.sqlite_db;

import android.database.Cursor;

/**
 * Converts a sqlite cursor to type T.
 */
public interface CursorConverter<T> {
  /**
   * The cursor is passed open and is not closed by SqliteDb, so the converter decides its
   * lifetime.
   */
  public T convert(Cursor cursor) throws Exception;
}
