// Stand-in for Banner 1.x (com.youth.banner), written from the app's calls: the style values of setBannerStyle
// (the app passes 1, CIRCLE_INDICATOR).
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int TIME = 2000;
}
