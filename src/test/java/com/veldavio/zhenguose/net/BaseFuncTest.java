/*
 * Checks how BaseFunc and BaseFuncT turn a response envelope into an Rx stream. A failed envelope
 * becomes an error: code "100002" gives a TokenInvalidException, and other codes give a
 * BaseException carrying the server's code and message. A successful envelope passes through.
 */
package com.veldavio.zhenguose.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.veldavio.zhenguose.net.exception.BaseException;
import com.veldavio.zhenguose.net.exception.DataNullException;
import com.veldavio.zhenguose.net.exception.TokenInvalidException;

import org.junit.Test;

import io.reactivex.observers.TestObserver;

/** The envelope rules that every network job rests on. */
public class BaseFuncTest {

    /**
     * Casts the shared BaseFunc instance to the test's element type, applies it to the envelope
     * and subscribes a TestObserver, so each case can read the emitted value or error.
     */
    @SuppressWarnings("unchecked")
    private static <T> TestObserver<T> run(BaseResp<T> resp) throws Exception {
        return ((BaseFunc<T>) BaseFunc.getInstance()).apply(resp).test();
    }

    @Test
    public void baseFuncMapsTheEnvelope() throws Exception {
        TokenInvalidException token = (TokenInvalidException) run(new BaseResp<>(false, "100002", "登录失效", null))
                .assertError(TokenInvalidException.class).errors().get(0);
        assertEquals("登录失效", token.errorMessage);
        assertEquals("100002", token.errorCode);

        BaseException other = (BaseException) run(new BaseResp<>(false, "100001", "库存不足", "x"))
                .assertError(BaseException.class).errors().get(0);
        assertEquals("库存不足", other.errorMessage);
        assertEquals("100001", other.errorCode);

        // A successful envelope with null data still fails, with DataNullException; with data,
        // exactly that object is emitted and the stream completes.
        run(new BaseResp<>(true, null, null, null)).assertError(DataNullException.class);
        Object data = new Object();
        run(new BaseResp<>(true, null, null, data)).assertResult(data);
    }

    @Test
    public void baseFuncTPassesSuccessWithoutDataAndMapsFailures() throws Exception {
        BaseData ok = new BaseData(true, null, null);
        // BaseFuncT has no data to check, so success emits the very BaseData instance it was
        // given.
        assertSame(ok, BaseFuncT.getInstance().apply(ok).test().assertComplete().values().get(0));

        BaseFuncT.getInstance().apply(new BaseData(false, "100002", "登录失效"))
                .test().assertError(TokenInvalidException.class);
        BaseException e = (BaseException) BaseFuncT.getInstance().apply(new BaseData(false, "500", "失败"))
                .test().assertError(BaseException.class).errors().get(0);
        assertEquals("失败", e.errorMessage);
    }
}
