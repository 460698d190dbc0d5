package credentials.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

public class ServiceProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    /**
     * @param binder The remote binder that transactions are sent to
     * @param descriptor Interface token written into each request parcel
     */
    public ServiceProxy(IBinder binder, @NonNull String descriptor, int flags){
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override @NonNull
    public final IBinder asBinder(){
        return binder;
    }

    /**
     * @param code The integer code for the call, as sent from client
     * @param writtenParcel Default prepared Parcel to be sent to service
     * @return Parcel sent from service to client
     * @throws RemoteException If sending of parcels fail
     */
    public final Parcel transactAndRead(int code, @NonNull Parcel writtenParcel) throws RemoteException {
        Parcel readParcel = Parcel.obtain();
        try {
            binder.transact(code, writtenParcel, readParcel, 0);
            // Rethrows an exception the remote side wrote into the reply, so service failures
            // reach the caller as exceptions.
            readParcel.readException();

        } catch (RuntimeException e){
            readParcel.recycle();
            throw e;

        } finally {
            // The request parcel is always recycled here, on success or failure, so callers must
            // not use it after this call.
            writtenParcel.recycle();
        }

        // On success the caller owns the reply parcel and must recycle it.
        return readParcel;
    }

    /**
     * @return The default parcel with the token/identifier per service
     */
    @NonNull
    public final Parcel obtainParcelWithToken() {
        Parcel data = Parcel.obtain();

        // The interface token must come first, because the receiving side checks it before reading
        // any arguments.
        data.writeInterfaceToken(this.descriptor);

        return data;
    }
}
