/*
 * Parcelable creator whose kind picks the type it rebuilds. Kind 0 reads one nested parcelable and
 * returns the shared SavedState.EMPTY_STATE, throwing IllegalStateException if that value is not
 * null. Kind 1 builds a ParcelState and every other kind a ParcelSnapshot, and newArray is typed
 * to match. The one-argument createFromParcel behaves like the two-argument one with a null class
 * loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int i) {
        this.kind = i;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (kind) {
            case 0:
                // With a null loader, readParcelable falls back to the default class loader.
                Parcelable superState = in.readParcelable(null);
                if (superState == null) {
                    return SavedState.EMPTY_STATE;
                }

                throw new IllegalStateException("superState must be null");
            case 1:
                return new ParcelState(in, null);
            default:
                return new ParcelSnapshot(in, null);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new SavedState[size];
            case 1:
                return new ParcelState[size];
            default:
                return new ParcelSnapshot[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (kind) {
            case 0:
                Parcelable superState = in.readParcelable(loader);
                if (superState == null) {
                    return SavedState.EMPTY_STATE;
                }

                throw new IllegalStateException("superState must be null");
            case 1:
                return new ParcelState(in, loader);
            default:
                return new ParcelSnapshot(in, loader);
        }
    }
}
