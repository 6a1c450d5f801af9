/*
 * Generic response wrapper: an int status, a message and a payload of caller-chosen type T.
 */
package com.team.jufou.entity;

public class HttpDataEntity<T> {
    public int status;
    public T data;
    public String message;

}
