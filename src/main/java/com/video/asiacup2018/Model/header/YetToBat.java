package com.video.asiacup2018.Model.header;

/**
 * A title and subtitle row: the did-not-bat row of an innings.
 */
public class YetToBat {

    private String title;
    private String subTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
