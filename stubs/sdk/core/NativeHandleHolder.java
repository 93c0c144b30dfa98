// Stand-in for the base of the Aliyun Queen beauty engine's native objects (an SDK that no registry serves).
package core;

import handle.Releasable;

public class NativeHandleHolder implements Releasable {
    public long nativeHandle;

    @Override
    public void release() {
        nativeHandle = 0;
    }
}
