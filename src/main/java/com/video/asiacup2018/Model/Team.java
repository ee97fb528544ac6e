package com.video.asiacup2018.Model;

/**
 * A team of a match: its id (also the flag id), full name and short name.
 */
public class Team {

    private String id;
    private String name;
    private String sName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getsName() {
        return sName;
    }
}
