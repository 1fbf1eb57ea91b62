/*
 * Computes a fingerprint of an installed package's signing certificate. The package manager
 * supplies the signatures, and the first signature's bytes are hashed with SHA-1 and printed as
 * hex.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignatureUtils {

    /**
     * The SHA-1 of the package's first signing certificate as upper-case hex pairs joined by ':',
     * or null when the package is unknown or unsigned.
     */
    @SuppressLint("PackageManagerGetSignatures")
    @SuppressWarnings("deprecation")
    public static String getSignature(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // A package that reports no signatures gets null rather than an index error.
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // A colon goes before every pair except the first, so 20 digest bytes give 20
                // pairs and 19 colons.
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // Masking turns a negative byte such as -1 into 255, printed as FF; %02X keeps the
                // leading zero, so 10 prints as 0A.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
