/*
 * A single shared instance runs one OIDC login at a time. startAuthentication stores a new request
 * and callback. It then checks the network and the browser, and picks either a Custom Tab or a
 * WebView. The activities report the redirect, a cancel or a launch failure back here from
 * background threads. finishSuccess and finishFailed deliver the result to the callback once and
 * then drop it. ActivitySpy watches activity lifecycle events so that a Custom Tabs activity
 * destroyed before any redirect is reported as a forced cancel.
 */
package com.lanretix.android.lola.client.oidc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

import errors.ErrorCode;
import errors.Errors;
import util.Logger;
import util.StringUtils;

public class OidcManager {

  /**
   * Created when the class loads; the private constructor keeps this the only instance.
   */
  private static final OidcManager instance = new OidcManager();
  /**
   * The current request, replaced by startAuthentication. deleteData sets it to null, but
   * finishSuccess keeps it.
   */
  private OidcAuthRequest oidcParam;
  /**
   * Set to null after one delivery, so any later outcome of the same login is only logged as a
   * warning.
   */
  private OidcCallback callback;
  private ActivitySpy mActivitySpy;
  /**
   * Read and advanced by OidcCustomTabsActivity.onResume to tell the first resume from a return
   * through Back.
   */
  ResumeState resumeState = ResumeState.INIT;

  /**
   * Failures found inside the app carry only a code. Server errors also carry the error and
   * error_description query values, with an empty string for either one that is missing.
   */
  public static class OidcError {
    public ErrorCode code;
    public String error;
    public String errorDescription;

    OidcError(ErrorCode code) {
      this(code, null, null);
    }

    OidcError(ErrorCode code, String error, String errorDescription) {
      this.code = code;
      this.error = error;
      this.errorDescription = errorDescription;
    }
  }

  enum ResumeState {
    INIT,
    WAIT_CANCEL
  }

  public interface OidcCallback {

    public void success(Uri uri);

    public void fail(OidcError error);
  }

  private OidcManager(){
  }

  public static OidcManager getInstance(){
    return instance;
  }

  /**
   * The checks run in order: network, then browser enabled, then Custom Tabs support. An early
   * failure calls the callback on the caller's thread, and finishFailed also deletes the request
   * just created. The network probe blocks for up to its connect and read timeouts.
   */
  public void startAuthentication(Activity activity, String oidcKey, OidcAuthRequest.AuthConfig config, OidcCallback callback) {

    Logger.enter("");

    this.oidcParam = new OidcAuthRequest(activity, config);
    this.callback = callback;

    // The probe uses the config's defaultUrlKey as the environment name, not oidcKey.
    if(!isNetworkConnect(this.oidcParam.config.defaultUrlKey)){
      finishFailed(new OidcError(Errors.NETWORK_DISCONNECTED));
      Logger.exit("Network disconnects");
      return;
    }

    if(!CustomTabsHelper.isChromeEnabled(activity)){
      finishFailed(new OidcError(Errors.CHROME_DISABLED));
      Logger.exit("Chrome disable");
      return;
    }

    // An enabled browser without the Custom Tabs service falls back to the WebView login.
    if(!CustomTabsHelper.isCustomTabsAvailable(activity)){
      doAuthenticationWebView(oidcKey);
      Logger.exit("Chrome version is old. use webview.");
      return;
    }

    doAuthenticationCustomTabs(oidcKey);
    Logger.exit("");
  }

  public OidcAuthRequest getOidcParam() {
    return this.oidcParam;
  }


  /**
   * OidcAuthRequestオブジェクトを初期化します。
   *
   * @return OidcAuthRequestオブジェクト
   */
  OidcAuthRequest initOidcParam() {

    Logger.enter("");

    deleteData();
    this.oidcParam = new OidcAuthRequest();

    Logger.exit("");
    return getOidcParam();
  }

  /**
   * 内部で保持しているデータを削除します。
   */
  public void deleteData() {

    Logger.enter("");

    if (this.oidcParam != null) {
      oidcParam.reset();
      oidcParam.clearSession();
      this.oidcParam = null;
    }

    Logger.exit("");
  }

  /**
   * CustomTabsで認証を開始します。
   */
  void doAuthenticationCustomTabs(String oidcKey){

    Logger.enter("");
    String url = "";

    // OIDCテーブルパラメータからベースURLを確認
    if (StringUtils.hasText(oidcParam.config.baseUrl)){
      // Url生成
      url = oidcParam.buildAuthUrl(oidcKey);
    }else{
      url = oidcParam.buildEncodedAuthUrl(oidcKey);
    }

    // 認証Urlが空の場合は失敗を通知する
    if (!StringUtils.hasText(url)){
      finishFailed(new OidcError(Errors.URL_INVALID));
      Logger.exit("url invalid url=" + url);
      return;
    }

    // ResumeState初期化
    setResumeState(ResumeState.INIT);

    // CustomTabsActivityを開始
    startCustomTabsActivity(url);

    Logger.exit("");
  }

