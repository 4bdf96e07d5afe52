/*
 * Stand-in for RichText's RichTextConfig (not served here): the type the app's drawable loaders
 * receive; no caller reads a member of it.
 */
package com.zzhoujay.richtext;

/**
 * Empty here, while RichText's config carries the rendering settings.
 */
public class RichTextConfig {
}
