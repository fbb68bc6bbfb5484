/*
 * Finds stored assistant and TTS speech resources by type and asks for a download when a
 * resource's file is missing from disk. Call init first: it keeps the application context, enables
 * logging, sets up the resource store, then sets up and starts the download manager. Both lookups
 * read the record from the store and check its path on disk. They return that record whether or
 * not the file exists.
 */
package com.didi.speech.res

import android.content.Context
import appconfig.SpeechLogger2
import com.didi.speech.res.download.SpeechResDownloadManager
import com.didi.speech.res.store.AssistantRes
import com.didi.speech.res.store.SpeechResSP
import com.didi.speech.res.store.TTSRes
import java.io.File

class SpeechResManager private constructor() {
    companion object {
        /**
         * Built on first access; Kotlin's default lazy is synchronized, so threads share one
         * instance.
         */
        val instance:SpeechResManager by lazy{SpeechResManager()}
    }
    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var appContext:Context
    fun init(context: Context){
        appContext=context.applicationContext
        SpeechLogger2.setEnabled(true)
        SpeechResSP.getInstance().init(context)
        SpeechLogger2.log("speech res init")
        SpeechResDownloadManager.getInstance().init(context)
        SpeechResDownloadManager.getInstance().start()
    }
    fun getAssistantRes(resType:String,needDownload: Boolean=true): AssistantRes{
        val start= System.currentTimeMillis()
        val res= SpeechResSP.getInstance().getAssistantRes(resType)
        val file=File(res.path)
        // A missing file with needDownload false is only returned, never downloaded; callers must
        // check the path themselves.
        if(!file.exists()&&needDownload){
            SpeechResDownloadManager.getInstance().download(resType)
        }
        // The logged cost covers the store lookup, the file check and the download call.
        val end= System.currentTimeMillis()
        SpeechLogger2.log("$resType: get assistant res cost:${end-start}")
        return res
    }
    fun getTtsRes(resType: String, needDownload: Boolean=true): TTSRes {
        val start= System.currentTimeMillis()
        val res= (SpeechResSP.getInstance().getTtsRes(resType))
        val file=File(res.path)
        if (!file.exists()&&needDownload){
            SpeechResDownloadManager.getInstance().download(resType)
        }
        val end= System.currentTimeMillis()
        SpeechLogger2.log("$resType: get tts res cost:${end-start}")
        return res
    }


}
