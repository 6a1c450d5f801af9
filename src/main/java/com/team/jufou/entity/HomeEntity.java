/*
 * Bundles a GoodsEntity list with three HomeAdBean lists; each entry holds a name, image and page
 * URLs, a jump type and a RouteEntity param.
 */
package com.team.jufou.entity;

import java.util.List;

public class HomeEntity {

    public List<GoodsEntity> recommendList;
    public List<HomeAdBean> menuList;
    public List<HomeAdBean> advList;
    public List<HomeAdBean> headAdList;

    public static class HomeAdBean {

        public String name;
        public String imgUrl;
        public String pageUrl;
        public String jumpUrl;
        public RouteEntity param;
        public String jumpType;
    }
}
