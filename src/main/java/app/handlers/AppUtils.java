/*
 * Groups unrelated helpers behind a stateless singleton that also serves as the FFmpeg log
 * callback and as an mw2 that supplies a reflectively loaded extractor constructor.
 */
package app.handlers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.util.Log;

import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.security.GeneralSecurityException;

import r3.em;
import r3.il;
import r3.ja0;
import r3.ka0;
import r3.ma;
import r3.me2;
import r3.mw2;
import r3.qw2;
import r3.r22;
import r3.xb2;
import r3.z32;

public final class AppUtils implements LogCallback, mw2 {
    public static final il linearStrategy = new il(1);
    public static final il fastStrategy = new il(2);
    public static final AppUtils instance = new AppUtils();

    /**
     * Parses the keyset from the reader's stream and wraps it with z32.a; the finally block closes
     * that stream whether parsing succeeds or throws.
     */
    public static z32 readKeysetHandle(ma keysetReader) throws IOException, GeneralSecurityException {
        xb2 keyset;
        try {
            keyset = xb2.z((InputStream) keysetReader.i, me2.a());
        } finally {
            ((InputStream) keysetReader.i).close();
        }
        return z32.a(keyset);
    }

    @Override
    public final void apply(LogMessage errorInfo) {
        // Every FFmpeg log line goes to the debug log under one tag, and the message level is not
        // checked.
        Log.d("Nomi", errorInfo.text);
    }

    /**
     * Tries the context lookup first, which uses the context's theme; falls back to the TypedArray
     * when the attribute is absent, has resource id 0, or the context yields null.
     */
    public static ColorStateList resolveColorStateList(Context ctx, TypedArray arg, int index) {
        if (arg.hasValue(index)) {
            int resourceId = arg.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ctx.getColorStateList(resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return arg.getColorStateList(index);
    }

    /**
     * Returns the first non-negative index; if neither the plain nor the quoted name exists,
     * getColumnIndexOrThrow throws IllegalArgumentException rather than returning -1.
     */
    public static int getColumnIndexSafe(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex >= 0) {
            return columnIndex;
        }
        // Retry with the name quoted in backticks.
        return cursor.getColumnIndexOrThrow("`" + columnName + "`");
    }

    public static void scheduleTask(r22 keyset, String string) {
        em.z(keyset, new ka0(string), ja0.f);
    }

    @Override
    public final Constructor zza_2() throws ClassNotFoundException, NoSuchMethodException {
        // The class is resolved only when this is called; it throws if the class or its public
        // no-argument constructor is absent, and asSubclass throws ClassCastException if it is not
        // a qw2.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(qw2.class).getConstructor();
    }
}
