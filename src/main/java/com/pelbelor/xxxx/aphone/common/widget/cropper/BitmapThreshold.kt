/*
 * Turns a bitmap into pure black and white. Each pixel's red, green and blue channels are compared
 * with threshold, and only a fully opaque pixel whose three channels all exceed it becomes opaque
 * white. Every other pixel becomes opaque black. The pixels are written into a new ARGB_8888
 * bitmap of the same size, which is then passed through extractThumbnail at those same dimensions.
 */
package com.pelbelor.xxxx.aphone.common.widget.cropper

import android.graphics.Bitmap
import android.media.ThumbnailUtils

fun thresholdBitmap(bmp: Bitmap , threshold:Int=130 ): Bitmap {

    val width = bmp.width
    val height = bmp.height

    val pixels = IntArray(width * height) // 通过位图的大小创建像素点数组
    bmp.getPixels(pixels, 0, width, 0, 0, width, height)

    for (i in 0 until height) {

        for (j in 0 until width) {
            var thisPixel = pixels[width * i + j] // 得到像素点对应的值

            val alpha = (thisPixel and -0x1000000) shr 24
            var red = (thisPixel and 0x00FF0000) shr 16 // shr操作就是取得的对应的位数
            val green = (thisPixel and 0x0000FF00) shr 8
            val blue = thisPixel and 0x000000FF

            // 进行图片二值化
            red = if (red > threshold) 0xFF else 0x00
            val blue1 = if (blue > threshold) 0xFF else 0x00
            val green1 = if (green > threshold) 0xFF else 0x00

            thisPixel = (alpha shl 24) or (red shl 16) or (green1 shl 8) or blue1     //图片有alpha， red，green，blue组成
            // Example with the default threshold of 130: opaque (200, 150, 140) becomes white,
            // while (200, 120, 140) turns black because green is only 120. Any pixel with alpha
            // below 0xFF also becomes black.
            pixels[width * i + j] = if (thisPixel == -0x1) -0x1 else -0x1000000


        }
    }

    val newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    newBmp.setPixels(pixels, 0, width, 0, 0, width, height)
    return ThumbnailUtils.extractThumbnail(newBmp, width, height)!!
}
