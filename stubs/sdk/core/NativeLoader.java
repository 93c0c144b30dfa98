// Stand-in for the loader of the Aliyun Queen beauty engine's native library (an SDK that no registry
// serves: a renderer with a licence check). Neither the renderer nor its licence check is here, so the
// load always refuses: QueenEngine then throws QueenException and the app renders without beauty, its
// no-licence path.
package core;

public class NativeLoader {
    public static Throwable loadError;

    public static boolean load() {
        loadError = new UnsatisfiedLinkError("queen engine not available: no licence");
        return false;
    }
}
