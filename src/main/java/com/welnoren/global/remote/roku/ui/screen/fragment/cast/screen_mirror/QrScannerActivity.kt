/*
 * Scans a QR code with the CodeScanner library and returns the decoded text to the caller in an
 * RESULT_OK result, finishing as soon as a code is read. The camera preview starts only once
 * camera permission is known. onCreate checks or requests the permission,
 * onRequestPermissionsResult starts the preview when it is granted, and onResume starts it
 * whenever the flag is set. onPause releases the scanner's resources, balancing the preview start
 * in onResume.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.welnoren.global.remote.roku.base.BaseActivity

import com.welnoren.global.remote.roku.databinding.ActivityQrScannerBinding
import com.welnoren.global.remote.roku.utils.setOnSingleAnimClick
import com.welnoren.rokuremote.R
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback

class QrScannerActivity : BaseActivity() {

    var binding: ActivityQrScannerBinding? = null
    /**
     * Created in onCreate before any callback or lifecycle method uses it;
     * onRequestPermissionsResult, onResume and onPause all rely on that.
     */
    lateinit var codeScanner: CodeScanner
    /**
     * Set by the permission check in onCreate and by the permission result, and read in onResume
     * to decide whether to start the preview.
     */
    var isPermissionGranted = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qr_scanner)
        val scannerView = findViewById<CodeScannerView>(R.id.scanner)
        codeScanner = CodeScanner(this, scannerView)

        binding?.llBack?.setOnSingleAnimClick {
            finish()
        }

        // Work is wrapped in runOnUiThread, so the toast, setResult and finish run on the main
        // thread.
        codeScanner.decodeCallback = DecodeCallback { result ->
            runOnUiThread {
                // Null text shows an error toast and finishes without calling setResult, so the
                // caller gets the default cancelled result.
                if (result.text == null) {
                    Toast.makeText(
                        this@QrScannerActivity,
                        getString(R.string.error),
                        Toast.LENGTH_LONG
                    ).show()
                    finish()
                } else {
                    result.text?.let { data ->
                        val intent = Intent()
                        intent.putExtra(QR_CODE, data)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }
        codeScanner.errorCallback = ErrorCallback { error ->
            runOnUiThread {
                Toast.makeText(
                    this@QrScannerActivity,
                    getString(R.string.scanner_error, error),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        // Below Android M, permissions are granted at install time, so no runtime request is
        // needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permission = Manifest.permission.CAMERA
            val grant = checkSelfPermission(permission)
            if (grant != PackageManager.PERMISSION_GRANTED) {
                isPermissionGranted = false
                val permission_list = arrayOfNulls<String>(1)
                permission_list[0] = permission
                // Request code 10 is matched in onRequestPermissionsResult.
                requestPermissions(permission_list, 10)
            } else {
                isPermissionGranted = true
            }
        } else {
            isPermissionGranted = true
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty grantResults array, as from an interrupted request, counts as a denial and
            // leaves the preview off.
            10 -> if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isPermissionGranted = true
                codeScanner.startPreview()
            } else {
                isPermissionGranted = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isPermissionGranted)
            codeScanner.startPreview()
    }

    override fun onPause() {
        // Scanner resources are released before the superclass pause runs.
        codeScanner.releaseResources()
        super.onPause()
    }

    override fun bindView() {
    }

    override fun getIdLayout(): Int {
        return R.layout.activity_qr_scanner
    }

    override fun initData() {
    }

    companion object {
        @JvmField
        var QR_CODE: String? = null
    }
}
