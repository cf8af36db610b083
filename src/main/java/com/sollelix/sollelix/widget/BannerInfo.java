package com.sollelix.sollelix.widget;

/**
 * The body show screen, registered with DataManager.
 */
public interface BannerInfo {
}
