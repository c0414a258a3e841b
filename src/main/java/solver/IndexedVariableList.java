/*
 * Holds the nonzero coefficients of one solver row as a singly linked list laid over three
 * parallel arrays, where a slot holds a variable id, its coefficient and the slot of the next
 * entry. Inserts keep the chain in ascending id order, and each entry added or removed updates the
 * variable's referenceCount and its link to mRow through addToRow or removeFromRow. Free slots
 * come from mTail and mLast, then from a scan for slots marked -1, and the arrays double when none
 * is left. Variables are resolved from ids through mCache.indexedVariables, and each walk is
 * capped at currentSize steps.
 */
package solver;

import java.util.Arrays;

public class IndexedVariableList implements ArrayRow.RowStorage {
  /**
   * Number of variables in the representation of this row
   */
  public int currentSize = 0;
  /**
   * The maximum number of variable elements. (Default is 8, grows by 2x)
   */
  public int CACHE_SIZE = 8;
  /**
   * Variable id in each slot; removeVariable sets a freed slot to -1 so a later insert can reuse
   * it.
   */
  public int[] mIndices = new int[8];
  /**
   * Slot of the next entry in id order, or -1 at the end of the chain.
   */
  public int[] mNextIndices = new int[8];
  public float[] mVariables = new float[8];
  /**
   * First slot of the chain, or -1 when the row is empty.
   */
  public int mHead = -1;
  /**
   * Highest slot handed out in sequence; once mLast is set it instead names a slot to try reusing.
   */
  public int mTail = -1;
  /**
   * Set when sequential allocation reaches the array end or every slot is used; inserts then try
   * mTail, then scan for a -1 slot, then grow.
   */
  public boolean mLast = false;
    public final ArrayRow mRow;
    public final Cache mCache;

  /**
   * Returns the coefficient at a position in id order, not at an array slot; a position past the
   * end gives 0.
   */
  @Override
  public float getValueAt(int index) {
    int nextIndice = mHead;
    for (int counter = 0; nextIndice != -1 && counter < currentSize; counter++) {
      if (counter == index) {
        return mVariables[nextIndice];
      }
      nextIndice = mNextIndices[nextIndice];
    }
    return 0;
  }

  public IndexedVariableList(ArrayRow mRow, Cache cache) {
    this.mRow = mRow;
    this.mCache = cache;
  }

  /**
   * Substitutes row's terms for row.variable: with coefficient 2 for it here and row holding 3 for
   * y and -1 for z, the variable is removed and 6 for y and -2 for z go through add, which merges
   * with existing terms. Returns the removed coefficient, or 0 if absent.
   */
  @Override
  public float addRow(ArrayRow row, boolean removeFromDefinition) {
    float value = get(row.variable);
    removeVariable(row.variable, removeFromDefinition);
    RowStorage variables = row.mStorage;
    int n = variables.size();
    for (int k = 0; k < n; k++) {
      SolverVariable nextVariable = variables.getVariable(k);
      float amount = variables.get(nextVariable);
      add(nextVariable, amount * value, removeFromDefinition);
    }
    return value;
  }

  /**
   * Unlinks the variable's entry and returns its coefficient, or 0 when absent; when mLast is set,
   * mTail moves to the freed slot so the next insert reuses it.
   */
  @Override
  public final float removeVariable(SolverVariable variable, boolean removeFromDefinition) {
    if (mHead == -1) {
      return 0;
    }
    int current = mHead;
    int counter = 0;
    int previous = -1;
    while (current != -1 && (counter < currentSize)) {
      if (mIndices[current] == variable.id) {
        if (current == mHead) {
          mHead = mNextIndices[current];
        } else {
          mNextIndices[previous] = mNextIndices[current];
        }
        if (removeFromDefinition) {
          variable.removeFromRow(mRow);
        }
        variable.referenceCount--;
        currentSize--;
        mIndices[current] = -1;
        if (mLast) {
          mTail = current;
        }
        return mVariables[current];

      }
      previous = current;
      current = mNextIndices[current];
      counter++;
    }
    return 0;
  }

  /**
   * Detaches every listed variable from mRow and resets the list to empty; the arrays keep their
   * size.
   */
  @Override
  public final void clear() {
    int current = mHead;
    int counter = 0;
    while (current != -1 && counter < currentSize) {
      // Ids index straight into the cache array, and a null entry there is skipped.
      SolverVariable nextVariable = ((SolverVariable[]) mCache.indexedVariables)[mIndices[current]];
      if (nextVariable != null) {
        nextVariable.removeFromRow(mRow);
      }
      current = mNextIndices[current];
      counter++;
    }
    mHead = -1;
    mTail = -1;
    mLast = false;
    currentSize = 0;
  }

