package com.caldenia.tvlivelaunch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the app under Robolectric: mvn -q test-compile exec:java -Dexec.args="[activity] [keys…]". */
public class RunApp {
    public static void main(String[] args) {
        System.setProperty("app.args", String.join(" ", args));
        Result result = JUnitCore.runClasses(AppSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
