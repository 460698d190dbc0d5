package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.FriendsBean;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;

import listener.UserItemListener;
import model.UserModel;
import utils.IdGenerator;

/**
 * The saved contacts (name, phone, address), one row each; a tap goes to the item listener. Or, for the
 * older friends screens, people (friends under "Friends/<uid>", friend requests under
 * "Request/<uid>/req_received"), one row each with name and picture; a tap opens a screen about the
 * person, and a request's row accepts it.
 */
public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {
    public final List<UserModel> users;
    public final UserItemListener listener;
    /** The people shown instead of contacts, or null. */
    public final List<FriendsBean> people;
    /** The screen a person's row opens, with the person's id as "hisId". */
    public final Class<? extends Activity> opens;
    /** Whether the people are friend requests, each row with an accept button. */
    public final boolean requests;

    /**
     * Contacts mode: people stays null, and every method reads that null as the sign to use
     * contacts.
     */
    public UserAdapter(List<UserModel> users, UserItemListener listener) {
        this.users = users;
        this.listener = listener;
        this.people = null;
        this.opens = null;
        this.requests = false;
    }

    /**
     * People mode: people must not be null here, because a null people selects contacts mode,
     * which reads users.
     */
    public UserAdapter(List<FriendsBean> people, Class<? extends Activity> opens, boolean requests) {
        this.users = null;
        this.listener = null;
        this.people = people;
        this.opens = opens;
        this.requests = requests;
    }

    /** The people under a "Friends/<uid>" or "Request/<uid>/req_received" snapshot, in key order. */
    public static List<FriendsBean> people(DataSnapshot snapshot) {
        // An empty snapshot gives an empty list, not null.
        List<FriendsBean> people = new ArrayList<>();
        for (DataSnapshot child : snapshot.getChildren()) {
            people.add(child.getValue(FriendsBean.class));
        }
        return people;
    }

    /** Shows the list's layout when it has rows, else the empty one. */
    public static void showList(View emptyLayout, View listLayout, boolean hasRows) {
        emptyLayout.setVisibility(hasRows ? View.GONE : View.VISIBLE);
        listLayout.setVisibility(hasRows ? View.VISIBLE : View.GONE);
    }

    /**
     * Accepts the request from: both users become friends (each under the other's "Friends" entry, with
     * name and picture, this user's from the "userData" preferences) and the request is removed on both sides.
     */
    public static void accept(Context context, FriendsBean from) {
        // The four writes below are separate and none is awaited. A failed one does not undo the
        // others.
        String me = FirebaseAuth.getInstance().getUid();
        String him = from.getuId();
        DatabaseReference friends = FirebaseDatabase.getInstance().getReference("Friends");
        // This user's entry takes the other person's name and picture from the request itself.
        friends.child(me).child(him).setValue(new FriendsBean(him, from.getName(), "FRIENDS", from.getProfile()));
        // The other side's entry takes this user's name and picture from local preferences, so it
        // shows whatever was saved there last. The two keys must stay spelt as they are.
        friends.child(him).child(me).setValue(new FriendsBean(me, IdGenerator.getPref(context, "userName"), "FRIENDS",
                IdGenerator.getPref(context, "userprofilrpicture")));
        DatabaseReference request = FirebaseDatabase.getInstance().getReference("Request");
        // A request is stored twice, as received under this user and as sent under the other. Both
        // copies are removed.
        request.child(me).child("req_received").child(him).removeValue();
        request.child(him).child("req_sent").child(me).removeValue();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout follows the mode, so the ViewHolder's fields for the other layout are null.
        int layout = people == null ? R.layout.item_contact : R.layout.item_friend;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (people != null) {
            bindPerson(holder, people.get(position));
            return;
        }
        UserModel user = users.get(position);
        holder.name.setText(user.getName());
        holder.phone.setText(user.getPhoneno());
        holder.address.setText(user.getAddress());
        // The lambda holds this row's own user, so a tap reports the user bound at that moment.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(user));
    }

    private void bindPerson(ViewHolder holder, FriendsBean person) {
        Context context = holder.itemView.getContext();
        holder.personName.setText(person.getName());
        Glide.with(context).load(person.getProfile()).placeholder(R.drawable.avatar).into(holder.picture);
        // Started from the row's context, which is the hosting screen's.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, opens).putExtra("hisId", person.getuId())));
        // Set on every bind so that the layout's default visibility never decides.
        holder.accept.setVisibility(requests ? View.VISIBLE : View.GONE);
        // Set even when the button is hidden; a GONE view takes no taps.
        holder.accept.setOnClickListener(v -> accept(context, person));
    }

    @Override
    public int getItemCount() {
        // Only one of the two lists is set, chosen by the constructor.
        return people != null ? people.size() : users.size();
    }

    /** A contact's row (name, phone, address) or a person's (personName, picture, accept). */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * findViewById gives null for ids the inflated layout lacks, so half of these are always
         * null.
         */
        public final TextView name, phone, address, personName;
        public final ImageView picture;
        public final Button accept;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            phone = itemView.findViewById(R.id.phone);
            address = itemView.findViewById(R.id.address);
            personName = itemView.findViewById(R.id.tv_friend_name);
            picture = itemView.findViewById(R.id.civ_profile);
            accept = itemView.findViewById(R.id.accept);
        }
    }
}
