/*
 * Certificate base that builds its bytes lazily through computeBytes and holds them only weakly,
 * so they are rebuilt once the garbage collector has cleared them.
 */
package certcheck;

import java.lang.ref.WeakReference;

abstract class CachedGoogleCertificate extends GoogleCertificate {
  /**
   * Shared starting reference whose get() yields null, so the first call always computes.
   */
  private static final WeakReference EMPTY_REF = new WeakReference(null);
  private WeakReference cachedBytes = EMPTY_REF;

  CachedGoogleCertificate(byte[] bytes) {
    super(bytes);
  }

  protected abstract byte[] computeBytes();

  @Override
  final byte[] getCertificateBytes() {
    synchronized (this) {
      byte[] cached = (byte[]) this.cachedBytes.get();
      if (cached != null) {
        return cached;
      }
      byte[] computed = computeBytes();
      this.cachedBytes = new WeakReference(computed);
      return computed;
    }
  }
}
