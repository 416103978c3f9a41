/*
 * Starts stubs/adserver/server.py with python3 on port 80, serving a temporary copy of apps.json
 * that tests may rewrite, and blocks until the port accepts a connection.
 */
package com.video.name.photo.videopename;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Runs stubs/adserver beside the app, on the port the app's URL names; the JVM's hosts file
 * (see pom.xml) points adserver.example at this machine.
 */
final class StandInServer {
    private final Process process;
    final File data;

    StandInServer() throws Exception {
        data = File.createTempFile("apps", ".json");
        Files.copy(new File("stubs/adserver/apps.json").toPath(), data.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // inheritIO sends the server's output to the test console.
        process = new ProcessBuilder("python3", "stubs/adserver/server.py", data.getPath(), "80").inheritIO().start();
        // Up to 100 tries 100 ms apart, about 10 s, before giving up with an exception.
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", 80)) {
                return;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("the stand-in server did not start");
    }

    void stop() {
        process.destroy();
        // Only the temporary copy is deleted; the source apps.json is never written.
        data.delete();
    }
}
