package com.elsavia.film.ali_queen;

/**
 * Makes the beauty settings: the original set has every effect off (strength 0) and no filter.
 */
public class QueenParamFactory {

    public static QueenParam getOriginalKeNanParam() {
        return new QueenParam();
    }

    /** The preset scenes; the app keeps none besides the original set. */
    public static class Scenes {
        public static void resetAllScenes() {
        }
    }
}
