/*
 * Helpers for the server calls: adding query parameters, building the User-Agent header, and
 * reading the uuid cookie and its expiry from a response. Both cookie readers run parseCookie
 * separately, so each call scans the headers again.
 */
package com.sybedor.synapse.kddi.android.library.api.kddi;

import android.os.Build;

import com.sybedor.synapse.kddi.android.library.http.Header;
import com.sybedor.synapse.kddi.android.library.http.Response;
import com.sybedor.synapse.kddi.android.library.util.PackageInfoUtils;
import com.sybedor.synapse.kddi.android.library.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ApiUtils {
    private static final String COOKIE_UUID = "synapse_kddi_uuid";

    private ApiUtils() {
    }

    /** Appends key=value (URL-encoded) to the URL's query. */
    public static String addParameter(String url, String key, String value) {
        // Uses ? when the URL has none yet and & otherwise. For example, addParameter("/list",
        // "a", "b c") gives /list?a=b+c, and a second key then follows an &.
        try {
            return url + (url.contains("?") ? "&" : "?") + URLEncoder.encode(key, "UTF-8") + "="
                    + URLEncoder.encode(StringUtils.nullToEmpty(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every JVM must support, so this is not reached.
            throw new IllegalStateException(e);
        }
    }

    public static Header createUserAgentHeader() {
        return new Header("User-Agent", "SynapseKddiAndroid/" + PackageInfoUtils.getVersionCode()
                + " (Android " + Build.VERSION.RELEASE + ")");
    }

    /** The uuid the server set in its synapse_kddi_uuid cookie, or null. */
    public static String parseSynapseUuidFromResponse(Response response) {
        CookieResponseSet cookie = parseCookie(response);
        return cookie == null ? null : cookie.getSynapseUuid();
    }

    /** When that cookie expires (epoch millis), or 0 when there is no such date. */
    public static long parseExpiresFromResponse(Response response) {
        CookieResponseSet cookie = parseCookie(response);
        // Returns 0 both when no cookie matches and when its Expires attribute is absent or does
        // not parse.
        return cookie == null ? 0 : cookie.getExpires();
    }

    private static CookieResponseSet parseCookie(Response response) {
        // Reads only the first Set-Cookie header whose value begins with synapse_kddi_uuid=. The
        // header name is matched without case, the cookie name with case.
        for (Header header : response.getHeaders()) {
            if (!"Set-Cookie".equalsIgnoreCase(header.getName()) || header.getValue() == null
                    || !header.getValue().trim().startsWith(COOKIE_UUID + "=")) {
                continue;
            }
            CookieResponseSet cookie = new CookieResponseSet(null, 0);
            for (String part : header.getValue().split(";")) {
                // Splits at the first = only, so values holding = stay whole; attributes without a
                // value, such as Secure, are skipped.
                String[] pair = part.trim().split("=", 2);
                if (pair.length < 2) {
                    continue;
                }
                if (pair[0].equals(COOKIE_UUID)) {
                    cookie.setSynapseUuid(pair[1]);
                } else if (pair[0].equalsIgnoreCase("Expires")) {
                    try {
                        // Locale.US lets English day and month names parse whatever the device
                        // locale is; the result is in epoch millis.
                        cookie.setExpires(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(pair[1]).getTime());
                    } catch (ParseException e) {
                        cookie.setExpires(0);
                    }
                }
            }
            return cookie;
        }
        return null;
    }
}
