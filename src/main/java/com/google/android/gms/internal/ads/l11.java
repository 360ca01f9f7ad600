/*
 * Passes the j field of each p0 event to the b method of the wrapped wg0.
 */
package com.google.android.gms.internal.ads;

public final class l11 implements vn {

    private final wg0 e;

    public l11(wg0 e) {
        this.e = e;
    }

    @Override
    public final void p0(un eventType) {
        e.b(eventType.j);
    }
}
