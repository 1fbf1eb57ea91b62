package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A file or directory in the app's storage.
 */
public class StorageFile {

    public final File file;

    public StorageFile(File file) {
        this.file = file;
    }

    /**
     * The child file with this name, made empty when missing; null when it cannot be made or a
     * directory holds the name.
     */
    public StorageFile createFile(String name) {
        File child = new File(file, name);
        try {
            if (child.isFile() || child.createNewFile()) {
                return new StorageFile(child);
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    public OutputStream openOutputStream() throws IOException {
        return new FileOutputStream(file);
    }
}
