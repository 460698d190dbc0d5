package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevia.pansare.R;

import java.util.List;
import java.util.Map;

import utils.IdGenerator;

/**
 * The older chats' messages ({sender, receiver, msg, isSeen, timestamp, type}), one row each: the user's
 * own on the right, the other side's on the left, each with its time.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    /**
     * View types returned by getItemViewType. They pick the right-hand or left-hand layout.
     */
    private static final int MINE = 0;
    private static final int HIS = 1;

    public final List<Map<String, Object>> messages;
    public final String myId;

    public MessageAdapter(List<Map<String, Object>> messages, String myId) {
        this.messages = messages;
        this.myId = myId;
    }

    @Override
    public int getItemViewType(int position) {
        // myId is on the left, so a message without a sender counts as the other side's. myId must
        // not be null.
        return myId.equals(messages.get(position).get("sender")) ? MINE : HIS;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == MINE ? R.layout.chat_right : R.layout.chat_left;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Map<String, Object> message = messages.get(position);
        // String.valueOf turns a missing msg into the text "null".
        holder.message.setText(String.valueOf(message.get("msg")));
        // A missing timestamp leaves the time blank. A non-numeric one throws
        // NumberFormatException. For example, "1700000000000" and "1.7E12" parse to the same
        // value.
        Object timestamp = message.get("timestamp");
        // Written as the text of a number of milliseconds, whole or not.
        holder.time.setText(timestamp == null ? "" : IdGenerator.formatDate(Double.parseDouble(timestamp.toString()), "hh:mm a"));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView message, time;

        public ViewHolder(View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.tv_message);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
