/*
 * One chat menu entry: a title, an int header and the ChatMenu action it stands for.
 */
package com.team.jufou.entity;

public class ChatMenuEntity {
    public String title;
    public int header;
    public ChatMenu chatMenu;

    public enum ChatMenu{
        REDPACKET,TRANSFER,GOODS,CARD,REMIND,COLLECTION;
    }
}
