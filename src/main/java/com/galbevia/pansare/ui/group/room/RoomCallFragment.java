/*
 * Runs a room's group call in a WebView while tracking the signed-in user's presence in Firebase
 * Realtime Database, routing call audio, and offering a bottom sheet of friend actions for another
 * participant. onCreateView builds the view binding by hand, and onViewCreated then reads the room
 * from the arguments, fills the header, registers the back-press callback and the bluetooth
 * receiver, and starts a background task. setupWebView is a static helper that needs both of those
 * steps done, because it uses the binding and roomId. leaveRoom and onDestroy share one teardown:
 * disable the back callback, destroy the WebView, detach the room listener, delete the user's
 * presence entry and abandon audio focus. The bluetooth receiver and the speaker button both
 * change the audio route through setAudioRoute.
 */
package com.galbevia.pansare.ui.group.room;

import databinding.RoomCallBinding;
import databinding.UserActionSheetBinding;
import com.galbevia.pansare.LongClickBlocker;
import app.invite2.ActionClickListener;
import app.invite2.FriendActionListener;
import app.listeners.DialogClickListener;
import roomcall.RoomArgs;
import app.room.listeners.FileChooserClient;
import app.room.listeners.RoomDownloadListener;
import app.room.listeners.RoomLeaveClickListener;
import app.room.listeners.RoomMenuClickListener;
import app.room.listeners.RoomParticipantsListener;
import app.room.listeners.RoomStateClickListener;
import app.room.listeners.RoomWebViewClient;
import app.room.listeners.RoomWebViewErrorClient;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import tasks.CallFragmentTask;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.FriendsBean;
import com.galbevia.pansare.bean.RoomCallModel;
import com.galbevia.pansare.bean.Room_Model;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.bean.SettingsBean;

import app.messaging.PrefsHelper;
import app.ui.listeners.ButtonClickListener;
import clicks.ClickListener;

import java.util.Objects;

/**
 * Fields are public, and the listener and task objects created here each receive this fragment, so
 * its state may be changed from those classes as well as from the methods below.
 */
public class RoomCallFragment extends Fragment implements RoomCallAdapter.RoomCallCallback {

    /**
     * Built by hand in onCreateView, and every other method reaches views through it, so
     * onCreateView must have returned before anything else runs.
     */
    public RoomCallBinding binding;
    public NavController navController;
    public FirebaseAuth auth;
    /**
     * Used as a database child key, appended to the call URL, and compared with the stored user's
     * uid to decide whether the settings button is shown.
     */
    public String roomId;

    /**
     * Points at "Room User List/<roomId>/active users"; it is set only in the arguments path of
     * onViewCreated, so onDestroy uses a null value here to mean no setup happened.
     */
    public DatabaseReference roomUsersRef;
    /**
     * Removed from roomUsersRef in leaveRoom and onDestroy, and only when it is non-null.
     */
    public RoomParticipantsListener roomListener;

    public Room_Model room;

    public RoomCallAdapter speakersAdapter;
    public RoomCallAdapter listenersAdapter;
    public SelfUserBean selfUser;
    public WebView webView;
    public ValueCallback<Uri[]> filePathCallback;
    public int cardColour;
    public BackPressCallback backPressCallback;

    /**
     * Starts at 2 and is assigned only by setAudioRoute, which stores whatever code it is given
     * before applying it.
     */
    public int audioRoute = 2;

