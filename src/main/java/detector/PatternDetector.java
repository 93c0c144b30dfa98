/*
 * Finds regions in a binarized image whose rows repeat a fixed ratio of alternating set and unset
 * runs, and reports their corners as ResultPoints. detect tries each angle in rotationAngles and
 * hands the rotated matrix to findPatterns. findPatterns walks down the image in bands, calling
 * findPatternsAt. findPatternsAt runs findFinderPattern with primaryScanRows and then with
 * secondaryScanRows, placing each four-corner result into eight slots via leftIndices and
 * rightIndices. Row matching is done by findRunPattern and scored with patternVariance.
 */
package detector;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class PatternDetector {

    public static final int[] leftIndices = {};

    public static final int[] rightIndices = {};
    public static final int[] primaryScanRows = {};
    public static final int[] secondaryScanRows = {};

    public static final int[] rotationAngles = {};

    /**
     * Angles are tried in array order, and the first one that yields any pattern wins, returning
     * its rotated matrix and angle. If none succeeds, the result is the unrotated matrix, an empty
     * list and rotation 0.
     */
    public static DetectionResult detect(BinaryBitmap binaryBitmap,
                                         Map<DecodeHintType, ?> hints,
                                         boolean multiple) throws NotFoundException {
        BitMatrix baseMatrix = binaryBitmap.getBlackMatrix();
        List<ResultPoint[]> patterns;
        for (int angle : rotationAngles) {
            BitMatrix matrix = rotateMatrix(baseMatrix, angle);
            patterns = findPatterns(multiple, matrix);
            if (!patterns.isEmpty())
                return new DetectionResult(matrix, patterns, angle);
        }
        return new DetectionResult(baseMatrix, new ArrayList<ResultPoint[]>(), 0);
    }

    /**
     * Multiples of 360 return base itself; any other angle rotates a clone, so base stays
     * unrotated for the next angle.
     */
    public static BitMatrix rotateMatrix(BitMatrix base, int angle) {
        if (angle % 360 == 0) {
            return base;
        }
        BitMatrix matrix = base.clone();
        matrix.rotate(angle);
        return matrix;
    }

    /**
     * fromPoints[i] goes to toPoints[indices[i]], nulls included, and slots not listed in indices
     * keep their values.
     */
    public static void copyPatterns(ResultPoint[] toPoints, ResultPoint[] fromPoints,
                                    int[] indices) {
        for (int i = 0; i < indices.length; i++) {
            toPoints[indices[i]] = fromPoints[i];
        }
    }

    /**
     * The search starts at the top-left. In single mode the first hit ends it. In multiple mode
     * the next search starts at the hit's slot 2 point, or its slot 4 point when slot 2 is empty,
     * so patterns further right in the same band are tried.
     */
    public static List<ResultPoint[]> findPatterns(boolean findMultiple, BitMatrix baseMatrix) {
        List<ResultPoint[]> patterns = new ArrayList<>();
        int y = 0;
        int startX = 0;
        boolean foundInRow = false;
        while (y < baseMatrix.getHeight()) {
            ResultPoint[] patternPoints = findPatternsAt(baseMatrix, y, startX);
            // Empty slots 0 and 3 mean a miss at this position. A miss before any hit in the
            // current band ends the scan; otherwise the next band starts at column 0, below the y
            // values held in slots 1 and 3.
            if (patternPoints[0] == null && patternPoints[3] == null) {
                if (!foundInRow) {
                    break;
                }
                foundInRow = false;
                startX = 0;
                for (ResultPoint[] points : patterns) {
                    if (points[1] != null) {
                        y = (int) Math.max(y, points[1].getY());
                    }
                    if (points[3] != null) {
                        y = Math.max(y, (int) points[3].getY());
                    }
                }
                y += 5; // continue below the lowest pattern found so far
            } else {
                patterns.add(patternPoints);
                if (findMultiple) {
                    if (patternPoints[2] != null) {
                        startX = (int) patternPoints[2].getX();
                        y = (int) patternPoints[2].getY();
                    } else {
                        startX = (int) patternPoints[4].getX();
                        y = (int) patternPoints[4].getY();
                    }
                    foundInRow = true;
                } else {
                    break;
                }
            }
        }
        return patterns;
    }

    /**
     * Returns {start x, end x} for the first window of alternating runs that scores under 0.42 in
     * patternVariance, or null if there is none. Set pixels come first, and the window starts at
     * rowOffset or up to three set pixels left of it. counters must have the same length as
     * pattern and holds the window's run widths.
     */
    public static int[] findRunPattern(BitMatrix image,
                                       int rowOffset,
                                       int rowNumber,
                                       int width,
                                       int[] pattern,
                                       int[] counters) {
        // Cleared on each call because findFinderPattern passes the same counters array for every
        // row.
        Arrays.fill(counters, 0, counters.length, 0);
        int patternLength = pattern.length;
        boolean isWhite = false;
        int errorOffset = 0;
        int x = rowOffset;
        int counterPosition = 0;
        // step left over at most three set pixels before measuring the runs
        while (image.get(x, rowNumber) && x > 0 && errorOffset < 3) {
            errorOffset++;
            x--;
        }
        int startX = x;
        while (x < width) {
            if (image.get(x, rowNumber) != isWhite) {
                counters[counterPosition]++;
            } else {
                // A full window that is rejected drops its first two runs: startX advances by
                // their widths and the remaining runs shift left, which keeps slot 0 on a set run.
                // Example: runs 4,1,2,5,1 become 2,5,1, startX rises by 5, and a new run begins in
                // slot 3.
                if (counterPosition == patternLength - 1) {
                    if (patternVariance(counters, pattern) < 0.42f) {
                        return new int[]{startX, x};
                    }
                    startX += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
                    counters[counterPosition - 1] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
            x++;
        }
        // A window completed by the end of the row is still scored, with width - 1 as its end.
        if (counterPosition == patternLength - 1) {
            if (patternVariance(counters, pattern) < 0.42f) {
                return new int[]{startX, x - 1};
            }
        }
        return null;
    }

    /**
     * Slots 0 and 1 get the match's start and end x on its top row, and slots 2 and 3 get those on
     * its last matching row. The first match is probed every five rows from startY and then walked
     * upward one row at a time.
     */
    public static ResultPoint[] findFinderPattern(BitMatrix image,
                                                  int height,
                                                  int width,
                                                  int startY,
                                                  int startX,
                                                  int[] startingPattern) {
        float avgY;
        ResultPoint[] patterns = new ResultPoint[4];
        int[] counters = new int[startingPattern.length];
        boolean found = false;
        while (startY < height) {
            int[] point = findRunPattern(image, startX, startY, width, startingPattern, counters);
            if (point != null) {
                // move up while the pattern is still found in the row above
                while (startY > 0) {
                    startY--;
                    int[] previousPoint = findRunPattern(image,
                            startX,
                            startY,
                            width,
                            startingPattern,
                            counters);
                    if (previousPoint == null) {
                        startY++;
                        break;
                    }
                    point = previousPoint;
                }
                avgY = startY;
                patterns[0] = new ResultPoint(point[0], avgY);
                patterns[1] = new ResultPoint(point[1], avgY);
                found = true;
                break;
            }
            startY += 5;
        }
        int y = startY + 1;
        if (found) {
            int[] lastPoint = new int[]{(int) patterns[0].getX(), (int) patterns[1].getX()};
            int missingLines = 0;
            // follow the pattern downwards, allowing a gap of up to 25 rows
            for (; y < height; y++) {
                int[] point = findRunPattern(image, lastPoint[0], y, width, startingPattern, counters);
                // A row counts only if both of its ends lie within 4 pixels of the last accepted
                // row, so the edges may drift gradually.
                if (point != null && Math.abs(lastPoint[0] - point[0]) < 5 &&
                        Math.abs(lastPoint[1] - point[1]) < 5) {
                    lastPoint = point;
                    missingLines = 0;
                } else if (missingLines > 25) {
                    break;
                } else {
                    missingLines++;
                }
            }
            // Moves y back to the last accepted row. Example: the last match is at row 100, the
            // 27th straight miss at row 127 breaks with missingLines at 26, and 127 - 27 = 100; a
            // loop that ends at height works out the same way.
            y -= missingLines + 1;
            avgY = y;
            patterns[2] = new ResultPoint(lastPoint[0], avgY);
            patterns[3] = new ResultPoint(lastPoint[1], avgY);
        }
        // Matches spanning fewer than ten rows, and searches that found nothing, come back with
        // all four slots null.
        if (y - startY < 10) {
            Arrays.fill(patterns, null);
        }
        return patterns;
    }

    /**
     * Both searches start at startY and startX, unless the first fills slot 4, in which case the
     * second starts from that point. Slots that neither index table covers stay null.
     */
    public static ResultPoint[] findPatternsAt(BitMatrix baseMatrix, int startY, int startX) {
        int height = baseMatrix.getHeight();
        int width = baseMatrix.getWidth();
        ResultPoint[] patterns = new ResultPoint[8];

        ResultPoint[] patternPoints = findFinderPattern(baseMatrix,
                height,
                width,
                startY,
                startX,
                primaryScanRows);
        copyPatterns(patterns, patternPoints, leftIndices);
        if (patterns[4] != null) {
            startX = (int) patterns[4].getX();
            startY = (int) patterns[4].getY();
        }

        patternPoints = findFinderPattern(baseMatrix,
                height,
                width,
                startY,
                startX,
                secondaryScanRows);
        copyPatterns(patterns, patternPoints, rightIndices);
        return patterns;
    }

    /**
     * Returns the mean absolute deviation per pixel, or infinity if any run strays by more than
     * 0.8 unit widths. Example: pattern 1,1,3,1,1 with counters 3,2,6,2,1 gives total 14, unit 2
     * and deviations 1,0,0,0,1, all under the 1.6 limit, for a score of 2/14 ≈ 0.14. pattern must
     * be at least as long as counters.
     */
    public static float patternVariance(int[] counters, int[] pattern) {
        int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < numCounters; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }

        float unitBarWidth = (float) total / patternLength;
        float maxIndividualVariance = 0.8f * unitBarWidth;

        float totalVariance = 0.0f;
        for (int x = 0; x < numCounters; x++) {
            float variance = unitBarWidth * pattern[x] - counters[x];
            if (variance < 0)
                variance = -variance;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }


}
