/*
 * Maps any key to one colour of a list by hash. The same key always gives the same colour, while
 * different keys may share one.
 */
package to.go.ui.utils.views;

import java.util.Arrays;
import java.util.List;

/**
 * Picks a colour from a fixed palette for a key; the same key always gives the same colour.
 */
public class ColorGenerator {

    /**
     * Seventeen colours, so keys fall into 17 buckets.
     */
    public static final ColorGenerator MATERIAL = create(Arrays.asList(
            0xffe57373,
            0xfff06292,
            0xffba68c8,
            0xff9575cd,
            0xff7986cb,
            0xff64b5f6,
            0xff4fc3f7,
            0xff4dd0e1,
            0xff4db6ac,
            0xff81c784,
            0xffaed581,
            0xffff8a65,
            0xffd4e157,
            0xffffd54f,
            0xffffb74d,
            0xffa1887f,
            0xff90a4ae
    ));

    private final List<Integer> _colors;

    private ColorGenerator(List<Integer> colorList) {
        _colors = colorList;
    }

    public static ColorGenerator create(List<Integer> colorList) {
        return new ColorGenerator(colorList);
    }

    public int getColor(Object key) {
        // The remainder is taken before abs, so Integer.MIN_VALUE never reaches Math.abs. A
        // hashCode of -20 gives -20 % 17 = -3, then 3, which is the fourth colour. A null key or
        // an empty list throws.
        return _colors.get(Math.abs(key.hashCode() % _colors.size()));
    }
}
