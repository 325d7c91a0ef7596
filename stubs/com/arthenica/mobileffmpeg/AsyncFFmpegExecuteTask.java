/*
 * Stand-in for mobile-ffmpeg's asynchronous execute task: runs Debian's ffmpeg program with the
 * given arguments, feeds its log lines and time statistics to Config's callbacks while it runs,
 * and hands the exit code to the execute callback.
 */
package com.arthenica.mobileffmpeg;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AsyncFFmpegExecuteTask extends AsyncTask<Void, Void, Integer> {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+)\\.(\\d+)");

    public final long executionId;
    public final String[] arguments;
    public final ExecuteCallback callback;

    public AsyncFFmpegExecuteTask(long executionId, String[] arguments, ExecuteCallback callback) {
        this.executionId = executionId;
        this.arguments = arguments;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(arguments));
        try {
            // Starts a separate ffmpeg program found on the PATH; mobile-ffmpeg runs its bundled
            // native library inside the app's process.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            Config.process = process;
            process.getOutputStream().close();
            Reader reader = new InputStreamReader(process.getInputStream());
            StringBuilder line = new StringBuilder();
            int ch;
            while ((ch = reader.read()) != -1) {
                // ffmpeg ends its progress lines with a carriage return.
                if (ch == '\n' || ch == '\r') {
                    if (line.length() > 0) {
                        onLine(line.toString());
                    }
                    line.setLength(0);
                } else {
                    line.append((char) ch);
                }
            }
            // A canceled run gives the killed process's exit status, not mobile-ffmpeg's cancel
            // code 255.
            return process.waitFor();
        } catch (IOException e) {
            onLine(e.toString());
            return 1;
        } catch (InterruptedException e) {
            return 255;
        }
    }

    private void onLine(String text) {
        LogCallback logCallback = Config.logCallbackFunction;
        if (logCallback != null) {
            logCallback.apply(new LogMessage(executionId, text));
        }
        Matcher m = TIME.matcher(text);
        if (m.find()) {
            // Only time is filled; mobile-ffmpeg's statistics also carry frame, fps, size, bitrate
            // and speed.
            Statistics statistics = new Statistics();
            statistics.time = (int) (((Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2))) * 60
                    + Long.parseLong(m.group(3))) * 1000 + Long.parseLong((m.group(4) + "00").substring(0, 3)));
            Config.lastReceivedStatistics = statistics;
            StatisticsCallback statisticsCallback = Config.statisticsCallbackFunction;
            if (statisticsCallback != null) {
                statisticsCallback.apply(statistics);
            }
        }
    }

    @Override
    protected void onPostExecute(Integer returnCode) {
        callback.apply(executionId, returnCode);
    }
}
