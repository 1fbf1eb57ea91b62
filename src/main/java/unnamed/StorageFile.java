package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file or directory in the app's storage.
 */
public class StorageFile {
    public final File file;

    public StorageFile(File file) {
        this.file = file;
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    /**
     * Returns the named file in this directory, created empty if missing, or null when it cannot
     * be created.
     */
    public StorageFile createFile(String name) {
        File child = new File(file, name);
        try {
            if (child.isFile() || child.createNewFile()) {
                return new StorageFile(child);
            }
        } catch (IOException e) {
            // fall through
        }
        return null;
    }

    public InputStream openInputStream() throws IOException {
        return new FileInputStream(file);
    }

    public OutputStream openOutputStream() throws IOException {
        return new FileOutputStream(file);
    }
}
