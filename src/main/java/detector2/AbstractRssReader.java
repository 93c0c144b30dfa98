/*
 * Gives decoders built on zxing's OneDReader shared scratch arrays and static helpers for
 * bar-width counts. The helpers nudge counts by their measured widths, test whether four counts
 * are balanced plausibly, and pick a pattern from a table. The getters return the instance's own
 * arrays rather than copies, so callers share that storage.
 */
package detector2;

import com.google.zxing.NotFoundException;
import com.google.zxing.oned.OneDReader;

public abstract class AbstractRssReader extends OneDReader {

    public final int[] symbPat = new int[8];
    /**
     * Half the pattern length, which is four entries; symbOdd is the same size.
     */
    public final int[] symbEven = new int[symbPat.length / 2];
    public final int[] symbCounts = new int[4];
    public final int[] symbOdd = new int[symbPat.length / 2];
    public final float[] symbWeights = new float[4];
    public final float[] symbScores = new float[4];

    /**
     * Decrements the count at the first index with the smallest width, so ties keep the earliest
     * index. widths must be at least as long as elements; incrementMaxIndex works the same way for
     * the largest width.
     */
    public static void decrementMinIndex(int[] elements, float[] widths) {
        int minIndex = 0, i = 1;
        float min = widths[0];
        while (i < elements.length) {
            float width = widths[i];
            if (width < min) {
                minIndex = i;
                min = width;
            }
            i++;
        }
        elements[minIndex]--;
    }

    public static void incrementMaxIndex(int[] elements, float[] widths) {
        int maxIndex = 0, i = 1;
        float max = widths[0];
        while (i < elements.length) {
            float width = widths[i];
            if (width > max) {
                maxIndex = i;
                max = width;
            }
            i++;
        }
        elements[maxIndex]++;
    }

    public static boolean checkRatio(int[] counts) {
        // The share of the first two counts in the total of all four. All-zero counts give NaN,
        // which fails both bounds and returns false.
        float ratio = (counts[0] + counts[1]) / (float) (counts[0] + counts[1] + counts[2] + counts[3]);
        if (ratio >= 0.7916667F && ratio <= 25 / 28f) {
            // accept only if the largest count is below ten times the smallest
            int max = Integer.MIN_VALUE,
                    min = Integer.MAX_VALUE, i = 0;
            while (i < counts.length) {
                if (counts[i] > max) {
                    max = counts[i];
                }
                if (counts[i] < min) {
                    min = counts[i];
                }
                i++;
            }
            // Example: counts {10, 9, 2, 2} give a ratio of 19/23, about 0.826, which is in range,
            // and 10 < 10 × 2 passes.
            return max < 10 * min;
        }
        return false;
    }

    public static int findBestMatch(int[] counts, int[][] pattern) throws NotFoundException {
        int i = 0;
        while (i < pattern.length) {
            // The first pattern in table order whose total variance is below 0.2 wins, with 0.45
            // allowed per element.
            if (OneDReader.patternMatchVariance(counts, pattern[i], 0.45f) < .2f) {
                return i;
            }
            i++;
        }
        throw NotFoundException.getNotFoundInstance();
    }

    public final int[] getPatterns() {
        return symbPat;
    }

    public final int[] getCounts() {
        return symbCounts;
    }

    public final int[] getOddCounts() {
        return symbOdd;
    }

    public final float[] getScores() {
        return symbScores;
    }

    public final int[] getEvenCounts() {
        return symbEven;
    }

    public final float[] getWeights() {
        return symbWeights;
    }
}
