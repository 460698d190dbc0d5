/*
 * Holds one packet's type, id, namespace, payload, attachment count and encoded text; an id of -1
 * is left out when encoded.
 */
package json.packet;

@SuppressWarnings({ "WeakerAccess", "unused" })
public final class Packet<T> {
    public int type = -1;
    public int id = -1;
    public String nsp;
    public T data;

    public int attachments;
    public String encoded;

    public Packet() {
    }

    public Packet(int type) {
        this.type = type;
    }

    public Packet(int type, T data) {
        this.type = type;
        this.data = data;
    }
}
