/*
 * A no-argument Kotlin function that, when invoked, fails a suspended caller waiting for
 * BannerResponseData with an AdErrorException carrying INVALID_PARSING.
 */
package com.belnerex.sdk.cubex;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public final class ParseErrorResumer implements Function0 {
    final Continuation<? super BannerResponseData> continuation;

    public  ParseErrorResumer(Continuation<? super BannerResponseData> continuation) {
        this.continuation = continuation;
    }

    @Override
    public Object invoke() {
        this.resume();
        // Unit is returned because Function0 callers expect an Object; the work happens in resume.
        return Unit.INSTANCE;
    }

    // 파싱 오류로 실패한 결과를 전달한다
    public final void resume() {
        AdErrorException error = new AdErrorException(AdErrorCode.INVALID_PARSING);
        // createFailure wraps the exception so the suspended call throws it when resumed.
        this.continuation.resumeWith(ResultKt.createFailure(error));
    }
}
