/*
 * Appends each string it receives to the shared builder as length, colon, text; "4hi" adds
 * "3:4hi", with the length counted in chars.
 */
package app.packet;

import java.io.Serializable;

public final class StringAppender implements PacketParser.Callback {
    public final StringBuilder stringBuilder;

    public StringAppender(StringBuilder stringBuilder2) {
        this.stringBuilder = stringBuilder2;
    }

    @Override
    public final void call(Serializable serializable) {
        String str = (String) serializable;
        String entry = str.length() + ":" + str;
        this.stringBuilder.append(entry);
    }
}
