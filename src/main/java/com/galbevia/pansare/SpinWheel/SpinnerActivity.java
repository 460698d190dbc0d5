/*
 * Runs a prize wheel with eight coin slices, and a slice's coins are paid only after a rewarded
 * Unity ad is watched to the end. onCreate builds the view binding by hand, starts Unity Ads
 * initialization, fills the wheel and subscribes a listener to the user's coin value in Firebase.
 * Spinning stays blocked until the initialization callback sets spinEnabled. A spin picks a random
 * slice; the wheel's selection callback stores that slice's coins in rewardCoins and loads the ad;
 * the load and show listeners then lead to onUnityAdsShowComplete, which adds rewardCoins to the
 * stored balance only when the ad completed. onDestroy removes the coin listener that onCreate
 * registered.
 */
package com.galbevia.pansare.SpinWheel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.app.BundleCompat;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.auth.FirebaseAuth;
import com.galbevia.pansare.R;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import databinding.ActivitySpinnerBinding;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Random;

import listener.CoinsValueListener;

import model.LuckyItem;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;

import utils.IdGenerator;

/**
 * Registers itself as the Unity Ads initialization listener, while the ad load and show callbacks
 * live in the two listener fields further down.
 */
public class SpinnerActivity extends AppCompatActivity implements IUnityAdsInitializationListener {
    public ActivitySpinnerBinding binding;
    public FirebaseDatabase database;
    public String gameId = "";
    public Boolean testMode = false;
    public String rewardedPlacementId = "OpentalkRewarded";
    public String userId;
    public int bonusCoins = 0;
    /**
     * Written by the wheel selection callback and read when the ad completes, so it holds the last
     * landed slice's value, and a second spin before the first ad finishes replaces it.
     */
    public int rewardCoins = 0;
    public MediaPlayer spinningSound;
    public boolean spinEnabled = false;       //to prevent spin before initialization
    /**
     * Counts failed initializations; the retry in onInitializationFailed runs only while this was
     * 0, so one activity makes at most two initialize calls.
     */
    public int initializationRetries = 0;
    /**
     * Kept so onDestroy can remove the same listener instance that onCreate attached.
     */
    public CoinsValueListener coinsListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lookups whose result is discarded still check that the layout contains those views,
        // because requireView throws when an id is absent.
        View view = getLayoutInflater().inflate(R.layout.activity_spinner, null, false);
        requireView(view, R.id.buttonLinearLayout);
        LinearLayout callConnect = (LinearLayout) requireView(view, R.id.callconnect);
        TextView coins = (TextView) requireView(view, R.id.coins);
        TextView description = (TextView) requireView(view, R.id.description);
        requireView(view, R.id.imageView9);
        TextView loading = (TextView) requireView(view, R.id.loading);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) requireView(view, R.id.lottieAnimationView);
        requireView(view, R.id.progressBar);
        TextView rewardStatus = (TextView) requireView(view, R.id.reward_status);
        requireView(view, R.id.ring_image);
        ImageView spinBtn = (ImageView) requireView(view, R.id.spinBtn);
        requireView(view, R.id.spin_logo);
        requireView(view, R.id.spin_niddle);
        requireView(view, R.id.textView15);
        requireView(view, R.id.treasure_image);
        LuckyWheelView wheelView = (LuckyWheelView) requireView(view, R.id.wheelview);
        ConstraintLayout root = (ConstraintLayout) view;
        // The binding receives only the views this class uses, and the root must be a
        // ConstraintLayout or the cast above throws.
        binding = new ActivitySpinnerBinding(root, callConnect, coins, description, loading,
                lottieAnimationView, rewardStatus, spinBtn, wheelView);
        setContentView(root);

        // setOnClickListener further down makes the button clickable again, so spinEnabled, not
        // this call, is what stops spins before ads are ready.
        binding.spinBtn.setClickable(false);

        // The Unity game id is picked by application package, so the two package variants use
        // different game ids.
        if (getApplication().getPackageName().equals("com.example.spinapp")) {
            gameId = "YOUR_UNITY_GAME_ID_1";
        } else if (getApplication().getPackageName().equals("com.example.spinapp_")) {
            gameId = "YOUR_UNITY_GAME_ID_2";
        }

        // Initialization is asynchronous, and its result arrives in onInitializationComplete or
        // onInitializationFailed on this activity.
        UnityAds.initialize(this.getApplicationContext(), gameId, testMode, this);

        spinningSound = MediaPlayer.create(this, R.raw.spinning_sound);

        // The list order sets the index the wheel reports: index 0 is 2 coins and index 7 is 10
        // coins. Each topText must stay a plain integer, because the selection callback parses it.
        final ArrayList<LuckyItem> data = new ArrayList<>();
        LuckyItem pie = new LuckyItem();
        pie.topText = "2";
        pie.secondaryText = "COINS";
        pie.textColor = Color.parseColor("#212121");
        pie.color = Color.parseColor("#eceff1");
        data.add(pie);
        LuckyItem pie2 = new LuckyItem();
        pie2.topText = "4";
        pie2.secondaryText = "COINS";
        pie2.color = Color.parseColor("#00cf00");
        pie2.textColor = Color.parseColor("#ffffff");
        data.add(pie2);
        LuckyItem pie3 = new LuckyItem();
        pie3.topText = "5";
        pie3.secondaryText = "COINS";
        pie3.textColor = Color.parseColor("#212121");
        pie3.color = Color.parseColor("#eceff1");
        data.add(pie3);
        LuckyItem pie4 = new LuckyItem();
        pie4.topText = "6";
        pie4.secondaryText = "COINS";
        pie4.color = Color.parseColor("#7f00d9");
        pie4.textColor = Color.parseColor("#ffffff");
        data.add(pie4);
        LuckyItem pie5 = new LuckyItem();
        pie5.topText = "7";
        pie5.secondaryText = "COINS";
        pie5.textColor = Color.parseColor("#212121");
        pie5.color = Color.parseColor("#eceff1");
        data.add(pie5);
        LuckyItem pie6 = new LuckyItem();
        pie6.topText = "8";
        pie6.secondaryText = "COINS";
        pie6.color = Color.parseColor("#dc0000");
        pie6.textColor = Color.parseColor("#ffffff");
        data.add(pie6);
        LuckyItem pie7 = new LuckyItem();
        pie7.topText = "9";
        pie7.secondaryText = "COINS";
        pie7.textColor = Color.parseColor("#212121");
        pie7.color = Color.parseColor("#eceff1");
        data.add(pie7);
        LuckyItem pie8 = new LuckyItem();
        pie8.topText = "10";
        pie8.secondaryText = "COINS";
        pie8.color = Color.parseColor("#008bff");
        pie8.textColor = Color.parseColor("#ffffff");
        data.add(pie8);

        binding.wheelview.setData(data);
        binding.wheelview.setRound(9);


        database = FirebaseDatabase.getInstance();
        // Every profile path below is built from this id, so the activity expects a signed-in
        // user.
        userId = FirebaseAuth.getInstance().getUid();

        // Listens on profiles/uid/coins for as long as the activity lives; the listener is built
        // with this activity and removed in onDestroy.
        database.getReference().child("profiles").child(userId).child("coins").addValueEventListener(coinsListener = new CoinsValueListener(this));


        binding.spinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // spinEnabled becomes true only in onInitializationComplete, so a tap before then
                // shows the explanation dialog instead of spinning.
                if (spinEnabled) {
                    spinningSound.start();
                    // nextInt(8) yields 0 to 7, one value for each slice of the eight-item list,
                    // so every slice has the same chance.
                    int i = new Random().nextInt(8);
                    PielView pie = binding.wheelview.pielView;

                    // Java's remainder keeps the sign, so the second argument is -1, 0 or 1; for
                    // example nextInt() returning 5 gives 15 % 2 = 1, and -5 gives -15 % 2 = -1.
                    pie.rotateTo(i, new Random().nextInt() * 3 % 2, true);
                } else {
                    // One listener serves both dialog buttons: OK closes the dialog, and How?
                    // opens a help page on resetting the advertising id.
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialog.dismiss();
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                                    // A new intent never has this extra, so the branch always
                                    // runs; the session key, even with a null binder, marks the
                                    // view intent as a Custom Tabs request for browsers that
                                    // support it.
                                    if (!intent1.hasExtra("android.support.customtabs.extra.SESSION")) {
                                        Bundle sessionBundle = new Bundle();
                                        BundleCompat.putBinder(sessionBundle, "android.support.customtabs.extra.SESSION", null);
                                        intent1.putExtras(sessionBundle);
                                    }
                                    intent1.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                                    intent1.putExtras(new Bundle());
                                    intent1.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                                    intent1.setData(Uri.parse("https://www.howtogeek.com/732879/how-to-reset-your-advertising-id-on-android/"));
                                    androidx.core.content.ContextCompat.startActivity(SpinnerActivity.this, intent1, null);
                            }
                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(SpinnerActivity.this);
                    builder.setTitle("Reward Status is not Active");
                    builder.setMessage("Initialization is important for show advertisement\n" +
                                    "if any error then reset Google Advertisement ID\n" +
                                    "From your device settings")
                            .setPositiveButton("OK", listener)
                            .setNegativeButton("How?", listener)
                            .show();

                }
            }
        });

        binding.wheelview.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            // The wheel stopped on a slice: its coins become the reward, paid once the rewarded ad completes.
            @Override
            public void LuckyRoundItemSelected(int index) {
                // Example: a stop on index 5 reads topText "8", so rewardCoins becomes 8.
                rewardCoins = Integer.parseInt(data.get(index).topText);
                // A successful load triggers loadListener, which shows the ad; the coins are
                // written only from showListener when playback completes.
                UnityAds.load(rewardedPlacementId, loadListener);
            }
        });
    }

    // Finds a child of the inflated layout and fails with the view's resource name when it is absent
    private static View requireView(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    @Override
    public void onInitializationComplete() {
        // Runs once ads are ready, and setting spinEnabled here is what lets the click listener
        // start the wheel.
        binding.spinBtn.setClickable(true);
        spinEnabled = true;
        binding.rewardStatus.setText("Reward Status: Active");
        Toast.makeText(SpinnerActivity.this, "You Can Spin Now.....", Toast.LENGTH_SHORT).show();
        binding.rewardStatus.setTextColor(Color.parseColor("#00FF00"));
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String message) {
        Log.e("UnityAdsExample", "Unity Ads initialization failed with error: [" + unityAdsInitializationError + "] " + message);
        // Tries once more; a second failure leaves the reward inactive, as the spin button's dialog tells.
        if (initializationRetries++ < 1) {
            UnityAds.initialize(this.getApplicationContext(), gameId, testMode, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same path and listener instance as onCreate so Firebase stops calling into the
        // destroyed activity.
        database.getReference().child("profiles").child(userId).child("coins").removeEventListener(coinsListener);
    }

    /**
     * Created as a field initializer, so it exists before onCreate runs and before any load call.
     */
    public IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            UnityAds.show(SpinnerActivity.this, rewardedPlacementId, new UnityAdsShowOptions(), showListener);
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
            // A failed load still goes on to the show call; if that show also fails,
            // onUnityAdsShowFailure logs it and makes the button clickable.
            UnityAds.show(SpinnerActivity.this, rewardedPlacementId, new UnityAdsShowOptions(), showListener);
        }
    };

    public IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
            binding.spinBtn.setClickable(true);
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);
            // Only a fully watched ad pays; any other completion state leaves the balance
            // unchanged but still reaches the setEnabled call below.
            if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                binding.lottieAnimationView.setVisibility(View.VISIBLE);
                // Shows the celebration animation for 5000 ms, then hides it from a Handler bound
                // to the calling thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.lottieAnimationView.setVisibility(View.GONE);
                    }
                }, 5000);
                // ServerValue.increment adds on the server, so other changes to the balance are
                // not overwritten by an old local total.
                database.getReference().child("profiles").child(userId).child("coins").setValue(ServerValue.increment(rewardCoins));
                // Sends the win message through IdGenerator with the values stored under the
                // mytoken and userprofilrpicture preference keys.
                IdGenerator.sendNotification(IdGenerator.getPref(SpinnerActivity.this, "mytoken"), "Congratulation You Win $ " + rewardCoins +
                        " Coins ", "Reward", IdGenerator.getPref(SpinnerActivity.this, "userprofilrpicture"));
                Toast.makeText(SpinnerActivity.this, "Congratulation You Win $ " + rewardCoins +
                        " Coins ", Toast.LENGTH_SHORT).show();

            }
            binding.spinBtn.setEnabled(true);
        }
    };

}
