/*
 * Converts packets to and from a text form and a binary form. Both forms begin with the packet
 * type number, taken from a name-to-number table built once at class load, and a reverse table is
 * used when decoding. String decoding can first run the input through StringCodec, and string
 * encoding can UTF-8 expand the text. encode hands its output to a Callback, such as PacketEncoder
 * or StringAppender, instead of returning it. Every failed string decode returns the same
 * errorPacket.
 */
package app.packet;

import androidx.activity.g_2;

import codec.DecodeException;
import codec.StringCodec;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class PacketParser {
    /**
     * Digit count of Integer.MAX_VALUE, which is 10.
     */
    public static final int maxIntLength = String.valueOf(Integer.MAX_VALUE).length();
    public static final HashMap<String, Integer> packetTypes;
    public static final HashMap packetTypesReverse;
    /**
     * A single shared instance, so each string decode failure returns the very same object.
     */
    public static final Packet<String> errorPacket = new Packet<>("error", "parser error");
    public static final StringCodec.CodecOptions utf8Options = new StringCodec.CodecOptions();

    /**
     * Receives one result per call; the payload is a String or a byte[] depending on which encode
     * path produced it.
     */
    public interface Callback<T> {
        void call(Serializable serializable);
    }

    static {
        HashMap<String, Integer> hashMap = new HashMap<String, Integer>() {
            {
                put("open", 0);
                put("close", 1);
                put("ping", 2);
                put("pong", 3);
                put("message", 4);
                put("upgrade", 5);
                put("noop", 6);
            }
        };
        packetTypes = hashMap;
        HashMap hashMap2 = new HashMap();
        packetTypesReverse = hashMap2;
        // Inverts the table so decoding maps 0..6 back to names; the range check in decode depends
        // on these numbers running contiguously from 0.
        for (Map.Entry<String, Integer> next : hashMap.entrySet()) {
            hashMap2.put(next.getValue(), next.getKey());
        }
        // Non-strict options, shared by decode and utf8Encode.
        utf8Options.strict = false;
    }

    public static Packet<String> decode(String str, boolean z) {
        int i;
        Packet<String> packet = errorPacket;
        if (str == null) {
            return packet;
        }
        try {
            // The first char's numeric value is the type; an empty string throws here and becomes
            // -1, which then fails the range check.
            i = Character.getNumericValue(str.charAt(0));
        } catch (IndexOutOfBoundsException e) {
            i = -1;
        }
        // Decoding runs before the type check and replaces str, so the payload is cut from the
        // decoded text.
        if (z) {
            try {
                str = StringCodec.decode(str, utf8Options);
            } catch (DecodeException e2) {
                return packet;
            }
        }
        if (i < 0 || i >= packetTypesReverse.size()) {
            return packet;
        }
        // The payload is everything after the type char: "4hello" gives ("message", "hello"),
        // while a lone "2" gives ("ping", null).
        return str.length() > 1 ? new Packet<>((String) packetTypesReverse.get(Integer.valueOf(i)), str.substring(1)) : new Packet((String) packetTypesReverse.get(Integer.valueOf(i)), (Serializable) null);
    }

    public static Packet<byte[]> decodeBinary(byte[] bArr) {
        // The first byte is the type number, so the array must hold at least one byte or this read
        // throws.
        int b = bArr[0];
        int length = bArr.length - 1;
        byte[] bArr2 = new byte[length];
        System.arraycopy(bArr, 1, bArr2, 0, length);
        return new Packet<>((String) packetTypesReverse.get(Integer.valueOf(b)), bArr2);
    }

    public static void encode(Packet packet, boolean z, Callback callback) {
        String str;
        Object t = packet.data;
        // Binary data is sent as the type byte followed by the raw bytes, so a ping carrying {7}
        // becomes {2, 7}.
        if (t instanceof byte[]) {
            byte[] bArr = (byte[]) t;
            byte[] bArr2 = new byte[(bArr.length + 1)];
            bArr2[0] = (byte) ((Integer) packetTypes.get(packet.type)).intValue();
            System.arraycopy(bArr, 0, bArr2, 1, bArr.length);
            callback.call(bArr2);
            return;
        }
        // Text packets start with the type number as decimal text; with null data only that text
        // is sent, for example "2" for a ping.
        String valueOf = String.valueOf(packetTypes.get(packet.type));
        Object t2 = packet.data;
        if (t2 != null) {
            String obj = t2.toString();
            // When z is true the text is UTF-8 expanded before it is used as the body.
            if (z) {
                str = utf8Encode(obj, utf8Options);
            } else {
                str = obj;
            }
            StringBuilder g = g_2.h(valueOf);
            g.append(str);
            valueOf = g.toString();
        }
        callback.call(valueOf);
    }

    // Writes every code point as its UTF-8 byte sequence, one char per byte
    public static String utf8Encode(String str, StringCodec.CodecOptions codecOptions) {
        StringBuilder sb = new StringBuilder();
        for (int i : StringCodec.toCodePoints(str)) {
            StringBuilder sb2 = new StringBuilder();
            // The masks test the highest set bit: below 0x80 gives one char, below 0x800 two,
            // below 0x10000 three, and below 0x200000 four.
            if ((i & -128) == 0) {
                sb2.append(Character.toChars(i));
            } else {
                if ((i & -2048) == 0) {
                    // For é (233) the lead char is ((233>>6)&31)|192 = 195, and the final char is
                    // (233&63)|128 = 169.
                    sb2.append(Character.toChars(((i >> 6) & 31) | 192));
                } else if ((-65536 & i) == 0) {
                    if (!StringCodec.isScalarValue(i, codecOptions.strict)) {
                        // Code points the codec rejects as scalar values are written as U+FFFD
                        // instead.
                        i = 65533;
                    }
                    sb2.append(Character.toChars(((i >> 12) & 15) | 224));
                    sb2.append(Character.toChars(((i >> 6) & 63) | 128));
                } else if ((-2097152 & i) == 0) {
                    sb2.append(Character.toChars(((i >> 18) & 7) | 240));
                    sb2.append(Character.toChars(((i >> 12) & 63) | 128));
                    sb2.append(Character.toChars(((i >> 6) & 63) | 128));
                }
                // Every multi-byte sequence ends with the low six bits as a continuation char.
                sb2.append(Character.toChars((i & 63) | 128));
            }
            sb.append(sb2.toString());
        }
        return sb.toString();
    }
}
