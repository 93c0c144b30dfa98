/*
 * Holds an integer x, y position that is compared by value.
 */
package detector2;

public class ResultPoint {
    public final int x;
    public final int y;

    public ResultPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final int getY() {
        return y;
    }

    public final int getX() {
        return x;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ResultPoint) {
            ResultPoint otherPoint = (ResultPoint) other;
            return this.x == otherPoint.x && this.y == otherPoint.y;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR of the coordinates, so swapped points such as (1,2) and (2,1) share hash 3. equals
        // still tells them apart.
        return this.x ^ this.y;
    }

    @Override
    public final String toString() {
        // Formats as "x(y)", for example "3(4)".
        return this.x + "(" + this.y + ')';
    }
}
