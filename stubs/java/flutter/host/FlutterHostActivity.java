package flutter.host;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Flutter host activity (the engine is a host program, not rebuilt): it owns an
 * engine, here just its in-memory messenger, and lets the app configure it on create.
 */
public abstract class FlutterHostActivity extends Activity {
    private final InMemoryMessenger messenger = new InMemoryMessenger();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureFlutterEngine(messenger);
    }

    /** The engine's messenger, on which the Dart side talks to the app. */
    public InMemoryMessenger getMessenger() {
        return messenger;
    }

    /** Sets the app's plug-ins up on the engine's messenger. */
    protected abstract void configureFlutterEngine(InMemoryMessenger messenger);
}
