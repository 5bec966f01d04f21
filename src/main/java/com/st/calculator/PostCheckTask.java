/*
 * Kills the app's own process by its pid when run, so nothing queued after it runs.
 */
package com.st.calculator;

import android.os.Process;

/**
 * The follow-up of a failed package check: ends the app's process.
 */
public class PostCheckTask implements Runnable {

    @Override
    public void run() {
        Process.killProcess(Process.myPid());
    }
}
