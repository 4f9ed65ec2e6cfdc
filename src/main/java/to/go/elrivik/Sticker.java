/*
 * Holds one sticker's display name, full image URL and thumbnail URL; the annotated fields map to
 * the JSON keys handled by the matching mapper, which uses the no-argument constructor.
 */
package to.go.elrivik;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class Sticker {

  @JsonField(name = "_name")
  String _name;

  @JsonField(name = "_url")
  String _url;

  @JsonField(name = "_thumbUrl")
  String _thumbUrl;

  public Sticker(String name, String url, String thumbUrl) {
    _name = name;
    _url = url;
    _thumbUrl = thumbUrl;
  }

  public String getUrl() {
    return _url;
  }

  public String getThumbUrl() {
    return _thumbUrl;
  }

  public String getName() {
    return _name;
  }

  // Used by LoganSquare

  protected Sticker() {}

}
