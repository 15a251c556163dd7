package androidx.browser.customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the browser library's Custom Tabs intent (not served): a VIEW intent that
 * {@link #launchUrl} starts for the URL.
 */
public final class CustomTabsIntent {
    public final Intent intent;

    private CustomTabsIntent(Intent intent) {
        this.intent = intent;
    }

    public void launchUrl(Context context, Uri url) {
        intent.setData(url);
        context.startActivity(intent);
    }

    public static final class Builder {
        public CustomTabsIntent build() {
            // A bare VIEW intent, without the library's Custom Tabs extras.
            return new CustomTabsIntent(new Intent(Intent.ACTION_VIEW));
        }
    }
}
