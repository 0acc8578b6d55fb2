/*
 * Decodes an image file, optionally shrinks it by power-of-two subsampling and rotates it, then
 * writes the result into the app's external cache directory and returns the new path. resizeImage
 * and resizeImageAndRotate first read only the image bounds and pass them to
 * calculateInSampleSize, then decode for real and compress to JPEG. On OutOfMemoryError they retry
 * through resizeImage with quality lowered by 5. rotateImage decodes at full size and writes PNG.
 * Each public method returns null when the source path is null, blank or names no existing file.
 */
package com.gardelia.to.smart.tv.utils.resize

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException

class CommonImageConvertUtil {

    companion object

    fun resizeImage(context: Context, fileSource: String?, quality: Int = 96): String? {
        val file = File(fileSource.orEmpty())
        var fileReSize: FileOutputStream? = null
        var realPath: String? = null
        if (fileSource.isNullOrBlank() || !file.exists()) {
            return realPath
        }
        try {
            val optionsDecode = BitmapFactory.Options()
            // A bounds-only decode fills outWidth and outHeight without allocating pixels, which
            // is what calculateInSampleSize reads.
            optionsDecode.inJustDecodeBounds = true
            BitmapFactory.decodeFile(fileSource, optionsDecode)
            optionsDecode.inSampleSize = calculateInSampleSize(optionsDecode)
            // Must be reset before the second decode, otherwise decodeFile returns no bitmap.
            optionsDecode.inJustDecodeBounds = false
            val bitmap = BitmapFactory.decodeFile(fileSource, optionsDecode)

            // The output reuses the source file name with a resizeImage_ prefix, so repeated calls
            // for the same source write to the same cache file.
            val resizePath = context.externalCacheDir?.path + File.separator + "resizeImage_" + file.name
            fileReSize = FileOutputStream(File(resizePath))
            bitmap?.let {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileReSize)
                try {
                    // Frees the pixel memory right after compressing, since the bitmap is not used
                    // again.
                    bitmap.recycle()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return resizePath

        } catch (e: OutOfMemoryError) {
            LoggerAds.d("CommonImageConvertUtil encodeImageToBase64: ${e.message}")
            // Retry with a lower quality while it stays at 50 or above
            if (quality - 5 >= 50) {
                // Starting from the default 96, this allows up to nine retries, at 91, 86, 81, 76,
                // 71, 66, 61, 56 and 51. After 51 the method gives up and returns null.
                realPath = resizeImage(context = context, fileSource = fileSource, quality = quality - 5)
            }

        } catch (e: IllegalArgumentException) {
            LoggerAds.d("CommonImageConvertUtil encodeImageToBase64: ${e.message}")

        } catch (e: UnsupportedEncodingException) {
            LoggerAds.d("CommonImageConvertUtil encodeImageToBase64: ${e.message}")

        } catch (e: FileNotFoundException) {
            LoggerAds.d("CommonImageConvertUtil encodeImageToBase64: ${e.message}")

        } finally {
            try {
                // Runs on both the success return and every caught failure, so the output stream
                // is closed either way.
                fileReSize?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return realPath
    }

    fun resizeImageAndRotate(
        context: Context,
        fileSource: String?,
        degrees: Float = 90f,
        quality: Int = 96
    ): String? {
        val file = File(fileSource.orEmpty())
        var fileReSize: FileOutputStream? = null
        var realPath: String? = null
        if (fileSource.isNullOrBlank() || !file.exists()) {
            return realPath
        }
        try {
            val optionsDecode = BitmapFactory.Options()
            optionsDecode.inJustDecodeBounds = true
            BitmapFactory.decodeFile(fileSource, optionsDecode)
            optionsDecode.inSampleSize = calculateInSampleSize(optionsDecode)
            optionsDecode.inJustDecodeBounds = false
            var bitmap = BitmapFactory.decodeFile(fileSource, optionsDecode)

            // The rotation angle goes between the prefix and the name, e.g. 90 degrees and
            // photo.jpg give resizeImage_90photo.jpg.
            val resizePath = context.externalCacheDir?.path + File.separator + "resizeImage_" + degrees.toInt() + file.name
            fileReSize = FileOutputStream(File(resizePath))
            try {
                val matrix = Matrix()
                matrix.preRotate(degrees)
                // With filtering on, createBitmap sizes the result to the rotated bounds, so a 90
                // degree turn swaps width and height.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            } catch (e: Exception) {
                // keep the unrotated bitmap
            }
            bitmap?.let {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileReSize)
                try {
                    bitmap.recycle()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return resizePath

        } catch (e: OutOfMemoryError) {
            LoggerAds.d("CommonImageConvertUtil encodeImageToBase64: ${e.message}")
            if (quality - 5 >= 50) {
                realPath = resizeImage(context = context, fileSource = fileSource, quality = quality - 5)
            }

        } catch (e: IllegalArgumentException) {
            LoggerAds.d("CommonImageConvertUtil encodeImageToBase64: ${e.message}")

        } catch (e: UnsupportedEncodingException) {
            LoggerAds.d("CommonImageConvertUtil encodeImageToBase64: ${e.message}")

        } catch (e: FileNotFoundException) {
            LoggerAds.d("CommonImageConvertUtil encodeImageToBase64: ${e.message}")

        } finally {
            try {
                fileReSize?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return realPath
    }

    /**
     * Decodes without subsampling and writes lossless PNG at 100. It returns the output path even
     * if writing failed inside, and returns an empty string only when decoding or rotating throws.
     * A null decode, for example, makes bitmap.width throw.
     */
    fun rotateImage(context: Context, fileSource: String?, degrees: Float): String? {
        val file = File(fileSource.orEmpty())
        var fileReSize: FileOutputStream? = null
        var realPath: String? = null
        if (fileSource.isNullOrBlank() || !file.exists()) {
            return realPath
        }

        try {
            val options = BitmapFactory.Options()
            val bitmap =
                BitmapFactory.decodeFile(file.absolutePath, options) //decode the input image
            val matrix = Matrix()
            matrix.postRotate(degrees) //rotate the bitmap
            val rotbmp =
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true);
            try {
                // Unlike the resize methods there is no prefix, e.g. 90 and photo.jpg give
                // 90photo.jpg.
                realPath = context.externalCacheDir?.path + File.separator + degrees.toInt() + file.name
                val out = FileOutputStream(File(realPath))
                fileReSize = out

                rotbmp.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
                out.close()

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    bitmap.recycle()
                    rotbmp.recycle()
                    // Closing here also covers the case where compress threw before the explicit
                    // close.
                    fileReSize?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return realPath
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Returns 1 unless the decoded image would exceed 20,000,000 bytes. Above that it returns the
     * largest power of two at which both halved dimensions still reach the raw dimensions divided
     * by the byte overshoot.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options): Int {
        val pixelSize = when (options.inPreferredConfig) {
            // Callers never set inPreferredConfig, so the Options default ARGB_8888 applies and
            // this normally yields 4 bytes per pixel.
            Bitmap.Config.ARGB_8888 -> 4
            Bitmap.Config.RGB_565 -> 2
            Bitmap.Config.ARGB_4444 -> 2
            else -> 1
        }
        var inSampleSize = 1
        // Raw height and width of image
        val width = options.outWidth
        val height = options.outHeight
        val imageSize = (width * height * pixelSize).toDouble()
        val reqHeightWidth = if (imageSize > 20_000_000.0) {
            imageSize / 20_000_000.0
        } else {
            1.0 //no resize

        }

        val (rawHeight: Int, rawWidth: Int) = Pair(height, options.outWidth)
        val heightRatio = rawHeight.toDouble() / reqHeightWidth
        val widthRatio = rawWidth.toDouble() / reqHeightWidth

        // This is true only when reqHeightWidth exceeds 1.0. Otherwise each ratio equals its raw
        // dimension.
        if (rawHeight > heightRatio || rawWidth > widthRatio) {

            val halfHeight: Int = rawHeight / 2
            val halfWidth: Int = rawWidth / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // half height and half width at least the requested height and width.
            while (halfHeight / inSampleSize >= heightRatio
                && halfWidth / inSampleSize >= widthRatio
            ) {
                // For example, 4000x3000 at 4 bytes is 48,000,000, so the divisor is 2.4 and the
                // targets are 1250 high and about 1666.7 wide. The halves are 1500 and 2000: at 1
                // both pass, giving 2, and at 2, 750 fails, so the result is 2.
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }
}
