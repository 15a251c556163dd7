/*
 * Lacks Flutter BinaryMessenger's callback-free send and task-queue overloads.
 */
package O9;

import java.nio.ByteBuffer;

/**
 * Stand-in for the Flutter engine's binary messenger (a host's plug-in API, not served): named
 * channels carry encoded messages between the platform side and the Dart side.
 */
public interface b_2 {
    /** Takes the encoded reply to a message (null when there is none). */
    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    /** Handles a message that arrives on a channel; answers through the reply. */
    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    /** Sends a message from this side; the reply (if any) comes back through {@code callback}. */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    /** Registers (or, with null, removes) this side's handler of a channel. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);
}
