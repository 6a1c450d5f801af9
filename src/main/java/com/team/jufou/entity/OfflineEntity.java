package com.team.jufou.entity;

import java.util.List;

public class OfflineEntity {
    public List<String> list;
    public boolean isNextPage; //是否可以翻页
    public String delKey; // delKey 作为删除标识 传下去就可以了！
}
