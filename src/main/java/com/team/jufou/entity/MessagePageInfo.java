/*
 * Pairs a list of MessageInfo rows with an int total count.
 */
package com.team.jufou.entity;

import java.util.List;

public class MessagePageInfo {
    public List<MessageInfo> messageInfos;
    public int total;
}
