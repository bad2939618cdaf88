/* Stand-in for the shared com.brabelia.core library (outside code): only the members this project calls. */
package com.brabelia.core.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Appends each log message as a line to a file.
 */
public class FileLogWriter implements LogListener {

    private final File file;

    public FileLogWriter(File file) {
        this.file = file;
    }

    public synchronized void logMessage(String pluginId, int severity, String message, Throwable t) {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
            out.println(new Date() + " [" + pluginId + "] " + severity + " " + message);
            if (t != null) {
                t.printStackTrace(out);
            }
        } catch (IOException e) {
            System.err.println(message);
        }
    }
}
