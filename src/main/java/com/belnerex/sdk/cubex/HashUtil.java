package com.belnerex.sdk.cubex;

public abstract class HashUtil {

    // 문자열 해시에 값을 더한 뒤 배수를 곱한다
    public static int combineHash(String str, int hash, int base) {
        // Int arithmetic wraps on overflow. A null str throws NullPointerException.
        return (str.hashCode() + hash) * base;
    }
}
