/*
 * Static strings for the app's share message and its store, developer and privacy links.
 */
package com.video.asiacup2018;

public class Glob {
    public static final String sharestring = "Hey, I have found this Amazing Application, It will let you show live score of ipl 2018:- ";
    public static final String package_name = "https://link.example/app";
    public static final String acc_link = "https://play.google.com/store/apps/developer?id=example_developer";
    public static final String privacy_link = "https://privacy.example/policy.html";
}
