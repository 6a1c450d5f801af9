/*
 * Callback that receives a new keyboard height and an orientation value.
 */
package com.team.jufou.ui.widget;

public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(int height, int orientation);
}
