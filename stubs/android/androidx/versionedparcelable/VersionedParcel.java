// Stand-in for androidx's VersionedParcel (androidx.versionedparcelable.VersionedParcel): the
// abstract reader/writer that VersionedParcelParcel fills in.
package androidx.versionedparcelable;

public abstract class VersionedParcel {

    /** Closes the field being written. */
    public abstract void closeField();

    /** A parcel for a nested object. */
    public abstract VersionedParcel createSubParcel();

    /** Moves to the field with this id; false when there is none. */
    public abstract boolean readField(int fieldId);

    public abstract int readInt();

    public abstract String readString();

    /** Opens the field with this id for writing. */
    public abstract void setOutputField(int fieldId);

    public abstract void writeByteArray(byte[] bytes);
}
