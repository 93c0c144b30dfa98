package com.elsavia.ztapp.unified.entity.login.result;

import com.elsavia.ztapp.unified.entity.Result;
import com.elsavia.ztapp.unified.entity.login.CaptchaInfo;

/**
 * The graphic captcha token answer.
 */
public class CaptchaResult extends Result<CaptchaInfo> {
}
