/*
 * Runs as a Robolectric test so it gets an Android environment: it launches the app, checks that
 * the activity did not finish, and then replays a call file if one is named.
 */
package com.belnolin.wristrehab;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

import codecs.FlutterException;

/**
 * The start command (see README): launches the app, then sends each call of the file named by
 * -Dstart.calls (one a line: channel, method, JSON argument, tab-separated) and prints its reply.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppLauncher app = new AppLauncher();
        // Fails if the activity finished itself during startup.
        assertFalse(app.activity.isFinishing());
        String calls = System.getProperty("start.calls");
        if (calls == null) {
            return;
        }
        for (String line : Files.readAllLines(Paths.get(calls))) {
            // A split limit of 3 keeps any tabs inside the JSON argument intact; a line with only
            // two fields sends null.
            String[] parts = line.split("\t", 3);
            Object reply = app.call(parts[0], parts[1], parts.length > 2 ? AppLauncher.fromJson(parts[2]) : null);
            if (reply instanceof FlutterException) {
                FlutterException e = (FlutterException) reply;
                // Error replies print as code, message and details on one line.
                reply = "error " + e.code + " " + e.getMessage() + " " + e.details;
            }
            System.out.println(parts[0] + " " + parts[1] + " -> " + reply);
        }
    }
}
