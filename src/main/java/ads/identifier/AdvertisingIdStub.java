/*
 * Abstract Binder-side base for the advertising-id interface; it adds only a transaction base
 * constant fixed at zero.
 */
package ads.identifier;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends Binder implements AdvertisingIdService, IInterface {

    public static final int transactionBase;

    static {
        transactionBase = 0;
    }

}
