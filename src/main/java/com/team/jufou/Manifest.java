/*
 * Exposes the full JPUSH_MESSAGE permission name as a compile-time constant.
 */
package com.team.jufou;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.team.jufou.permission.JPUSH_MESSAGE";
  }
}
