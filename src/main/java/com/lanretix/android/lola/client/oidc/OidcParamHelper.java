package com.lanretix.android.lola.client.oidc;

import client.Params;
import errors.Errors;
import errors.ParamResult;
import util.Logger;
import util.StringUtils;

public abstract class OidcParamHelper {

  /**
    * 引数のパラメータをデフォルトの値にリセットします。
    */
  public static void resetParam(Params.Session session, OidcAuthRequest.AuthConfig config /*out*/) {

    // Every field is reset to an empty string, never null.
    Logger.enter("");

    /* パラメータをデフォルト値にリセット */
    config.prompt = "";
    config.cocoaParam = "";
    config.scope = "";
    config.redirectUri = "";
    config.nonce = "";
    config.maxAge = "";

    Logger.exit("in = null");
  }


  /**
   * 保持しているoidcParamが正しい形にセットされているかチェックします。
   *
   * @param request リクエストクラス
   * @return NO_ERROR:正常 PARAM_ERROR:不正なパラメータ
   */
  public static ParamResult checkParam(Params.Request request) {
    Logger.enter("");
    ParamResult param = Errors.NO_ERROR;

    OidcAuthRequest oidcParam = OidcManager.getInstance().getOidcParam();
    // Valid only when code (set after success), codeVerifier and redirectUri all have text.
    // A null request held by the manager is also a PARAM_ERROR.
    if ((oidcParam == null || !StringUtils.hasText(oidcParam.code)
      || !StringUtils.hasText(oidcParam.codeVerifier)
      || !StringUtils.hasText(oidcParam.redirectUri))) {

      param = Errors.PARAM_ERROR;
      Logger.exit("param is null Error");
    } else {
      Logger.exit("param is null NoError");
    }
    return param;
  }
}
