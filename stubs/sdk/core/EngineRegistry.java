// Stand-in for the engine list of the Aliyun Queen beauty engine (an SDK that no registry serves).
package core;

import com.aliyun.android.libqueen.QueenEngine;

import java.util.ArrayList;
import java.util.List;

public class EngineRegistry {
    private static final EngineRegistry INSTANCE = new EngineRegistry();
    private final List<QueenEngine> engines = new ArrayList<>();

    public static EngineRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(QueenEngine engine) {
        engines.add(engine);
    }
}
