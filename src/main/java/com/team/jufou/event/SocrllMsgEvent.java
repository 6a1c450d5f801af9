/*
 * Event carrying a message position as an integer index.
 */
package com.team.jufou.event;

public class SocrllMsgEvent {
    public int position;

    public SocrllMsgEvent(int position) {
        this.position = position;
    }
}
