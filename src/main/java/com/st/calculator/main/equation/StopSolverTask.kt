/*
 * A Runnable singleton that asks the shared SolverEngine to stop.
 */
package com.st.calculator.main.equation

import com.st.calculator.solver.SolverEngine

internal object StopSolverTask : Runnable {

    override fun run() {
        SolverEngine.getInstance().stop()
    }
}
