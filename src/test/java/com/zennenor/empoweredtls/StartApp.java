package com.zennenor.empoweredtls;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command: boots Robolectric (the host), which starts the LMS stand-in on
 * 127.0.0.1 and launches the app's launcher activity against it. Args: [port] [png path].
 */
public final class StartApp {
    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("standin.port", args[0]);
        }
        if (args.length > 1) {
            System.setProperty("start.png", args[1]);
        }
        Result result = JUnitCore.runClasses(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTestHeader() + ": " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
