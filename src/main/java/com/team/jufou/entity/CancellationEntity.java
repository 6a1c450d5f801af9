/*
 * Two flags, goodsFlag and groupFlag. The class is Serializable, so it can be put in a Bundle.
 */
package com.team.jufou.entity;

import java.io.Serializable;

public class CancellationEntity implements Serializable {
    /**
     * goodsFlag : false
     * groupFlag : false
     */

    public boolean goodsFlag;
    public boolean groupFlag;
}
