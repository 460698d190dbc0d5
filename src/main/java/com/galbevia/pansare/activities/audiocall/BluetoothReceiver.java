package com.galbevia.pansare.activities.audiocall;

import receivers.BluetoothStateReceiver;

/** receivers.BluetoothStateReceiver under the name NewMeetingActivity and VideoCallActivity register. */
public class BluetoothReceiver extends BluetoothStateReceiver {
}
