package com.video.asiacup2018.Model;

/**
 * An over summary row of the live score; the adapter tells it apart by its class.
 */
public class OverSummary {
}
