/*
 * Handles clicks for several screens, picking one of fourteen actions by kind and casting target
 * back to the screen or dialog it belongs to. The actions switch audio routes, load the audio call
 * page, open friend action sheets, confirm call disconnects, navigate behind a guard, build the
 * create-room dialog, toggle a favourite, and validate and save profile edits. Each action works
 * on fields and methods of its target, so the caller must pair kind with the matching target type.
 * Some branches chain to other listeners: kind 10 gives its cancel button a kind 9 handler and its
 * colour button an ActionClickListener, and the profile branch defers its final save to
 * UsernameClickListener.
 */
package app.invite2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.chip.ChipGroup;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.galbevia.pansare.R;
import com.galbevia.pansare.bean.FriendsBean;
import com.galbevia.pansare.bean.SelfUserBean;
import com.galbevia.pansare.bean.SettingsBean;
import com.galbevia.pansare.ui.calls.audiocall.AudioCallFragment;
import com.galbevia.pansare.ui.calls.audiocall.random_audio_call.RandomAudioCallFragment;
import com.galbevia.pansare.ui.calls.incoming_call.IncomingVideoCallFragment;
import com.galbevia.pansare.ui.calls.new_video_call.VideoCallFragment;
import com.galbevia.pansare.ui.dashboard.DashboardFragment;
import com.galbevia.pansare.ui.feeds.FeedsFragment;
import com.galbevia.pansare.ui.group.RoomFragment;
import com.galbevia.pansare.ui.home.HomeFragment;
import com.galbevia.pansare.ui.settings.SettingsFragment;
import com.galbevia.pansare.ui.settings.profile.EditProfileFragment;

import app.binding.DialogRoomUpdateBinding;
import app.call.listeners.DialogConfirmListener;
import app.call.listeners.DialogDismissListener;
import app.messaging.PrefsHelper;
import app.room.CreateRoomClickListener;
import app.room.listeners.CallTimeListener;
import app.room.listeners.DurationChipListener;
import app.roomtype.RoomTypeCheckedListener;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import profile.username.UsernameClickListener;

public final class ClickHandler implements View.OnClickListener {

   public final int kind;
   /**
    * Typed as View.OnCreateContextMenuListener, an interface that both fragments and dialogs
    * implement, so one field can hold every target; each case casts it back.
    */
   public final View.OnCreateContextMenuListener target;

