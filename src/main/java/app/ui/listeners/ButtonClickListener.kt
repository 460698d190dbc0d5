/*
 * Dispatches clicks from many screens through one View.OnClickListener. The id fixed at
 * construction picks a branch, and that branch casts target to the one type it works on, so each
 * listener must be built with a matching pair or the cast throws ClassCastException. The branches
 * toggle call microphones through JavaScript, open confirmation dialogs and sheets, look up a
 * username in Firebase, move a color selection, collapse a speaker list, send an invite on a
 * background thread, or request permissions.
 */
package app.ui.listeners

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupMenu
import tasks.ScreenTask
import app.callbacks.DialogClickListener
import app.home.listeners.HomeActionTask
import app.invite2.DialogClickListener as DialogButtonListener
import app.invite2.UserInfoBottomSheet
import com.bumptech.glide.Glide
import com.google.firebase.database.FirebaseDatabase
import com.galbevia.pansare.R
import com.galbevia.pansare.bean.RoomCallModel
import com.galbevia.pansare.ui.calls.audiocall.AudioCallFragment
import com.galbevia.pansare.ui.calls.incoming_call.IncomingAudioCallFragment
import com.galbevia.pansare.ui.calls.new_video_call.VideoCallFragment
import com.galbevia.pansare.ui.dashboard.DashboardFragment
import com.galbevia.pansare.ui.dashboard.UserLookupListener
import com.galbevia.pansare.ui.feeds.personal_chat.PrivateChatFragment
import com.galbevia.pansare.ui.group.room.RoomCallAdapter
import com.galbevia.pansare.ui.group.room.RoomCallFragment
import com.galbevia.pansare.ui.home.HomeFragment
import com.galbevia.pansare.ui.permitions.PermissionFragment
import databinding.CallDialogBinding
import personalchat.CallCancelClickListener
import personalchat.CallDialogClickListener
import personalchat.CallStatusListener
import tasks.ScreenUpdateTask
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class ButtonClickListener(val target:Any,val id:Int):View.OnClickListener {
    override fun onClick(view: View?) {
        when(id) {
            6->{
                val fragment = target as PrivateChatFragment
                // One AtomicBoolean instance goes to the status listener and to both dialog button
                // listeners below, so all three read and write the same flag.
                var isCallEnabled = AtomicBoolean(false)
                // chatRef is set from the fragment's roomId before chatListener is created.
                fragment.chatRef = FirebaseDatabase.getInstance().getReference("Friend AUDIO").child(fragment.roomId)
                var dialogBinding = CallDialogBinding.inflate(LayoutInflater.from(fragment.requireContext()))
                var dialog = Dialog(fragment.requireContext())
                dialog.setContentView(dialogBinding.root)
                dialog.window!!.run {
                    setGravity(Gravity.CENTER)
                    setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                Glide.with(fragment.requireContext())
                    .load(fragment.friend!!.profile)
                    .into(dialogBinding.profileImage)
                dialogBinding.nameText.text = fragment.friend!!.name
                dialogBinding.callButton.setText(R.string.audio_call)
                dialog.show()
                fragment.chatListener = CallStatusListener(fragment,isCallEnabled, dialogBinding, dialog)
                dialogBinding.callButton.setOnClickListener(CallDialogClickListener(fragment, isCallEnabled, dialogBinding,1))
                var callCancelClickListener = CallCancelClickListener(fragment,isCallEnabled, dialog,1)
                dialogBinding.cancelButton.setOnClickListener(callCancelClickListener)
            }

            0->{
                with(target as ColorPickerAdapter) {
                    // The tag is the adapter position written in onBindViewHolder and read at
                    // click time, so a recycled row reports its current index.
                    val newColorIndex = view!!.tag as Int
                    val currentColorIndex = colors.indexOf(selectedColor)
                    selectedColor = colors[newColorIndex]

                    // Both the old and new rows are rebound so the check icon leaves one and
                    // appears on the other; picking the already selected color refreshes the same
                    // row twice.
                    notifyItemRangeChanged(currentColorIndex, 1)
                    notifyItemRangeChanged(newColorIndex, 1)
                }
            }
            2->{
                target as UserInfoBottomSheet
                target.showConfirmDialog("Cancel friend request")
            }
            10->{
                target as PopupMenu
                target.show()
            }
            1->{
                target as AudioCallFragment
                // The confirmation dialog is built only while a call is active: Yes goes to
                // DialogClickListener with code 1, and No goes to the invite DialogClickListener
                // with code 0.
                if(target.isCallActive) {
                    var builder = AlertDialog.Builder(target.requireContext())
                    builder.setMessage("Are you sure you want to disconnect the call?")
                        .setPositiveButton("Yes", DialogClickListener(target, 1))
                        .setNegativeButton("No", DialogButtonListener(0))
                    target.dialog = builder.create()
                    // The dialog is stored on the fragment and shown only if it is not already
                    // showing.
                    if (target.dialog != null) if (!target.dialog!!.isShowing) target.dialog!!.show()
                }
            }
            3->{
                target as IncomingAudioCallFragment
                // The flag is toggled before the script is built, so the page receives the new
                // state as a quoted string; going from false to true sends toggleAudio("true").
                target.active = !target.active
                val js = "javascript:toggleAudio(\"${target.active}\")"
                // View.post queues the task on the UI thread, and ScreenUpdateTask receives code 5
                // together with the script.
                target.webView.post(ScreenUpdateTask(target,5,js))
                if(target.active) target.binding.micBtn.setImageResource(R.drawable.ic_mic_on)
                else target.binding.micBtn.setImageResource(R.drawable.ic_mic_off)
            }
            4->{
                target as VideoCallFragment
                // This is the same toggle as the incoming-call branch, but the script runs
                // directly through runJavascript instead of a posted task.
                target.micEnabled = !target.micEnabled
                val js = "javascript:toggleAudio(\"${target.micEnabled}\")"
                target.runJavascript(js)
                if(target.micEnabled) (target.binding.micBtn as ImageView).setImageResource(R.drawable.ic_mic_on)
                else (target.binding.micBtn as ImageView).setImageResource(R.drawable.ic_mic_off)
            }
            5->{
                target as DashboardFragment
                // Input counts as present only if something remains after trimming, so a field of
                // spaces shows the error instead of querying.
                if((target.binding.etSearchByUsername as EditText)
                        .text.toString().trim()
                        .lowercase(Locale.getDefault()) != ""){
                    // The lookup key is trimmed and lowercased with the default locale, e.g. " Alice "
                    // becomes "alice".
                    val username = (target.binding.etSearchByUsername as EditText).text.toString().trim().lowercase(Locale.getDefault())

                    // This does a one-shot read of Usernames/<username>. The listener gets the
                    // username through its constructor because the field is cleared right after
                    // the request starts.
                    FirebaseDatabase.getInstance().reference
                        .child("Usernames")
                        .child(username)
                        .addListenerForSingleValueEvent(UserLookupListener(target,username))
                    (target.binding.etSearchByUsername as EditText).setText("")
                }else{
                    (target.binding.etSearchByUsername as EditText).error = "username required"
                }
            }
            8->{
                target as RoomCallFragment.UserActionSheet
                val title = "Unfriend "+target.userModel.userName
                target.showConfirmDialog(title)
            }
            7-> {
                target as RoomCallFragment

                // collapse or expand the panel
                if (target.binding.recyclerViewspeaker.visibility==View.VISIBLE) {
                    // The arrow rotation tracks the list state: 0 degrees when collapsed, 90 when
                    // expanded.
                    target.binding.imageView12.rotation=0f
                    target.binding.recyclerViewspeaker.visibility = View.GONE
                }
                else {
                    target.binding.imageView12.rotation=90f
                    target.binding.recyclerViewspeaker.visibility = View.VISIBLE
                    // ScreenTask with code 7 is queued only on expand, so it runs after this
                    // handler returns and the list is already visible.
                    target.binding.mainLayout.post(ScreenTask(target,7))
                }
            }
            11->{
                target as HomeFragment.InviteUserSheet
                val user = target.selectedUser
                target.dismiss()
                // Runs of nine or more whitespace characters collapse to three spaces, and the
                // result is trimmed again; "hi" followed by ten spaces and "there" becomes "hi
                // there".
                user.message = target.binding.etMessage.text.toString().trim()
                    .replace(Regex("\\s{9,}"),"   ").trim()
                // callback must be a HomeFragment. HomeActionTask with code 1 runs on a new
                // thread, off the UI thread.
                val fragment = target.callback as HomeFragment
                Thread(HomeActionTask(fragment, user, 1)).start()
            }
            9->{
                target as RoomCallModel
                // The fragment comes from the static RoomCallAdapter.listener rather than from
                // target, since target here is a row model.
                val fragment = RoomCallAdapter.listener as RoomCallFragment
                val sheet = RoomCallFragment.UserActionSheet()
                sheet.userModel = target
                sheet.show(fragment.childFragmentManager, sheet.tag)
            }
            else->{
                // Every id not matched above lands here, not just one value, and it must come with
                // a PermissionFragment.
                target as PermissionFragment
                target.requestMissingPermissions()
            }
        }
    }
}
