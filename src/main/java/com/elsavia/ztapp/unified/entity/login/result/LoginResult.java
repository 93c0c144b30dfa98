package com.elsavia.ztapp.unified.entity.login.result;

import com.elsavia.ztapp.unified.entity.Result;
import com.elsavia.ztapp.unified.entity.login.AccountInfo;

/**
 * The login, register and password answers: an envelope around the account.
 */
public class LoginResult extends Result<AccountInfo> {
}
