/*
 * Plain JUnit checks, without Robolectric, of how BaseHttpResponse handles its code and of
 * RetryFunction used with retryWhen. The response helper builds an envelope with the given code
 * and desc and a fixed biz. The retry test counts how often a failing source is subscribed.
 */
package com.elsavia.film.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elsavia.film.base.data.response.BaseHttpResponse;

import exception.ApiException;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

import v4.RetryFunction;

/**
 * Rules the server calls rest on: reading the envelope's code, and retrying a failed call.
 */
public class DataLayerRulesTest {

    private static BaseHttpResponse<String> response(String code, String desc) {
        BaseHttpResponse<String> response = new BaseHttpResponse<>();
        response.setCode(code);
        response.setDesc(desc);
        response.setBiz("biz");
        return response;
    }

    @Test
    public void envelopeCodesGiveSuccessLoginFailureOrAnApiException() {
        assertTrue(response("000000", "ok").isSuccess());
        assertTrue(response("100004", "token expired").isLoginFailure());

        BaseHttpResponse<String> limit = response("400005", "time limit");
        assertFalse(limit.isSuccess());
        ApiException error = limit.generateErrorException();
        assertEquals("400005", error.getErrorCode());
        assertEquals("time limit", error.getMessage());
        // For this code the exception carries the server's desc as its message and is not marked
        // processed.
        assertFalse(error.isProcessed());

        ApiException changed = response("503336", "server text").generateErrorException();
        assertEquals("当前数据发生变更，请重新进行AI字幕识别", changed.getMessage());
        // For this code the message is a fixed text rather than the server's desc, and the
        // exception is marked processed.
        assertTrue(changed.isProcessed());
    }

    @Test
    public void retryResubscribesUpToTheLimitThenFails() {
        AtomicInteger calls = new AtomicInteger();
        // fromCallable calls the lambda again on each subscription, so calls counts the attempts.
        Observable<Integer> alwaysFails = Observable.fromCallable(() -> {
            calls.incrementAndGet();
            throw new IllegalStateException("down");
        });
        TestObserver<Integer> failed = alwaysFails.retryWhen(new RetryFunction(2)).test();
        failed.assertError(IllegalStateException.class);
        // One first attempt plus the two retries allowed makes three calls.
        assertEquals(3, calls.get());

        AtomicInteger tries = new AtomicInteger();
        Observable<Integer> secondTryWorks = Observable.fromCallable(() -> {
            // The first try fails and the second returns 7, so one retry of the three allowed is
            // used.
            if (tries.incrementAndGet() < 2) {
                throw new IllegalStateException("down");
            }
            return 7;
        });
        // awaitDone waits up to five seconds, because the retried value may come after test()
        // returns.
        secondTryWorks.retryWhen(new RetryFunction(3, 10L)).test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).assertValue(7);
    }
}
