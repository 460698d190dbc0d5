package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevia.pansare.R;

import java.util.List;

import listener.UserItemListener;
import model.UserModel;

/** The saved contacts (name, phone, address), one row each; a tap goes to the item listener. */
public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {
    public final List<UserModel> users;
    public final UserItemListener listener;

    public UserAdapter(List<UserModel> users, UserItemListener listener) {
        this.users = users;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserModel user = users.get(position);
        holder.name.setText(user.getName());
        holder.phone.setText(user.getPhoneno());
        holder.address.setText(user.getAddress());
        holder.itemView.setOnClickListener(v -> listener.onItemClick(user));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name, phone, address;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            phone = itemView.findViewById(R.id.phone);
            address = itemView.findViewById(R.id.address);
        }
    }
}
