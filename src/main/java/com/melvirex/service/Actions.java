/*
 * Holds the action name that PushService compares with the start intent's "action" extra.
 */
package com.melvirex.service;

public class Actions {
    public static String ACTION_INITIALIZE = "com.igexin.action.initialize";
}