  /**
   * WebViewで認証を開始します。
   */
  void doAuthenticationWebView(String oidcKey){

    Logger.enter("");
    String url = "";

    // OIDCテーブルパラメータからベースURLを確認
    if (StringUtils.hasText(oidcParam.config.baseUrl)){
      // Url生成
      url = oidcParam.buildAuthUrl(oidcKey);
    }else{
      url = oidcParam.buildEncodedAuthUrl(oidcKey);
    }

    // 認証Urlが空の場合は失敗を通知する
    if (!StringUtils.hasText(url)){
      finishFailed(new OidcError(Errors.URL_INVALID));
      Logger.exit("url invalid url=" + url);
      return;
    }

    String redirectUrl = "";
    try {
      // URLエンコードされているリダイレクトUrlをデコード
      redirectUrl = URLDecoder.decode(oidcParam.redirectUri, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      finishFailed(new OidcError(Errors.URL_INVALID));
      Logger.warn(e.getMessage());
      return;
    }

    Logger.info("CCA OIDC_AUTHZ_AU_REQ WebView");

    // WebViewActivityを開始
    Activity activity = oidcParam.activity;
    Intent intent = new Intent(activity, OidcWebViewActivity.class);
    intent.putExtra("com.lanretix.android.lola.oidcWebViewStartUrl", url);
    intent.putExtra("com.lanretix.android.lola.oidcWebViewRedirectUrl", redirectUrl);
    activity.startActivity(intent);

    Logger.exit("");
  }

  /**
   * 認証成功をcallbackで通知します。
   */
  private synchronized void finishSuccess(Uri uri){

    Logger.enter("");

    if(mActivitySpy != null) mActivitySpy.unregister();

    // 認証情報をクリア
    if(oidcParam != null){
      oidcParam.reset();
    }

    if (callback != null) {
      callback.success(uri);
      callback = null;
    }else{
      Logger.warn("callback is null");
    }

    Logger.exit("uri="+uri);
  }

  /**
   * 認証失敗をcallbackで通知します。
   */
  private synchronized void finishFailed(OidcError error){

    Logger.enter("");

    if(mActivitySpy != null) mActivitySpy.unregister();

    // 認証情報をクリア
    deleteData();

    if (callback != null) {
      callback.fail(error);
      callback = null;
    }else{
      Logger.warn("callback is null");
    }

    Logger.exit("");
  }

  /**
   * リダイレクトされたuriを検証し、codeが存在するかどうかを確認します。
   */
  void finishAuthentication(Uri uri){

    Logger.enter("");

    if (uri == null) {
      finishFailed(new OidcError(Errors.URI_NULL));
      Logger.exit("uri is null");
      return;
    }
    Logger.info("uri="+uri.toString());

    // Query取得
    String error = uri.getQueryParameter("error");
    String errorDescription = uri.getQueryParameter("error_description");

    // Error判定
    if (StringUtils.hasText(error) || StringUtils.hasText(errorDescription)) {
      if (!StringUtils.hasText(error)) {
        error = "";
      }

      if (!StringUtils.hasText(errorDescription)) {
        errorDescription = "";
      }

      finishFailed(new OidcError(Errors.SERVER_RESPONSE_ERROR, error, errorDescription));
      return;
    }

    if(oidcParam == null){
      finishFailed(new OidcError(Errors.URL_INVALID));
      Logger.exit("oidcParam is null");
      return;
    }

    // Stateチェック
    String state = uri.getQueryParameter("state");
    if(!oidcParam.checkState(state)) {
      finishFailed(new OidcError(Errors.STATE_INVALID));
      Logger.exit("state is invalid");
      return;
    }

    // Code抽出
    String code = uri.getQueryParameter("code");
    // A non-empty code is kept in oidcParam.code, which checkParam later requires to have text.
    if(!StringUtils.hasText(code)) {
      finishFailed(new OidcError(Errors.CODE_INVALID));
      Logger.exit("code is invalid");
      return;
    }

    // 取得したcodeを保持する
    oidcParam.code = code;
    finishSuccess(uri);
    Logger.exit("");
  }


  /**
   * @brief    接続確認UrlをMapから取得
   */
  private String getConnectCheckUrl(String oidcKey){

    // The key passed here is the environment name. An unknown or missing key falls back to the
    // release probe URL. The system property lola.check.url points the probe elsewhere.
    Object obj = StringUtils.getValue(OidcEndpoints.checkUrls, oidcKey);
    return System.getProperty("lola.check.url", obj == null ? "https://static.example/res/LOLa/resources/Android/latest_version.json" : String.valueOf(obj));
  }

  /**
   * @brief    NW接続確認
   */
  private boolean isNetworkConnect(String environment){

    Logger.enter("");
    HttpURLConnection conn = null;
    try {
      URL url = new URL(getConnectCheckUrl(environment));
      conn = (HttpURLConnection) url.openConnection();
      conn.setConnectTimeout(2000);
      conn.setReadTimeout(1000);
      conn.setRequestMethod("HEAD");
      conn.setDoOutput(false);
      conn.connect();

      int responseCode = conn.getResponseCode();
      if (responseCode != -1) {
        Logger.exit("true responseCode=" +responseCode);
        return true;
      }
    } catch (Exception e) {
      Logger.exit("false " + e.getMessage());
      return false;
    } finally {
      if (conn != null) {
        Logger.info("HttpURLConnection is closed");
        conn.disconnect();
      }
    }
    Logger.exit("");
    return false;
  }

  /**
   * CustomTabsActivityを開始します。
   *
   * @param url 認証url
   */
  private void startCustomTabsActivity(String url){

    Logger.enter("");

    Logger.info("CCA OIDC_AUTHZ_AU_REQ CustomTabs");
    Intent intent = new Intent();
    intent.putExtra("com.lanretix.android.lola.oidcAuthenticationUrl", url);
    intent.setClassName(oidcParam.activity.getPackageName(),OidcCustomTabsActivity.class.getName());
    oidcParam.activity.startActivity(intent);
    mActivitySpy = new ActivitySpy(oidcParam.activity);
    mActivitySpy.register();

    Logger.exit("");
  }

  /**
   * CustomTabsを利用不可としてfailシーケンスを起動します。
   */
  void launchCustomTabsFailed(){

    Logger.enter("");
    finishFailed(new OidcError(Errors.CUSTOM_TABS_LAUNCH_FAILED));
    Logger.exit("launch CustomTabs failed");
  }

  /**
   * Creation of AppLinksReceiveActivity means a redirect has arrived, so the spy unregisters
   * itself. Any destruction of OidcCustomTabsActivity while the spy is still registered becomes
   * FORCED_CANCEL.
   */
  class ActivitySpy implements Application.ActivityLifecycleCallbacks {
    private final Activity activity;

    ActivitySpy(Activity activity){
      this.activity = activity;
    }

    void register(){
      Logger.enter("");
      activity.getApplication().registerActivityLifecycleCallbacks(this);
      Logger.exit("");
    }

    /**
     * Also clears the outer field, so later "mActivitySpy != null" checks skip a second
     * unregister.
     */
    void unregister(){
      Logger.enter("");
      activity.getApplication().unregisterActivityLifecycleCallbacks(this);
      mActivitySpy = null;
      Logger.exit("");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      Logger.enter("activity = " + activity.getClass().getSimpleName());
      if(activity instanceof AppLinksReceiveActivity){
        unregister();
      }
      Logger.exit("");
    }

    @Override
    public void onActivityStarted(Activity activity) {
      //Nop
    }

    @Override
    public void onActivityResumed(Activity activity) {
      //Nop
    }

    @Override
    public void onActivityPaused(Activity activity) {
      //Nop
    }

    @Override
    public void onActivityStopped(Activity activity) {
      //Nop
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
      //Nop
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
      Logger.enter("activity = " + activity.getClass().getSimpleName());
      if(activity instanceof OidcCustomTabsActivity){
        OidcManager.this.cancelAuthenticationForced();
      }
      Logger.exit("");
    }
  }

  /**
   * Called by the spy on the main thread, while cancelAuthentication is called from activity
   * background threads. The two differ only in the error code.
   */
  synchronized void cancelAuthenticationForced() {
    Logger.enter("");

    if(mActivitySpy != null) mActivitySpy.unregister();

    // OIDCアカウント連携を中断し、失敗を通知する
    finishFailed(new OidcError(Errors.FORCED_CANCEL));
    Logger.exit("forced cancel");
  }

  synchronized void cancelAuthentication() {
    Logger.enter("");

    if(mActivitySpy != null) mActivitySpy.unregister();

    // OIDCアカウント連携を中断し、失敗を通知する
    finishFailed(new OidcError(Errors.USER_CANCEL));
    Logger.exit("user cancel");
  }

  /**
   * No locking; the state is changed by OidcCustomTabsActivity.onResume and by
   * doAuthenticationCustomTabs.
   */
  void setResumeState(ResumeState state) {
    resumeState = state;
  }

  ResumeState getResumeState() {
    return resumeState;
  }
}
