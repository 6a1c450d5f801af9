package com.team.jufou.entity;

import java.io.Serializable;

public class AddressEntity implements Serializable {

    /**
     * areaId : 06
     * areaName : 禹州市
     * cityId : 5
     * cityName : 许昌市
     * createTime : 2020-04-29 13:39:00
     * id : 5
     * isDefault : false
     * isDelete : false
     * provinceId : 6
     * provinceName : 河南省
     * userId : 1
     */

    public String address;
    public String areaId;
    public String areaName;
    public String cityId;
    public String cityName;
    public String createTime;
    public String id;
    public boolean isDefault;
    public boolean isDelete;
    public String mobile;
    public String name;
    public String provinceId;
    public String provinceName;
    public int userId;
}
