// Stand-in for androidx's VersionedParcel (androidx.versionedparcelable.VersionedParcel), under its
// shrunk name: the abstract reader/writer that b.v.c_2 fills in.
package b.v;

public abstract class b_2 {

    /** Closes the field being written. */
    public abstract void a();

    /** A parcel for a nested object. */
    public abstract b_2 b();

    /** Moves to the field with this id; false when there is none. */
    public abstract boolean e(int fieldId);

    public abstract int f();

    public abstract String i();

    /** Opens the field with this id for writing. */
    public abstract void m(int fieldId);

    public abstract void o(byte[] bytes);
}
