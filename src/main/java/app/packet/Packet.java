/*
 * Holds, in final fields, a packet type name and its payload, as built and read by PacketParser.
 */
package app.packet;

import java.io.Serializable;

public final class Packet<T> {
    public final T data;
    public final String type;

    public Packet(String type2, Serializable serializable) {
        this.type = type2;
        this.data = (T) serializable;
    }

    public Packet() {
        throw null;
    }
}
