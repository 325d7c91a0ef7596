package trimmer;

import android.net.Uri;

/** Receives the file a trim wrote. */
public interface OnTrimVideoListener {
    void openConvertActivity(Uri uri);
}
