/*
 * Writes bitmaps to the public DCIM area, captures a view into a bitmap, and runs a scale pulse
 * animation on a view. saveImageWithCallback picks a timestamped JPEG name and calls saveImage. On
 * versions below Android 10, saveImage writes a plain file through saveBitmapFile and requests a
 * media scan. On Android 10 and later, it inserts a MediaStore row and streams the compressed
 * image into it. The format follows the file name, and both formats are written at quality 100.
 */
package com.example.advertisinglibrary.util

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.animation.DecelerateInterpolator
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Locale

object GalleryUtil {

    /**
     * Replaces any existing file of the same name. PNG is used when the name ends with "png",
     * otherwise JPEG, at quality 100. Returns false only when an IOException is thrown.
     */
    fun saveBitmapFile(bitmap: Bitmap, filePath: String, fileName: String): Boolean {
        // 创建文件夹
        val dir = File(filePath)
        // The mkdirs result is not checked; if the folder cannot be made, createNewFile below
        // throws IOException and the method returns false.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // 定义图片文件名
        val file = File(dir, fileName)
        // 如果文件存在则删除
        if (file.exists()) {
            file.delete()
        }
        var status: Boolean = true
        var compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
        // The suffix test needs no dot, so both "a.png" and "apng" give PNG.
        if (fileName.lowercase(Locale.getDefault()).endsWith("png")) {
            compressFormat = Bitmap.CompressFormat.PNG
        }
        try {
            file.createNewFile()
            // use closes the stream even if compress throws.
            FileOutputStream(file).use { fos ->
                bitmap.compress(compressFormat, 100, fos)
                fos.flush()
            }
        } catch (e: IOException) {
            status = false
            e.printStackTrace()
        }
        return status
    }

    fun saveImage(
        context: Context,
        bitmap: Bitmap,
        savePath: String,
        fileName: String
    ): Boolean {

        // Same suffix rule as saveBitmapFile: "photo.PNG" gives image/png, while "photo.jpeg"
        // stays image/jpeg.
        var mimeType = "image/jpeg"
        if (fileName.lowercase(Locale.getDefault()).endsWith("png")) {
            mimeType = "image/png"
        }
        var status = false

        // Android 10 以下直接写入 DCIM 目录下的文件
        if (Build.VERSION_CODES.Q > android.os.Build.VERSION.SDK_INT) {
            // For savePath "Pics" and fileName "a.png" the file goes to the DCIM folder's
            // Pics/a.png.
            val appDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + savePath + File.separator
            status = saveBitmapFile(bitmap, appDir, fileName)
            // The scan runs asynchronously and its callback does nothing, so the returned status
            // reflects only the file write.
            MediaScannerConnection.scanFile(
                context,
                arrayOf(appDir + fileName),
                arrayOf(mimeType)
            ) { path, uri ->
                onScanCompleted(path, uri)
            }
            return status
        }
        // Android 10 及以上通过 MediaStore 将图片保存到公共存储中
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
        // With savePath "Pics" the relative path is "DCIM/Pics/", matching the pre-Android 10
        // location.
        values.put(
            MediaStore.MediaColumns.RELATIVE_PATH,
            Environment.DIRECTORY_DCIM + File.separator + savePath + File.separator
        )
        try {
            // A null uri from insert makes the !! below throw NullPointerException; the
            // IOException catch does not handle it, so it reaches the caller.
            val uri = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
            context.contentResolver.openOutputStream(uri!!).use { outputStream: OutputStream? ->
                if ("image/png" == mimeType) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                }
                outputStream?.flush()
            }
            // Reached only after the stream has closed without an IOException.
            status = true
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return status
    }


    /**
     * @param view 控件
     * @return 控件的bitmap，view为null时返回null
     */
    fun captureView(view: View?): Bitmap? {
        return if (view == null) {
            null
        } else {
            // 启用绘图缓存
            view.isDrawingCacheEnabled = true
            view.buildDrawingCache()

            // The view is measured exactly at its current width and height and laid out at its
            // current position, so the bitmap matches the view's present size.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(
                    view.width,
                    View.MeasureSpec.EXACTLY
                ), View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY)
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                view.layout(
                    view.x.toInt(),
                    view.y.toInt(),
                    view.x.toInt() + view.measuredWidth,
                    view.y.toInt() + view.measuredHeight
                )
            }
            // The drawing cache built above is the source of this copy; the cache is released
            // right after.
            val bitmap = Bitmap.createBitmap(
                view.drawingCache, 0, 0,
                view.measuredWidth, view.measuredHeight
            )

            // 移除绘图缓存
            view.isDrawingCacheEnabled = false
            view.destroyDrawingCache()
            bitmap
        }
    }

    /**
     * 心跳/跳动动画效果
     */
    fun startPulseAnimation(view: View) {
        // Scales from 1.0 to 0.8 and back over each 1000 ms cycle and repeats without end; the
        // animator is not returned, so callers cannot cancel it through this method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            val scaleXHolder =
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.8f, 1.0f)
            val scaleYHolder =
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.8f, 1.0f)

            //获取对象动画
            val pulse =
                ObjectAnimator.ofPropertyValuesHolder(view, scaleXHolder, scaleYHolder)
            pulse.duration = 1000
            pulse.repeatCount = ObjectAnimator.INFINITE
            pulse.interpolator = DecelerateInterpolator()//设置减速插值器
            pulse.startDelay = 100//延时执行动画
            //开始
            pulse.start()
        }
    }

    fun saveImageWithCallback(
        context: Context,
        bitmap: Bitmap,
        savePath: String,
        result: (Boolean, String) -> Unit
    ) {
        // The .jpeg suffix makes saveImage choose JPEG and image/jpeg.
        val fileName = "puzzle_${System.currentTimeMillis()}.jpeg"
        val status: Boolean = saveImage(context, bitmap, savePath, fileName)
        if (status) {
            // The reported path is built the same way on every Android version, as
            // DCIM/savePath/fileName; on failure the callback gets false and an empty path.
            var path =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + savePath + File.separator + fileName
            result.invoke(true, path)
        } else result.invoke(false, "")
    }

    /**
     * Receives the media scan result from saveImage and ignores it.
     */
    private fun onScanCompleted(path: String?, uri: Uri?) { // 媒体扫描完成后的回调
    }
}
