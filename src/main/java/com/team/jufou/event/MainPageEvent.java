/*
 * Event carrying a position index for the main page.
 */
package com.team.jufou.event;

public class MainPageEvent {
    public int position;

    public MainPageEvent(int position) {
        this.position = position;
    }
}
