/*
 * Immutable name and count pair sent through Android parcels in the SafeParcel format:
 * writeToParcel writes the name as field 1 and the count as field 2 inside an object header.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class NamedCount extends AbstractSafeParcelable {

	public static final Parcelable.Creator<NamedCount> CREATOR = new NamedCountCreator();
	private final int count;
	private final String name;

	public NamedCount(String name, int count) {
		this.name = name;
		this.count = count;
	}

	public final int getCount() {
		return count;
	}

	public final String getName() {
		return name;
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		int offset = SafeParcelWriter.beginObjectHeader(out);
		// A null name is omitted rather than written, because writeNull is false.
		SafeParcelWriter.writeString(out, 1, name, false);
		SafeParcelWriter.writeInt(out, 2, count);
		SafeParcelWriter.finishObjectHeader(out, offset);
	}
}
