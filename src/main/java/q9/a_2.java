/*
 * Finds the four corners of a code in an image and samples the code into a bit matrix. b runs the
 * steps in order. The points from m9.b_2 are rotated so the edge with the fewest colour changes
 * sits in a fixed place, and a start corner is chosen. The fourth corner is then re-estimated, all
 * corners are nudged inward, and the grid size is read from colour-change counts before g samples.
 * Nearly every decision rests on j, which walks a straight line over image a and counts how often
 * the pixel test a.f changes.
 */
package q9;

import g9.m_2;
import g9.t_2;

import l9.b_2;
import l9.g_2;
import l9.l;

/**
 * 在图像中定位码的四个角点，并按角点采样出码的位矩阵。
 */
public final class a_2 {

    public final b_2 a;
    public final m9.b_2 b;

    public a_2(b_2 image) throws m_2 {
        this.a = image;
        this.b = new m9.b_2(image);
    }

    // 沿远离中心点的方向偏移一个像素
    public static t_2 f(t_2 result, float centerX, float centerY) {
        float x = result.c();
        float y = result.d();
        // A coordinate equal to the centre moves by +1, so with centre (5,5) the point (5,2)
        // becomes (6,1).
        float deltaX = x < centerX ? -1 : 1f;
        float deltaY = y < centerY ? -1 : 1f;
        return new t_2(x + deltaX, y + deltaY);
    }

    /**
     * 将四个角点围成的区域采样为 dimensionsX × dimensionsY 的位矩阵
     **/
    public static b_2 g(b_2 image,
                        t_2 topLeft,
                        t_2 topRight,
                        t_2 bottomLeft,
                        t_2 bottomRight,
                        int dimensionsX,
                        int dimensionsY) throws m_2 {
        l sampler = l.b();
        // Grid points are paired with image points in this order: (0.5,0.5) with topLeft,
        // (X−0.5,0.5) with bottomRight, (X−0.5,Y−0.5) with bottomLeft, and (0.5,Y−0.5) with
        // topRight.
        return sampler.c(image, dimensionsX, dimensionsY,
                0.5f, 0.5f,
                dimensionsX - 0.5f, 0.5f,
                dimensionsX - 0.5f, dimensionsY - 0.5f,
                0.5f, dimensionsY - 0.5f,
                topLeft.c(), topLeft.d(),
                bottomRight.c(), bottomRight.d(),
                bottomLeft.c(), bottomLeft.d(),
                topRight.c(), topRight.d());
    }

    /**
     * 计算从开始关键点向结束关键点移动 1/(factor+1) 距离后的点
     *
     * @param beginResult 开始关键点
     * @param endResult   结束关键点
     * @param factor      因子
     */
    public static t_2 h(t_2 beginResult,
                        t_2 endResult,
                        int factor) {
        float deltaX = endResult.c() - beginResult.c();
        float deltaY = endResult.d() - beginResult.d();
        // Example: begin (0,0), end (10,20) and factor 4 give (2,4). Factor 0 returns end itself.
        float points = factor + 1f;

        float centerX = beginResult.c() + deltaX / points;
        float centerY = beginResult.d() + deltaY / points;
        return new t_2(centerX, centerY);
    }

    // 推算第四个角点，两个候选点都不在图像内时返回 null
    public final t_2 a(t_2[] corners) {
        t_2 topLeft = corners[0];
        t_2 topRight = corners[1];
        t_2 bottomLeft = corners[2];
        t_2 bottomRight = corners[3];
        int trasX1X = j(topLeft, bottomRight);
        int trasY2X = j(topRight, bottomRight);

        // Each probe steps 1/(4(n+1)+1) of the way toward topRight, where n is a colour-change
        // count, so busier lines give shorter steps.
        t_2 nextPoint1 = h(topLeft, topRight, 4 * (trasY2X + 1));
        t_2 nextPoint2 = h(bottomLeft, topRight, 4 * (trasX1X + 1));

        int trasNext1 = j(nextPoint1, bottomRight);
        int trasNext2 = j(nextPoint2, bottomRight);

        // Both candidates start at bottomRight and move by the topRight→bottomLeft or
        // topRight→topLeft vector. That vector is divided by one more than the changes from the
        // matching probe to bottomRight.
        t_2 calculatePoint1 = new t_2(
                bottomRight.c() + (bottomLeft.c() - topRight.c()) / (trasNext1 + 1),
                bottomRight.d() + (bottomLeft.d() - topRight.d()) / (trasNext1 + 1));
        t_2 calculatePoint2 = new t_2(
                bottomRight.c() + (topLeft.c() - topRight.c()) / (trasNext2 + 1),
                bottomRight.d() + (topLeft.d() - topRight.d()) / (trasNext2 + 1));

        // A candidate outside the image is dropped. If both are outside, b turns the null into a
        // not-found exception.
        if (!e(calculatePoint1)) {
            if (e(calculatePoint2)) {
                return calculatePoint2;
            }
            return null;
        }
        if (!e(calculatePoint2)) {
            return calculatePoint1;
        }
        int trasNext11 = j(nextPoint1, calculatePoint1);
        int trasNext12 = j(nextPoint2, calculatePoint1);
        int trasNext21 = j(nextPoint1, calculatePoint2);
        int trasNext22 = j(nextPoint2, calculatePoint2);
        // When both are inside, the candidate whose lines to the two probes cross more colour
        // changes wins. A tie goes to calculatePoint2.
        if (trasNext11 + trasNext12 > trasNext21 + trasNext22) {
            return calculatePoint1;
        }
        return calculatePoint2;
    }

