/*
 * Builds, once at class load, a table from each BannerType ordinal to branch number 1 or 2.
 */
package com.belnerex.sdk.cubex;

// BannerType 값별 when 분기용 매핑 테이블
public abstract class BannerSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[BannerType.values().length];
        // A NoSuchFieldError is swallowed, so a constant absent at run time leaves its slot at 0.
        try {
            mapping[BannerType.IFRAME_WEB_BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BannerType.NATIVE_BANNER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
