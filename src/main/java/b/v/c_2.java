package b.v;

import android.os.Parcel;
import android.util.SparseIntArray;

/**
 * Stores fields in a {@link Parcel}, each one written as its size, its id and then its data.
 */
public class c_2 extends b_2 {
    public final Parcel b;
    public final int c;
    public final int d;
    public final String e;

    // Current position read from the parcel
    public int g = 0;

    public int f = -1;
    public final SparseIntArray a = new SparseIntArray();

    /**
     * Reads or writes the fields of one parcel between start and end; reading starts at start.
     */
    public c_2(Parcel parcel, int start, int end, String prefix) {
        b = parcel;
        c = start;
        d = end;
        g = c;
        e = prefix;
    }

    @Override
    public void a() {
        if (f >= 0) {
            int position = a.get(f);
            int currentPos = b.dataPosition();
            // go back and fill in the size of the field just written
            b.setDataPosition(position);
            // The size counts from the size slot itself, so it covers both header ints and the
            // data: opened at 100, now at 120, size 20.
            b.writeInt(currentPos - position);
            b.setDataPosition(currentPos);
        }
    }

    @Override
    public b_2 b() {
        // The nested one ends at end if nothing has been read yet, otherwise at the end of the
        // field just found.
        return new c_2(b, b.dataPosition(),
                g == c ? d : g, e + "  ");
    }

    @Override
    public int f() {
        return b.readInt();
    }

    @Override
    public void o(byte[] val) {
        if (val != null) {
            b.writeInt(val.length);
            b.writeByteArray(val);
        } else {
            b.writeInt(-1);
        }
    }

    @Override
    public boolean e(int fieldId) {
        int offset = -1;
        while (g < d) {
            b.setDataPosition(g);
            int size = b.readInt();
            int id = b.readInt();
            // Moves g past the whole field even when it matches, so the next search resumes after
            // it.
            g += size;
            if (id == fieldId) {
                offset = b.dataPosition();
                break;
            }
        }
        if (offset != -1) {
            b.setDataPosition(offset);
            return true;
        }
        return false;
    }

    @Override
    public void m(int fieldId) {
        // Closes the previous field's size before opening this one.
        a();
        f = fieldId;
        a.put(f, b.dataPosition());
        b.writeInt(0);      // size of field, filled in later by a()
        b.writeInt(fieldId);
    }

    @Override
    public String i() {
        return b.readString();
    }
}
