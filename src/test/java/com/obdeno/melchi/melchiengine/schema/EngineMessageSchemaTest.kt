/*
 * Builds one MelodyMessage with FlatBufferBuilder, holding engine settings and a single text user
 * composition. It then reads the message back from the finished buffer and checks each field.
 */
package com.obdeno.melchi.melchiengine.schema

import com.google.flatbuffers.FlatBufferBuilder
import com.obdeno.melchi.melchiengine.schema.melody.MelodyMessage
import com.obdeno.melchi.melchiengine.schema.melody.MelodyUserComposition
import com.obdeno.melchi.melchiengine.schema.melody.MelodyUserTextData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EngineMessageSchemaTest {
    @Test
    fun melodyMessageWithSettingsAndTextCompositionReadsBack() {
        val b = FlatBufferBuilder(256)
        // Strings and nested tables are created before the table that holds them starts, since
        // FlatBuffers cannot build objects inside an open table.
        val msgId = b.createString("ThumbnailScene_0")
        EngineSettings.startEngineSettings(b)
        EngineSettings.addApplicationMessageId(b, msgId)
        EngineSettings.addEngineMode(b, EngineMode.Encoding)
        EngineSettings.addLogLevel(b, LogLevel.Warn)
        val settings = EngineSettings.endEngineSettings(b)
        val name = b.createString("text_1")
        val text = MelodyUserTextData.createMelodyUserTextData(b, b.createString("Hello"), b.createString("font.ttf"))
        // 2u is the union type tag for the text data; it reads back as dataType 2.
        val comp = MelodyUserComposition.createMelodyUserComposition(b, name, 2u, text, ErrorType.InvalidInputData)
        val comps = MelodyMessage.createUserCompsVector(b, intArrayOf(comp))
        val uri = b.createString("file:///t/template.json")
        // The zero offsets leave fields unset, which read back as an empty nodes vector and a null
        // backgroundAudio. The booleans read back as showGuideComposition false, debuggable true,
        // fetchFullData false and disableUserComps true.
        val root = MelodyMessage.createMelodyMessage(
            b, settings, uri, 12.0, 0, 0, 0, comps, 500L, false, 0, true, false, true
        )
        b.finish(root)

        val m = MelodyMessage.getRootAsMelodyMessage(b.dataBuffer())
        assertEquals("ThumbnailScene_0", m.engineSettings!!.applicationMessageId)
        assertEquals(EngineMode.Encoding, m.engineSettings!!.engineMode)
        assertEquals(LogLevel.Warn, m.engineSettings!!.logLevel)
        assertEquals("file:///t/template.json", m.melodyUri)
        assertEquals(12.0, m.seekFrame, 0.0)
        assertEquals(500L, m.deferedCleanupTimeMs)
        assertEquals(listOf(false, true, false, true),
            listOf(m.showGuideComposition, m.debuggable, m.fetchFullData, m.disableUserComps))
        assertEquals(0, m.nodesLength)
        assertNull(m.backgroundAudio)
        assertEquals(1, m.userCompsLength)
        val c = m.userComps(0)!!
        assertEquals("text_1", c.name)
        assertEquals(2, c.dataType.toInt())
        assertEquals(ErrorType.InvalidInputData, c.errorType)
        // A union is read by handing data() a table object to fill; the first string given to
        // createMelodyUserTextData reads back as uri.
        val data = c.data(MelodyUserTextData()) as MelodyUserTextData
        assertEquals("Hello", data.uri)
        assertEquals("font.ttf", data.font)
    }
}
