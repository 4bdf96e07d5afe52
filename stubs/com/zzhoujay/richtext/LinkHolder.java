/*
 * Stand-in for RichText's LinkHolder (not served here): the link the app's link callback
 * receives; no caller reads a member of it.
 */
package com.zzhoujay.richtext;

/**
 * Empty here, while RichText's LinkHolder carries the link url.
 */
public class LinkHolder {
}
