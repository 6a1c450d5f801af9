/*
 * Stand-in for the China Unicom login SDK's callback (com.unicom.xiaowo.login.a_2): told the
 * gateway's JSON answer; the project's token/a$1 implements it.
 */
package com.unicom.xiaowo.login;

public interface a_2 {
    void a(String response);
}
