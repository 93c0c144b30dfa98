/*
 * Turns the subtitle font style into a JSON string and back through JsonUtils2, so greenDAO can
 * keep it in one text column; each method undoes the other.
 */
package com.elsavia.film.data.db.table.converter;

import json.JsonUtils2;

import com.elsavia.film.data.entity.media.subtitle.SubtitleFontStyleEntity;

import org.greenrobot.greendao.converter.PropertyConverter;

public class SubtitleFontStyleConverter implements PropertyConverter<SubtitleFontStyleEntity, String> {

    @Override
    public SubtitleFontStyleEntity convertToEntityProperty(String databaseValue) {
        return JsonUtils2.fromJson(databaseValue, SubtitleFontStyleEntity.class);
    }

    @Override
    public String convertToDatabaseValue(SubtitleFontStyleEntity entityProperty) {
        return JsonUtils2.toJson(entityProperty);
    }
}
