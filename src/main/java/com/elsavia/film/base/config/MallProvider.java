package com.elsavia.film.base.config;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.Keep;

/**
 * @Description: 商城提供
 */
@Keep
public interface MallProvider {

    /**
     * 商城启动器
     */
    ActivityResultContract<String, ActivityResult> createMallActivityForResult();

}
