/*
 * Drives IdCardReader through its callbacks, recording each event as a string so that order and
 * codes can be compared as whole lists. The first test covers a read before init, init's argument
 * checks, a read with no card, the 500 ms drop of a repeated read, and session events that arrive
 * after a read has ended. The second covers the length, count and mode setters and each source of
 * the device serial. The reader and the ReaderConfig and LogUtils fields are static state, so
 * tearDown releases and resets them after every test.
 */
package idcard.reader

import android.content.Context
import android.content.Intent
import callback.InitCallback
import callback.LogCallback
import callback.ReadCallback
import callback.ReadRequest
import com.eidlink.idocr.sdk.bean.EidlinkInitParams
import com.eidlink.idocr.sdk.bean.EidlinkResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IdCardReaderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val reader = IdCardReader.getInstance()
    private val events = mutableListOf<String>()
    private val read = object : ReadCallback {
        override fun onStart() { events.add("start") }
        override fun onSuccess(result: EidlinkResult) { events.add("success ${result.reqId}") }
        override fun onFailed(code: Int) { events.add("failed $code") }
        override fun onSignSuccess(content: String, sign: String) { events.add("signed") }
    }
    private val init = object : InitCallback {
        override fun onSuccess() { events.add("init") }
        override fun onFailed(code: Int) { events.add("init failed $code") }
    }

    @After
    fun tearDown() {
        reader.release()
        // A lastReadTime of 0 puts the previous read far in the past, so the next test's first
        // read is not dropped by the 500 ms window.
        ReaderConfig.lastReadTime = 0
        LogUtils.logEnabled = false
        LogUtils.logCallback = null
    }

    @Test
    fun readsACardThroughTheSession() {
        // before set-up there is no session to read with
        reader.readIdCard(ReadRequest(null), read)
        assertEquals(listOf("failed ${EidlinkSession.ERROR_NOT_INITIALIZED}"), events)
        events.clear()

        // init returns the reader itself. The first call has an empty app id and the second a zero
        // port, so only the third reaches onSuccess, giving the three events expected below.
        assertSame(reader, reader.init(EidlinkInitParams(app, "", "127.0.0.1", 9000, 0), init))
        reader.init(EidlinkInitParams(app, "app-1", "127.0.0.1", 0, 0), init)
        reader.init(EidlinkInitParams(app, "app-1", "127.0.0.1", 9000, 0), init)
        assertEquals(listOf("init failed ${EidlinkSession.ERROR_APP_ID}", "init failed ${EidlinkSession.ERROR_ADDRESS}", "init"), events)
        events.clear()

        // no card held to the phone
        ReaderConfig.lastReadTime = 0
        // An empty Intent carries nothing to read, so the read fails at once. Its read time makes
        // the immediate next call fall inside the 500 ms window.
        reader.readIdCardByIntent(Intent(), read)
        assertEquals(listOf("failed ${IsoDepReader.ERROR_NO_CARD}"), events)
        // a second read within 500 ms is dropped
        reader.readIdCardByIntent(Intent(), read)
        // Still one event, so the dropped read gave no callback at all, not even a failure.
        assertEquals(1, events.size)
        // Cleared again so that the window plays no part in later steps.
        ReaderConfig.lastReadTime = 0

        // the read has ended: later events of the session are not passed on
        val callback = IdCardCallback()
        callback.onStart()
        callback.onSuccess(EidlinkResult("req-9"))
        assertEquals(listOf("failed ${IsoDepReader.ERROR_NO_CARD}"), events)
    }

    @Test
    fun settingsAndSerialsAreChecked() {
        val log = mutableListOf<String>()
        // Each log message is collected, and later checks read only the newest to see which error
        // a call reported.
        reader.setLogCallback(LogCallback { _, msg -> log.add(msg) })
        // a read without a callback only reports the error
        reader.readIdCard(ReadRequest(null), null)
        // With a null ReadCallback, the failure of a read without init has nowhere else to go, so
        // it appears only as an error line in the log.
        assertEquals("error:-13008", log.last())

        reader.setReadLength(250)
        assertEquals(250, ReaderConfig.readLength)
        // 19 is rejected. readLength is not left at the earlier 250 but becomes 128, and an error
        // is logged.
        reader.setReadLength(19)
        assertEquals(128, ReaderConfig.readLength)
        assertEquals("error:-13009", log.last())
        reader.setReadCount(2)
        // A negative count is ignored, so the earlier 2 stays.
        reader.setReadCount(-1)
        assertEquals(2, ReaderConfig.readCount)
        // The boolean is stored as a numeric mode, and false gives 8.
        reader.setReadMode(false)
        assertEquals(8, ReaderConfig.readMode)

        // serials keep their last 17 characters
        assertEquals("45678901234567890", reader.getZkSn(SnSource { "1234567890123456789012345678901234567890".substring(0, 20) }))
        assertEquals("45678901234567890", ReaderConfig.deviceSn)
        // When the source throws, the result is an empty string and the stored serial is cleared
        // to null.
        assertEquals("", reader.getZkSn(SnSource { throw IllegalStateException("no terminal") }))
        assertNull(ReaderConfig.deviceSn)
        reader.setDeviceSn("")
        assertEquals("error:-13004", log.last())

        // The serial is read from the SN field of the JSON under cashier_info in these
        // preferences. commit writes synchronously, so the next call sees the value.
        app.getSharedPreferences("unionpay_terminal", Context.MODE_PRIVATE).edit()
            .putString("cashier_info", "{\"SN\":\"UP0001\"}").commit()
        reader.setUnionpaySn(app)
        assertEquals("UP0001", ReaderConfig.deviceSn)
        app.getSharedPreferences("unionpay_terminal", Context.MODE_PRIVATE).edit()
            .putString("cashier_info", "{}").commit()
        // Without an SN field the serial becomes null instead of keeping UP0001.
        reader.setUnionpaySn(app)
        assertNull(ReaderConfig.deviceSn)
        // no vehicle terminal here
        reader.setUnionpayVehicleSn()
        assertNull(ReaderConfig.deviceSn)
        assertNull(reader.getUnionpayVehicleSn())
        // setDeviceType answers true even for -1.
        assertEquals(true, reader.setDeviceType(-1))
    }
}