   public ClickHandler(final View.OnCreateContextMenuListener target, final int kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(final View view) {
      switch(this.kind) {
      case 0:
         AudioCallFragment audioFragment = (AudioCallFragment)this.target;
         // cycles the audio route 1 -> 2 -> 3 -> 1
         switch(audioFragment.audioRoute) {
         case 1:
            audioFragment.setAudioRoute(2);
            break;
         case 2:
            audioFragment.setAudioRoute(3);
            break;
         case 3:
            audioFragment.setAudioRoute(1);
         }

         return;
      case 1:
         // callTarget is set by ActionClickListener kind 0.
         UserInfoBottomSheet userSheet = (UserInfoBottomSheet)this.target;
         AudioCallTarget callTarget = userSheet.callTarget;
         AudioCallFragment callFragment = callTarget.fragment;
         // Without a web view only the sheet is dismissed. The URL is the saved audio call base,
         // then the session id, then the user name as a query parameter: base B, session s7 and
         // user u give Bs7?userName=u.
         if (callFragment.webView != null) {
            callFragment.binding.loader.setVisibility(View.VISIBLE);
            SettingsBean settings = (SettingsBean)PrefsHelper.getInstance(callFragment.requireContext()).getObject(SettingsBean.class, "app_data");
            callFragment.webView.loadUrl(settings.getAudioCallUrl() + callTarget.sessionId + "?userName=" + callFragment.selfUser.getUsername());
         }

         userSheet.dismiss();
         return;
      case 2:
         RandomAudioCallFragment randomFragment = (RandomAudioCallFragment)this.target;
         String randomUid = randomFragment.remoteUid;
         String randomUsername = randomFragment.remoteUsername;
         // Kinds 2 and 4 each build a FriendsBean from the remote user's id, name and profile URL
         // and show the feed's friend action sheet as a child of the call fragment.
         FriendsBean randomFriend = new FriendsBean(randomUid, randomUsername, randomFragment.profileUrl);
         FeedsFragment.FeedsFriendActions randomActions = new FeedsFragment.FeedsFriendActions();
         randomActions.friend = randomFriend;
         randomActions.show(randomFragment.getChildFragmentManager(), randomActions.getTag());
         return;
      case 3:
         IncomingVideoCallFragment incomingFragment = (IncomingVideoCallFragment)this.target;
         DialogInterface.OnClickListener confirmListener = new DialogConfirmListener(1, incomingFragment);
         AlertDialog.Builder disconnectBuilder = (new AlertDialog.Builder(incomingFragment.getContext())).setMessage("Are you sure you want to disconnect the call?").setPositiveButton("Yes",
                 confirmListener).setNegativeButton("No", new DialogDismissListener(1));
         incomingFragment.alertDialog = disconnectBuilder.create();
         // The dialog was just created, so isShowing is false here and the dialog is shown
         // whenever create returns one.
         if (incomingFragment.alertDialog != null && !incomingFragment.alertDialog.isShowing()) {
            incomingFragment.alertDialog.show();
            return;
         }
         return;
      case 4:
         VideoCallFragment videoFragment = (VideoCallFragment)this.target;
         String videoUid = videoFragment.remoteUserId;
         String videoUsername = videoFragment.username;
         FriendsBean videoFriend = new FriendsBean(videoUid, videoUsername, videoFragment.profileUrl);
         FeedsFragment.FeedsFriendActions videoActions = new FeedsFragment.FeedsFriendActions();
         videoActions.friend = videoFriend;
         videoActions.show(videoFragment.getChildFragmentManager(), videoActions.getTag());
         return;
      case 5:
         NavController dashboardNav = ((DashboardFragment)this.target).navController;
         Bundle dashboardArgs = new Bundle();
         NavDestination dashboardDestination = dashboardNav.getCurrentDestination();
         Objects.requireNonNull(dashboardDestination);
         // NavController.navigate throws IllegalArgumentException when the current destination has
         // no such action, for instance on a second tap after navigation has already left this
         // screen. Checking getAction first turns that case into a no-op. Kinds 7 and 12 use the
         // same guard.
         if (dashboardDestination.getAction(R.id.action_navigation_dashboard_to_randomAudioCallSearch) != null) {
            dashboardNav.navigate(R.id.action_navigation_dashboard_to_randomAudioCallSearch, dashboardArgs, null);
            return;
         }
         return;
      case 6:
         ((DashboardFragment.UserInfoSheet)this.target).showConfirmDialog("Cancel friend request");
         return;
      case 7:
         NavController feedsNav = ((FeedsFragment)this.target).navController;
         Bundle feedsArgs = new Bundle();
         NavDestination feedsDestination = feedsNav.getCurrentDestination();
         Objects.requireNonNull(feedsDestination);
         if (feedsDestination.getAction(R.id.action_navigation_feeds_to_oldFriendsFragment) != null) {
            feedsNav.navigate(R.id.action_navigation_feeds_to_oldFriendsFragment, feedsArgs, null);
            return;
         }
         return;
      case 8:
         FeedsFragment.FeedsFriendActions friendActions = (FeedsFragment.FeedsFriendActions)this.target;
         friendActions.showConfirmDialog("Cancel friend request");
         return;
      case 9:
         Dialog shownDialog = (Dialog)this.target;
         // Used by the create-room dialog's cancel button, set up in kind 10.
         shownDialog.dismiss();
         return;
      case 10:
         RoomFragment roomFragment = (RoomFragment)this.target;
         Query offsetQuery = FirebaseDatabase.getInstance().getReference(".info/serverTimeOffset");
         // Every opening of the dialog starts with cardColour 0, and onCreateRoomOrHangUp runs
         // before the dialog is built.
         roomFragment.cardColour = 0;
         roomFragment.mainActivity.onCreateRoomOrHangUp();
         // These one-element arrays act as shared mutable holders. The listeners below write into
         // them and CreateRoomClickListener reads them on submit, so all of them must get the same
         // array instances. roomType starts as GLOBAL, startTimes is filled by CallTimeListener
         // from the server time offset, and endTimes is filled by DurationChipListener.
         String[] roomType = new String[]{"GLOBAL"};
         long[] startTimes = new long[1];
         long[] endTimes = new long[1];
         DialogRoomUpdateBinding roomBinding = DialogRoomUpdateBinding.inflate(LayoutInflater.from(roomFragment.requireContext()));
         Dialog roomDialog = new Dialog(roomFragment.getContext());
         roomDialog.setContentView(roomBinding.getRoot());
         Window roomWindow = roomDialog.getWindow();
         roomWindow.setGravity(Gravity.CENTER);
         roomWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         // The window spans the full width and wraps its content height. Its transparent
         // background leaves only the inflated layout's own background visible.
         roomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         // pre-checks the default security chip; CallTimeListener checks the default duration chip
         int typeChipId = roomBinding.chipGlobal.getId();
         ChipGroup typeGroup = roomBinding.securityChipGroup;
         // The chip is checked before the change listener is attached below, so no callback fires
         // and roomType keeps its initial GLOBAL.
         typeGroup.check(typeChipId);

         ChipGroup timeGroup = roomBinding.durationChipGroup;

         // addValueEventListener keeps this listener registered for later changes as well, not
         // only for a single read.
         offsetQuery.addValueEventListener(new CallTimeListener(roomBinding, startTimes));
         roomBinding.colorButton.setOnClickListener(new ActionClickListener(roomFragment, 2, roomBinding));
         typeGroup.setOnCheckedChangeListener(new RoomTypeCheckedListener(roomFragment, roomType, roomBinding));
         timeGroup.setOnCheckedChangeListener(new DurationChipListener(roomFragment, startTimes, endTimes));
         roomBinding.submitButton.setOnClickListener(new CreateRoomClickListener(roomFragment, roomBinding, roomType, startTimes, endTimes, roomDialog));
         roomBinding.cancelButton.setOnClickListener(new ClickHandler(roomDialog, 9));
         roomDialog.show();
         return;
      case 11:
         HomeFragment.InviteUserSheet inviteSheet = (HomeFragment.InviteUserSheet)this.target;
         // The heart tint follows the current isFavorite value; this branch does not change
         // isFavorite itself.
         if (!inviteSheet.isFavorite) {
            inviteSheet.saveFavorite(true, inviteSheet.selectedUser);
            inviteSheet.binding.ivHeart.setBackgroundTintList(ColorStateList.valueOf(inviteSheet.requireContext().getResources().getColor(R.color.heart)));
            return;
         }

         inviteSheet.saveFavorite(false, inviteSheet.selectedUser);
         inviteSheet.binding.ivHeart.setBackgroundTintList(ColorStateList.valueOf(inviteSheet.requireContext().getResources().getColor(R.color.md_theme_light_secondary)));
         return;
      case 12:
         NavController settingsNav = ((SettingsFragment)this.target).navController;
         Bundle settingsArgs = new Bundle();
         NavDestination settingsDestination = settingsNav.getCurrentDestination();
         Objects.requireNonNull(settingsDestination);
         if (settingsDestination.getAction(R.id.action_navigation_settings_to_editProfileFragment2) != null) {
            settingsNav.navigate(R.id.action_navigation_settings_to_editProfileFragment2, settingsArgs, null);
            return;
         }
         return;
      default:
         EditProfileFragment editFragment = (EditProfileFragment)this.target;
         String name = editFragment.binding.nameInput.getText().toString().trim();
         // The description is trimmed, each run of nine or more whitespace characters is replaced
         // by the fixed run of spaces, and the result is trimmed again. A line break followed by
         // twelve spaces inside the text becomes that one run.
         String description = editFragment.binding.descriptionInput.getText().toString().trim().replaceAll("\\s{9,}", "         ").trim();
         // spellings of the app name that names and usernames may not contain
         String[] blockedNames = new String[]{"omenbark", "omen bark", "omen\\.bark", "om3nbark", "o m e n b a r k", "omenbark!", "omenbark_", "om3n_bark", "o\\.m\\.e\\.n\\.b\\.a\\.r\\.k", "om3nb4rk", "0menbark", "Omenbark", "OmEnBaRk", "oMeN bArK", "OMENBARK", "OMEN BARK", "Om3nBark", "O M E N B A R K", "Omenbark!", "Om3nbark_", "Omen\\.Bark", "o-m-e-n-b-a-r-k", "OmEn BaRk", "OM3NB4RK", "0mEnBaRk", "0men bork", "omenbork", "OmEnBaRk!"};
         List blockedList = Arrays.asList(blockedNames);
         // A valid name has at least five characters, all ASCII letters or spaces: "Ann B" passes,
         // while "Ann" and "Anna1" fail.
         if (!name.matches("^[a-zA-Z ]{5,}$")) {
            editFragment.binding.nameInput.setError("Please enter a valid name. Name should only contain letters and spaces, and must be at least 5 characters long.");
            return;
         }

         Iterator nameIterator = blockedList.iterator();

         while(nameIterator.hasNext()) {
            String blockedName = (String)nameIterator.next();
            // Each entry is lowercased and quoted, so it matches as literal text, and \b needs a
            // word boundary on both sides: entry abc matches "my abc x" but not "myabc". The name
            // has already passed the letters-and-spaces check, so entries containing digits, dots
            // or other symbols cannot match a name; they only take effect for usernames.
            String namePattern = "(?i).*\\b" + Pattern.quote(blockedName.toLowerCase()) + "\\b.*";
            if (name.toLowerCase().matches(namePattern)) {
               editFragment.binding.nameInput.setError("Please enter a valid name without mentioning our company name.");
               return;
            }
         }

         // When both username and gender are already set, only name and description are saved and
         // no confirmation is shown. Both are written to the database.
         if (!editFragment.usernameEmpty && !editFragment.genderEmpty) {
            // Both database writes are started without waiting for them. The local user copy is
            // updated and saved to preferences under user_data right away, and then the screen is
            // closed with a back press.
            DatabaseReference userRef = FirebaseDatabase.getInstance().getReference("Users").child(editFragment.selfUser.getuId());
            userRef.child("name").setValue(name);
            userRef.child("description").setValue(description);
            editFragment.selfUser.setName(name);
            editFragment.selfUser.setDescription(description);
            PrefsHelper.getInstance(editFragment.requireContext()).putObject(editFragment.selfUser, "user_data", SelfUserBean.class);
            Toast.makeText(editFragment.requireContext(), "Profile updated successfully", Toast.LENGTH_SHORT).show();
            editFragment.requireActivity().onBackPressed();
            return;
         }

         String username = editFragment.binding.usernameInput.getText().toString().trim();
         // These username checks are skipped when the username is already set, which is the case
         // when only the gender is still missing.
         if (editFragment.usernameEmpty) {
            // A valid username has at least three characters, all lowercase ASCII letters, digits
            // or underscores: "ab_1" passes, while "Ab" and "a.b" fail.
            if (!username.matches("^[a-z0-9_]{3,}$")) {
               editFragment.binding.usernameInput.setError("Please enter a valid username (at least 3 characters, letters, numbers, periods, underscores, or dashes only)");
               return;
            }

            Iterator usernameIterator = blockedList.iterator();

            while(usernameIterator.hasNext()) {
               String blockedUsername = (String)usernameIterator.next();
               String usernamePattern = "(?i).*\\b" + Pattern.quote(blockedUsername.toLowerCase()) + "\\b.*";
               if (username.toLowerCase().matches(usernamePattern)) {
                  editFragment.binding.usernameInput.setError("Please enter a valid username without mentioning our company name.");
                  return;
               }
            }
         }

         // Username and gender are saved by UsernameClickListener only after the user
         // confirms. The username may be empty if it was already set.
         AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(editFragment.requireContext());
         confirmBuilder.setTitle("Username and Gender cannot change later");
         DialogInterface.OnClickListener saveListener = new UsernameClickListener(editFragment, username, name, description);
         // Buttons set through the builder dismiss an AlertDialog on their own, so the No listener
         // of kind 9 only needs to return.
         confirmBuilder.setMessage("Are you sure?").setPositiveButton("Yes", saveListener).setNegativeButton("No", new DialogClickListener(9));
         confirmBuilder.create().show();
      }
   }
}
