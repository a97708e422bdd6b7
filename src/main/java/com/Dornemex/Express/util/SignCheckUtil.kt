/*
 * Computes a digest of the app's own first signing certificate and compares it with a fixed
 * fingerprint string for the chosen algorithm. check() drives the whole flow. It reads the signer
 * from PackageManager and hashes the certificate's encoded bytes with the digest named by type. It
 * then formats the hash as colon-separated upper-case hex and compares that text with the matching
 * constant. Any failure along the way yields an empty fingerprint, so check() then returns false.
 */
package com.Dornemex.Express.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.text.TextUtils
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateEncodingException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale

/**
 * type is handed to MessageDigest.getInstance, but check() only returns true when type is exactly
 * "SHA1" or "MD5"; any other name can never pass.
 */
class SignCheckUtil(private val context: Context, private val type: String) {
    private val sha1RealCer = "1E:01:FE:E4:5A:2E:F6:FD:A1:C8:FB:C2:0A:20:7B:FD:7D:AA:44:16"
    private val md5RealCer = "15:74:4B:99:40:97:C6:93:89:79:60:34:83:E1:D2:31"

    private fun getCertificateSHA1Fingerprint(): String {
        val pm = context.packageManager
        val packageName = context.packageName
        val flags = PackageManager.GET_SIGNATURES
        var cert: String
        try {
            var signatures: Array<Signature>?
            if (Build.VERSION.SDK_INT > 28) {
                val packageInfo =
                    context.packageManager.getPackageInfo(
                        context.packageName,
                        PackageManager.GET_SIGNING_CERTIFICATES
                    )
                signatures = packageInfo.signingInfo?.apkContentsSigners
            } else {
                @Suppress("DEPRECATION") val packageInfo = pm.getPackageInfo(packageName, flags)
                signatures = packageInfo.signatures
            }
            // A null or empty signer array throws here and lands in the generic Exception branch,
            // so the result becomes an empty string.
            val cert2 = signatures!![0].toByteArray()
            val input: InputStream = ByteArrayInputStream(cert2)
            val cf = CertificateFactory.getInstance("X509")
            val c = cf.generateCertificate(input) as X509Certificate
            val md = MessageDigest.getInstance(type)
            // The digest covers the full encoded certificate returned by c.encoded.
            val publicKey = md.digest(c.encoded)
            cert = byte2HexFormatted(publicKey)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            cert = ""
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            cert = ""
        } catch (e: CertificateEncodingException) {
            e.printStackTrace()
            cert = ""
        } catch (e: Exception) {
            e.printStackTrace()
            cert = ""
        }
        return cert.trim { it <= ' ' }
    }

    private fun byte2HexFormatted(arr: ByteArray): String {
        val str = StringBuilder(arr.size * 2)
        for (i in arr.indices) {
            // toHexString of a negative byte gives eight digits, so only the last two are kept: -1
            // becomes "ffffffff", then "FF"; 10 gives "a", which is padded to "0A".
            var h = Integer.toHexString(arr[i].toInt())
            val l = h.length
            if (l == 1) h = "0$h"
            if (l > 2) h = h.substring(l - 2, l)
            str.append(h.uppercase(Locale.ROOT))
            if (i < arr.size - 1) str.append(':')
        }
        return str.toString()
    }

    private var cer: String? = null
    /**
     * Recomputes the fingerprint on every call and keeps it in cer, then compares it with the
     * constant that belongs to type.
     */
    fun check(): Boolean {
        cer = getCertificateSHA1Fingerprint()
        return (TextUtils.equals(type, "SHA1")
                && cer == sha1RealCer) || (TextUtils.equals(type, "MD5") && cer == md5RealCer)
    }
}
