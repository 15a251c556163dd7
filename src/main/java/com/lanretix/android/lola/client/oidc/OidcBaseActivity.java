/*
 * Common base for the login activities; finishing one also removes its task from the recent-apps
 * list.
 */
package com.lanretix.android.lola.client.oidc;

import androidx.appcompat.app.AppCompatActivity;

import util.Logger;

public abstract class OidcBaseActivity extends AppCompatActivity {

    protected void finishActivity(){
        Logger.enter("");
        Logger.info(">= LOLLIPOP");
        finishAndRemoveTask();
        Logger.exit("");
    }
}
