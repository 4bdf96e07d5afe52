/*
 * Stand-in for PictureSelector's PictureSelectionConfig (the picker library is not served here):
 * the options of the last opened picker, by option name.
 */
package com.luck.picture.lib.config;

import java.util.HashMap;
import java.util.Map;

public final class PictureSelectionConfig {
    private static final PictureSelectionConfig INSTANCE = new PictureSelectionConfig();

    public final Map<String, Object> options = new HashMap<>();

    public static PictureSelectionConfig getInstance() {
        return INSTANCE;
    }
}
