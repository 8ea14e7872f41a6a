/*
 * Preview holds the state of a video editor preview: render and composition sizes, layout
 * coordinates, background fill settings, encoding status, file URIs, stream bitrates and an
 * optional color filter asset. Moshi builds its JSON form, and Parcel carries it between Android
 * components through hand-written Parcelable code. writeToParcel and CREATOR.createFromParcel must
 * stay in step, because the reader rebuilds the object purely by position.
 */
package com.obdeno.melchi.tv.model.data.veditor

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.obdeno.melchi.tv.model.data.asset.Asset
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Preview(
    // 프리뷰의 렌더 크기.
    val width: Int = 1920,
    val height: Int = 1080,

    val compositionWidth: Int = 1920,
    val compositionHeight: Int = 1080,

    // 프리뷰 렌더 레이아웃 좌표와 크기
    @Transient val previewLayoutX: Int = 0,
    @Transient val previewLayoutY: Int = 0,
    @Transient val previewLayoutWidth: Int = 0,
    @Transient val previewLayoutHeight: Int = 0,

    // 정렬선
    val renderAlignGuideline: Boolean = false,
    // 붙여넣기, 내보내기 화질
    val qualityLevel: Int = 1,

    // 블러 강도
    val blurStrength: Float = 15F,
    // 이미지 빈공간을 채울색상
    val bgColor: Int = Color.BLACK,
    // 빈공간을 블러처리된 배경이미지로 채워서 보여줄지 여부.
    val isBlurBG: Boolean = true,
    // 파일로 내보내는 과정의 상태
    @Transient val encodingStatus: EncodingStatus = EncodingStatus.READY,

    // 엔진이 생성한 파일 주소
    val engineFileUri: String? = null,
    // 실제 파일주소
    val realFileUri: String? = null,
    // 영상 각종 컨디션.
    val videoBitRate: Int = 1024 * 1024 * 4,
    val frameRate: Int = 30,
    val audioBitRate: Int =  1024 * 256,

    // 스트림 종료 여부
    val endOfStream:Boolean = false,

    // 파일명
    val fileName:String? = null,

    // 프리뷰에 선언된 컬러 필터링.
    val colorFilterAsset: Asset? = null
) : Parcelable
{
    // Returning 0 marks the parcel as holding no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Every property is written here, transient ones included, in constructor order. Adding or
    // reordering a property requires the same change in createFromParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(compositionWidth)
        parcel.writeInt(compositionHeight)
        parcel.writeInt(previewLayoutX)
        parcel.writeInt(previewLayoutY)
        parcel.writeInt(previewLayoutWidth)
        parcel.writeInt(previewLayoutHeight)
        // Booleans are written as 1 or 0 and read back as readInt() != 0.
        parcel.writeInt(if (renderAlignGuideline) 1 else 0)
        parcel.writeInt(qualityLevel)
        parcel.writeFloat(blurStrength)
        parcel.writeInt(bgColor)
        parcel.writeInt(if (isBlurBG) 1 else 0)
        // The enum travels by name. The reader uses valueOf with !!, so the name must match an
        // existing EncodingStatus constant.
        parcel.writeString(encodingStatus.name)
        parcel.writeString(engineFileUri)
        parcel.writeString(realFileUri)
        parcel.writeInt(videoBitRate)
        parcel.writeInt(frameRate)
        parcel.writeInt(audioBitRate)
        parcel.writeInt(if (endOfStream) 1 else 0)
        parcel.writeString(fileName)
        // A 0 or 1 presence flag comes first, so the reader knows whether to call Asset.CREATOR.
        if (colorFilterAsset == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            colorFilterAsset.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Preview> {
        /**
         * The arguments are positional, so the ninth read becomes renderAlignGuideline, the
         * fourteenth encodingStatus, and so on.
         */
        override fun createFromParcel(parcel: Parcel): Preview {
            return Preview(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),

                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt() != 0,

                EncodingStatus.valueOf(parcel.readString()!!),

                parcel.readString(),
                parcel.readString(),

                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),

                if (parcel.readInt() != 0) Asset.CREATOR.createFromParcel( parcel ) else null
            )
        }

        override fun newArray(size: Int): Array<Preview?> {
            return arrayOfNulls(size)
        }
    }
}
