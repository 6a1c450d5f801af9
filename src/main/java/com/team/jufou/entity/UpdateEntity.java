/*
 * App update description: release notes, download location, version name and code, and boolean
 * flags such as isForceUpdate and isDelData.
 */
package com.team.jufou.entity;

public class UpdateEntity {



    public String content;
    public String downloadUrl;
    public String versionNo;
    public String versionCode;
    public boolean isForceUpdate;
    public boolean isDelData;
    public boolean isUpdate;
    public boolean updateType;
}
