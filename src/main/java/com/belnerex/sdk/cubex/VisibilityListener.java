package com.belnerex.sdk.cubex;

/**
 * 화면 노출 여부를 전달하는 콜백 인터페이스.
 */
public interface VisibilityListener {

    /**
     * 화면에 노출되어야 하는 경우 발생
     */
    void onVisible();

    /**
     * Counterpart of onVisible, for the hidden state.
     */
    void onHidden();

}
