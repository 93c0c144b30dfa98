/*
 * Request object that carries a single name, which is set by the constructor or setName and read
 * by getName.
 */
package com.elsavia.film.entity.request;

/**
 * Description	:Demo请求
 *
 */
public class DemoRequest extends BaseRequest {

    /**
     * 名字
     */
    private String Name;

    public DemoRequest(String name) {
        Name = name;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
