package listener;

import com.galbevia.pansare.SpinWheel.SpinnerActivity;

import n9.c_2;
import n9.d_2;
import n9.q;

/** Shows the user's coins (profiles/<uid>/coins) on the spin screen as they change; no entry shows 0. */
public final class CoinsValueListener implements q {
    public final SpinnerActivity activity;

    public CoinsValueListener(SpinnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void h(c_2 snapshot) {
        Object coins = snapshot.f();
        activity.binding.coins.setText(coins == null ? "0" : String.valueOf(coins));
    }

    @Override
    public void g(d_2 error) {
    }
}
