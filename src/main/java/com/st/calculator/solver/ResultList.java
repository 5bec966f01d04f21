/*
 * Holds one solver answer in one of two shapes, chosen by the factory used: solution texts for
 * equations, or steps for a calculation, with the other list left empty. getCount and isEmpty read
 * whichever list the flag selects. The Parcelable code carries the flag and both lists as strings.
 */
package com.st.calculator.solver;

import android.os.Parcel;
import android.os.Parcelable;

import com.st.calculator.solver.model.SolveItem;
import com.st.calculator.solver.model.Solution;

import java.util.ArrayList;
import java.util.List;

/**
 * What the solver found: either the solutions of equations (one text per solution, e.g.
 * "x = 2, y = 1") or the steps of a calculation.
 */
public class ResultList implements Parcelable {

    /**
     * True for equation solutions and false for calculation steps; fixed at creation.
     */
    private final boolean equation;
    private final List<String> equations;
    private final List<SolveStep> steps;
    /** The item and the recognized solution that produced this list. */
    private SolveItem solveItem;
    private Solution solution;

    private ResultList(boolean equation, List<String> equations, List<SolveStep> steps) {
        this.equation = equation;
        this.equations = equations;
        this.steps = steps;
    }

    public static ResultList ofEquations(List<String> solutions) {
        // The unused list is empty, never null, so getCount and writeToParcel need no null checks.
        return new ResultList(true, solutions, new ArrayList<SolveStep>());
    }

    public static ResultList ofCalculation(List<SolveStep> steps) {
        return new ResultList(false, new ArrayList<String>(), steps);
    }

    public boolean isEquationResult() {
        return equation;
    }

    public boolean isCalculateResult() {
        return !equation;
    }

    public int getCount() {
        return equation ? equations.size() : steps.size();
    }

    public boolean isEmpty() {
        return getCount() == 0;
    }

    public String getEquation(int index) {
        // Reads the equation list even for a calculation result, where that list is empty and any
        // index throws.
        return equations.get(index);
    }

    public List<SolveStep> getCalculateSteps() {
        return steps;
    }

    public void setSolveItem(SolveItem solveItem) {
        this.solveItem = solveItem;
    }

    public void setSolutions(Solution solution) {
        this.solution = solution;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match createFromParcel: the flag as 1 or 0, then the solution
        // texts, then the step texts. A calculation with steps "1+1" and "=2" writes 0, an empty
        // list and ["1+1", "=2"].
        dest.writeInt(equation ? 1 : 0);
        dest.writeStringList(equations);
        // Steps travel as their text only and are rebuilt with SolveStep(String). solveItem and
        // solution are not written, so a copy read back has neither.
        List<String> texts = new ArrayList<>();
        for (SolveStep step : steps) {
            texts.add(step.getText());
        }
        dest.writeStringList(texts);
    }

    public static final Creator<ResultList> CREATOR = new Creator<ResultList>() {
        @Override
        public ResultList createFromParcel(Parcel source) {
            boolean equation = source.readInt() == 1;
            List<String> equations = source.createStringArrayList();
            List<SolveStep> steps = new ArrayList<>();
            for (String text : source.createStringArrayList()) {
                steps.add(new SolveStep(text));
            }
            return new ResultList(equation, equations, steps);
        }

        @Override
        public ResultList[] newArray(int size) {
            return new ResultList[size];
        }
    };
}
