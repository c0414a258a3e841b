package solver;

import java.util.ArrayList;

/**
 * Represent a row in the constraint solver system. Contains a solver variable and
 * the targetted value.
 */
public class ArrayRow implements LinearSystem.Row {

    /**
     * The variable this row defines. It is null until the row is pivoted, and toString then prints
     * "0" on the left side.
     */
    public SolverVariable constantVariable = null;
    public float constant = 0;
    public ArrayList<SolverVariable> ambiguousVariables = new ArrayList<>();
    public boolean solved = false;

    /**
     * Represent the storing of variables in the ArrayRow. {@link ArrayRow}
     */
    public interface RowStorage {

        public void add(SolverVariable v, float value,
                        boolean removeFromDefinition);

        public float addRow(ArrayRow row,
                            boolean removeFromDefinition);

        public boolean contains(SolverVariable variable);

        public void divideAll(float value);

        public float removeVariable(SolverVariable variable,
                                    boolean removeFromDefinition);

        public void put(SolverVariable variable, float value);

        public void clear();

        public void negate();

        public int size();

        public SolverVariable getVariable(int index);

        public float getVariableValue(int index);

        public float get(SolverVariable v);
    }

    public RowStorage storage;

    @Override
    public SolverVariable pivotCandidateRow(LinearSystem system, boolean[] ignoreList) {
        return getPivotCandidate(ignoreList, null);
    }

    @Override
    public String toString() {
        String s = "";
        // Output looks like "x = 5.0 - 2.0 y + z": a coefficient of 1 is left out, and a leading
        // negative term gets "- " with no plus before it.
        if (constantVariable == null) {
            s += "0";
        } else {
            s += "" + constantVariable;
        }
        s += " = ";
        boolean addedVariable = false;
        if (constant != 0) {
            s += constant;
            addedVariable = true;
        }
        int count = storage.size();
        for (int i = 0; i < count; i++) {
            SolverVariable v = storage.getVariable(i);
            if (v == null) {
                continue;
            }
            float amount = storage.getVariableValue(i);
            if (amount == 0) {
                continue;
            }
            String name = v.toString();
            if (!addedVariable) {
                if (amount < 0) {
                    s += "- ";
                    amount *= -1;
                }
            } else {
                if (amount > 0) {
                    s += " + ";
                } else {
                    s += " - ";
                    amount *= -1;
                }
            }
            if (amount == 1) {
                s += name;
            } else {
                s += amount + " " + name;
            }
            addedVariable = true;
        }
        // A right side with no constant and no nonzero terms prints as 0.0.
        if (!addedVariable) {
            s += "0.0";
        }
        return s;
    }

    /**
     * Add the given SolverVariable to the arrayRow, weighted by its strength
     *
     * @param v the solver variable to be added
     */
    @Override
    public void addSingleVariable(SolverVariable v) {
        float amount = 1f;
        // Each strength level outweighs the one below it by a factor of 1000, from 2 -> 1000 up to
        // 5 -> 1e12. Any other strength keeps a weight of 1.
        switch (v.strength) {
            case 2:
                amount = 1000f;
                break;
            case 3:
                amount = 1e6f;
                break;
            case 4:
                amount = 1e9f;
                break;
            case 5:
                amount = 1e12f;
                break;
        }
        storage.put(v, amount);
    }

    /**
     * Create a new error for the variable on the given rows.
     *
     * @param system the linear system
     * @param prefix the value passed to the system when creating the error variables
     * @return the current Arrayrow
     */
    public ArrayRow addSingleError(LinearSystem system, int prefix) {
        // The two error variables get opposite signs, +1 for "ep" and -1 for "em", so the row can
        // be corrected in either direction.
        storage.put(system.createErrorVariable(prefix, "ep"), 1f);
        storage.put(system.createErrorVariable(prefix, "em"), -1f);
        return this;
    }

    public ArrayRow() {
    }

    /**
     * Only this constructor creates storage. After the no-arg constructor, storage is null until
     * it is assigned elsewhere.
     */
    public ArrayRow(UsbSerialPort cache) {
        storage = new IndexedVariableList(this, cache);
    }

    @Override
    public void clear() {
        storage.clear();
        constantVariable = null;
        constant = 0;
    }

    @Override
    public boolean isEmpty() {
        // A row is empty only if it has no defining variable, a zero constant and no stored terms.
        return (constantVariable == null
                && constant == 0
                && storage.size() == 0);
    }


    /**
     * Builds -width + percentWidth + percent*balancedWidth - percent*match. With percent 0.5, the
     * last two coefficients are 0.5 and -0.5.
     */
    public ArrayRow createRowDimensionedEquals(SolverVariable width, SolverVariable percentWidth, SolverVariable balancedWidth, SolverVariable match, float percent) {
        storage.put(width, -1);
        storage.put(percentWidth, 1);
        storage.put(balancedWidth, percent);
        storage.put(match, -percent);
        return this;
    }

    public ArrayRow createRowGreaterThan(SolverVariable a, SolverVariable b, SolverVariable slack, int margin) {
        boolean inverse = false;

        // A negative margin is made positive and every coefficient sign is flipped, so the
        // constant is never negative. For example, margin -8 gives constant 8 with a +1, b -1,
        // slack -1. A zero margin leaves the constant unchanged.
        if (margin != 0) {
            if (margin < 0) {
                margin = margin * (-1);
                inverse = true;
            }
            constant = margin;
        }

        if (!inverse) {
            storage.put(a, -1);
            storage.put(b, 1);
            storage.put(slack, 1);
        } else {
            storage.put(a, 1);
            storage.put(b, -1);
            storage.put(slack, -1);
        }

        return this;
    }


