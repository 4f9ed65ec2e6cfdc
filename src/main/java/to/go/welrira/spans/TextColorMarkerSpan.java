/*
 * Records a text color either as a keyword kind or as a HEX int. The int constructor always yields
 * HEX and the enum constructor rejects HEX, so every HEX marker carries a value.
 */
package to.go.welrira.spans;

public class TextColorMarkerSpan
{
    public enum ColorType {INITIAL, INHERIT, LINK, HEX}
    private final ColorType _colorType;
    /**
     * Stays 0 for non-HEX markers, since only the int constructor sets it.
     */
    private int _hexValue;

    public TextColorMarkerSpan(final int hexValue)
    {
        _colorType = ColorType.HEX;
        _hexValue = hexValue;
    }

    public TextColorMarkerSpan(final ColorType colorType)
    {
        if (colorType == ColorType.HEX) {
            throw new IllegalArgumentException("colorType cannot be passed as hex. Use the other constructor");
        }

        _colorType = colorType;
    }

    public ColorType getColorType()
    {
        return _colorType;
    }

    public int getHexValue()
    {
        return _hexValue;
    }
}
