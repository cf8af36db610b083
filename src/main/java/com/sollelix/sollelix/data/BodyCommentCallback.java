package com.sollelix.sollelix.data;

/**
 * Callback of the body show comment list (CommentItem).
 */
public abstract class BodyCommentCallback extends BaseListCallback {
}
