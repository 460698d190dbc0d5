/*
 * Keeps call data and a per-second call timer for observers of the two LiveData fields. startTimer
 * records the start on the elapsed-realtime clock and posts Ticker at once; each run publishes the
 * milliseconds since start to elapsed and reposts itself 1000 ms later. stopTimer removes the
 * pending tick, and onCleared stops it and also empties the handler queue.
 */
package app.invite2;

import android.os.Handler;
import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galbevia.pansare.bean.CallDataBean;
import com.galbevia.pansare.bean.TopPikUserBean;

public final class CallTimerViewModel extends ViewModel {

    public final MutableLiveData<CallDataBean> callData = new MutableLiveData<>();
    public final MutableLiveData<Long> elapsed = new MutableLiveData<>();

    public final Handler handler = new Handler();
    public long startTime;
    public boolean running = false;

    public final Ticker ticker = new Ticker();

    public void startTimer() {
        // The running flag keeps a second start from launching a parallel tick chain or resetting
        // startTime mid-call.
        if (!running) {
            startTime = SystemClock.elapsedRealtime();
            handler.postDelayed(ticker, 0);
            running = true;
        }
    }

    public void stopTimer() {
        if (running) {
            handler.removeCallbacks(ticker);
            running = false;
        }
    }

    public void sendCallData(String url, TopPikUserBean user) {
        callData.setValue(new CallDataBean(url, user));
    }

    @Override
    public void onCleared() {
        stopTimer();
        handler.removeCallbacksAndMessages(null);
    }

    // Publishes the elapsed call time once per second.
    private final class Ticker implements Runnable {

        @Override
        public void run() {
            long now = SystemClock.elapsedRealtime();
            long diff = now - startTime;
            elapsed.setValue(diff);
            handler.postDelayed(this, 1000);
        }
    }
}
