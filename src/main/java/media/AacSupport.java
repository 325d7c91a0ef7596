/*
 * Static helpers gathered in one class. They cover argument and state checks that throw on a false
 * condition, integer clamping and a debug log gated by a flag. They also include an
 * object-identity formatter, a frame-size lookup over fixed tables, and an MP4 reader that turns
 * each track box of a file into a track of a Movie. The singleton INSTANCE also serves as an
 * object callback that forwards to EventTarget.onEvent.
 */
package media;

import androidx.lifecycle.i_2;

import adscontrol.EventTarget;

import adsinternal.AdsFlags;
import adsinternal.AdsLog;
import adsinternal.ObjectCallback;
import com.googlecode.mp4parser.authoring.Movie;

import com.coremedia.iso.boxes.SchemeTypeBox;
import com.coremedia.iso.boxes.TrackBox;

import com.googlecode.mp4parser.util.Path;

import com.coremedia.iso.IsoFile;

import java.io.IOException;

import com.googlecode.mp4parser.DataSource;

import com.googlecode.mp4parser.authoring.CencMp4TrackImplImpl;
import com.googlecode.mp4parser.authoring.Track;

import com.googlecode.mp4parser.authoring.Mp4TrackImpl;

public final class AacSupport implements ObjectCallback {
    public static final AacSupport INSTANCE = new AacSupport();
    public static final int[] CHANNEL_MULTIPLIERS = {1, 2, 3, 6};
    public static final int[] SAMPLE_RATES_HIGH = {48000, 44100, 32000};
    public static final int[] SAMPLE_RATES_LOW = {24000, 22050, 16000};
    public static final int[] CHANNEL_COUNTS = {2, 1, 2, 3, 3, 4, 4, 5};
    public static final int[] BITRATES = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};
    public static final int[] FRAME_SIZES = {69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393};

    /**
     * Appends the simple class name, an opening brace and the hex identity hash, or just "null"
     * for a null object. Anonymous classes have an empty simple name, so the full name is cut
     * after its last dot; for example, "a.b.Outer$1" becomes "Outer$1".
     */
    public static void appendObjectId(i_2 obj, StringBuilder sb) {
        String str;
        if (obj == null) {
            str = "null";
        } else {
            String name = obj.getClass().getSimpleName();
            if (name.length() <= 0) {
                name = obj.getClass().getName();
                int lastDot = name.lastIndexOf('.');
                if (lastDot > 0) {
                    name = name.substring(lastDot + 1);
                }
            }
            sb.append(name);
            sb.append('{');
            str = Integer.toHexString(System.identityHashCode(obj));
        }
        sb.append(str);
    }

    public static void checkNonNegative(String str, int value) {
        if (value >= 0) {
            return;
        }
        throw new IllegalArgumentException(str + " cannot be negative but was: " + value);
    }

    /**
     * The min test runs first, so clamp(5, 0, 3) gives 3 and clamp(-2, 0, 3) gives 0; if min
     * exceeds max, values below min still return min.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }

    public static Movie readTracks(DataSource dataSource) throws IOException {
        IsoFile isoFile = new IsoFile(dataSource);
        Movie movie = new Movie();
        for (TrackBox trackBox : isoFile.getMovieBox().getBoxes(TrackBox.class)) {
            // A null result, when the path is not found, leaves the track unencrypted.
            SchemeTypeBox schemeTypeBox = (SchemeTypeBox) Path.getPath(trackBox, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schm[0]");
            boolean encrypted = false;
            if (schemeTypeBox != null) {
                // Only the scheme types "cenc" and "cbc1" select the encrypted track class; any
                // other scheme falls back to the plain MP4 track.
                if (schemeTypeBox.getSchemeType().equals("cenc")) {
                    encrypted = true;
                } else {
                    encrypted = schemeTypeBox.getSchemeType().equals("cbc1");
                }
            }
            // Names take the data source's string form followed by the track id in brackets, such
            // as "...[1]".
            String trackName = String.valueOf(dataSource) + "[" + trackBox.getTrackHeaderBox().getTrackId() + "]";
            Track track;
            if (encrypted) {
                track = new CencMp4TrackImplImpl(trackName, trackBox);
            } else {
                track = new Mp4TrackImpl(trackName, trackBox);
            }
            movie.addTrack(track);
        }
        return movie;
    }

    public static int frameSize(int sampleRateIndex, int sizeCode) {
        int halfCode = sizeCode / 2;
        // Indexes outside the tables return -1. The rate index must be 0 to 2 and sizeCode must be
        // 0 to 37, since halfCode is sizeCode/2 and each table holds 19 entries.
        if (sampleRateIndex < 0 || sampleRateIndex >= 3 || sizeCode < 0 || halfCode >= 19) {
            return -1;
        }
        int sampleRate = SAMPLE_RATES_HIGH[sampleRateIndex];
        // At 44100 the table value plus the low bit of sizeCode is doubled; for example, index 1
        // with sizeCode 5 gives (104 + 1) * 2 = 210.
        if (sampleRate == 44100) {
            int words = FRAME_SIZES[halfCode] + (sizeCode & 1);
            return words + words;
        }
        // Other rates scale the bitrate entry. Index 0 (48000) with sizeCode 8 gives 64 * 4 = 256,
        // and index 2 (32000) with the same code gives 64 * 6 = 384.
        int bitrate = BITRATES[halfCode];
        if (sampleRate == 32000) {
            return bitrate * 6;
        }
        return bitrate * 4;
    }

    public static void logDebug(String message) {
        // The flag value is cast to Boolean, so a flag holding another type throws
        // ClassCastException.
        if (((Boolean) AdsFlags.debugLogging.get()).booleanValue()) {
            AdsLog.debug(message);
        }
    }

    public static void checkArgument(boolean condition) {
        if (condition) {
            return;
        }
        throw new IllegalArgumentException();
    }

    public static void checkArgumentWithMessage(String str, boolean condition) {
        if (condition) {
            return;
        }
        throw new IllegalArgumentException(str);
    }

    public static void checkState(boolean condition) {
        if (condition) {
            return;
        }
        throw new IllegalStateException();
    }

    public static void checkStateWithMessage(String str, boolean condition) {
        if (condition) {
            return;
        }
        throw new IllegalStateException(str);
    }

    /**
     * Any object that is not an EventTarget throws ClassCastException on the cast.
     */
    @Override
    public void accept(Object o) {
        ((EventTarget) o).onEvent();
    }
}
