/*
 * Frames each string or byte-array payload with a length header and forwards the framed bytes to
 * the wrapped BinaryCollector. Strings take type byte 0 and byte arrays take type byte 1, and the
 * header and body are handed to ResultStatus.concat before forwarding.
 */
package app.packet;

import common.ResultStatus;

import java.io.Serializable;

public final class PacketEncoder implements PacketParser.Callback {
    public final PacketParser.Callback callback;

    public PacketEncoder(BinaryCollector binaryCollector) {
        this.callback = binaryCollector;
    }

    // Header: type byte (0 string, 1 binary), length digits, then 0xFF
    @Override
    public final void call(Serializable serializable) {
        if (serializable instanceof String) {
            String str = (String) serializable;
            // Each decimal digit of the char count becomes one byte valued 0 to 9, so for "hello"
            // the header is {0, 5, -1}.
            String valueOf = String.valueOf(str.length());
            byte[] bArr = new byte[(valueOf.length() + 2)];
            bArr[0] = 0;
            for (int i = 0; i < valueOf.length(); i++) {
                bArr[i + 1] = (byte) Character.getNumericValue(valueOf.charAt(i));
            }
            // -1 is the 0xFF terminator that ends the run of length digits.
            bArr[bArr.length - 1] = -1;
            PacketParser.Callback callback2 = this.callback;
            byte[] bArr2 = new byte[str.length()];
            for (int i2 = 0; i2 < bArr2.length; i2++) {
                // Each char's code point is cast to a single byte, so the body holds one byte per
                // char.
                bArr2[i2] = (byte) Character.codePointAt(str, i2);
            }
            byte[][] bArr3 = {bArr, bArr2};
            callback2.call(ResultStatus.concat(bArr3));
            return;
        }
        // Any payload that is not a String must be a byte[], or this cast throws
        // ClassCastException.
        byte[] bArr7 = (byte[]) serializable;
        // A 12-byte array gives the header {1, 1, 2, -1}, followed by the raw bytes unchanged.
        String valueOf2 = String.valueOf(bArr7.length);
        byte[] bArr8 = new byte[(valueOf2.length() + 2)];
        bArr8[0] = 1;
        for (int i8 = 0; i8 < valueOf2.length(); i8++) {
            bArr8[i8 + 1] = (byte) Character.getNumericValue(valueOf2.charAt(i8));
        }
        bArr8[bArr8.length - 1] = -1;
        PacketParser.Callback callback3 = this.callback;
        byte[][] bArr9 = {bArr8, bArr7};
        callback3.call(ResultStatus.concat(bArr9));
    }
}
