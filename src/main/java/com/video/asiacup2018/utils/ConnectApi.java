/*
 * Builds HTTP URLs for current matches, match commentary, scorecards, series squads, team flag
 * images and player photos by joining fixed hosts, path fragments and caller-supplied IDs, and
 * reports whether a network is active. Every method is static, and only isNetworkConnected reads
 * its Context argument. The public static path fragments are not final, so reassigning one changes
 * every flag URL built afterwards.
 */
package com.video.asiacup2018.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

@SuppressWarnings({"unused", "deprecation"})
public class ConnectApi {
    public static String V1 = "v1/";
    public static String IMAGES = "images/";
    public static String JPG = ".jpg";
    public static String HOME = "home/";
    public static String INDEX = "index/";
    public static String MATCH_CENTER = "mcenter/";
    public static String FLAGS = "flags/";
    public static String TEAM = "team";
    public static String LEGACY = "legacy/";


    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mng = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no default network; any non-null result
        // counts as connected here, whatever its connection state.
        NetworkInfo mNetworkInfo = mng.getActiveNetworkInfo();
        if (mNetworkInfo != null)
            return true;
        else
            return false;

    }

    public static String getHomeLink(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("http://mapps.cricbuzz.com/cbzandroid/2.0/currentmatches.json");

        return stringBuilder.toString();
    }

    public static String getTeamFlag(Context context,String flag){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("http://api.cricbuzz.com/a/").append(LEGACY).append(IMAGES).append(FLAGS).append(TEAM).append("_").append(flag).append(JPG);
        return stringBuilder.toString();
    }
    public static String getProfileFace(Context context,String playerId){
        return  "http://i.cricketcb.com/stats/img/faceImages/"+playerId+".jpg";
    }

    public static String getMatchDetails(Context context, String MID) {
        StringBuilder stringBuilder = new StringBuilder();
        // No separator is added between MID and "commentary.json", so MID "123/" gives
        // .../match/123/commentary.json while MID "123" gives .../match/123commentary.json.
        stringBuilder.append("http://mapps.cricbuzz.com/cbzandroid/3.0/match/").append(MID).append("commentary.json");
        return stringBuilder.toString();
    }

    public static String getScoreCard(Context context, String MID) {
        StringBuilder stringBuilder = new StringBuilder();
        // Uses the same MID joining rule as getMatchDetails, so the same ID form works for both.
        stringBuilder.append("http://mapps.cricbuzz.com/cbzandroid/3.0/match/").append(MID).append("scorecard.json");
        return stringBuilder.toString();
    }

    public static String getSeriesTeamSquad(Context context, String S_ID, String Team) {
        StringBuilder stringBuilder = new StringBuilder();
        // S_ID "10" and Team "5" give .../series/10/teams/5/squads, a path with no file extension,
        // unlike the other endpoints.
        stringBuilder.append("http://mapps.cricbuzz.com/cbzios/series/").append(S_ID).append("/teams/").append(Team).append("/squads");
        return stringBuilder.toString();
    }

}
