package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for appcompat's AppCompatActivity (its AARs and theme resources do not link with
 * Debian's aapt here): a plain Activity.
 */
public class AppCompatActivity extends Activity {
}
