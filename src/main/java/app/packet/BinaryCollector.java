/*
 * Collects each byte array passed to call into the shared results list, in arrival order, and
 * serves as the sink that PacketEncoder forwards its framed bytes to.
 */
package app.packet;

import java.io.Serializable;
import java.util.ArrayList;

public final class BinaryCollector implements PacketParser.Callback<byte[]> {
    public final ArrayList results;

    public BinaryCollector(ArrayList arrayList) {
        this.results = arrayList;
    }

    @Override
    public final void call(Serializable serializable) {
        byte[] bArr = (byte[]) serializable;
        this.results.add(bArr);
    }
}
