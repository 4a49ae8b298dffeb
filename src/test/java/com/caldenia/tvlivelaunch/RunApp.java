package com.caldenia.tvlivelaunch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the app under Robolectric: mvn -q test-compile exec:java -Dexec.args="[activity] [steps…]". */
public class RunApp {
    public static void main(String[] args) throws InterruptedException {
        // The arguments are joined with single spaces, so an argument that holds a space reaches
        // the app as two words.
        System.setProperty("app.args", String.join(" ", args));
        // Outside exec:java's own thread group, which would keep the app threads' exceptions from the default
        // handler (the app's CrashHandler), as the box hands them on.
        Result[] result = new Result[1];
        // A one-element array lets the lambda hand back its result, since a lambda can only assign
        // through an effectively final reference.
        Thread session = new Thread(Thread.currentThread().getThreadGroup().getParent(), () -> result[0] = JUnitCore.runClasses(AppSession.class));
        // The new thread gets exec:java's class loader, so JUnit can find the test classes.
        session.setContextClassLoader(Thread.currentThread().getContextClassLoader());
        session.start();
        session.join();
        for (Failure failure : result[0].getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code is 1 if any test failed. System.exit also ends any app threads still
        // running.
        System.exit(result[0].wasSuccessful() ? 0 : 1);
    }
}
