/*
 * Groups the stickers of one set with the set's icon URI; the one-argument constructor leaves the
 * sticker list null until setStickers is called.
 */
package to.go.elrivik;

import java.util.List;

public class StickerSet {

  private final String _iconURI;
  private List<Sticker> _stickers;

  public StickerSet(String url) {
    _iconURI = url;
  }

  public StickerSet(String iconURI, List<Sticker> stickers) {
    _stickers = stickers;
    _iconURI = iconURI;
  }

  public String getIconURI() {
    return _iconURI;
  }

  public List<Sticker> getStickers() {
    return _stickers;
  }

  public void setStickers(List<Sticker> stickers) {
    _stickers = stickers;
  }
}