  /**
   * Position-based like getValueAt; returns null past the end.
   */
  @Override
  public SolverVariable getVariable(int index) {
    int nextIndice = mHead;
    for (int counter = 0; nextIndice != -1 && counter < currentSize; counter++) {
      if (counter == index) {
        return ((SolverVariable[]) mCache.indexedVariables)[mIndices[nextIndice]];
      }
      nextIndice = mNextIndices[nextIndice];
    }
    return null;
  }

  @Override
  public final float get(SolverVariable v) {
    int nextIndice = mHead;
    for (int counter = 0; nextIndice != -1 && counter < currentSize; counter++) {
      if (mIndices[nextIndice] == v.id) {
        return mVariables[nextIndice];
      }
      nextIndice = mNextIndices[nextIndice];
    }
    return 0;
  }

  /**
   * Zero removes the entry; an existing id gets its coefficient overwritten without changing
   * referenceCount or the row link.
   */
  @Override
  public final void put(SolverVariable variable, float value) {

    if (value == 0) {
      removeVariable(variable, true);
      return;
    }
    if (mHead == -1) {
      mHead = 0;
      mVariables[mHead] = value;
      mIndices[mHead] = variable.id;
      mNextIndices[mHead] = -1;
      variable.referenceCount++;
      variable.addToRow(mRow);
      currentSize++;
      if (!mLast) {
        mTail++;
        if (mTail >= mIndices.length) {
          mLast = true;
          mTail = mIndices.length - 1;
        }
      }
      return;
    }
    int current = mHead;
    int counter = 0;
    int previous = -1;
    while (current != -1 && (counter < currentSize)) {
      if (mIndices[current] == variable.id) {
        mVariables[current] = value;
        return;
      }
      // Since the chain is sorted, previous ends as the last entry with a smaller id and the new
      // entry is linked right after it, or at the head when none is smaller.
      if (mIndices[current] < variable.id) {
        previous = current;
      }
      current = mNextIndices[current];
      counter++;
    }
    // Takes the next sequential slot, or, once mLast is set, the slot at mTail if it is marked
    // free.
    int availableIndice = mTail + 1;

    if (mLast) {
      if (mIndices[mTail] != -1) {
        availableIndice = mIndices.length;
      } else {
        availableIndice = mTail;
      }
    }
    // With room left but no sequential slot, the first slot marked -1 is taken.
    if ((availableIndice >= mIndices.length) && currentSize < mIndices.length) {
      for (int i = 0; i < mIndices.length; i++) {
        if (mIndices[i] == -1) {
          availableIndice = i;
          break;
        }
      }
    }
    // With no free slot the arrays double and the entry takes the first new slot: with 8 slots
    // full it lands in slot 8, mTail ends at 8 and mLast is cleared, leaving 9 to 15 for
    // sequential use.
    if (availableIndice >= mIndices.length) {
      availableIndice = mIndices.length;
      CACHE_SIZE *= 2;
      mLast = false;
      mTail = availableIndice - 1;

      mVariables = Arrays.copyOf(mVariables, CACHE_SIZE);
      mIndices = Arrays.copyOf(mIndices, CACHE_SIZE);
      mNextIndices = Arrays.copyOf(mNextIndices, CACHE_SIZE);
    }


    mIndices[availableIndice] = variable.id;
    mVariables[availableIndice] = value;
    if (previous != -1) {
      mNextIndices[availableIndice] = mNextIndices[previous];
      mNextIndices[previous] = availableIndice;
    } else {
      mNextIndices[availableIndice] = mHead;
      mHead = availableIndice;
    }
    variable.referenceCount++;
    variable.addToRow(mRow);
    currentSize++;
    if (!mLast) {
      mTail++;
    }
    if (currentSize >= mIndices.length) {
      mLast = true;
    }
    if (mTail >= mIndices.length) {
      mLast = true;
      mTail = mIndices.length - 1;
    }
  }

  @Override
  public boolean contains(SolverVariable variable) {
    if (mHead == -1) {
      return false;
    }
    int current = mHead;
    int counter = 0;
    while (current != -1 && counter < currentSize) {
      if (mIndices[current] == variable.id) {
        return true;
      }
      current = mNextIndices[current];
      counter++;
    }
    return false;
  }