    /**
     * The system recreates fragments through a public no-argument constructor, so the room must
     * arrive through the arguments bundle and not as a constructor parameter.
     */
    public RoomCallFragment() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The NavController is found by walking up from the binding's root view, so this needs the
        // binding built in onCreateView.
        navController = Navigation.findNavController(binding.rootView);
        auth = FirebaseAuth.getInstance();
        // Without room arguments nothing below is set up. That leaves roomUsersRef,
        // backPressCallback and the receiver unset, so onDestroy skips its teardown.
        Bundle args = getArguments();
        if (args != null) {
            // The room comes from the arguments bundle, and getRoomId is called on it at once.
            room = RoomArgs.fromBundle(args).room;
            roomId = room.getRoomId();
            // For roomId "r1" this is Room User List/r1/active users; leaveRoom and onDestroy
            // later delete the signed-in user's own child under this node.
            roomUsersRef = FirebaseDatabase.getInstance().getReference("Room User List").child(roomId).child("active users");
            selfUser = ((SelfUserBean) PrefsHelper.getInstance(requireContext()).getObject(SelfUserBean.class, "user_data"));

            binding.hostName.setText(room.getHost());
            binding.roomTittle.setText(room.getRoomTittle());

            backPressCallback = new BackPressCallback();
            // The callback is enabled from construction, so system back does nothing while the
            // room is open. Only leaveRoom or onDestroy turn it off.
            requireActivity().getOnBackPressedDispatcher().addCallback(requireActivity(), backPressCallback);
            // The filter admits only adapter state changes, and bluetoothReceiver checks the
            // action again before it acts.
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            // This registration is undone only in onDestroy. leaveRoom does not unregister it, so
            // onDestroy must still run after a leave.
            requireContext().registerReceiver(bluetoothReceiver, filter);
            // Each click listener is handed this fragment plus an integer argument, and the
            // behaviour behind each pair lives in those listener classes.
            binding.chatBtn.setOnClickListener(new RoomMenuClickListener(this, 0));
            binding.listenersBtn.setOnClickListener(new RoomLeaveClickListener(this, 0));
            binding.speakersBtn.setOnClickListener(new ButtonClickListener(this, 7));

            // The task receives this fragment, and Android views may only be touched on the main
            // thread, so any view work it does must be posted back there.
            CallFragmentTask runnable = new CallFragmentTask(this, 10);
            // The CallFragmentTask runnable runs on a plain background thread, not the UI thread.
            new Thread(runnable).start();

        } else {
            // no room arguments, go back
            navController.popBackStack();
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it; the container only supplies layout
        // parameters.
        View view = inflater.inflate(R.layout.fragment_room_call, container, false);
        int id;
        // Each lookup sets id first, so when a view is missing, break leaves this block with id
        // naming that view and the code after it throws. For example, a layout without hostName
        // gives "Missing required view with ID: <package>:id/hostName".
        missingId:
        {
            // Lookups run in a fixed order, so only the first missing view is reported even when
            // several are absent.
            id = R.id.btn_delete;
            ImageView btnDelete = (ImageView) ViewBindings.findChildViewById(view, id);
            if (btnDelete == null) break missingId;
            id = R.id.btn_settings;
            ImageView btnSettings = (ImageView) ViewBindings.findChildViewById(view, id);
            if (btnSettings == null) break missingId;
            id = R.id.callconnect;
            LinearLayout callconnect = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (callconnect == null) break missingId;
            id = R.id.chatBtn;
            LinearLayout chatBtn = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (chatBtn == null) break missingId;
            id = R.id.connectedUsersBtn;
            TextView connectedUsersBtn = (TextView) ViewBindings.findChildViewById(view, id);
            if (connectedUsersBtn == null) break missingId;
            id = R.id.hostName;
            TextView hostName = (TextView) ViewBindings.findChildViewById(view, id);
            if (hostName == null) break missingId;
            id = R.id.imageView11;
            ImageView imageView11 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView11 == null) break missingId;
            id = R.id.imageView12;
            ImageView imageView12 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView12 == null) break missingId;
            id = R.id.imageView13;
            ImageView imageView13 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView13 == null) break missingId;
            id = R.id.imageView14;
            ImageView imageView14 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView14 == null) break missingId;
            id = R.id.leaveBtn;
            LinearLayout leaveBtn = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (leaveBtn == null) break missingId;
            id = R.id.leveroomText;
            TextView leveroomText = (TextView) ViewBindings.findChildViewById(view, id);
            if (leveroomText == null) break missingId;
            id = R.id.linearLayout15;
            LinearLayout linearLayout15 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout15 == null) break missingId;
            id = R.id.linearLayout16;
            LinearLayout linearLayout16 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout16 == null) break missingId;
            id = R.id.linearLayout20;
            LinearLayout linearLayout20 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout20 == null) break missingId;
            id = R.id.linearLayout5;
            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout5 == null) break missingId;
            id = R.id.listenOnly;
            SwitchCompat listenOnly = (SwitchCompat) ViewBindings.findChildViewById(view, id);
            if (listenOnly == null) break missingId;
            id = R.id.listenersBtn;
            LinearLayout listenersBtn = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (listenersBtn == null) break missingId;
            id = R.id.listenerstext;
            TextView listenerstext = (TextView) ViewBindings.findChildViewById(view, id);
            if (listenerstext == null) break missingId;
            id = R.id.lv_settings;
            LinearLayout lvSettings = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (lvSettings == null) break missingId;
            id = R.id.main_layout;
            ScrollView mainLayout = (ScrollView) ViewBindings.findChildViewById(view, id);
            if (mainLayout == null) break missingId;
            id = R.id.mwebview;
            WebView mwebview = (WebView) ViewBindings.findChildViewById(view, id);
            if (mwebview == null) break missingId;
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar == null) break missingId;
            id = R.id.recyclerViewspeaker;
            RecyclerView recyclerViewspeaker = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerViewspeaker == null) break missingId;
            id = R.id.roomTittle;
            TextView roomTittle = (TextView) ViewBindings.findChildViewById(view, id);
            if (roomTittle == null) break missingId;
            id = R.id.settingsview;
            // Read as a plain View, so any widget type with this id passes.
            View settingsview = (View) ViewBindings.findChildViewById(view, id);
            if (settingsview == null) break missingId;
            id = R.id.speakerBtn;
            ImageView speakerBtn = (ImageView) ViewBindings.findChildViewById(view, id);
            if (speakerBtn == null) break missingId;
            id = R.id.speakerToggel;
            LinearLayout speakerToggel = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (speakerToggel == null) break missingId;
            id = R.id.speakersBtn;
            LinearLayout speakersBtn = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (speakersBtn == null) break missingId;
            id = R.id.speakrstext;
            TextView speakrstext = (TextView) ViewBindings.findChildViewById(view, id);
            if (speakrstext == null) break missingId;
            id = R.id.tittle3;
            TextView tittle3 = (TextView) ViewBindings.findChildViewById(view, id);
            if (tittle3 == null) break missingId;
            id = R.id.userName2;
            TextView userName2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (userName2 == null) break missingId;
            id = R.id.userName3;
            TextView userName3 = (TextView) ViewBindings.findChildViewById(view, id);
            if (userName3 == null) break missingId;
            id = R.id.userlist;
            RecyclerView userlist = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (userlist == null) break missingId;

            // The layout's root must be a ConstraintLayout, or this cast throws.
            ConstraintLayout rootView = (ConstraintLayout) view;
            // Arguments must keep the order of RoomCallBinding's constructor parameters, since
            // swapping two views of the same type still compiles but binds the wrong widgets.
            binding = new RoomCallBinding(rootView, btnDelete, btnSettings, callconnect,
                    chatBtn, connectedUsersBtn, hostName, imageView11, imageView12, imageView13,
                    imageView14, leaveBtn, leveroomText, linearLayout15, linearLayout16, linearLayout20,
                    linearLayout5, listenOnly, listenersBtn, listenerstext,
                    lvSettings, mainLayout, mwebview, progressBar, recyclerViewspeaker,
                    roomTittle, settingsview, speakerBtn, speakerToggel, speakersBtn, speakrstext,
                    tittle3, userName2, userName3, userlist);
            return rootView;
        }
        // Reached only through a break, when id still holds the view that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Needs fragment.binding and fragment.roomId set, so it must run after onCreateView and after
     * onViewCreated took the arguments path; with a null roomId the equals call below throws.
     */
    public static void setupWebView(RoomCallFragment fragment) {
        // Looks up the same view that binding.mwebview holds, by its id.
        fragment.webView = fragment.binding.rootView.findViewById(R.id.mwebview);
        WebSettings webSettings = fragment.webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        fragment.webView.setWebViewClient(new WebViewClient());
        webSettings.setSupportZoom(false);
        fragment.webView.canGoBack();
        fragment.binding.callconnect.setVisibility(View.GONE);

        // This static switch applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false);

        // The default agent string is kept and a suffix is added, so an agent "X" becomes "X [App
        // Android/2.3.46]".
        String userAgent = String.format("%s [%s/%s]", webSettings.getUserAgentString(), "App Android", "2.3.46");
        webSettings.setUserAgentString(userAgent);
        // Long clicks are consumed by the listener and also disabled on the view.
        fragment.webView.setOnLongClickListener(new LongClickBlocker());
        fragment.webView.setLongClickable(false);
        fragment.webView.getSettings().setJavaScriptEnabled(true);
        // Media on the page may start without a tap.
        fragment.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        fragment.webView.getSettings().setDomStorageEnabled(true);
        fragment.webView.getSettings().setAllowContentAccess(true);
        fragment.webView.getSettings().setAllowFileAccess(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        // LOAD_NO_CACHE makes every load go to the network and never to the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A WebView holds one WebViewClient, so of the clients set in this method
        // RoomWebViewClient, set last, is the one in effect; reordering these calls changes which
        // one handles pages.
        fragment.webView.setWebViewClient(new RoomWebViewErrorClient(fragment));
        fragment.webView.setDownloadListener(new RoomDownloadListener(fragment));
        fragment.webView.setWebViewClient(new RoomWebViewClient(fragment));
        // File chooser requests from the page go through this chrome client, which is also given
        // the fragment.
        fragment.webView.setWebChromeClient(new FileChooserClient(fragment));

        SelfUserBean userBean = ((SelfUserBean) PrefsHelper.getInstance(fragment.requireContext()).getObject(SelfUserBean.class, "user_data"));
        SettingsBean settingsBean = ((SettingsBean) PrefsHelper.getInstance(fragment.requireContext()).getObject(SettingsBean.class, "app_data"));
        // The URL is plain concatenation: base B, roomId "r1" and username "ann" give B +
        // "r1?userName=ann", so the base must end where the room id belongs and the name goes in
        // as stored.
        fragment.webView.loadUrl(settingsBean.getGroupCallUrl() + fragment.roomId + "?userName=" + userBean.getUsername());

        fragment.binding.speakerBtn.setOnClickListener(new RoomStateClickListener(fragment, 0));
        fragment.binding.btnSettings.setOnClickListener(new RoomMenuClickListener(fragment, 1));
        fragment.binding.leaveBtn.setOnClickListener(new RoomLeaveClickListener(fragment, 1));
        // The button is shown only on a match; otherwise its visibility stays as the layout set
        // it.
        if (fragment.roomId.equals(userBean.getuId())) {
            fragment.binding.btnSettings.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requires onViewCreated to have taken the arguments path, since backPressCallback and
     * roomUsersRef are set only there.
     */
    public void leaveRoom() {
        backPressCallback.setEnabled(false);
        if (webView != null) {
            webView.stopLoading();
            // After destroy() the WebView must not be used again. The field is not cleared, so a
            // later onDestroy calls destroy again on the same object.
            webView.destroy();
        }

        // The room listener is detached from the same node before the user's own entry under it is
        // deleted.
        if (roomListener != null)
            roomUsersRef.removeEventListener(roomListener);

        AudioManager manager = (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);
        manager.abandonAudioFocus(null);
        // requireNonNull throws if no user is signed in. The TaskSuccessListener runs only when
        // the delete succeeds, and a failed delete gets no handler here.
        roomUsersRef.child(Objects.requireNonNull(auth.getUid())).removeValue()
                .addOnSuccessListener(new app.callbacks.TaskSuccessListener(this, 6));
    }

    /**
     * Created with the fragment, registered in onViewCreated and unregistered in onDestroy; a
     * dynamically registered receiver gets onReceive on the main thread by default, so
     * setAudioRoute may touch views here.
     */
    public final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (action != null && action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                // This switches to bluetooth on STATE_ON or STATE_CONNECTED while a headset's voice
                // output is connected, and falls back to the earpiece otherwise, including ERROR
                // when the extra is missing.
                boolean enabled = state == BluetoothAdapter.STATE_ON ||
                        state == BluetoothAdapter.STATE_CONNECTED;
                boolean headset = false;
                // Scans every output device, and |= keeps headset true once any bluetooth SCO
                // device is seen.
                for (AudioDeviceInfo device : ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                    headset |= device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO;
                }
                // With state STATE_ON and outputs [built-in earpiece, SCO headset], enabled stays
                // true and route 3 is chosen; with STATE_OFF, enabled is already false, so route 1
                // is chosen whatever devices exist.
                enabled &= headset;
                if (enabled) {
                    setAudioRoute(3);
                } else {
                    setAudioRoute(1);
                }
            }
        }
    };

    /**
     * requireContext throws if the fragment is detached. Codes other than 1, 2 and 3 are stored in
     * audioRoute but match no case, so the audio and the icon stay as they were.
     */
    public void setAudioRoute(int state) {
        AudioManager manager = (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);
        audioRoute = state;

        // 1 = earpiece, 2 = loudspeaker, 3 = bluetooth
        switch (audioRoute) {
            case 1:
                // Every route uses MODE_IN_COMMUNICATION, the mode of an app's voice call;
                // MODE_IN_CALL is the telephony call's.
                manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                // Each case sets bluetooth SCO, the SCO flag and the speakerphone, so the result
                // does not depend on the route that was active before.
                manager.stopBluetoothSco();
                manager.setBluetoothScoOn(false);
                manager.setSpeakerphoneOn(false);
                binding.speakerBtn.setImageResource(R.drawable.ic_speaker_off);
                break;
            case 2:
                manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                manager.stopBluetoothSco();
                manager.setBluetoothScoOn(false);
                manager.setSpeakerphoneOn(true);
                binding.speakerBtn.setImageResource(R.drawable.ic_speaker_on);
                break;
            case 3:
                manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                // The SCO link is started before its flag is set, which is the reverse of the
                // other cases, where SCO is stopped first.
                manager.startBluetoothSco();
                manager.setBluetoothScoOn(true);
                manager.setSpeakerphoneOn(false);
                binding.speakerBtn.setImageResource(R.drawable.ic_bluetooth);
                break;
        }
    }

    /**
     * Only calls super, so binding still refers to the old views after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Final teardown, which repeats leaveRoom's cleanup. The presence delete here has no
     * completion listener. In the no-arguments path nothing was set up, so there is nothing to
     * undo.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null roomUsersRef means the no-arguments path ran, so nothing below was registered or
        // created.
        if (roomUsersRef == null) return;
        backPressCallback.setEnabled(false);
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }

        if (roomListener != null)
            roomUsersRef.removeEventListener(roomListener);
        // After leaveRoom this entry is already gone, and deleting an absent child is a no-op
        // write.
        roomUsersRef.child(Objects.requireNonNull(auth.getUid())).removeValue();
        // It pairs with the registration in onViewCreated; the guard above ensures that
        // registration happened, since unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        requireContext().unregisterReceiver(bluetoothReceiver);
        // The fragment is still attached during onDestroy, so requireContext does not throw here.
        AudioManager manager = (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);
        manager.abandonAudioFocus(null);
    }

    /**
     * userModel is a plain field, not an argument, so it must be assigned before the sheet is
     * shown; when it is null the sheet dismisses itself without reading anything.
     */
    public static class UserActionSheet extends BottomSheetDialogFragment {

        public UserActionSheetBinding binding;
        public RoomCallModel userModel;

        /**
         * Self "a" and other "b" give FRIENDS/a/b here and FRIENDS/b/a below, the two mirrored
         * entries of one relation.
         */
        public DatabaseReference selfFriendRef;
        public DatabaseReference otherFriendRef;
        /**
         * Attached only to selfFriendRef, so the buttons follow this user's side of the relation
         * alone.
         */
        public ValueEventListener friendListener;


        @SuppressLint("SetTextI18n")
        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            // The null case skips all setup, which leaves friendListener null, and onDismiss
            // relies on that.
            if (userModel != null) {
                SelfUserBean selfUser = ((SelfUserBean) PrefsHelper.getInstance(requireContext()).getObject(SelfUserBean.class, "user_data"));
                selfFriendRef = FirebaseDatabase.getInstance().getReference("FRIENDS").child(selfUser.getuId()).child(userModel.getuId());
                otherFriendRef = FirebaseDatabase.getInstance().getReference("FRIENDS").child(userModel.getuId()).child(selfUser.getuId());
                binding.userName.setText(userModel.getUserName());
                Context context = requireContext();
                // Glide loads the profile image asynchronously into userImg, tied to the sheet's
                // context.
                Glide.with(context).load(userModel.getProfile()).into(binding.userImg);

                if (userModel.isVerified()) {
                    binding.verifiedIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.verifiedIcon.setVisibility(View.GONE);
                }

                // The buttons are mapped from the status in this user's own entry. For example,
                // "REQUESTED" shows only removeFriend, and "RECEIVE" shows acceptRequest and
                // removeFriend. A null or unknown status leaves every button as it was.
                friendListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            FriendsBean bean = snapshot.getValue(FriendsBean.class);
                            if (bean.getStatus() != null) {
                                switch (bean.getStatus()) {
                                    case "FRIENDS": {
                                        binding.acceptRequest.setVisibility(View.GONE);
                                        binding.addFriend.setVisibility(View.GONE);
                                        binding.messageFriend.setVisibility(View.VISIBLE);
                                        binding.removeFriend.setVisibility(View.GONE);
                                        break;
                                    }
                                    case "REQUESTED": {
                                        binding.addFriend.setVisibility(View.GONE);
                                        binding.acceptRequest.setVisibility(View.GONE);
                                        binding.messageFriend.setVisibility(View.GONE);
                                        binding.removeFriend.setVisibility(View.VISIBLE);
                                        break;
                                    }
                                    case "RECEIVE": {
                                        binding.acceptRequest.setVisibility(View.VISIBLE);
                                        binding.removeFriend.setVisibility(View.VISIBLE);
                                        binding.addFriend.setVisibility(View.GONE);
                                        binding.messageFriend.setVisibility(View.GONE);
                                        break;
                                    }
                                }
                            }
                        } else {
                            // With no entry at all, only addFriend is shown.
                            binding.acceptRequest.setVisibility(View.GONE);
                            binding.removeFriend.setVisibility(View.GONE);
                            binding.addFriend.setVisibility(View.VISIBLE);
                            binding.messageFriend.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // do nothing
                    }
                };

                // Each click handler is given this sheet and an integer argument, and some are
                // also given the stored user.
                binding.acceptRequest.setOnClickListener(new ActionClickListener(this, 3, selfUser));
                binding.removeFriend.setOnClickListener(new ClickListener(this, 12));
                binding.addFriend.setOnClickListener(new FriendActionListener(this, selfUser, 1));
                binding.messageFriend.setOnClickListener(new ButtonClickListener(this, 8));
                // Firebase delivers the current value once and then every change, so the buttons
                // update as soon as data arrives and again after each friend action.
                selfFriendRef.addValueEventListener(friendListener);
            } else {
                dismiss();
            }
        }

        /**
         * The action text is both the title and part of the message, so "Unfriend" reads "Are you
         * sure you want to Unfriend?". Because the dialog cannot be cancelled, only Yes or No
         * close it.
         */
        public void showConfirmDialog(String action) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

            builder.setTitle(action)
                    .setMessage("Are you sure you want to " + action + "?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", (d, which) -> {
                        // Unfriend, or a request cancelled: the relation is removed on both sides.
                        selfFriendRef.removeValue();
                        // Both deletes are sent independently, with no completion handling. Once
                        // selfFriendRef is gone, the listener sees no entry and shows only
                        // addFriend.
                        otherFriendRef.removeValue();
                    })
                    .setNegativeButton("No", new DialogClickListener(2));

            AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            // Guarded by friendListener, which is null when the sheet dismissed itself for lack of
            // a userModel; selfFriendRef is also null then, so it is not touched.
            if (friendListener != null)
                selfFriendRef.removeEventListener(friendListener);
        }

        @Override
        public @NonNull
        View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Inflated here before onViewCreated, which reads every button through this binding.
            binding = UserActionSheetBinding.inflate(inflater, container, false);
            return binding.rootView;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
        }
    }

}