    public ArrayRow createRowLowerThan(SolverVariable a, SolverVariable b, SolverVariable slack, int margin) {
        boolean inverse = false;

        if (margin != 0) {
            if (margin < 0) {
                margin = margin * (-1);
                inverse = true;
            }
            constant = margin;
        }

        // This differs from createRowGreaterThan only in the sign of slack.
        if (!inverse) {
            storage.put(a, -1);
            storage.put(b, 1);
            storage.put(slack, -1);
        } else {
            storage.put(a, 1);
            storage.put(b, -1);
            storage.put(slack, 1);
        }

        return this;
    }

    /**
     * Create a row centering the variable inside two other variables, given a bias value.
     *
     * @param a      first variable
     * @param b      second variable
     * @param middle the first variable working on
     * @param b1     the second variable working on
     * @param bias   the bias value to apply
     * @return a modified row
     */
    public ArrayRow createRowCentering(SolverVariable a, SolverVariable b, SolverVariable middle, SolverVariable b1, float bias) {
        // Each variable carries half weight, and the constant is the negated bias. For example,
        // bias 4 gives constant -4.
        storage.put(middle, 0.5f);
        storage.put(b1, 0.5f);
        storage.put(a, -0.5f);
        storage.put(b, -0.5f);
        constant = -bias;
        return this;
    }

    /**
     * Return true if the given variable is used in at most one row.
     *
     * @param v the solver variable we check
     * @return true if we can consider it a simple variable for the row
     */
    public final boolean isSimpleVariable(SolverVariable v) {
        return v.usageInRowCount <= 1;
    }

    /**
     * Select the solver variable to use in that row while pivoting.
     *
     * @return the next solver variable to consider
     */
    public final SolverVariable getPivotCandidate(boolean[] ignoredVariables, SolverVariable exclude) {
        // Because value starts at 0, only negative coefficients can win. The pivot is the most
        // negative coefficient among variables of type 3 or 4, and null is returned when none
        // qualifies.
        float value = 0;
        int i = 0;
        SolverVariable pivot = null;
        int count = storage.size();
        for (i = 0; i < count; i++) {
            float a = storage.getVariableValue(i);
            if (a < 0) {
                SolverVariable v = storage.getVariable(i);
                // ignoredVariables is indexed by variable id, so it must be longer than any id
                // stored in this row.
                if (ignoredVariables != null &&
                        ignoredVariables[v.id]) {
                    continue;
                }
                if (v == exclude) {
                    continue;
                }
                if (v.type == 3
                        || v.type == 4) {
                    if (a < value) {
                        value = a;
                        pivot = v;
                    }
                }
            }
        }
        return pivot;
    }

    /**
     * Set the value of the arrayRow with the given variable to 1 and change the related
     * constant.
     *
     * @param v the target variable
     */
    public void pivot(SolverVariable v) {
        // The previous defining variable goes back into the terms with coefficient -1, and its
        // definitionId is reset to -1.
        if (constantVariable != null) {
            storage.put(constantVariable, -1);
            constantVariable.definitionId = -1;
            constantVariable = null;
        }
        // The removed coefficient is negated and then used to normalise the row. For example, a
        // coefficient of -2 gives amount 2, so the constant and all remaining terms are halved. An
        // amount of 1 skips the division.
        float amount = storage.removeVariable(v, true) * -1;
        constantVariable = v;
        if (amount == 1f) {
            return;
        }
        constant = constant / amount;
        storage.divideAll(amount);
    }

    /**
     * The variable is used in the current row, update the whole row with this new information.
     * Here we update the constant.
     *
     * @param v              the solver variable we use
     * @param removeFromRows true if you want to remove the current arrayrow from the variable
     */
    public void updateFromRow(LinearSystem system, SolverVariable v, boolean removeFromRows) {
        // Only variables with a final value are substituted. For example, a coefficient of 3 with
        // computedValue 10 adds 30 to the constant.
        if (v.isFinalValue) {
            float value = storage.get(v);
            constant += (v.computedValue * value);
            storage.removeVariable(v, removeFromRows);
            if (removeFromRows) {
                v.removeFromRow(this);
            }
            // need to check if it s not a constant row
            if (storage.size() == 0) {
                solved = true;
                system.hasSolvedRow = true;
            }
        }
    }

    /**
     * Update the existing row to add the given row.
     *
     * @param system         the exisiting linear system
     * @param row            the arrayRow to merge
     * @param removeFromRows if true, remove the current row from the given row's constant variable.
     */
    public void updateFromArrayRow(LinearSystem system, ArrayRow row, boolean removeFromRows) {
        // addRow returns the factor applied to the merged row's terms, and the merged constant is
        // scaled by the same factor.
        float value = storage.addRow(row, removeFromRows);
        constant += (row.constant * value);
        if (removeFromRows) {
            row.constantVariable.removeFromRow(this);
        }
        // Unlike updateFromRow, this marks the row solved only when it has a defining variable and
        // no terms remain.
        if (constantVariable != null && storage.size() == 0) {
            solved = true;
            system.hasSolvedRow = true;
        }
    }
}
