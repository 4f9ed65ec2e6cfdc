/*
 * Holds one collection's parsed description: a type string, full-size and thumbnail dimensions,
 * and its list of sets. The converter builds it from JSON and then fills the sets through setSets,
 * so the list starts empty rather than null.
 */
package to.go.elrivik.collections.businessObjects;

import java.util.ArrayList;
import java.util.List;

public class Collection
{
	private final String _type;
	private final int _height;
	private final int _width;
	private final int _thumbHeight;
	private final int _thumbWidth;
	private List<CollectionSet> _collectionSets;

	public Collection (String type, int height, int width, int thumbHeight, int thumbWidth)
	{
		_type = type;
		_height = height;
		_width = width;
		_thumbHeight = thumbHeight;
		_thumbWidth = thumbWidth;
		_collectionSets = new ArrayList<CollectionSet> ();
	}

	/**
	 * Replaces the list reference outright, so later changes to the passed list show through
	 * getCollectionSets; a null argument is stored as is.
	 */
	public void setSets (List<CollectionSet> sets)
	{
		_collectionSets = sets;
	}

	public String getType ()
	{
		return _type;
	}

	public int getHeight ()
	{
		return _height;
	}

	public int getWidth ()
	{
		return _width;
	}

	public int getThumbHeight ()
	{
		return _thumbHeight;
	}

	public int getThumbWidth ()
	{
		return _thumbWidth;
	}

	public List<CollectionSet> getCollectionSets ()
	{
		return _collectionSets;
	}

	@Override
	public String toString ()
	{
		return "Collection{" +
		       "_type='" + _type + '\'' +
		       ", _height=" + _height +
		       ", _width=" + _width +
		       ", _thumbHeight=" + _thumbHeight +
		       ", _thumbWidth=" + _thumbWidth +
		       ", _collectionSets=" + _collectionSets +
		       '}';
	}
}
