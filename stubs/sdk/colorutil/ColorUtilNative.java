package colorutil;

/**
 * Stand-in for libcolorutil, the recorder's native library that media.client2.MediaClient loads when
 * it is first used; no registry serves it and a native library cannot load here. The Java code
 * declares and calls none of its functions, so there is nothing to load or replace.
 */
public final class ColorUtilNative {
    private ColorUtilNative() {
    }

    /** Nothing to load: no function of the library is called. */
    public static void loadLibrary() {
    }
}
