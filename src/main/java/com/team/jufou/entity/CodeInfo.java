/*
 * Holds a code string and an int type.
 */
package com.team.jufou.entity;

public class CodeInfo {
    /**
     * code : 10001
     * type : 1
     */

    public String code;
    public int type;
}
