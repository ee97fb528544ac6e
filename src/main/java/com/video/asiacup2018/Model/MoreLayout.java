/*
 * A mutable holder for two caption-and-value pairs, one for the partnership and one for overs
 * left. Each is set one at a time before a row shows it, and any field never set reads as null.
 */
package com.video.asiacup2018.Model;

/**
 * The partnership and overs-left row of the live score.
 */
public class MoreLayout {

    private String partnerShipTitle;
    private String partnerShipData;
    /**
     * Getters return exactly what was stored, with no formatting, so any text must be complete
     * before it is set.
     */
    private String oversLeftTitle;
    private String oversLeftData;

    public String getPartnerShipTitle() {
        return partnerShipTitle;
    }

    public void setPartnerShipTitle(String partnerShipTitle) {
        this.partnerShipTitle = partnerShipTitle;
    }

    public String getPartnerShipData() {
        return partnerShipData;
    }

    public void setPartnerShipData(String partnerShipData) {
        this.partnerShipData = partnerShipData;
    }

    public String getOversLeftTitle() {
        return oversLeftTitle;
    }

    public void setOversLeftTitle(String oversLeftTitle) {
        this.oversLeftTitle = oversLeftTitle;
    }

    public String getOversLeftData() {
        return oversLeftData;
    }

    public void setOversLeftData(String oversLeftData) {
        this.oversLeftData = oversLeftData;
    }
}
