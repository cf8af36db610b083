package com.melvirex.config;

/**
 * Build settings of the push SDK: the push servers to try, first one first, and the build type.
 */
public class ServerList {
    /**
     * Not final, so the list can be swapped at runtime; hosts are tried in array order.
     */
    public static String[] hosts = {"sdk.open.talk.igexin.com:5224"};

    public static String buildType = "release";
}
