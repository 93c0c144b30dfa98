package com.elsavia.ztapp.unified.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON 工具类
 */
public class JsonUtils {

    /**
     * 解析数组
     *
     * @param json
     * @param cls
     * @return
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {

        List<T> list = new ArrayList<T>();
        try {
            // A parse failure is caught, and the empty list created above is returned. Otherwise
            // parseArray's result replaces it.
            list = JSON.parseArray(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 格式化对象
     *
     * @param json
     * @param clazz
     * @param <T>
     * @return 对象
     */
    public static <T> T parse(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static JSONObject toJson(Object entity) {
        // The cast holds only for entities that convert to a JSON object. An entity that converts
        // to an array or a plain value throws ClassCastException here.
        return (JSONObject) JSON.toJSON(entity);
    }

    /**
     * 格式化为Json 字符串数据
     *
     * @param entity
     * @return
     */
    public static String toJsonString(Object entity) {
        if (null == entity) {
            // A null entity is written as "{}" rather than "null".
            entity = new JSONObject();
        }
        return JSON.toJSONString(entity);
    }
}
