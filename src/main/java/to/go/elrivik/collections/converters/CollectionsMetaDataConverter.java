/*
 * Parses a JSON document whose top-level "collections" array holds collection objects, each with
 * sets, each with items, into a map keyed by collection type. Parsing goes top down:
 * populateCollectionList walks the array, getCollection reads dimensions and delegates to
 * getCollectionSets, which builds each set and its items. A missing required key or a value of the
 * wrong type at any level throws JSONException, which stops the whole walk; collections parsed
 * before the error are kept and the rest are lost.
 */
package to.go.elrivik.collections.converters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import to.go.elrivik.collections.businessObjects.Collection;
import to.go.elrivik.collections.businessObjects.CollectionItem;
import to.go.elrivik.collections.businessObjects.CollectionSet;
import to.go.elrivik.collections.dataservice.IRawDataConverter;

public class CollectionsMetaDataConverter implements IRawDataConverter<Map<String, Collection>>
{
	private List<Collection> populateCollectionList (String rawData)
	{
		List<Collection> collections = new ArrayList<Collection> ();
		try {
			// Text that is not valid JSON also throws here, so unparseable input yields an empty
			// list.
			JSONArray collectionsJSONArray = new JSONObject (rawData).getJSONArray ("collections");
			// Throws JSONException when "collections" is missing or not an array, so that case is
			// caught here and yields no collections.
			int length = collectionsJSONArray.length ();
			for (int i = 0; i < length; i++) {
				Collection collection = getCollection (collectionsJSONArray.getJSONObject (i));
				collections.add (collection);
			}
		}
		catch (JSONException e) {
		}
		return collections;
	}

	private Collection getCollection (JSONObject collectionJSON) throws JSONException
	{
		CollectionFields collectionFields = new CollectionFields ();
		String type = collectionJSON.getString (collectionFields.TYPE);
		int height = collectionJSON.getInt (collectionFields.HEIGHT);
		int width = collectionJSON.getInt (collectionFields.WIDTH);
		// Thumbnail sizes are optional: optInt yields 0 when the key is absent or not numeric,
		// unlike height and width, which must be present.
		int thumb_height = collectionJSON.optInt (collectionFields.THUMB_HEIGHT);
		int thumb_width = collectionJSON.optInt (collectionFields.THUMB_WIDTH);
		Collection collection = new Collection (type, height, width, thumb_height, thumb_width);
		// "sets" is required; an empty array gives a collection with no sets.
		collection.setSets (getCollectionSets (collectionJSON.getJSONArray (collectionFields.SETS)));
		return collection;
	}

	private List<CollectionSet> getCollectionSets (JSONArray setsJSON) throws JSONException
	{
		List<CollectionSet> collectionSets = new ArrayList<CollectionSet> ();

		// Sets keep the JSON array order; no sorting by promotion index happens here.
		for (int i = 0; i < setsJSON.length (); i++) {
			JSONObject setJSON = setsJSON.getJSONObject (i);
			CollectionSet set = getCollectionSet (setJSON);
			collectionSets.add (set);
		}

		return collectionSets;
	}

	private CollectionSet getCollectionSet (JSONObject setJSON) throws JSONException
	{

		SetFields setFields = new SetFields ();
		String id = setJSON.getString (setFields.ID);
		String name = setJSON.getString (setFields.NAME);
		boolean promoted = setJSON.getBoolean (setFields.PROMOTED);
		int promotionIndex = setJSON.getInt (setFields.PROMOTION_INDEX);
		String dateAdded = setJSON.getString (setFields.DATE_ADDED);
		JSONArray items = setJSON.getJSONArray (setFields.ITEMS);
		String iconUrl = setJSON.getString (setFields.ICON_URL);

		CollectionSet collectionSet = new CollectionSet (id, name, promoted, promotionIndex, dateAdded, iconUrl);
		collectionSet.setItems (getItems (items));

		return collectionSet;
	}

	private static List<CollectionItem> getItems (JSONArray collectionItemsJSON) throws JSONException
	{
		List<CollectionItem> collectionItems = new ArrayList<CollectionItem> ();

		for (int i = 0; i < collectionItemsJSON.length (); i++) {
			JSONObject item = collectionItemsJSON.getJSONObject (i);
			CollectionItem collectionItem = getCollectionItem (item);
			collectionItems.add (collectionItem);
		}

		return collectionItems;
	}

	private static CollectionItem getCollectionItem (JSONObject item) throws JSONException
	{
		ItemFields itemFields = new ItemFields ();
		String itemId = item.getString (itemFields.ID);
		String name = item.getString (itemFields.NAME);
		String tags = item.getString (itemFields.TAGS);
		String source = item.getString (itemFields.SOURCE);
		// The constructor takes thumb source before source, the reverse of the order these are
		// read in, so the arguments below are swapped on purpose.
		String thumbSource = item.getString (itemFields.THUMBSOURCE);
		String type = item.getString (itemFields.TYPE);
		return new CollectionItem (itemId, name, tags, thumbSource, source, type);
	}

	@Override
	public Map<String, Collection> getData (String rawData)
	{
		List<Collection> collectionList = populateCollectionList (rawData);
		Map<String, Collection> collections = new HashMap<String, Collection> ();

		for (Collection collection : collectionList) {
			// Collections sharing a type overwrite each other and the last in the array wins; e.g.
			// two entries of type A leave only the second.
			collections.put (collection.getType (), collection);
		}

		return collections;
	}
}
