package media;

import androidx.lifecycle.i_2;

import adscontrol.EventTarget;

import adsinternal.AdsFlags;
import adsinternal.AdsLog;
import adsinternal.ObjectCallback;
import adsinternal.TrackCollection;

import boxes.Box;
import boxes.MovieHeaderBox;
import boxes.SchemeTypeBox;
import boxes.TrackBox;

import boxpath.BoxPath;

import isofile.IsoContainer;

import java.io.IOException;
import java.util.Iterator;

import parsing.DataSource;
import parsing.ParseAspect;

import tracks.EncryptedTrack;
import tracks.Track;

import weaving.Join;
import weaving.JoinFactory;

public final class AacSupport implements ObjectCallback {
    public static final AacSupport INSTANCE = new AacSupport();
    public static final int[] CHANNEL_MULTIPLIERS = {1, 2, 3, 6};
    public static final int[] SAMPLE_RATES_HIGH = {48000, 44100, 32000};
    public static final int[] SAMPLE_RATES_LOW = {24000, 22050, 16000};
    public static final int[] CHANNEL_COUNTS = {2, 1, 2, 3, 3, 4, 4, 5};
    public static final int[] BITRATES = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};
    public static final int[] FRAME_SIZES = {69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393};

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

    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }

    public static TrackCollection readTracks(DataSource dataSource) throws IOException {
        IsoContainer isoFile = new IsoContainer(dataSource);
        TrackCollection movie = new TrackCollection();
        for (TrackBox trackBox : isoFile.getMovieBox().getBoxesOfType(TrackBox.class)) {
            SchemeTypeBox schemeTypeBox = (SchemeTypeBox) BoxPath.find(trackBox, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schm[0]");
            boolean encrypted = false;
            if (schemeTypeBox != null) {
                Join.Site site = SchemeTypeBox.GET_SCHEME_TYPE_SITE;
                Join join = JoinFactory.make(site, schemeTypeBox, schemeTypeBox);
                ParseAspect.aspectOf();
                ParseAspect.before(join);
                if (schemeTypeBox.schemeType.equals("cenc")) {
                    encrypted = true;
                } else {
                    Join secondJoin = JoinFactory.make(site, schemeTypeBox, schemeTypeBox);
                    ParseAspect.aspectOf();
                    ParseAspect.before(secondJoin);
                    encrypted = schemeTypeBox.schemeType.equals("cbc1");
                }
            }
            String trackName = String.valueOf(dataSource.name) + "[" + trackBox.getHeader().getTrackId() + "]";
            Track track;
            if (encrypted) {
                track = new EncryptedTrack(trackName, trackBox);
            } else {
                track = new Track(trackName, trackBox);
            }
            movie.addTrack(track);
        }
        // Take the first movie header box.
        Iterator<Box> iterator = isoFile.getMovieBox().getBoxes().iterator();
        MovieHeaderBox movieHeaderBox = null;
        while (iterator.hasNext()) {
            Box box = iterator.next();
            if (box instanceof MovieHeaderBox) {
                movieHeaderBox = (MovieHeaderBox) box;
                break;
            }
        }
        Join join = JoinFactory.make(MovieHeaderBox.GET_TIMESCALE_SITE, movieHeaderBox, movieHeaderBox);
        ParseAspect.aspectOf();
        ParseAspect.before(join);
        movie.timescale = movieHeaderBox.timescale;
        return movie;
    }

    public static int frameSize(int sampleRateIndex, int sizeCode) {
        int halfCode = sizeCode / 2;
        if (sampleRateIndex < 0 || sampleRateIndex >= 3 || sizeCode < 0 || halfCode >= 19) {
            return -1;
        }
        int sampleRate = SAMPLE_RATES_HIGH[sampleRateIndex];
        if (sampleRate == 44100) {
            int words = FRAME_SIZES[halfCode] + (sizeCode & 1);
            return words + words;
        }
        int bitrate = BITRATES[halfCode];
        if (sampleRate == 32000) {
            return bitrate * 6;
        }
        return bitrate * 4;
    }

    public static void logDebug(String message) {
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

    @Override
    public void accept(Object o) {
        ((EventTarget) o).onEvent();
    }
}
