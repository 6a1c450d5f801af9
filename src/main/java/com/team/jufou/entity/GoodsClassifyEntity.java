/*
 * Category tree. Each node has an id, name, logo and code, and subList holds child categories.
 * isClick is client-side selection state that starts false.
 */
package com.team.jufou.entity;

import java.util.List;

public class GoodsClassifyEntity {

    /**
     * id : 20
     * name : 电子产品
     * code : se_cp
     */

    public String id;
    public String name;
    public String logo;
    public String code;

    public boolean isClick = false;
    public List<GoodsClassifyEntity> subList;

}
