/*
 * Bridges the app and the Custom Tab. onCreate opens the login URL. onNewIntent receives the
 * redirect forwarded by AppLinksReceiveActivity. onResume uses OidcManager's resume state to tell
 * the first resume from a return without a redirect. Results go to OidcManager on new threads, so
 * its callbacks run off the main thread.
 */
package com.lanretix.android.lola.client.oidc;

import android.content.Intent;
import android.os.Bundle;

import util.Logger;

public class OidcCustomTabsActivity extends OidcBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.enter("");

        // A recreated activity already opened its tab, so opening it again here would start a
        // second login page.
        if (savedInstanceState != null) {
            Logger.exit("savedInstanceState != null");
            return;
        }

        if (!CustomTabsHelper.launchCustomTabs(getIntent().getStringExtra("com.lanretix.android.lola.oidcAuthenticationUrl"),
                OidcCustomTabsActivity.this)) {

            // A failed launch is reported as CUSTOM_TABS_LAUNCH_FAILED and the activity closes,
            // because no tab will ever return to it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    OidcManager.getInstance().launchCustomTabsFailed();
                }
            }).start();

            finishActivity();
        }

        Logger.exit("");
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        Logger.enter("");

        // The URI may be null; finishAuthentication then reports URI_NULL.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OidcManager.getInstance().finishAuthentication(intent.getData());
            }
        }).start();

        finishActivity();

        Logger.exit("");
    }

    @Override
    protected void onResume() {
        super.onResume();

        Logger.enter("");

        // doAuthenticationCustomTabs sets INIT before starting this activity. The first onResume,
        // right after the tab opens, moves the state to WAIT_CANCEL. A later resume without a
        // redirect means the user left the tab with Back, so the login is cancelled as
        // USER_CANCEL.
        if (OidcManager.getInstance().getResumeState().equals(OidcManager.ResumeState.INIT)) {
            // CustomTabs起動直後に呼ばれる
            Logger.info("ResumeState=INIT");
            OidcManager.getInstance().setResumeState(OidcManager.ResumeState.WAIT_CANCEL);
        } else {
            // 戻るで抜けたときに呼ばれる
            Logger.info("ResumeState=WAIT_CANCEL");

            new Thread(new Runnable() {
                @Override
                public void run() {
                    OidcManager.getInstance().cancelAuthentication();
                }
            }).start();

            // Resets the state to INIT so the next login starts with the same two-step check.
            OidcManager.getInstance().setResumeState(OidcManager.ResumeState.INIT);
            finishActivity();
        }

        Logger.exit("");
    }
}
