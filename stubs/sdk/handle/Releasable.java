// Stand-in for the releasable objects of the Aliyun Queen beauty engine (an SDK that no registry serves).
package handle;

public interface Releasable {
    void release();
}
