/*
 * Declares a kept callback that receives an algorithm detection result tagged by its type.
 */
package com.aliyun.android.libqueen;

import androidx.annotation.Keep;

@Keep
public interface Algorithm$OnAlgDetectListener {
    int onAlgDetectFinish(int type, Object result);
}
