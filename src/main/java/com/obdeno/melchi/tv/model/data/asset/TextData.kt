/*
 * Holds the styling of a text element (content, font, colours, sizes, spacing, alignment, layout
 * mode and seek bar values) and moves it between JSON and Android parcels. Moshi's generated
 * adapter reads and writes the JSON form under the capitalised keys in the annotations. Missing
 * keys fall back to the constructor defaults. The parcel form is hand written: writeToParcel emits
 * the fields in one fixed sequence and CREATOR.createFromParcel reads them back in exactly that
 * sequence, so the two methods must always be changed together.
 */
package com.obdeno.melchi.tv.model.data.asset

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With codegen, a key missing from the JSON takes the default listed here; for example, an object
 * with no "Align" key yields TextAlign.CENTER and wordWrap true.
 */
@JsonClass(generateAdapter = true)
data class TextData (
    @Json(name ="Text")
    val text: String? ="",

    @Json(name ="Font")
    val font: Asset? = null,
    @Json(name ="FontColor")
    val fontColor: Long? = null,
    @Json(name ="FontSize")
    val fontSize: Float? = null,
    @Json(name ="FontSizePercent")
    val fontSizePercent: Float = 100f,
    @Json(name ="BgColor")
    val backgroundColor: Int? = null,
    @Json(name ="BgRadius")
    val backgroundRadius: Float? = null,
    @Json(name ="ShadowType")
    val shadowEffect: Int? = null,
    @Json(name ="VerticalAlign")
    val verticalAlign: VerticalAlign = VerticalAlign.CENTER,
    @Json(name ="LetterSpacing")
    val letterSpacing: Int? = null,
    @Json(name ="LineSpacing")
    val lineSpacing: Int? = null,
    @Json(name ="Alpha")
    val alpha: Float = 1f,
    @Json(name ="Bold")
    val bold: Boolean = false,
    @Json(name ="Italic")
    val italic: Boolean = false,
    @Json(name ="Underline")
    val underline: Boolean = false,
    @Json(name ="SeekBarThumbX")
    val seekBarThumbX: Float? = null,
    @Json(name ="SeekBarColor")
    val seekBarColor: Long? = null,
    @Json(name ="Align")
    val align: TextAlign = TextAlign.CENTER,
    @Json(name ="AutoLayout")
    val autoLayout: AutoLayout = AutoLayout.RESIZE_TEXT,
    @Json(name ="TextTemplatePosition")
    val textTemplatePosition: Int? = null,
    @Json(name ="WordWrap")
    val wordWrap : Boolean =  true

) : Parcelable {

    /**
     * JSON carries "Top", "Center" or "Bottom", while the parcel stores the constant name such as
     * "TOP".
     */
    enum class VerticalAlign {
        @Json(name = "Top")
        TOP,
        @Json(name = "Center")
        CENTER,
        @Json(name = "Bottom")
        BOTTOM
    }

    enum class TextAlign {
        @Json(name = "Left")
        LEFT,
        @Json(name = "Right")
        RIGHT,
        @Json(name = "Center")
        CENTER,
        @Json(name = "Justify")
        JUSTIFY
    }

    enum class AutoLayout {
        NONE,
        RESIZE_TEXT,
        RESIZE_SHAPE
    }

    /**
     * Each nullable field is preceded by an int flag, 1 when present and 0 when null. A null
     * fontColor therefore costs one int rather than an int plus a long. Any change in order or
     * width here shifts every later read in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        if (font != null) {
            parcel.writeInt(1)
            // The nested Asset is written inline, right after its presence flag, with flags 0.
            font.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (fontColor != null) {
            parcel.writeInt(1)
            parcel.writeLong(fontColor)
        } else {
            parcel.writeInt(0)
        }
        if (fontSize != null) {
            parcel.writeInt(1)
            parcel.writeFloat(fontSize)
        } else {
            parcel.writeInt(0)
        }
        // Non-null fields such as fontSizePercent and alpha are written bare, with no presence
        // flag.
        parcel.writeFloat(fontSizePercent)
        if (backgroundColor != null) {
            parcel.writeInt(1)
            parcel.writeInt(backgroundColor)
        } else {
            parcel.writeInt(0)
        }
        if (backgroundRadius != null) {
            parcel.writeInt(1)
            parcel.writeFloat(backgroundRadius)
        } else {
            parcel.writeInt(0)
        }
        if (shadowEffect != null) {
            parcel.writeInt(1)
            parcel.writeInt(shadowEffect)
        } else {
            parcel.writeInt(0)
        }
        // Enums travel as their name strings. Renaming a constant makes valueOf throw
        // IllegalArgumentException for parcels holding the old name.
        parcel.writeString(verticalAlign.name)
        if (letterSpacing != null) {
            parcel.writeInt(1)
            parcel.writeInt(letterSpacing)
        } else {
            parcel.writeInt(0)
        }
        if (lineSpacing != null) {
            parcel.writeInt(1)
            parcel.writeInt(lineSpacing)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeFloat(alpha)
        // Booleans are stored as ints, 1 for true and 0 for false.
        parcel.writeInt(if (bold) 1 else 0)
        parcel.writeInt(if (italic) 1 else 0)
        parcel.writeInt(if (underline) 1 else 0)
        if (seekBarThumbX != null) {
            parcel.writeInt(1)
            parcel.writeFloat(seekBarThumbX)
        } else {
            parcel.writeInt(0)
        }
        if (seekBarColor != null) {
            parcel.writeInt(1)
            parcel.writeLong(seekBarColor)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(align.name)
        parcel.writeString(autoLayout.name)
        if (textTemplatePosition != null) {
            parcel.writeInt(1)
            parcel.writeInt(textTemplatePosition)
        } else {
            parcel.writeInt(0)
        }
        // wordWrap is the final value, so a new field must be added at the same position in both
        // this method and createFromParcel.
        parcel.writeInt(if (wordWrap) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that the Android Parcelable
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<TextData> {
        override fun createFromParcel(parcel: Parcel): TextData {
            val text =  parcel.readString()
            // Any nonzero flag counts as present, and the value is read immediately after it,
            // matching the flag-then-value layout written above.
            val font =  if(parcel.readInt() != 0)  {Asset.CREATOR.createFromParcel(parcel) }else{ null }
            val fontColor =  if(parcel.readInt() != 0) { parcel.readLong() }else{ null }
            val fontSize =  if(parcel.readInt() != 0) {  parcel.readFloat() }else{ null }
            val fontSizePercent = parcel.readFloat()
            val backgroundColor = if(parcel.readInt() != 0) {  parcel.readInt() }else{ null }
            val backgroundRadius = if(parcel.readInt() != 0) { parcel.readFloat() }else{ null }
            val shadowEffect = if(parcel.readInt() != 0) { parcel.readInt() }else{ null }
            // The !! throws NullPointerException if the parcel holds no string at this position.
            val verticalAlign = VerticalAlign.valueOf(parcel.readString()!!)
            val letterSpacing = if(parcel.readInt() != 0) { parcel.readInt() }else{ null }
            val lineSpacing = if(parcel.readInt() != 0) { parcel.readInt() }else{ null }
            val alpha = parcel.readFloat()
            val bold = parcel.readInt() != 0
            val italic = parcel.readInt() != 0
            val underline = parcel.readInt() != 0
            val seekBarThumbX  = if(parcel.readInt() != 0) { parcel.readFloat() }else{ null }
            val seekBarColor = if(parcel.readInt() != 0) {  parcel.readLong() }else{ null }
            val align = TextAlign.valueOf(parcel.readString()!!)
            val autoLayout = AutoLayout.valueOf(parcel.readString()!!)
            val textTemplatePosition = if(parcel.readInt() != 0) { parcel.readInt() }else{ null }
            val wordwrap = parcel.readInt() != 0
            // The arguments are positional and follow the constructor's declaration order, so
            // reordering the properties would silently put values into the wrong fields.
            return TextData(
                text,font,fontColor,fontSize,fontSizePercent,
                backgroundColor,backgroundRadius,shadowEffect,verticalAlign,
                letterSpacing,lineSpacing,alpha,bold,italic,underline,
                seekBarThumbX ,seekBarColor ,align, autoLayout,  textTemplatePosition, wordwrap
            )
        }

        /**
         * Returns an array of nulls for the framework to fill in when it unparcels typed arrays.
         */
        override fun newArray(size: Int): Array<TextData?> {
            return arrayOfNulls(size)
        }
    }
}
