/*
 * Logger that writes to Android's Log under a fixed tag and puts a bracketed list of subcomponents
 * in front of each message. The constructor works out once the lowest priority the tag can log.
 * Verbose and debug compare against that level, while warn and error always call Log.
 */
package app.logging;

import android.util.Log;

import com.google.android.gms.common.internal.h_2;

import java.util.Locale;

public final class SignInLogger {

    public final String prefix;
    public final String tag;

    /**
     * The current log level.
     */
    public final int level;

    public SignInLogger(String component, String... subcomponent) {
        prefix = formatPrefix(subcomponent);
        tag = component;
        new h_2(component, null);

        // Lowest priority that is loggable for the tag.
        int i;
        for (i = Log.VERBOSE; i <= Log.ASSERT && !Log.isLoggable(tag, i); i++) {}
        // If no priority from VERBOSE to ASSERT is loggable, i ends one past ASSERT, so verbose
        // and debug stay silent. If the tag is loggable from INFO up, level is INFO and those same
        // two calls are skipped.
        level = i;
    }

    private static String formatPrefix(String... subcomponent) {
        // Subcomponents "auth" and "google" give the prefix "[auth,google] ", and no subcomponents
        // give an empty prefix.
        var length = subcomponent.length;
        if (length == 0) {
            return "";
        }
        var line = new StringBuilder();
        line.append('[');
        for (var i = 0; i < length; i++) {
            var component = subcomponent[i];
            if (line.length() > 1) {
                line.append(",");
            }
            line.append(component);
        }
        line.append("] ");
        return line.toString();
    }

    public final void verbose(String format, Object... args) {
        if (level <= Log.VERBOSE) {
            Log.v(tag, formatMessage(format, args));
        }
    }

    public final void debug(String format, Object... args) {
        if (level <= Log.DEBUG) {
            Log.d(tag, formatMessage(format, args));
        }
    }

    public final void warn(String format, Object... args) {

        Log.w(tag, formatMessage(format, args));
    }

    public final void error(String format, Object... args) {

        Log.e(tag, formatMessage(format, args));

    }

    public final void error(String format, Exception e, Object... args) {

        Log.e(tag, formatMessage(format, args), e);

    }

    public final String formatMessage(String format, Object... args) {
        String message;
        if (args.length > 0) {
            // Formatting uses Locale.US so output does not depend on the device locale. With no
            // arguments, a text such as "100%" is logged as is, where String.format would throw on
            // the lone percent sign.
            message = String.format(Locale.US, format, args);
        } else {
            // When no arguments then message should not be formatted.
            message = format;
        }
        return prefix.concat(message);
    }
}
