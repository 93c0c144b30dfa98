/*
 * Adds a scale factor, starting at 1.0, to the ValuePair it extends.
 */
package ui.zoom;

import util.pair.ValuePair;

public class ZoomableView extends ValuePair {

    public float scale = 1.0F;
}
