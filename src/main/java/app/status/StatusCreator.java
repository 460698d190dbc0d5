/*
 * Rebuilds a Google Play services Status from a Parcel. It reads tagged fields up to the end
 * position taken from the parcel, then passes them to the Status constructor.
 */
package app.status;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = s4.b_2.o(parcel);
        String message = null;
        PendingIntent pendingIntent = null;
        p4.b_2 connectionResult = null;
        int versionCode = 0;
        int statusCode = 0;

        // Each field starts with an int header. Ids 1 to 4 and 1000 fill the status code, message,
        // pending intent, connection result and version code, and any other id goes to the default
        // branch. Fields absent from the parcel keep their starting values of 0 or null.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                case 1:
                    statusCode = s4.b_2.j(header, parcel);
                    break;
                case 2:
                    message = s4.b_2.c(header, parcel);
                    break;
                case 3:
                    pendingIntent = s4.b_2.b(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    connectionResult = s4.b_2.b(parcel, header, p4.b_2.CREATOR);
                    break;
                case 1000:
                    versionCode = s4.b_2.j(header, parcel);
                    break;
                default:
                    s4.b_2.n(header, parcel);
            }
        }

        s4.b_2.g(end, parcel);
        return new Status(versionCode, statusCode, message, pendingIntent, connectionResult);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a Status array of the requested length with every slot null, as
        // Parcelable.Creator requires.
        return new Status[i];
    }
}
