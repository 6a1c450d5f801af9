/*
 * Field-less marker event; receiving it is the whole signal.
 */
package com.team.jufou.event;

public class UpdateMenuEvent {
}
