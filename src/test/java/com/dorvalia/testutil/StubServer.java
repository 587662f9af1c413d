package com.dorvalia.testutil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Runs the config server of stubs/ (java stubs/ConfigServer.java port dir) in its own process for
 * a test, on the port that the app's host setting names, serving the files of the given folder.
 */
public class StubServer implements AutoCloseable {

    public static final int PORT = 18765;

    private final Process process;

    private StubServer(Process process) {
        this.process = process;
    }

    /** Starts the server on dir, waiting while another run holds the port. */
    public static StubServer start(File dir) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        for (int attempt = 0; attempt < 120; attempt++) {
            Process p = new ProcessBuilder(java, "stubs/ConfigServer.java", String.valueOf(PORT), dir.getAbsolutePath())
                    .redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("ready")) {
                    return new StubServer(p);
                }
            }
            p.waitFor();
            Thread.sleep(1000);
        }
        throw new IllegalStateException("config server did not start on port " + PORT);
    }

    /** The folder of stubs/ whose files the server serves by default. */
    public static File defaultDir() {
        return new File("stubs/server");
    }

    @Override
    public void close() throws Exception {
        process.destroy();
        process.waitFor();
    }
}
