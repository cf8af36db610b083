/*
 * Holds the log tag string shared by the push classes.
 */
package com.melvirex.config;

public class Constants {
    public static String TAG = "PushSdk";
}
