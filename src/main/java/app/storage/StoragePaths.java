/*
 * Returns the "si" subdirectory under the shared path, ending in a separator.
 */
package app.storage;

import java.io.File;

public class StoragePaths {

    public static String getDirPath() {
        return storage.StoragePaths.getSharePath() + "si" + File.separator;
    }

}
