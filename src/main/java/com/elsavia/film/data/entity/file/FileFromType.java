/*
 * Names the sources a file can come from, with OTHERS for anything not listed.
 */
package com.elsavia.film.data.entity.file;

/**
 * @description: 文件来源类型
 */
public enum FileFromType {
    QQ,
    WE_CHAT,
    LOCAL,
    ELSAVIA_FILM,
    OTHERS;
}
