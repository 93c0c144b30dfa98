/*
 * Reports whether a text starts (prefix true) or ends (prefix false) with any mark in
 * PUNCTUATIONS, which holds both full-width and ASCII forms; for example, "ok?" with prefix false
 * gives true.
 */
package app.log;

public class PunctuationUtils {
    public static String[] PUNCTUATIONS = {"、", "，", ",", "。", ".", "？", "?",};

    public static boolean hasPunctuation(String text, boolean prefix) {
        if (prefix) {
            for (String s : PUNCTUATIONS) {
                if (text.startsWith(s)) {
                    return true;
                }
            }
        } else {
            for (String s : PUNCTUATIONS) {
                if (text.endsWith(s)) {
                    return true;
                }
            }
        }

        return false;
    }
}
