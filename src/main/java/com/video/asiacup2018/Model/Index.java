package com.video.asiacup2018.Model;

/**
 * The index that Storages keeps as JSON under the key "indexes".
 */
public class Index {
}
