/*
 * Holds one downloadable resource: title, URL, file_type and a raw size string; getFile_size
 * formats that size when it parses as a number.
 */
package com.welnoren.global.remote.roku.ui.screen.webcast;

/**
 * We use this model to store the url of downloadable resources
 */
public class downloadable_resource_model{

    public String Title;
    public String URL;

    public String file_size;

    public String getTitle() {
        return Title;
    }


    public void setTitle(String title) {
        Title = title;
    }

    public String getURL() {
        return URL;
    }


    public file_type getFile_type() {
        return file_type;
    }


    public file_type file_type;


    public downloadable_resource_model(String title, String URL, file_type file_type, String file_size) {
        this.Title = title;
        this.URL = URL;
        this.file_type = file_type;
        this.file_size = file_size;
    }

    /**
     * "2048" parses and goes through Utils.formatFileSize; "2 MB" fails Long.parseLong and is
     * returned as given; null and "" are returned unchanged.
     */
    public String getFile_size() {
        if (file_size != null && !file_size.equals("")) {
            try {
                return Utils.formatFileSize(Long.parseLong(file_size));
            } catch (Exception e) {
                return file_size;
            }
        }
        return file_size;
    }
}
