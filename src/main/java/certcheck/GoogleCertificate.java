/*
 * Base certificate type whose identity is an Arrays.hashCode of a 25-byte prefix, while subclasses
 * supply the full bytes. equals first compares that hash through d(), then fetches the other
 * side's bytes via i() and J0 and compares them in full; i() wraps this side's bytes the same way.
 */
package certcheck;

import android.os.RemoteException;
import android.util.Log;

import d3.k1_2;
import d3.m0_2;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

abstract class GoogleCertificate extends k1_2 {
  private final int hash;

  protected GoogleCertificate(byte[] bytes) {
    // Only the 25-byte certificate prefix is hashed
    d3.o_2.a(bytes.length == 25);
    this.hash = Arrays.hashCode(bytes);
  }

  /**
   * ISO-8859-1 is one of the charsets every Java platform must support, so the catch is not
   * expected to run.
   */
  protected static byte[] getLatin1Bytes(String str) {
    try {
      return str.getBytes("ISO-8859-1");
    } catch (UnsupportedEncodingException e) {
      throw new AssertionError(e);
    }
  }

  abstract byte[] getCertificateBytes();

  @Override
  public final int d() {
    return this.hash;
  }

  @Override
  public final boolean equals(Object obj) {
    byte[] remoteBytes;
    if (obj != null && (obj instanceof m0_2)) {
      try {
        m0_2 other = (m0_2) obj;
        if (other.d() != this.hash) {
          return false;
        }
        j3.a_2 wrapper = other.i();
        if (wrapper == null) {
          return false;
        }
        remoteBytes = (byte[]) j3.b_2.J0(wrapper);
        return Arrays.equals(getCertificateBytes(), remoteBytes);
      } catch (RemoteException e) {
        // A remote failure is logged and the certificates are treated as not equal.
        Log.e(
            "GoogleCertificates",
            "Failed to get Google certificates from remote",
            e);
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return this.hash;
  }

  @Override
  public final j3.a_2 i() {
    return j3.b_2.m3(getCertificateBytes());
  }
}
