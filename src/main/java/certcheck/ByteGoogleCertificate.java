/*
 * Wraps a whole certificate byte array but hashes only its first 25 bytes; copyOfRange zero-pads
 * shorter arrays.
 */
package certcheck;

import java.util.Arrays;

final class ByteGoogleCertificate extends GoogleCertificate {
  private final byte[] certBytes;

  ByteGoogleCertificate(byte[] certificateBytes) {
    super(Arrays.copyOfRange(certificateBytes, 0, 25));
    this.certBytes = certificateBytes;
  }

  @Override
  final byte[] getCertificateBytes() {
    return this.certBytes;
  }
}
