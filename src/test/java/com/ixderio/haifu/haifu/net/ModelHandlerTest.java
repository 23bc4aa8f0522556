/*
 * Parses the server's JSON envelope into CommonBean with Gson and passes it through ModelHandler.
 * On success the handler returns data; on failure it throws HttpException, and a trailing ? is
 * removed from both err_code and err_msg.
 */
package com.ixderio.haifu.haifu.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixderio.haifu.haifu.net.error.HttpException;
import com.ixderio.haifu.haifu.net.map.ModelHandler;
import com.ixderio.haifu.haifu.net.model.CommonBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** The server's envelope, as Gson reads it, through the handler every Rx call maps with. */
public class ModelHandlerTest {

    /**
     * The anonymous TypeToken keeps the String type argument, so data is read as a String.
     */
    private CommonBean<String> parse(String json) {
        return new Gson().fromJson(json, new TypeToken<CommonBean<String>>() {}.getType());
    }

    @Test
    public void successHandsOnTheData() throws Exception {
        String token = new ModelHandler<String>().apply(
                parse("{\"success\":true,\"err_code\":\"\",\"err_msg\":\"\",\"data\":\"t-1\"}"));
        assertEquals("t-1", token);
    }

    @Test
    public void failureBecomesHttpExceptionWithoutQuestionMarks() throws Exception {
        try {
            new ModelHandler<String>().apply(
                    parse("{\"success\":false,\"err_code\":\"000006?\",\"err_msg\":\"登录超时?\",\"data\":null}"));
            // Reached only if apply did not throw.
            fail();
        } catch (HttpException e) {
            assertEquals("000006", e.getErrCode());
            assertEquals("登录超时", e.getErrMsg());
        }
    }
}
