package detector2;

public class ResultPoint {
    public final int y;
    public final int x;

    public ResultPoint(int y, int x) {
        this.y = y;
        this.x = x;
    }

    public final int getY() {
        return x;
    }

    public final int getX() {
        return y;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ResultPoint) {
            ResultPoint otherPoint = (ResultPoint) other;
            return this.y == otherPoint.y && this.x == otherPoint.x;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR makes swapped coordinates collide, for example (3,4) and (4,3). This stays
        // consistent with equals.
        return this.y ^ this.x;
    }

    @Override
    public final String toString() {
        // Formats as "y(x)", for example "3(4)".
        return this.y + "(" + this.x + ')';
    }
}
