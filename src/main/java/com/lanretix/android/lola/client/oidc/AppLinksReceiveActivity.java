/*
 * Receives the app-link redirect that ends a browser login. It forwards the redirect URI to
 * OidcCustomTabsActivity and then closes itself. The forward starts from the activity stored in
 * OidcManager's current request. The SINGLE_TOP and CLEAR_TOP flags hand the URI to the existing
 * OidcCustomTabsActivity through onNewIntent, which passes it to OidcManager.finishAuthentication.
 */
package com.lanretix.android.lola.client.oidc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import util.Logger;

public class AppLinksReceiveActivity extends OidcBaseActivity {

    /**
     * @brief 受け取ったUriをOidcCustomTabsActivityへ渡す
     */
    private void redirectToCustomTabs(Uri uri){

        // Intentを生成する
        Intent intent = new Intent();

        // IntentにUriデータを指定する
        intent.setData(uri);

        // Activity管理方法を設定する
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // 終了フラグをonにセットする
        intent.putExtra("com.lanretix.android.lola.oidcCustomTabsFinish", true);

        // 送信先のActivityを指定する
        intent.setClassName(getPackageName(),OidcCustomTabsActivity.class.getName());

        // OIDCインテグレーションパラメータの持つアクティビティから
        // OidcCustomTabsActivityを送信する
        OidcManager.getInstance().getOidcParam().activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.enter("");
        Logger.info("CCA OIDC_AUTHZ_AU_RES CustomTabs");

        // OIDCパラメータを取得する
        OidcAuthRequest oidcParam = OidcManager.getInstance().getOidcParam();
        // With no active request, or no activity stored in it, nothing is forwarded and this
        // activity still closes.
        if (oidcParam != null && oidcParam.activity != null) {
            // 受け取ったUriをOidcCustomTabsActivityへ渡す
            redirectToCustomTabs(getIntent().getData());
        }

        // This runs on both branches, so this activity never stays in the back stack.
        finishActivity();
        Logger.exit("");
    }
}
