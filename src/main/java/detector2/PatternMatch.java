/*
 * Records which pattern matched on a row, with its counts and with the start and end x positions
 * turned into zxing ResultPoints on row y.
 */
package detector2;

import com.google.zxing.ResultPoint;

public final class PatternMatch {
    public final int index;
    public final int[] counts;
    public final ResultPoint[] points;

    public PatternMatch(int index, int[] counts, int startX, int endX, int y) {
        this.index = index;
        this.counts = counts;
        this.points = new ResultPoint[]{
                new ResultPoint(startX, y),
                new ResultPoint(endX, y)
        };
    }

    public ResultPoint[] getPoints() {
        return points;
    }

    public int[] getCounts() {
        return counts;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PatternMatch)) {
            return false;
        }
        PatternMatch that = (PatternMatch) o;
        // Equality and hashing use only the index, so counts and points are ignored.
        return this.index == that.index;
    }

    @Override
    public int hashCode() {
        return this.index;
    }
}
