/*
 * JSON key names read from each set object by the metadata converter during parsing.
 */
package to.go.elrivik.collections.converters;

public class SetFields
{
	String ID = "id";
	String NAME = "name";
	String PROMOTED = "promoted";
	String PROMOTION_INDEX = "promotion-index";
	String DATE_ADDED = "date-added";
	String ITEMS = "items";
	String ICON_URL = "icon-url";
}
