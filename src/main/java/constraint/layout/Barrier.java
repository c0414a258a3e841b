/*
 * Places a helper line on the left, right, top or bottom of a group of widgets, chosen by side.
 * applyConstraints first tries resolve, which takes the outermost matching edge of
 * already-resolved widgets plus margin. On success it pins the barrier there and clears resolved,
 * so every pass must resolve again. Otherwise it adds one solver row and one addGreater per
 * included widget, relating the barrier to that widget's matching edge, then ties the barrier's
 * anchors to the parent. A widget is included when allowsGoneWidgets is true or it reports
 * isValid.
 */
package constraint.layout;

import solver.ArrayRow;
import solver.LinearSystem;
import solver.SolverVariable;

public class Barrier extends ConstraintHelper {
  // 0 = left, 1 = right, 2 = top, 3 = bottom
  public int side = 0;

  /**
   * When false, widgets that fail isValid are skipped both in constraint building and in resolve.
   */
  public boolean allowsGoneWidgets = true;

  /**
   * Extra offset added to the resolved position and to every per-widget row offset.
   */
  public int margin = 0;

  /**
   * Create a barrier around the widgets
   * @param system the system of constraint
   */
  @Override
  public void applyConstraints(LinearSystem system, boolean opt) {
    // First let's make sure our anchors have been created.
    anchors[0] = left;
    // Slots follow the side codes, so anchors[side] and widget.anchors[side] pick the edge the
    // barrier tracks.
    anchors[2] = top;
    anchors[1] = right;
    anchors[3] = bottom;
    for (int i = 0; i < anchors.length; i++) {
      anchors[i].solverVariable = system.createObjectVariable(anchors[i]);
    }
    // Out-of-range sides still get their variables created but add no constraints.
    if ((side < 0) || (side >= 4)) {
      return;
    }

    if (!resolved) {
      // We'll trigger this by ourself...
      resolve();
    }
    if (resolved) {

      // Clearing the flag forces a fresh resolve on the next pass instead of reusing an old
      // position.
      resolved = false;

      // already resolved: pin the anchors to the resolved position
      if (side == 0 || side == 1) {
        system.addEquality(left.solverVariable, resolvedPosition);
        system.addEquality(right.solverVariable, resolvedPosition);
      }
      else if (side == 2 || side == 3) {
        system.addEquality(top.solverVariable, resolvedPosition);
        system.addEquality(bottom.solverVariable, resolvedPosition);
      }
      return;
    }

    boolean needsReset = false;
    // A reset is needed when any included widget has behavior 3 on the barrier's axis with both of
    // its edges on that axis targeted; the scan stops at the first such widget.
    for (int i = 0; i < widgetCount; i++) {
      Widget widget = widgets[i];
      if (allowsGoneWidgets || widget.isValid()) {
        if (side == 0 || side == 1) {
          if (widget.getHorizontalBehavior() == 3
              && widget.left.target != null
              && widget.right.target != null) {
            needsReset = true;
            break;
          }
        }
        if (side == 2 || side == 3) {
          if (widget.getVerticalBehavior() == 3
              && widget.top.target != null
              && widget.bottom.target != null) {
            needsReset = true;
            break;
          }
        }
      }
    }
    boolean targetHasRelation = left.isConnected() || right.isConnected();
    boolean targetHasVerticalRelation = top.isConnected() || bottom.isConnected();
    // This local shadows the field and only selects the strength: 5 when no reset is needed and
    // the barrier is itself connected on its axis, otherwise 4. Offsets below use this.margin.
    int margin = 0;
    if (!needsReset && ((side == 0 && targetHasRelation)
        || (side == 1 && targetHasRelation)
        || (side == 2 && targetHasVerticalRelation)
        || (side == 3 && targetHasVerticalRelation))) {
      margin = 1;
    }
    SolverVariable barrier = anchors[side].solverVariable;
    final int count = widgetCount;
    int barrierStrength = (margin != 0) ? 5 : 4;
    for (int i = 0; i < count; i++) {
      Widget widget = widgets[i];
      if (allowsGoneWidgets || widget.isValid()) {
        SolverVariable variable = system.createObjectVariable(widget.anchors[side]);
        widget.anchors[side].solverVariable = variable;
        int targetMargin = 0;

        // A widget anchored to this barrier adds its own anchor margin. With this.margin 8 and an
        // anchor margin of 4, the offset is 4 on left or top and 12 on right or bottom.
        if (widget.anchors[side].target != null && widget.anchors[side].target.owner == this) {
          targetMargin = widget.anchors[side].margin + 0;
        }

        // Leading sides use createRowLowerThan and trailing sides createRowGreaterThan, each with
        // a strength-0 slack, followed by an addGreater at the chosen barrierStrength.
        if (side == 0 || side == 2) {
          ArrayRow row = system.createRow();
          SolverVariable slack = system.createSlackVariable();
          slack.strength = 0;
          row.createRowLowerThan(barrier, variable,
              slack, this.margin - targetMargin);
          system.addConstraint(row);

        } else { // RIGHT or BOTTOM
          ArrayRow row = system.createRow();
          SolverVariable slack = system.createSlackVariable();
          slack.strength = 0;
          row.createRowGreaterThan(barrier, variable,
              slack, this.margin + targetMargin);
          system.addConstraint(row);
        }
        system.addGreater(barrier, variable, this.margin + targetMargin, barrierStrength);
      }
    }
    // The two anchors on the barrier's axis are bound at strength 8. The left or top anchor is
    // then related to the parent's edges at strengths 4 and 0.
    if (side == 0) {
      system.addGreater(right.solverVariable, left.solverVariable, 0, 8);
      system.addGreater(left.solverVariable, parent.right.solverVariable,
          0, 4);
      system.addGreater(left.solverVariable, parent.left.solverVariable, 0, 0);
    } else if (side == 1) {
      system.addGreater(left.solverVariable, right.solverVariable, 0, 8);
      system.addGreater(left.solverVariable, parent.left.solverVariable,
          0, 4);
      system.addGreater(left.solverVariable, parent.right.solverVariable,
          0, 0);
    } else if (side == 2) {
      system.addGreater(bottom.solverVariable, top.solverVariable, 0, 8);
      system.addGreater(top.solverVariable, parent.bottom.solverVariable,
          0, 4);
      system.addGreater(top.solverVariable, parent.top.solverVariable, 0, 0);
    } else if (side == 3) {
      system.addGreater(top.solverVariable, bottom.solverVariable, 0, 8);
      system.addGreater(top.solverVariable, parent.top.solverVariable,
          0, 4);
      system.addGreater(top.solverVariable, parent.bottom.solverVariable,
          0, 0);
    }
  }

