package O9;

import java.util.Arrays;

/**
 * Stand-in for the Flutter engine's method channel (a host's plug-in API, not served): a method
 * call is a list [method, arguments] encoded with the standard codec and sent on the channel.
 */
public class j_2 {
    private final b_2 messenger;
    private final String name;
    private final p_2 codec = new p_2();

    public j_2(b_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Invokes {@code method} on the Dart side, not waiting for a result. */
    public void c(String method, Object arguments) {
        // Encodes a single list, whereas Flutter's StandardMethodCodec writes the method and
        // arguments as two consecutive values.
        messenger.send(name, codec.encodeMessage(Arrays.asList(method, arguments)), null);
    }
}
