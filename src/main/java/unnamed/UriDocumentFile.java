/*
 * Presents a single content uri as a document file. Name and folder checks query the document
 * provider's display-name and mime-type columns, while access checks and streams are delegated to
 * helpers given the application context and uri. Lookup, listing and directory creation return
 * null here.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UriDocumentFile extends DocumentFile {
    public final Context appContext;
    public final Uri uri;

    public UriDocumentFile(DocumentFile parent, Context context, Uri uri) {
        // The parent argument is not stored and null is passed to the base; keeping the
        // application context avoids holding a shorter-lived context.
        super(null);
        appContext = context.getApplicationContext();
        this.uri = uri;
    }

    @Override
    public String getName() {
        return ContentUtils.queryString(appContext, uri, DocumentsContract.Document.COLUMN_DISPLAY_NAME, null);
    }

    @Override
    public boolean isDirectory() {
        return isFolder();
    }

    @Override
    public boolean isFolder() {
        // The constant is compared first, so a missing mime type yields false rather than an
        // exception.
        return DocumentsContract.Document.MIME_TYPE_DIR.equals(ContentUtils.queryString(appContext, uri, DocumentsContract.Document.COLUMN_MIME_TYPE, null));
    }

    @Override
    public boolean canWrite() {
        return DocumentsUtils.canWrite(appContext, uri);
    }

    @Override
    public boolean canRead() {
        return DocumentsUtils.canRead(appContext, uri);
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public DocumentFile getFile(String name) {
        return null;
    }

    @Override
    public DocumentFile getChildFile(String name) {
        return null;
    }

    @Override
    public InputStream openInputStream() {
        return ContentUtils.openInputStream(appContext, uri);
    }

    @Override
    public OutputStream openOutputStream() throws IOException {
        return ContentUtils.openOutputStream(appContext, uri);
    }

    @Override
    public FileAccess createFile(String name) throws IOException {
        // When the uri is not reported writable, opening and closing an output stream probes it.
        // An IOException there leaves writable false, and the call throws instead of creating the
        // file.
        boolean writable = false;
        try {
            if (!canWrite()) {
                MeasureSpecs.closeQuietly(openOutputStream());
            }
            writable = true;
        } catch (IOException ignored) {}

        if (writable) {
            return FileAccessFactory.create(appContext, uri, name);
        } else {
            throw new IOException("Can't make sure it is file");
        }
    }

    @Override
    public DocumentFile createDirectory(String displayName) {
        return null;
    }

    @Override
    public DocumentFile[] listFiles() {
        return null;
    }

    @Override
    public DocumentFile[] listFilesFiltered(DocumentFileFilter predicate) {
        return null;
    }

    @Override
    public DocumentFile findFile(String displayName) {
        return null;
    }
}
