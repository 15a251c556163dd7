/*
 * Checks and launches the fixed browser package named in the code. OidcManager calls
 * isChromeEnabled and isCustomTabsAvailable to choose a login path. A disabled or missing browser
 * ends the flow with an error. A browser without the Custom Tabs service falls back to WebView.
 * OidcCustomTabsActivity calls launchCustomTabs and reports a false result as a launch failure.
 */
package com.lanretix.android.lola.client.oidc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import util.Logger;

/**
 * ChromeとCustomTabsの確認・起動
 */
public abstract class CustomTabsHelper {

  /**
   * CustomTabsが利用可能かどうかチェックします。
   */
  static boolean isCustomTabsAvailable(Context activity){

    Logger.enter("");

    PackageManager pm = activity.getPackageManager();
    Intent intent = new Intent();
    intent.setAction("android.support.customtabs.action.CustomTabsService");
    intent.setPackage("com.android.chrome");

    // Asks for a service that handles the Custom Tabs action inside that one package. A non-null
    // result means the installed browser offers Custom Tabs. A null result sends OidcManager to
    // the WebView path.
    ResolveInfo resolveInfo = pm.resolveService(intent, 0);
    if(resolveInfo != null){
      Logger.exit("true");
      return true;
    }

    Logger.exit("false");
    return false;
  }

  /**
   * Chromeが有効かどうかチェックします。
   */
  static boolean isChromeEnabled(Context activity){

    Logger.enter("");

    PackageManager pm = activity.getPackageManager();
    try {
      // An installed package returns its enabled flag. A package that is not installed throws
      // NameNotFoundException, which is treated as false.
      ApplicationInfo info = pm.getApplicationInfo("com.android.chrome", 0);
      Logger.exit("true");
      return info.enabled;
    } catch (PackageManager.NameNotFoundException e) {
      Logger.exception(e);
      Logger.warn(e.getMessage());
      Logger.exit("false");
      return false;
    }
  }

  /**
   * ChromeのCustomTabsでurlを開きます。
   */
  static boolean launchCustomTabs(String url, Activity activity){

    Logger.enter(url);

    try {
      // The intent is pinned to the browser package, so no other browser can handle the tab. Only
      // ActivityNotFoundException is turned into false; any other exception goes up to the caller.
      CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
      customTabsIntent.intent.setPackage("com.android.chrome");
      customTabsIntent.launchUrl(activity, Uri.parse(url));
    }catch (ActivityNotFoundException e) {
      Logger.exception(e);
      Logger.exit("false");
      return false;
    }

    Logger.exit("true");
    return true;
  }
}
