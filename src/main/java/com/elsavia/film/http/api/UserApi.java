package com.elsavia.film.http.api;

import com.elsavia.film.entity.response.DemoResponse;
import com.elsavia.film.http.base.BasePageRes;
import com.elsavia.film.http.base.BaseRes;

import e.a.a.b.o;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Description	:用户接口
 */
public interface UserApi {


    /**
     * 登录
     *
     * @param params params
     * @return 返回
     */
    @GET("accountService/login")
    o<BaseRes<BasePageRes<DemoResponse>>> getProtocal(@QueryMap Map<String, Object> params);

}
