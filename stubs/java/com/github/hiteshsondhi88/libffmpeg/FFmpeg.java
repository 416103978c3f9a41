// Stand-in for FFmpegAndroid (its ffmpeg is built for Android devices and can't run here): it runs Debian's ffmpeg.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs ffmpeg commands, one at a time, on a worker thread. */
public class FFmpeg {

    private static FFmpeg instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    /** Set and cleared on the main thread. */
    private boolean running;

    public static FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /** Tells the handler, by onFailure(), when no ffmpeg executable is on the PATH. */
    public void loadBinary(LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        // Unlike FFmpegAndroid, which installs its bundled binary and reports through onStart,
        // onSuccess or onFailure and onFinish, this only looks for an executable named ffmpeg on
        // the PATH, calls nothing when one is found and never throws FFmpegNotSupportedException.
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            if (new File(dir, "ffmpeg").canExecute()) {
                return;
            }
        }
        handler.onFailure();
    }

    /** Runs ffmpeg with these arguments and tells the handler, on the main thread, how it goes. */
    public void execute(final String[] args, final FFmpegExecuteResponseHandler handler) throws FFmpegCommandAlreadyRunningException {
        if (running) {
            throw new FFmpegCommandAlreadyRunningException();
        }
        running = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> command = new ArrayList<>();
                // Runs whichever ffmpeg the PATH finds first, not a binary shipped with the app as
                // the library does.
                command.add("ffmpeg");
                command.addAll(Arrays.asList(args));
                StringBuilder output = new StringBuilder();
                boolean ok;
                try {
                    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                    process.getOutputStream().close();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        output.append(line).append('\n');
                        final String printed = line;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onProgress(printed);
                            }
                        });
                    }
                    ok = process.waitFor() == 0;
                } catch (IOException | InterruptedException e) {
                    output.append(e);
                    ok = false;
                }
                final boolean success = ok;
                final String all = output.toString();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        running = false;
                        if (success) {
                            handler.onSuccess(all);
                        } else {
                            handler.onFailure(all);
                        }
                        handler.onFinish();
                    }
                });
            }
        }).start();
    }
}
