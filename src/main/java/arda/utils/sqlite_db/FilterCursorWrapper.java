package arda.utils.sqlite_db;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * A cursor implementation that uses a mapped index to hide rows from being shown to the user
 */
public abstract class FilterCursorWrapper extends CursorWrapper {
  private int _count = 0;
  private int _position = 0;
  private final int[] _index;

  /**
   * Builds a map from visible position to underlying row once, so later moves cost no filter
   * calls.
   */
  protected FilterCursorWrapper(Cursor cursor) {
    super(cursor);
    _count = super.getCount();
    _index = new int[_count];
    for (int i = 0; i < _count; i++) {
      super.moveToPosition(i);
      // shouldHide runs during construction, before a subclass constructor body runs, so it must
      // not rely on subclass fields.
      if (!shouldHide(cursor)) {
        _index[_position++] = i;
      }
    }
    // Reuses _position as the write cursor; e.g. 5 rows with rows 1 and 3 hidden leave _count 3
    // and _index starting 0, 2, 4.
    _count     = _position;
    _position  = -1;

    // Puts the underlying cursor before its first row, as a freshly queried cursor is, so the
    // first moveToNext lands on the first visible row.
    super.moveToPosition(-1);
  }

  @Override
  public boolean move(int offset) {
    return this.moveToPosition(_position + offset);
  }

  @Override
  public boolean moveToNext() {
    return this.moveToPosition(_position + 1);
  }

  @Override
  public boolean moveToPrevious() {
    return this.moveToPosition(_position - 1);
  }

  @Override
  public boolean moveToFirst() {
    return this.moveToPosition(0);
  }

  @Override
  public boolean moveToLast() {
    return this.moveToPosition(_count - 1);
  }

  @Override
  public boolean moveToPosition(int position) {
    // Bounds are checked before indexing _index, so out-of-range moves return false. -1 puts the
    // cursor back before the first row, as a rewind does; other out-of-range moves leave _position
    // unchanged.
    boolean moved = position < _count && position >= 0 && super.moveToPosition(_index[position]);
    if (moved) {
      _position = position;
    } else if (position == -1) {
      _position = -1;
      super.moveToPosition(-1);
    }
    return moved;
  }

  @Override
  public int getCount() {
    return _count;
  }

  @Override
  public int getPosition() {
    return _position;
  }

  /**
   *
   * @param cursor the cursor to test
   * @return true if the cursor should be removed from the list
   */
  public abstract boolean shouldHide(Cursor cursor);
}
