/*
 * Holds app-wide settings: an H5 domain, a service phone and its message, an image domain, and two
 * boolean flags for area updates and service time.
 */
package com.team.jufou.entity;

public class AppConfig {

    /**
     * h5Domain : https://www.baidu.com/
     * servicePhone :
     * servicePhoneMsg : 您拨打的电话无人接听
     */

    public String h5Domain;
    public String servicePhone;
    public String servicePhoneMsg;
    public String imageDomain;
    public boolean isUpdateAreas;
    public boolean isServiceTime;
}
