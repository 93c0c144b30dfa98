/*
 * Stores the whole subtitle list as one JSON text column for greenDAO, writing it with
 * JsonUtils2.toJson and rebuilding it as SubtitleEntity elements through fromJsonList.
 */
package com.elsavia.film.data.db.table.converter;

import json.JsonUtils2;

import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

public class SubtitleListConverter implements PropertyConverter<List<SubtitleEntity>, String> {

    @Override
    public List<SubtitleEntity> convertToEntityProperty(String databaseValue) {
        return JsonUtils2.fromJsonList(databaseValue, SubtitleEntity.class);
    }

    @Override
    public String convertToDatabaseValue(List<SubtitleEntity> entityProperty) {
        return JsonUtils2.toJson(entityProperty);
    }
}
