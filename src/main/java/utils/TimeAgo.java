package utils;

/** How long ago a time was, in words ("5 minutes ago"), for the chats' last-seen line. */
public class TimeAgo {
    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** millis: a time since the epoch; a time not yet past reads "just now". */
    public static String getTimeAgo(long millis) {
        // A future time gives a negative ago, which is below MINUTE, so it reads "just now".
        long ago = System.currentTimeMillis() - millis;
        if (ago < MINUTE) {
            return "just now";
        } else if (ago < 2 * MINUTE) {
            return "a minute ago";
        } else if (ago < HOUR) {
            // Whole units, rounded down: 150,000 ms gives "2 minutes ago".
            return ago / MINUTE + " minutes ago";
        } else if (ago < 2 * HOUR) {
            return "an hour ago";
        } else if (ago < DAY) {
            return ago / HOUR + " hours ago";
        } else if (ago < 2 * DAY) {
            return "yesterday";
        }
        // This applies from 48 hours on: exactly 48 h gives "2 days ago".
        return ago / DAY + " days ago";
    }
}
