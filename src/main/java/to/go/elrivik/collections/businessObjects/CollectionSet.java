/*
 * Holds one set inside a collection: its identity, name, promotion flag and index, added-date
 * string, icon URL and items. Sets order by promotion index through compareTo, so sorting a
 * collection's sets puts lower indexes first.
 */
package to.go.elrivik.collections.businessObjects;

import java.util.ArrayList;
import java.util.List;

public class CollectionSet implements Comparable<CollectionSet>
{
	private final String  _id;
	private final String  _name;
	private final boolean _promoted;
	/**
	 * Boxed from the int constructor argument, so it is never null for objects built here, which
	 * compareTo depends on.
	 */
	private final Integer _promotionIndex;
	private final String  _dataAdded;
	private final String _iconUrl;
	private List<CollectionItem> _collectionItems;

	public CollectionSet (String id, String name, boolean promoted, int promotionIndex, String dataAdded, String iconUrl)
	{
		_id = id;
		_name = name;
		_promoted = promoted;
		_promotionIndex = promotionIndex;
		_dataAdded = dataAdded;
		_iconUrl = iconUrl;
		_collectionItems = new ArrayList<CollectionItem> ();
	}

	/**
	 * Stores the given list reference, dropping the empty list made in the constructor.
	 */
	public void setItems (List<CollectionItem> _collectionItems)
	{
		this._collectionItems = _collectionItems;
	}

	public String getId ()
	{
		return _id;
	}

	public String getName ()
	{
		return _name;
	}

	public boolean isPromoted ()
	{
		return _promoted;
	}

	public Integer getPromotionIndex ()
	{
		return _promotionIndex;
	}

	public String getDataAdded ()
	{
		return _dataAdded;
	}

	public List<CollectionItem> getCollectionItems ()
	{
		return _collectionItems;
	}

	@Override
	public String toString ()
	{
		return "CollectionSet{" +
		       "_id='" + _id + '\'' +
		       ", _name='" + _name + '\'' +
		       ", _promoted=" + _promoted +
		       ", _promotionIndex=" + _promotionIndex +
		       ", _dataAdded='" + _dataAdded + '\'' +
		       ", _collectionItems=" + _collectionItems +
		       '}';
	}

	public String getIconUrl () {
		return _iconUrl;
	}

	@Override
	public int compareTo (final CollectionSet another) {
		// Compares by promotion index alone, so sets with equal indexes compare as 0 whatever
		// their id or name; e.g. 2 against 5 gives a negative value.
		return getPromotionIndex ().compareTo (another.getPromotionIndex ());
	}
}