  /**
   * Returns true if the widget is considered in the layout
   * phase of a ConstraintLayout
   *
   * @return whether or not the widget should be considered by ConstraintLayout
   */
  @Override
  public boolean isValid() {
    // A barrier always counts as valid, so it is never skipped for its own state.
    return true;
  }

  @Override
  public String toString() {
    // Prints debugName followed by the widgets' names, for example "[Barrier] b {a, c}".
    String s = "[Barrier] " + debugName + " {";
    for (int i = 0; i < widgetCount; i++) {
      Widget widget = widgets[i];
      if (i > 0) {
        s += ", ";
      }
      s += "" + widget.debugName;
    }
    s += "}";
    return s;
  }

  /**
   * Returns whether the barrier has been resolved
   *
   * @return true if the barrier has been resolved
   */
  @Override
  public boolean isResolved() {
    // Both resolution queries report the same flag, set by resolve and cleared by applyConstraints
    // after pinning.
    return resolved;
  }

  /**
   * Returns whether the barrier has been resolved
   *
   * @return true if the barrier has been resolved
   */
  @Override
  public boolean isResolvedAsWidget() {
    return resolved;
  }

  /**
   * Tries to resolve the barrier position from its widgets
   *
   * @return true if the barrier could be resolved
   */
  public boolean resolve() {
    // Fails unless there is at least one widget and every included one is resolved: isResolved for
    // horizontal sides, isResolvedAsWidget for vertical ones.
    boolean allResolved = true;
    for (int i = 0; i < widgetCount; i++) {
      Widget widget = widgets[i];
      if (allowsGoneWidgets || widget.isValid()) {
        if ((side == 0 || side == 1) && !widget.isResolved()) {
          allResolved = false;
        } else if ((side == 2 || side == 3) && !widget.isResolvedAsWidget()) {
          allResolved = false;
        }
      }
    }
    if (!allResolved || widgetCount <= 0) {
      return false;
    }

    int extremeValue = 0;

    // The first included widget seeds the extreme; left and top then take the minimum, right and
    // bottom the maximum. Left edges 30, 10 and 20 with margin 5 resolve to 15. If no widget is
    // included the value stays 0 and resolves to margin alone.
    boolean firstElement = true;
    for (int i = 0; i < widgetCount; i++) {
      Widget widget = widgets[i];
      if (allowsGoneWidgets || widget.isValid()) {
        if (firstElement) {
          firstElement = false;
          if (side == 0) {
            extremeValue = widget.getAnchor(Anchor.Side.LEFT).getSize();
          } else if (side == 1) {
            extremeValue = widget.getAnchor(Anchor.Side.RIGHT).getSize();
          } else if (side == 2) {
            extremeValue = widget.getAnchor(Anchor.Side.TOP).getSize();
          } else if (side == 3) {
            extremeValue = widget.getAnchor(Anchor.Side.BOTTOM).getSize();
          }
        }
        if (side == 0) {
          extremeValue = Math.min(extremeValue,
              widget.getAnchor(Anchor.Side.LEFT).getSize());
        } else if (side == 1) {
          extremeValue = Math.max(extremeValue,
              widget.getAnchor(Anchor.Side.RIGHT).getSize());
        } else if (side == 2) {
          extremeValue = Math.min(extremeValue,
              widget.getAnchor(Anchor.Side.TOP).getSize());
        } else if (side == 3) {
          extremeValue = Math.max(extremeValue,
              widget.getAnchor(Anchor.Side.BOTTOM).getSize());
        }
      }
    }

    extremeValue += margin;
    resolvedPosition = extremeValue;

    // Both ends get the same coordinate, matching the zero-thickness pinning in applyConstraints.
    if (side == 0 || side == 1) {
      setHorizontalPosition(extremeValue, extremeValue);
    } else {
      setVerticalPosition(extremeValue, extremeValue);
    }

    resolved = true;

    return true;
  }

  /**
   * Return the barrier orientation
   *
   * @return 0 for a horizontal side, 1 for a vertical side, -1 otherwise
   */
  public int getDirection() {
    // Any side outside 0 to 3 returns -1.
    switch (side) {
      case 0:
      case 1: {
        return 0;
      }
      case 2:
      case 3: {
        return 1;
      }
      default: {
        return -1;
      }
    }
  }

  /**
   * Public and shared with applyConstraints, which resets it; resolve is the only code here that
   * sets it true.
   */
  public boolean resolved = false;

  // Position computed by the last successful resolve().
  private int resolvedPosition = 0;
}
