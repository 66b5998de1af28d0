package com.belnerex.sdk.cubex;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

/**
 * 배너 클릭을 전달하는 콜백 인터페이스.
 */
public interface ClickListener {
    /**
     * 유저가 배너를 클릭하면 발생한다.
     */
    public abstract void onClicked(@NotNull Uri uri, boolean isLend);
}
