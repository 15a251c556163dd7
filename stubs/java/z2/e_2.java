package z2;

import android.app.Activity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the marketing-campaign SDK and its server (not served). The server's part is done
 * here for real: a campaign published for a target is delivered to the listener set for that target
 * (at once if the campaign is already there, or when it is published), and every tracked call is
 * kept in order so that a run can read it back.
 */
public final class e_2 {
    private static final e_2 INSTANCE = new e_2();

    private final Map<String, a_2> campaigns = new HashMap<>();
    private final Map<String, b_2> listeners = new HashMap<>();
    private final List<String> tracked = Collections.synchronizedList(new ArrayList<>());
    private final c_2 globalHandler = new c_2(this);

    private e_2() {
    }

    /** The SDK. */
    public static e_2 b() {
        return INSTANCE;
    }

    /** The handler of an activity's screen, or null without an activity. */
    public c_2 c(Activity activity) {
        return activity == null ? null : new c_2(this);
    }

    /** The handler for calls made outside any screen. */
    public c_2 a() {
        return globalHandler;
    }

    public void g(String userId) {
        track("userId " + userId);
    }

    public void f(String name, String value) {
        track("userAttribute " + name + "=" + value);
    }

    /** The server publishes a campaign for a target. */
    public synchronized void publish(String target, a_2 campaign) {
        campaigns.put(target, campaign);
        b_2 listener = listeners.get(target);
        if (listener != null) {
            listener.a(campaign);
        }
    }

    /** Every tracked call so far, oldest first. */
    public List<String> tracked() {
        synchronized (tracked) {
            return new ArrayList<>(tracked);
        }
    }

    synchronized void listen(b_2 listener, String target) {
        listeners.put(target, listener);
        a_2 campaign = campaigns.get(target);
        if (campaign != null) {
            listener.a(campaign);
        }
    }

    void track(String call) {
        tracked.add(call);
    }
}
