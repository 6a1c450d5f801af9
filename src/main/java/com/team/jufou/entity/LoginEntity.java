/*
 * Bundles a UserEntity, an AppConfig and a list of group id strings.
 */
package com.team.jufou.entity;

import java.util.List;

public class LoginEntity{
    public UserEntity user;
    public AppConfig appConfig;
    public List<String> groupIdList;
}
