/*
 * Result of an image upload: display URL, stored path, id and file name.
 */
package com.team.jufou.entity;

public class UploadImageEntity {

    public String showUrl;
    public String path;
    public int id;
    public String fileName;
}
