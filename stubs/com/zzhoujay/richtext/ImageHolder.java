/*
 * Stand-in for RichText's ImageHolder and its SizeHolder (not served here): the types the app's
 * image-load listeners receive; no caller reads a member of them.
 */
package com.zzhoujay.richtext;

/**
 * Has no fields here, unlike RichText's ImageHolder, which carries the image source and size.
 */
public class ImageHolder {

    public static class SizeHolder {
    }
}
