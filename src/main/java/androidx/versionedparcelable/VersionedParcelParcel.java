/*
 * Writes and reads versioned fields in an Android Parcel. On writing, setOutputField writes a
 * placeholder size and the field id, the field's data follows, and closeField seeks back to patch
 * in the real size once the next field opens. On reading, readField walks the field headers from
 * the cursor g, skipping each field by its size until the id matches, then leaves the parcel at
 * that field's data. The array a maps each opened field id to the position of its size slot, and f
 * names the field now being written.
 */
package androidx.versionedparcelable;

import android.os.Parcel;
import android.util.SparseIntArray;

/**
 * Stores fields in a {@link Parcel}, each one written as its size, its id and then its data.
 */
public class VersionedParcelParcel extends VersionedParcel {
    public final Parcel mParcel;
    public final int c;
    public final int d;
    public final String e;

    // Current position read from the parcel
    public int g = 0;

    /**
     * Stays -1 until the first setOutputField, and closeField skips patching while it is negative,
     * so the first field opened has nothing before it to close.
     */
    public int f = -1;
    public final SparseIntArray a = new SparseIntArray();

    /**
     * Reads or writes the fields of one parcel between start and end; reading starts at start.
     */
    public VersionedParcelParcel(Parcel parcel, int start, int end, String prefix) {
        mParcel = parcel;
        c = start;
        d = end;
        g = c;
        e = prefix;
    }

    @Override
    public void closeField() {
        if (f >= 0) {
            int position = a.get(f);
            int currentPos = mParcel.dataPosition();
            // go back and fill in the size of the field just written
            mParcel.setDataPosition(position);
            // The size counts from the size slot itself, so it covers both header ints and the
            // data: opened at 100, now at 120, size 20.
            mParcel.writeInt(currentPos - position);
            mParcel.setDataPosition(currentPos);
        }
    }

    @Override
    public VersionedParcel createSubParcel() {
        // The nested one ends at end if nothing has been read yet, otherwise at the end of the
        // field just found.
        return new VersionedParcelParcel(mParcel, mParcel.dataPosition(),
                g == c ? d : g, e + "  ");
    }

    @Override
    public int readInt() {
        return mParcel.readInt();
    }

    @Override
    public void writeByteArray(byte[] val) {
        // Null is written as length -1 with no data, so a reader can tell it apart from an empty
        // array of length 0.
        if (val != null) {
            mParcel.writeInt(val.length);
            mParcel.writeByteArray(val);
        } else {
            mParcel.writeInt(-1);
        }
    }

    @Override
    public boolean readField(int fieldId) {
        int offset = -1;
        // The search only looks at or after g, so a field that an earlier call has already passed
        // is never found again; fields must be asked for in the order they were written, or the
        // loop runs to d and returns false.
        while (g < d) {
            mParcel.setDataPosition(g);
            int size = mParcel.readInt();
            int id = mParcel.readInt();
            // Moves g past the whole field even when it matches, so the next search resumes after
            // it.
            g += size;
            if (id == fieldId) {
                offset = mParcel.dataPosition();
                break;
            }
        }
        if (offset != -1) {
            mParcel.setDataPosition(offset);
            return true;
        }
        return false;
    }

    @Override
    public void setOutputField(int fieldId) {
        // Closes the previous field's size before opening this one.
        closeField();
        f = fieldId;
        a.put(f, mParcel.dataPosition());
        mParcel.writeInt(0);      // size of field, filled in later by closeField()
        mParcel.writeInt(fieldId);
    }

    @Override
    public String readString() {
        return mParcel.readString();
    }
}
