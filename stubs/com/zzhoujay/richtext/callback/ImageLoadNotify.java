/*
 * Stand-in for RichText's callback.ImageLoadNotify (not served here): the callback the app's
 * recyclable drawable loader is given; no caller invokes a member of it.
 */
package com.zzhoujay.richtext.callback;

public interface ImageLoadNotify {
}
