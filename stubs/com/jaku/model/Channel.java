// Small replacement for the (unserved) jaku Roku ECP library, written from the app's calls.
package com.jaku.model;

/** One app ("channel") installed on the Roku, as query/apps lists it. */
public class Channel {
    private String id;
    private String title;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
