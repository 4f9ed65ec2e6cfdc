/*
 * JSON key names read from each collection object by the metadata converter.
 */
package to.go.elrivik.collections.converters;

public class CollectionFields
{
	String TYPE = "type";
	String HEIGHT = "height";
	String WIDTH = "width";
	String THUMB_HEIGHT = "thumb-height";
	String THUMB_WIDTH = "thumb-width";
	String SETS = "sets";
}
