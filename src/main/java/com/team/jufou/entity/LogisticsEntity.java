/*
 * A two-level tree of key/value entries: each top-level node lists ChildrenBean children, which
 * repeat its fields but have no children of their own.
 */
package com.team.jufou.entity;

import java.util.List;

public class LogisticsEntity {

    public String id;
    public String key;
    public String name;
    public String parentId;
    public String value;
    public List<ChildrenBean> children;


    public static class ChildrenBean {

        public String id;
        public String key;
        public String name;
        public String parentId;
        public String value;
    }
}
