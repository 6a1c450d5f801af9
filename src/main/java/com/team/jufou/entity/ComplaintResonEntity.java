package com.team.jufou.entity;

import java.util.List;

public class ComplaintResonEntity {

    /**
     * children : []
     * id : 3
     * key : 3
     * name : 对方利用IM业务从事违法犯罪活动
     * parentId : 0
     * value : 3
     */

    public String id;
    public String key;
    public String name;
    public int parentId;
    public String value;
    public List<?> children;
}
