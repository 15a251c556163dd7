/*
 * Per-environment URL tables keyed by names such as "release", "test_k1" and "test_k3". Each map
 * is filled once in a static block.
 */
package com.lanretix.android.lola.client.oidc;

import java.util.HashMap;
import java.util.Map;

abstract class OidcEndpoints {

  /**
   * Holds the login start URLs, one per environment.
   */
  static final Map authUrls = new HashMap();

  static {
    authUrls.put("release", "https://idp.example/net/id/hny_oidc_rt_net/cca?ID=OIDCAcpt");
    authUrls.put("test_k1", "https://stg.idp.example/net/id/hny_oidc_rt_net/cca?ID=OIDCAcpt");
    authUrls.put("test_k3", "https://stg.idp.example/net/id/k3_hny_oidc_rt_net/cca?ID=OIDCAcpt");
  }

  /**
   * Holds the URLs that OidcManager.getConnectCheckUrl probes with HEAD before a login starts.
   */
  static final Map checkUrls = new HashMap();

  static {
    checkUrls.put("release", "https://static.example/res/LOLa/resources/Android/latest_version.json");
    checkUrls.put("test_k1", "https://stg.static.example/res/LOLa/resources/Android/latest_version.json");
    checkUrls.put("test_k3", "https://stg.static.example/res/LOLa/resources/Android/latest_version.json");
  }
}
