/*
 * Watches the active random audio call node and closes the call screen when the node disappears or
 * has been taken by another user.
 */
package app.call.listeners;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.galbevia.pansare.bean.CallBean;
import com.galbevia.pansare.ui.calls.audiocall.random_audio_call.RandomAudioCallFragment;

public final class CallPartnerListener implements ValueEventListener {
    public final RandomAudioCallFragment fragment;

    public CallPartnerListener(RandomAudioCallFragment randomAudioCallFragment) {
        this.fragment = randomAudioCallFragment;
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            CallBean callBean = dataSnapshot.getValue(CallBean.class);
            // Another user took the call: tear down this call screen.
            if (!this.fragment.peerUid.equals(this.fragment.selfUser.getuId()) && callBean.getIncoming() != null && !callBean.getIncoming().equals(this.fragment.selfUser.getuId())) {
                // Detached first so teardown is not re-entered by further changes on callRef.
                CallPartnerListener callPartnerListener = this.fragment.callListener;
                if (callPartnerListener != null) {
                    this.fragment.callRef.removeEventListener(callPartnerListener);
                }
                this.fragment.webView.stopLoading();
                this.fragment.webView.destroy();
                this.fragment.viewModel.sendCallData("", null);
                this.fragment.backPressCallback.setEnabled(false);
                this.fragment.navController.popBackStack();
            }
        } else {
            // A deleted node means the call is over, so the fragment's own endCall does the
            // cleanup instead.
            this.fragment.endCall();
        }
    }
}
