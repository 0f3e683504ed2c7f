/*
 * Stand-in for the screen adaptation library's ScreenAdapterTools, which no registry serves:
 * only the calls this app makes, written from them.
 */
package com.yatoooon.screenadaptation;

import android.content.res.Resources;

/** Scales a size given for a 1080 px wide design to this screen's width. */
public class ScreenAdapterTools {
    private static final int DESIGN_WIDTH = 1080;
    private static final ScreenAdapterTools INSTANCE = new ScreenAdapterTools();

    public static ScreenAdapterTools getInstance() {
        return INSTANCE;
    }

    public int loadCustomAttrValue(int designPx) {
        return Math.round(designPx * Resources.getSystem().getDisplayMetrics().widthPixels / (float) DESIGN_WIDTH);
    }
}
