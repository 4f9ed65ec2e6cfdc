/*
 * JSON key names read from each item object during conversion.
 */
package to.go.elrivik.collections.converters;

public class ItemFields
{
	String ID = "id";
	String NAME = "name";
	String TAGS = "tags";
	String SOURCE = "source";
	String THUMBSOURCE = "thumb-source";
	String TYPE = "type";
}
