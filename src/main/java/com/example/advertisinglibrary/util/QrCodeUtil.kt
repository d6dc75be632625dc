/*
 * Encodes text into QR code bitmaps with ZXing. createQrCode turns the BitMatrix into a pixel
 * array using caller-chosen colours and optional charset, error-correction and margin hints.
 * createQrCodeWithLogo encodes with UTF-8 and level H, then paints a scaled logo over the centre;
 * createDefaultQrCodeWithLogo fixes its size at 500. The shared logoSize field is overwritten on
 * every logo call.
 */
package com.example.advertisinglibrary.util

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.Hashtable

/**
 * 二维码生成
 */
object QrCodeUtil {
    //Logo图标大小
    var logoSize = 50

    /**
     * 生成二维码
     * @param content String
     * @param width Int
     * @param height Int
     * @param characterSet String? 字符集
     * @param errorCorrectionLevel String? 容错级别
     * @param marginWhite String? 空白边距
     * @param colorBlack Int 二维码内容域的颜色
     * @param colorWhite Int 二维码空白域的颜色
     * @return Bitmap?
     */
    fun createQrCode(
        content: String,
        width: Int,
        height: Int,
        characterSet: String?,
        errorCorrectionLevel: String?,
        marginWhite: String?,
        colorBlack: Int,
        colorWhite: Int,
    ): Bitmap? {
        // Empty content or a non-positive width or height returns null before any encoding.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) return null

        var bitmap: Bitmap? = null

        try {
            // 配置参数
            val hint: Hashtable<EncodeHintType, Any> = Hashtable<EncodeHintType, Any>()
            // Null or empty hint strings are left out of the table, so ZXing's own defaults apply
            // for those settings.
            if (characterSet != null && !TextUtils.isEmpty(characterSet)) hint[EncodeHintType.CHARACTER_SET] =
                characterSet
            if (errorCorrectionLevel != null && !TextUtils.isEmpty(errorCorrectionLevel)) hint[EncodeHintType.ERROR_CORRECTION] =
                errorCorrectionLevel
            if (marginWhite != null && !TextUtils.isEmpty(marginWhite)) hint[EncodeHintType.MARGIN] =
                marginWhite
            // 生成二维码
            val encode: BitMatrix = QRCodeWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                width,
                height,
                hint
            )

            // 将生成的二维码保存在数组中
            val pixels: IntArray = IntArray(width * height)
            // Pixels are stored row by row: with width 200, column 3 of row 2 lands at index
            // 2*200+3 = 403.
            for (r in 0 until height) {
                for (c in 0 until width) {
                    if (encode.get(c, r)) {
                        pixels[r * width + c] = colorBlack // 内容域颜色
                    } else {
                        pixels[r * width + c] = colorWhite // 背景颜色
                    }
                }
            }

            // 生成二维码图片
            val qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // The stride equals width because each row is packed with no padding.
            qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            bitmap = qrBitmap

        } catch (e: WriterException) {
            // Only WriterException is caught, in which case bitmap stays null and null is
            // returned.
            e.printStackTrace()
        }

        return bitmap
    }

    /**
     * 生成带 Logo的二维码
     * @param content 二维码中要添加的内容
     * @param size 二维码大小
     * @param mBitmap logo图片资源
     */
    fun createQrCodeWithLogo(
        content: String?, size: Int, mBitmap: Bitmap
    ): Bitmap? {
        // Only WriterException is caught and turned into null; other exceptions reach the caller.
        return try {
            //logo大小取二维码大小的十分之一
            logoSize = size / 10

            //二维码的长宽都是正方形
            // 配置参数
            val hintMap: Hashtable<EncodeHintType, Any> = Hashtable()

            //设置字符编码
            hintMap[EncodeHintType.CHARACTER_SET] = "utf-8"

            //设置纠错等级:纠错等级分为 L、M、Q、H 四个等级
            hintMap[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H

            // 生成二维码位矩阵信息
            val bitMatrix = QRCodeWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                size,
                size,
                hintMap
            )
            val matrixW = bitMatrix.width
            val matrixH = bitMatrix.height

            //获取中心点 Logo 二维码的位置
            val matrixHalfW = matrixW / 2
            val matrixHalfH = matrixH / 2

            // 缩放 logo 图标
            val logoMatrix = Matrix()
            // The logo is scaled to twice logoSize on each side: with size 500, logoSize is 50 and
            // any logo becomes about 100 by 100 pixels.
            logoMatrix.setScale(logoSize * 2f / mBitmap.width, logoSize * 2f / mBitmap.height)

            val bitmap: Bitmap = Bitmap.createBitmap(
                mBitmap,
                0,
                0,
                mBitmap.width,
                mBitmap.height,
                logoMatrix, false
            )

            //logo宽度
            val logoW = logoSize

            //用于保存像素点的数组，注意是二维码图片的宽高都是size
            val pixels = IntArray(size * size)
            for (y in 0 until size) {
                for (x in 0 until size) {
                    // The centre test is strict on both sides: with matrixHalfW 250 and logoW 50
                    // it covers x from 201 to 299, and the logo column read is x - 250 + 50, from
                    // 1 to 99.
                    if (x > matrixHalfW - logoW && x < matrixHalfW + logoW &&
                        y > matrixHalfH - logoW && y < matrixHalfH + logoW
                    ) {
                        //绘画二维码中央区域时，只绘制logo图标资源
                        pixels[y * matrixW + x] = bitmap.getPixel(
                            x - matrixHalfW + logoW,
                            y - matrixHalfH + logoW
                        )
                    } else if (bitMatrix.get(x, y)) {
                        // Outside the centre each module is painted plain black or white; no
                        // colour parameters apply in this method.
                        pixels[y * size + x] = Color.BLACK
                    } else {
                        pixels[y * size + x] = Color.WHITE
                    }
                }
            }

            //生成二维码图片
            val qrCode = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            qrCode.setPixels(pixels, 0, size, 0, 0, size, size)
            qrCode
        } catch (e: WriterException) {
            e.printStackTrace()
            null
        }
    }

    fun createDefaultQrCodeWithLogo(content: String?, mBitmap: Bitmap): Bitmap? {
        // The fixed size 500 gives logoSize 50 and a logo area of about 100 pixels.
        return createQrCodeWithLogo(content, 500, mBitmap);
    }
}