    public g_2 b() throws m_2 {
        t_2[] finderPatterns = b.c();
        t_2[] corners = c(finderPatterns);
        t_2[] rotateCorner = d(corners);
        t_2 corner4 = a(rotateCorner);
        if (corner4 == null) {
            throw m_2.getNotFoundInstance();
        }
        rotateCorner[3] = corner4;
        t_2[] ordered = i(rotateCorner);

        //从新排序后校准点
        t_2 topLeft = ordered[0];
        t_2 topRight = ordered[1];
        t_2 bottomLeft = ordered[2];
        t_2 bottomRight = ordered[3];

        // Determine size of the bar code
        int trasX1Y = j(topLeft, bottomRight);
        int trasX1X = j(bottomLeft, bottomRight);


        // Each count plus one is rounded up to even, so 14 changes give 15 and then 16.
        int dimensionsTop = trasX1Y + 1;
        int dimensionsRight = trasX1X + 1;

        if ((dimensionsTop & 0x01) == 1) {
            dimensionsTop += 1;
        }
        if ((dimensionsRight & 0x01) == 1) {
            dimensionsRight += 1;
        }
        int dimensionsX;
        int dimensionsY;

        // The grid is square when the ratio lies strictly between 2:3 and 3:2. Sizes 16 and 18
        // pass (64<108, 72<96) and both become 18. Sizes 10 and 20 fail (80<60 is false) and stay
        // 10 by 20.
        if (dimensionsTop * 4 < dimensionsRight * 6 && dimensionsRight * 4 < dimensionsTop * 6) {
            // The matrix is square
            dimensionsX = Math.max(dimensionsTop, dimensionsRight);
            dimensionsY = Math.max(dimensionsTop, dimensionsRight);
        } else {
            dimensionsX = dimensionsTop;
            dimensionsY = dimensionsRight;
        }
        //采样图像生成最终结果
        b_2 bits = g(a, topLeft, topRight, bottomLeft, bottomRight, dimensionsX, dimensionsY);

        return new g_2(bits, new t_2[]{topLeft, topRight, bottomLeft, bottomRight});
    }

    // 以跳变次数最少的边为起点重新排列角点
    public final t_2[] c(t_2[] trust) {
        t_2 pointA = trust[0];
        t_2 pointB = trust[1];
        // Indices 3 and 2 are swapped, so the walk A→B→C→D runs trust[0], trust[1], trust[3],
        // trust[2].
        t_2 pointC = trust[3];
        t_2 pointD = trust[2];

        int trasA2B = j(pointA, pointB);
        int trasB2C = j(pointB, pointC);
        int trasC2D = j(pointC, pointD);
        int trasD2A = j(pointD, pointA);

        t_2[] ordered = {pointD, pointA, pointB, pointC};
        // Comparisons are strict, so on a tie the earlier edge wins. In every branch the edge with
        // the fewest changes ends up between ordered[1] and ordered[2]. With counts AB 7, BC 3, CD
        // 3 and DA 5, the result is {A, B, C, D}.
        int min = trasA2B;
        if (min > trasB2C) {
            ordered[0] = pointA;
            ordered[1] = pointB;
            ordered[2] = pointC;
            ordered[3] = pointD;
            min = trasB2C;
        }
        if (min > trasC2D) {
            ordered[0] = pointB;
            ordered[1] = pointC;
            ordered[2] = pointD;
            ordered[3] = pointA;
            min = trasC2D;
        }
        if (min > trasD2A) {
            ordered[0] = pointC;
            ordered[1] = pointD;
            ordered[2] = pointA;
            ordered[3] = pointB;
        }
        return ordered;
    }

