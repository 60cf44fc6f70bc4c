/*
 * Rebuilds a GoogleSignInAccount from a SafeParcel-encoded Parcel. The object header gives the end
 * position, and tagged fields are read until that position, dispatching on each field id. Finally
 * all twelve values go to the account constructor. A field missing from the parcel keeps its
 * default of null or zero, and an unknown id is skipped so the loop can move past fields it does
 * not handle. newArray supplies typed arrays for parcelable array reads.
 */
package auth.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class SignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the data position just past this object and bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        String givenName = null;
        long expirationTimeSecs = 0;
        String obfuscatedIdentifier = null;
        ArrayList grantedScopes = null;
        String familyName = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the header's low 16 bits, which are matched as the field
            // id.
            switch ((char) header) {
                case 1 -> versionCode = SafeParcelReader.readInt(parcel, header);
                case 2 -> id = SafeParcelReader.createString(parcel, header);
                case 3 -> idToken = SafeParcelReader.createString(parcel, header);
                case 4 -> email = SafeParcelReader.createString(parcel, header);
                case 5 -> displayName = SafeParcelReader.createString(parcel, header);
                case 6 -> photoUrl = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                case 7 -> serverAuthCode = SafeParcelReader.createString(parcel, header);
                case 8 -> expirationTimeSecs = SafeParcelReader.readLong(parcel, header);
                case 9 -> obfuscatedIdentifier = SafeParcelReader.createString(parcel, header);
                case 10 -> {
                    Parcelable.Creator<Scope> scopeCreator = Scope.CREATOR;
                    // Scopes are read by hand: size is the field's byte length, and the position
                    // is set to dataPosition + size afterwards so the next field starts right
                    // after it. A size of 0 yields null rather than an empty list.
                    int size = SafeParcelReader.readSize(parcel, header);
                    int dataPosition = parcel.dataPosition();
                    grantedScopes = size == 0 ? null : parcel.createTypedArrayList(scopeCreator);
                    parcel.setDataPosition(dataPosition + size);
                }
                case 11 -> givenName = SafeParcelReader.createString(parcel, header);
                case 12 -> familyName = SafeParcelReader.createString(parcel, header);
                default -> SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Called once the loop stops, to check the position against end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleSignInAccount[size];
    }
}
