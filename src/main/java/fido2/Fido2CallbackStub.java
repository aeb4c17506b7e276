/*
 * A Binder stub that receives the FIDO2 app callback transaction. It reads an optional Status and
 * an optional PendingIntent from the parcel and hands both, together with the wrapped
 * Fido2Callback, to Fido2Results.handleResult. It is registered under the descriptor given in the
 * constructor, and incoming call parcels are checked against that descriptor. Only transaction
 * code 1 is handled; every other call code returns false.
 */
package fido2;

import textutil.MessageUtils;

import parcels.ParcelConstants;

import fidocallback.Fido2Callback;

import android.app.PendingIntent;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.ui.connect.Fido2Results;

public final class Fido2CallbackStub extends Binder implements IInterface {

    public final Fido2Callback callback;

    public Fido2CallbackStub(Fido2Callback callback) {
        super();
        this.callback = callback;
        // After attachInterface, getInterfaceDescriptor returns this descriptor for the check in
        // onTransact, and queryLocalInterface returns this object to local callers.
        attachInterface(this, "com.google.android.gms.fido.fido2.internal.regular.IFido2AppCallbacks");
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 16777215 (0x00FFFFFF, Binder's last user call code) are handed to Binder's
        // own handling first. If Binder does not handle them, they fall through and return false,
        // because they are not 1.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // For user codes, the parcel must begin with the same descriptor; a mismatch makes
            // enforceInterface throw SecurityException before anything else is read.
            data.enforceInterface(getInterfaceDescriptor());
        }
        if (code != 1) {
            return false;
        }
        // Transaction 1 carries an optional Status followed by an optional PendingIntent.
        Parcelable.Creator<Status> statusCreator = Status.CREATOR;
        int parcelFlags = ParcelConstants.DEFAULT_FLAGS;
        // Each value is preceded by an int flag: 0 means null, any other value means the object
        // follows. The two values must be read in the same order the sender wrote them.
        Status status = data.readInt() == 0 ? null : statusCreator.createFromParcel(data);
        Parcelable.Creator<PendingIntent> intentCreator = PendingIntent.CREATOR;
        PendingIntent pendingIntent = data.readInt() != 0 ? intentCreator.createFromParcel(data) : null;
        // Bytes left after both values mean the layout did not match what was read, so the call
        // fails instead of acting on partly read data.
        int dataAvail = data.dataAvail();
        if (dataAvail > 0) {
            throw new BadParcelableException(MessageUtils.concat(dataAvail, "Parcel data not fully consumed, unread size: "));
        }
        Fido2Callback fido2Callback = this.callback;
        // Nothing is written to the reply parcel; returning true only reports that code 1 was
        // handled.
        Fido2Results.handleResult(status, pendingIntent, fido2Callback);
        return true;
    }
}
