/*
 * A two-level key/value tree: top-level id and parentId are Object, while each ChildrenBean has an
 * int parentId and no children.
 */
package com.team.jufou.entity;

import java.util.List;

public class RefundReasonEntity {

    public String key;
    public String value;
    public String name;
    public Object id;
    public Object parentId;
    public List<ChildrenBean> children;


    public static class ChildrenBean {

        public String key;
        public String value;
        public String name;
        public Object id;
        public int parentId;
    }
}
