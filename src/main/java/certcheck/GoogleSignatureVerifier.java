/*
 * Decides whether an installed package is signed with one of the certificates held in
 * KnownCertificates. isGooglePackage chooses between the whole list and only its first entry, then
 * matchCertificate wraps the package's single signature and tests it with equals against each
 * candidate. getInstance lazily builds one shared verifier under the class lock and calls
 * CertificateRegistry.init before that first construction.
 */
package certcheck;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Log;

import com.google.errorprone.annotations.RestrictedInheritance;

@RestrictedInheritance(
    explanation = "Sub classing of GMS Core's APIs are restricted to testing fakes.",
    link = "go/gmscore-restrictedinheritance",
    allowedOnPath = ".*java.*/com/google/android/gms/common/testing/.*")
public class GoogleSignatureVerifier {
  private static GoogleSignatureVerifier instance;

  private final Context appContext;

  public GoogleSignatureVerifier(Context context) {
    this.appContext = context.getApplicationContext();
  }

  /**
   * Only the first call's context is used; later calls return the stored instance.
   */
  public static GoogleSignatureVerifier getInstance(Context context) {
    d3.o_2.h(context);
    synchronized (GoogleSignatureVerifier.class) {
      if (instance == null) {
        CertificateRegistry.init(context);
        instance = new GoogleSignatureVerifier(context);
      }
    }
    return instance;
  }

  /**
   * Returns the matching known entry itself, taking the first in array order, or null when
   * signatures are absent or not exactly one.
   */
  static final GoogleCertificate matchCertificate(
      PackageInfo packageInfo, GoogleCertificate... known) {
    Signature[] signatures = packageInfo.signatures;
    if (signatures == null) {
      return null;
    }

    if (signatures.length != 1) {
      Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
      return null;
    }

    GoogleCertificate cert = new ByteGoogleCertificate(packageInfo.signatures[0].toByteArray());

    for (int i = 0; i < known.length; i++) {
      if (known[i].equals(cert)) {
        return known[i];
      }
    }

    return null;
  }

  /**
   * With possiblePrerelease true, only the two listed package names have it recomputed from their
   * flags; other packages keep it true and are checked against the full list.
   */
  public static final boolean isGooglePackage(PackageInfo packageInfo, boolean possiblePrerelease) {
    GoogleCertificate googleCertificate;

    if (possiblePrerelease) {
      if (packageInfo == null) {
        packageInfo = null;
      } else if ("com.android.vending".equals(packageInfo.packageName)
          || "com.google.android.gms".equals(packageInfo.packageName)) {
        // For example, flags of 128 give 128 & 129 = 128, which is nonzero, so the flag stays
        // true.
        ApplicationInfo appInfo = packageInfo.applicationInfo;
        // 129 = system app or updated system app
        if (appInfo != null && (appInfo.flags & 129) != 0) {
          possiblePrerelease = true;
        } else {
          possiblePrerelease = false;
        }
      }
    }

    if (packageInfo == null || packageInfo.signatures == null) {
      googleCertificate = null;
    } else if (possiblePrerelease) {
      googleCertificate = matchCertificate(packageInfo, KnownCertificates.certificates);
    } else {
      googleCertificate = matchCertificate(packageInfo, KnownCertificates.certificates[0]);
    }

    return googleCertificate != null;
  }
}
