/*
 * Mutable rectangle whose four edges are plain public integer fields.
 */
package camera;

public class Bounds {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
