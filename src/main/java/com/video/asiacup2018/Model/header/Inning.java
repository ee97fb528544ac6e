package com.video.asiacup2018.Model.header;

/**
 * The header row of an innings: title and subtitle, as a did-not-bat row has. The scorecard
 * adapter checks Inning before YetToBat, so the two rows keep their own layouts.
 */
public class Inning extends YetToBat {
}
