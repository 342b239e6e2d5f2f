// Stands in for androidx.core's FileProvider: getUriForFile gives a content:// URI for a file in one of the
// app's own folders (files, cache and their external twins), and the provider, declared in the manifest,
// serves that file (its type, name and size, and the file opened) to the app the URI is granted to. A path
// that leaves its folder is refused.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FileProvider extends ContentProvider {
    private static final String[] COLUMNS = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};

    /** The app's folders, by the name that is a URI's first path segment. */
    private static Map<String, File> roots(Context context) {
        Map<String, File> roots = new LinkedHashMap<>();
        roots.put("files", context.getFilesDir());
        roots.put("cache", context.getCacheDir());
        roots.put("external_files", context.getExternalFilesDir(null));
        roots.put("external_cache", context.getExternalCacheDir());
        return roots;
    }

    /** The content URI of file under authority; IllegalArgumentException when it is in none of the app's folders. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        try {
            String path = file.getCanonicalPath();
            for (Map.Entry<String, File> root : roots(context).entrySet()) {
                String rootPath = root.getValue() != null ? root.getValue().getCanonicalPath() + File.separator : null;
                if (rootPath != null && path.startsWith(rootPath)) {
                    return new Uri.Builder().scheme("content").authority(authority).appendPath(root.getKey())
                            .appendEncodedPath(Uri.encode(path.substring(rootPath.length()), "/")).build();
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Unreadable path: " + file, e);
        }
        throw new IllegalArgumentException("In none of the app's folders: " + file);
    }

    /** The file that uri names, which must lie inside the folder its first segment names. */
    private File getFileForUri(Uri uri) {
        List<String> segments = uri.getPathSegments();
        File root = segments.isEmpty() ? null : roots(getContext()).get(segments.get(0));
        if (root == null) {
            throw new IllegalArgumentException("Names none of the app's folders: " + uri);
        }
        try {
            File file = new File(root, String.join(File.separator, segments.subList(1, segments.size()))).getCanonicalFile();
            if (file.getPath().startsWith(root.getCanonicalPath() + File.separator)) {
                return file;
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Unreadable path: " + uri, e);
        }
        throw new SecurityException("Leaves its folder: " + uri);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(getFileForUri(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        String name = getFileForUri(uri).getName();
        int dot = name.lastIndexOf('.');
        String type = dot >= 0 ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT)) : null;
        return type != null ? type : "application/octet-stream";
    }

    /** The file's display name and size, for the columns asked (all when projection is null). */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = getFileForUri(uri);
        String[] columns = projection != null ? projection : COLUMNS;
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            row[i] = OpenableColumns.DISPLAY_NAME.equals(columns[i]) ? file.getName()
                    : OpenableColumns.SIZE.equals(columns[i]) ? (Object) file.length() : null;
        }
        MatrixCursor cursor = new MatrixCursor(columns, 1);
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Files are only read");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Files are only read");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Files are only read");
    }
}