  /**
   * Dividing by 0 gives infinite or NaN coefficients under float rules, not an exception.
   */
  @Override
  public void divideAll(float value) {
    int current = mHead;
    int counter = 0;
    while (current != -1 && counter < currentSize) {
      mVariables[current] /= value;
      current = mNextIndices[current];
      counter++;
    }
  }

  /**
   * Accumulates where put overwrites: the amount is added to an existing coefficient, and a new
   * entry is made only when the id is absent.
   */
  @Override
  public void add(SolverVariable v, float value, boolean removeFromDefinition) {
    // amounts closer to zero than 0.001 are ignored
    if (value <= -0.001f || value >= 0.001f) {
      int current = mHead;

      if (current == -1) {
        mHead = 0;
        mVariables[mHead] = value;
        mIndices[mHead] = v.id;
        mNextIndices[mHead] = -1;
        v.referenceCount++;
        v.addToRow(mRow);
        currentSize++;
        if (!mLast) {
          mTail++;
          if (mTail >= mIndices.length) {
            mLast = true;
            mTail = mIndices.length - 1;
          }
        }
        return;
      }
      int counter = 0;
      int previous = -1;
      while (current != -1 && (counter < currentSize)) {
        if (mIndices[current] == v.id) {
          float amount = mVariables[current] + value;
          // A sum within 0.001 of zero snaps to zero and unlinks the entry, so 0.5 plus -0.4995
          // removes the variable.
          if (amount <= -0.001f || amount >= 0.001f) {
            mVariables[current] = amount;
          } else {
            mVariables[current] = 0;
            amount = 0;
          }
          if (amount == 0) {
            if (current == mHead) {
              mHead = mNextIndices[current];
            } else {
              mNextIndices[previous] = mNextIndices[current];
            }
            // mRow is told only when removeFromDefinition is true, but referenceCount and size
            // drop either way.
            if (removeFromDefinition) {
              v.removeFromRow(mRow);
            }
            if (mLast) {
              mTail = current;
            }
            v.referenceCount--;
            currentSize--;
          }
          return;
        }
        if (mIndices[current] < v.id) {
          previous = current;
        }
        current = mNextIndices[current];
        counter++;
      }
      // Slot choice, growth and linking follow the same steps as put.
      int availableIndice = mTail + 1;

      if (mLast) {
        if (mIndices[mTail] != -1) {
          availableIndice = mIndices.length;
        } else {
          availableIndice = mTail;
        }
      }
      if ((availableIndice >= mIndices.length) && currentSize < mIndices.length) {
        for (int i = 0; i < mIndices.length; i++) {
          if (mIndices[i] == -1) {
            availableIndice = i;
            break;
          }
        }
      }
      if (availableIndice >= mIndices.length) {
        availableIndice = mIndices.length;
        CACHE_SIZE *= 2;
        mLast = false;
        mTail = availableIndice - 1;

        mVariables = Arrays.copyOf(mVariables, CACHE_SIZE);
        mIndices = Arrays.copyOf(mIndices, CACHE_SIZE);
        mNextIndices = Arrays.copyOf(mNextIndices, CACHE_SIZE);
      }

      mIndices[availableIndice] = v.id;
      mVariables[availableIndice] = value;
      if (previous != -1) {
        mNextIndices[availableIndice] = mNextIndices[previous];
        mNextIndices[previous] = availableIndice;
      } else {
        mNextIndices[availableIndice] = mHead;
        mHead = availableIndice;
      }
      v.referenceCount++;
      v.addToRow(mRow);
      currentSize++;
      if (!mLast) {
        mTail++;
      }

      if (mTail >= mIndices.length) {
        mLast = true;
        mTail = mIndices.length - 1;
      }
    }
  }

  @Override
  public void negate() {
    int current = mHead;
    int counter = 0;
    while (current != -1 && counter < currentSize) {
      mVariables[current] *= -1;
      current = mNextIndices[current];
      counter++;
    }
  }

  @Override
  public int size() {
    return currentSize;
  }

  /**
   * Lists entries in id order as " -> coefficient : variable", using each variable's own toString.
   */
  @Override
  public String toString() {
    String result = "";
    int current = mHead;
    int counter = 0;
    while (current != -1 && counter < currentSize) {
      result += " -> ";
      result += mVariables[current] + " : ";
      result += ((SolverVariable[]) mCache.indexedVariables)[mIndices[current]];
      current = mNextIndices[current];
      counter++;
    }
    return result;
  }
}
