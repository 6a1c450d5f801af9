/*
 * Stand-in for PatternLocker's OnPatternChangeListener (com.github.ihsg.patternlocker): the drawing
 * callbacks of PatternLockerView; hit lists hold cell indexes 0..8, row by row.
 */
package com.github.ihsg.patternlocker;

import java.util.List;

public interface OnPatternChangeListener {
    void onStart(PatternLockerView view);

    void onChange(PatternLockerView view, List<Integer> hitIndexList);

    void onComplete(PatternLockerView view, List<Integer> hitIndexList);

    void onClear(PatternLockerView view);
}
