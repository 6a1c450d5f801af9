/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.team.jufou.entity;

public class GroupManagerEntity {
}
