package time;

/** utils.TimeAgo under the name ChatActivity uses. */
public class TimeAgo extends utils.TimeAgo {
}
