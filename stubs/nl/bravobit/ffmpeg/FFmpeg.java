// Stand-in for nl.bravobit's ffmpeg for Android, which no registry here serves: runs the
// machine's own ffmpeg (Debian's package ffmpeg) with the given arguments.
package nl.bravobit.ffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.bravobit.ffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

public class FFmpeg {

    private static FFmpeg instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Process process;

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    public boolean isSupported() {
        try {
            return new ProcessBuilder("ffmpeg", "-version").redirectErrorStream(true).start().waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            return false;
        }
    }

    public synchronized boolean isCommandRunning() {
        return process != null;
    }

    // Runs ffmpeg off the main thread; each line it prints goes to onProgress, then its exit
    // status to onSuccess or onFailure, then onFinish
    public synchronized void execute(String[] command, final ExecuteBinaryResponseHandler handler)
            throws FFmpegCommandAlreadyRunningException {
        if (process != null) {
            throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running");
        }
        List<String> arguments = new ArrayList<>();
        arguments.add("ffmpeg");
        arguments.addAll(Arrays.asList(command));
        final Process started;
        try {
            started = new ProcessBuilder(arguments).redirectErrorStream(true).start();
            started.getOutputStream().close();
        } catch (IOException e) {
            handler.onStart();
            handler.onFailure(e.getMessage());
            handler.onFinish();
            return;
        }
        process = started;
        handler.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final StringBuilder output = new StringBuilder();
                StringBuilder line = new StringBuilder();
                try (Reader reader = new InputStreamReader(started.getInputStream())) {
                    // The status lines end with \r, the others with \n
                    for (int c = reader.read(); c != -1; c = reader.read()) {
                        if (c != '\r' && c != '\n') {
                            line.append((char) c);
                        } else if (line.length() > 0) {
                            post(started, handler, line.toString(), null);
                            output.append(line).append('\n');
                            line.setLength(0);
                        }
                    }
                } catch (IOException ignored) {
                    // The stream closes when a killed process ends
                }
                boolean success;
                try {
                    success = started.waitFor() == 0;
                } catch (InterruptedException e) {
                    success = false;
                }
                post(started, handler, output.toString(), success);
            }
        }).start();
    }

    // Hands a line, or the end of the run when success is set, to the main thread, unless the run
    // has been killed meanwhile
    private void post(final Process run, final ExecuteBinaryResponseHandler handler, final String text, final Boolean success) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (FFmpeg.this) {
                    if (process != run) {
                        return;
                    }
                    if (success != null) {
                        process = null;
                    }
                }
                if (success == null) {
                    handler.onProgress(text);
                } else {
                    if (success) {
                        handler.onSuccess(text);
                    } else {
                        handler.onFailure(text);
                    }
                    handler.onFinish();
                }
            }
        });
    }

    public synchronized boolean killRunningProcesses() {
        if (process == null) {
            return false;
        }
        process.destroyForcibly();
        process = null;
        return true;
    }
}