    /**
     * 确定角点顺序的起点
     *
     * @param trust 四个角的坐标点
     */
    public final t_2[] d(t_2[] trust) {

        t_2 pointA = trust[0];
        t_2 pointB = trust[1];
        t_2 pointC = trust[2];
        t_2 pointD = trust[3];

        // The probes step 1/((n+1)·4+1) along B→C and C→B, where n is the number of changes from A
        // to D. The changes from each probe to A and to D are then compared.
        int dimensionsAB = (j(pointA, pointD) + 1) * 4;
        t_2 pointBC = h(pointB, pointC, dimensionsAB);
        t_2 pointCB = h(pointC, pointB, dimensionsAB);
        int dimensionsABH = j(pointBC, pointA);
        int dimensionsABV = j(pointCB, pointD);

        // The passed array is reordered in place and returned. On a tie or a larger first count,
        // it is rotated so that the old trust[1] comes first.
        if (dimensionsABH < dimensionsABV) {
            trust[0] = pointA;
            trust[1] = pointB;
            trust[2] = pointC;
            trust[3] = pointD;
            return trust;
        } else {
            trust[0] = pointB;
            trust[1] = pointC;
            trust[2] = pointD;
            trust[3] = pointA;
            return trust;
        }
    }

    public final boolean e(t_2 result) {
        float x = result.c();
        float y = result.d();
        // x may be 0, but y must be above 0. The upper limits a.l() − 1 and a.i() − 1 are
        // inclusive.
        return x >= 0 && result.c() <= a.l() - 1 && y > 0 && y <= a.i() - 1;
    }

    public final t_2[] i(t_2[] ordered) {
        //原图像中的校准点
        t_2 topLeft = ordered[0];
        t_2 topRight = ordered[1];
        t_2 bottomLeft = ordered[2];
        t_2 bottomRight = ordered[3];

        int trasX1X = j(topLeft, bottomRight);
        int trasY2X = j(bottomLeft, bottomRight);

        t_2 middleX = h(topLeft, topRight, 4 * (trasY2X + 1));
        t_2 middleY = h(bottomLeft, topRight, 4 * (trasX1X + 1));

        int trasM2X = j(middleX, bottomRight) + 1;
        int trasM2Y = j(middleY, bottomRight) + 1;

        if ((trasM2X & 0x01) == 1) {
            trasM2X += 1;
        }
        if ((trasM2Y & 0x01) == 1) {
            trasM2Y += 1;
        }
        //计算平均中心点
        float centerX = (topLeft.c() + topRight.c() + bottomLeft.c() + bottomRight.c()) / 4.0f;
        float centerY = (topLeft.d() + topRight.d() + bottomLeft.d() + bottomRight.d()) / 4.0f;

        //沿着中心点，向外偏移一个像素
        t_2 oTopLeft = f(topLeft, centerX, centerY);
        t_2 oTopRight = f(topRight, centerX, centerY);
        t_2 oBottomLeft = f(bottomLeft, centerX, centerY);
        t_2 oBottomRight = f(bottomRight, centerX, centerY);

        //中间点
        t_2 cTopLeft = h(oTopLeft, oTopRight, 4 * trasM2Y);
        t_2 cTopRight = h(oTopRight, oTopLeft, 4 * trasM2Y);
        t_2 cBottomLeft = h(oBottomLeft, oBottomRight, 4 * trasM2Y);
        t_2 cBottomRight = h(oBottomRight, oBottomLeft, 4 * trasM2Y);

        //将各角点向模块中心移动
        t_2 newTopLeft = h(cTopLeft, oBottomRight, 4 * trasM2X);
        t_2 newTopRight = h(cTopRight, oBottomLeft, 4 * trasM2X);
        t_2 newBottomLeft = h(cBottomLeft, oTopRight, 4 * trasM2X);
        t_2 newBottomRight = h(cBottomRight, oTopLeft, 4 * trasM2X);
        return new t_2[]{newTopLeft, newTopRight, newBottomLeft, newBottomRight};
    }

    /**
     * 计算线段上颜色发生变化的次数
     *
     * @param from 起点
     * @param to   终点
     */
    public final int j(t_2 from, t_2 to) {
        int fromX = (int) from.c();
        int fromY = (int) from.d();
        int toX = (int) to.c();
        // Only the end y is clamped, to the last row index. The other coordinates are truncated
        // toward zero by the casts.
        int toY = Math.min(a.i() - 1, (int) to.d());

        // Steep lines swap x and y, so the loop always steps along the longer axis. a.f then gets
        // the pair back in image order.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }

        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        int yStep = fromY < toY ? 1 : -1;
        int xStep = fromX < toX ? 1 : -1;

        // This is a Bresenham error term. For dx 10 and dy 3 it starts at −5 and rises by 3 each
        // step. Whenever it passes 0, y moves one step and the term drops by 10.
        int distance = -dx / 2;
        int y = fromY;
        int state = 0;
        boolean inBlack = steep ? a.f(y, fromX) : a.f(fromX, y);
        // The end point itself is not sampled, so pixels B, W, W, B at x 0 to 3 on a line to x 4
        // give 2 changes.
        while ((fromX != toX)) {
            boolean isBlack = steep ? a.f(y, fromX) : a.f(fromX, y);
            if (isBlack != inBlack) {
                state++;
                inBlack = isBlack;
            }
            distance += dy;
            if (distance > 0) {
                if (y == toY) {
                    break;
                }
                y += yStep;
                distance -= dx;
            }
            fromX += xStep;
        }
        return state;
    }

}
