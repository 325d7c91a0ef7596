package trim;

import android.net.Uri;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import media.AacSupport;
import trimmer.OnTrimVideoListener;

/**
 * Cuts a time range out of an MP4 without re-encoding. A video can only start on a key frame, so
 * the start moves back to the key frame at or before it and the end on to the key frame at or
 * after it (or the end of the track).
 */
public final class VideoTrimmer {

    public static void trim(File src, String dst, long startMs, long endMs, OnTrimVideoListener callback) throws IOException {
        File file = new File(dst);
        file.getParentFile().mkdirs();
        FileDataSourceImpl dataSource = new FileDataSourceImpl(src);
        Movie movie = AacSupport.readTracks(dataSource);
        List<Track> tracks = movie.getTracks();
        movie.setTracks(new ArrayList<Track>());
        double startTime = startMs / 1000.0;
        double endTime = endMs / 1000.0;
        // The first track with key frames (the video) decides where the cut falls.
        for (Track track : tracks) {
            if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                startTime = syncTime(track, startTime, false);
                endTime = syncTime(track, endTime, true);
                break;
            }
        }
        for (Track track : tracks) {
            long timescale = track.getTrackMetaData().getTimescale();
            long start = Math.round(startTime * timescale);
            long end = Math.round(endTime * timescale);
            long[] durations = track.getSampleDurations();
            int startSample = durations.length;
            int endSample = durations.length;
            long time = 0;
            for (int i = 0; i < durations.length; i++) {
                if (startSample == durations.length && time >= start)
                    startSample = i;
                if (time >= end) {
                    endSample = i;
                    break;
                }
                time += durations[i];
            }
            movie.addTrack(new CroppedTrack(track, startSample, endSample));
        }
        Container container = new DefaultMp4Builder().build(movie);
        FileOutputStream outputStream = new FileOutputStream(file);
        container.writeContainer(outputStream.getChannel());
        outputStream.close();
        dataSource.close();
        callback.openConvertActivity(Uri.fromFile(file));
    }

    /**
     * Seconds of the key frame at or before the time, or with next at or after it; past the last
     * key frame, next gives the end of the track.
     */
    private static double syncTime(Track track, double seconds, boolean next) {
        long timescale = track.getTrackMetaData().getTimescale();
        long target = Math.round(seconds * timescale);
        long[] syncSamples = track.getSyncSamples();
        long[] durations = track.getSampleDurations();
        long previous = 0;
        long time = 0;
        int sync = 0;
        for (int i = 0; i < durations.length; i++) {
            // Sync sample numbers start at 1.
            if (sync < syncSamples.length && syncSamples[sync] == i + 1) {
                if (next ? time >= target : time > target)
                    return (double) (next ? time : previous) / timescale;
                previous = time;
                sync++;
            }
            time += durations[i];
        }
        return (double) (next ? time : previous) / timescale;
    }
}
