/*
 * Turns a Packet into its text form and declares holders for decoding: PendingPacket pairs a
 * packet with a list for binary attachments, and PacketDecodeState keeps one pending packet plus a
 * listener. Encoding is static and keeps no state.
 */
package json.packet;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class PacketEncoder {
    public static final class PendingPacket {
        public Packet packet;
        public ArrayList binaryAttachments;

        public PendingPacket(Packet packet) {
            this.packet = packet;
            binaryAttachments = new ArrayList();
        }
    }

    public static final class PacketDecodeState {
        public PendingPacket pending = null;
        public DecodeListener decoded;
    }

    public static final Logger logger = Logger.getLogger(PacketEncoder.class.getName());

    public static final class PacketStringEncoder {
        public static String encodePacket(Packet packet) {
            StringBuilder encoded = new StringBuilder("" + packet.type);
            // types 5 and 6 carry their attachment count
            if (packet.type == 5 || packet.type == 6) {
                encoded.append(packet.attachments).append("-");
            }

            // A null, empty or "/" namespace is omitted; type 2, nsp "/chat", id 7 and data "[1]"
            // encode as 2/chat,7[1].
            if (packet.nsp != null && packet.nsp.length() != 0 && !"/".equals(packet.nsp)) {
                encoded.append(packet.nsp).append(",");
            }

            if (packet.id >= 0) {
                encoded.append(packet.id);
            }

            if (packet.data != null) {
                encoded.append(packet.data);
            }

            // The guard skips building the format string when FINE logging is off.
            if (logger.isLoggable(Level.FINE)) {
                logger.fine(String.format("encoded %s as %s", packet, encoded));
            }

            return encoded.toString();
        }
    }
}
