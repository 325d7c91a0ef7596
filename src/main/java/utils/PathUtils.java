package utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.handlers.AppUtils;

/**
 * Turns a Uri returned by the gallery or the camera into a file path: a file Uri gives its path,
 * a content Uri its MediaStore data column.
 */
public final class PathUtils {
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(AppUtils.getColumnIndexSafe(cursor, MediaStore.MediaColumns.DATA));
            }
        }
        return null;
    }
}
