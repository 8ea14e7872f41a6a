package com.obdeno.melchi.tv.utils.static_util

/**
 * Exif TAG_ORIENTATION 열거형
 */
enum class ImageExif(val rotate: Int, val isHorizontalRevers: Boolean = false) {
    /**
     * Entries follow Exif orientation values 1 to 8 in order, so ordinal plus one equals the tag
     * value; keep this order.
     */
    TOP_LEFT(0), // 정상방향
    TOP_RIGHT(0, true), //ExifInterface.ORIENTATION_FLIP_HORIZONTAL, 수평으로 반전
    BOTTOM_RIGHT(180), //ExifInterface.ORIENTATION_ROTATE_180, 하 우
    BOTTOM_LEFT(180, true), //ExifInterface.ORIENTATION_FLIP_VERTICAL, 수직으로 반전
    LEFT_TOP(90, true), //ExifInterface.ORIENTATION_TRANSPOSE, 수직으로 반전 + 시계 방향으로 270도 회전
    RIGHT_TOP(270), //ExifInterface.ORIENTATION_ROTATE_90, 시계 방향으로 90도 회전
    RIGHT_BOTTOM(270, true), //ExifInterface.ORIENTATION_TRANSVERSE, 수직으로 반전 + 시계 방향으로 90도 회전
    LEFT_BOTTOM(90); //ExifInterface.ORIENTATION_ROTATE_270, 시계 방향으로 270도 회전

}
