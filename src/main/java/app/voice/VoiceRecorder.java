/*
 * Records microphone audio into AMR files named by timestamp inside a fixed directory, and
 * forwards recorder, focus and error events to a RecordListener. startRecording creates a
 * MediaRecorder and configures it, then requests audio focus; only when focus is granted does it
 * play a beep and start capture. stopRecording stops the recorder, optionally beeps, resets it and
 * abandons focus, then releases it and returns the file path. The methods share mutable state
 * (recorder, fileName, outputFile, audioManager, recording), so a stop only has something to act
 * on after a start. getVolumeLevel turns the recorder's live peak amplitude into a level from 2 to
 * 7 while recording runs.
 */
package app.voice;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;

import com.didi.sdk.keyreport.R;
import com.didi.sdk.keyreport.tools.ReportLogger;
import com.peltelin.driver.util.AddressUtils;

import logging.LogWriter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import config.RecordConfig;

/**
 * 语音记录器，用来操作录音行为
 */
public class VoiceRecorder {


    public static final int REQUEST_RECORD_AUDIO = 13;

    public String dirPath;                      //录音的保存路径
    public final SimpleDateFormat dateFormat;   //设置语音录音的文件名格式
    public MediaRecorder recorder;              //语音录制核心类
    public String fileName;                     //录制保存的文件名
    public File outputFile;                     //录制保存文件的路径
    public RecordListener listener;             //语音事件监听
    public boolean recording;                   //是否正在语音录制
    public AudioManager audioManager;           //音频管理类
    /**
     * Only a permanent loss of focus does anything: the listener gets onRecordStop with the
     * current recorder and focus is abandoned, but the recorder itself is not stopped here. Gains
     * and transient losses are ignored.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (listener != null) {
                        listener.onRecordStop(recorder);
                    }
                    //当你的程序失去焦点时将焦点释放掉
                    audioManager.abandonAudioFocus(focusListener);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    break;
                case AudioManager.AUDIOFOCUS_REQUEST_FAILED:
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 构造语音录制类对象
     *
     * @param dirPath  录制文件保存的路径
     * @param listener 录制回调
     */
    public VoiceRecorder(String dirPath, RecordListener listener) {
        this.dirPath = dirPath;
        // The pattern yields a 17-digit name down to the millisecond, so two recordings started
        // within the same second still get different files.
        this.dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        this.listener = listener;
        // The directory is created up front, and configureRecorder checks again in case it was
        // removed between recordings.
        ensureDirectory();
    }


    /**
     * 创建可录制对象
     * 创建MediaRecorder的实例
     * 设置音频源
     * 设置输出的格式
     * 设置音频编码
     * 指定音频文件的位置
     * <p>
     * 保证创建文件夹开启录制
     *
     * @param context 运行环境
     */
    public final void createRecorder(Activity context) {
        recorder = new MediaRecorder();
        //录制信息回调
        recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
                if (listener != null) {
                    listener.onRecordInfo(mediaRecorder, what, extra);
                }
            }
        });
        // Configuration problems do not propagate from here; they reach the listener's
        // onException, so the caller cannot tell from this method whether recording began.
        configureRecorder(context);
    }


    /**
     * 释放录制
     */
    public final synchronized String releaseRecorder(Activity context, boolean needSound) {
        // stop() can throw, for example if capture never started. The exception is swallowed so
        // that reset and focus release below still run.
        try {
            recorder.stop();
        } catch (Exception e) {
        }

        try {
            if (needSound) {
                // The beep is played after stop(), so it is not captured in the recorded file.
                playBeep(context);
            }
            recorder.reset();
            //失去焦点并释放
            audioManager.abandonAudioFocus(focusListener);
        } catch (Exception e) {
        }
        // The path is rebuilt from dirPath and fileName, so it is returned even if prepare failed
        // or nothing was written; hasValidFile tells whether the file is usable. It is null only
        // if no recorder was ever configured.
        return fileName == null ? null : new File(dirPath, fileName).getAbsolutePath();
    }

    /**
     * 开始录制
     */
    public synchronized void startRecording(Activity context) {
        // The recording flag is not set here; it becomes true only in startCapture, after focus
        // has been granted.
        createRecorder(context);
    }

    public boolean deleteOutputFile() {
        // Returns false both when no file was configured and when deletion fails.
        if (outputFile != null)
            return outputFile.delete();
        return false;
    }

    /**
     * 是否有有效录音文件
     */
    public boolean hasValidFile() {
        // An existing but empty file counts as invalid.
        return outputFile != null && outputFile.exists() && outputFile.length() > 0;
    }

    public synchronized int getDuration(Context context) {
        if (outputFile != null && outputFile.exists()) {
            // MediaPlayer.create returns null when the file cannot be opened, which gives 0 here;
            // otherwise the duration is in milliseconds and the player is released at once.
            MediaPlayer mp = MediaPlayer.create(context, Uri.fromFile(outputFile));
            if (mp == null)
                return 0;

            int duration = mp.getDuration();
            mp.release();
            return duration;
        }
        return 0;
    }

    /**
     * 停止录制
     */
    public synchronized String stopRecording(Activity context, boolean needSound) {
        // releaseRecorder does stop, beep, reset and focus release; native resources are freed
        // only afterwards, and the field is cleared so the next startRecording builds a fresh
        // recorder and getAmplitudeDb returns 0 in the meantime.
        String voice = releaseRecorder(context, needSound);
        try {
            recorder.setOnInfoListener(null);
            recorder.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.recorder = null;
        this.recording = false;
        return voice;
    }

    /**
     * 录音是否正在录制
     *
     * @return true表示正在录制，false表示未录制
     */
    public boolean isRecording() {
        return recording;
    }

    /**
     * 获取录制文件
     *
     * @return 录制的文件路径
     */
    public File getOutputFile() {
        return outputFile;
    }

    /**
     * 设置录制文件
     *
     * @param outputFile 录制的文件路径
     * @return 始终返回true
     */
    public boolean setOutputFile(File outputFile) {
        // Only changes the file used by deleteOutputFile, hasValidFile and getDuration; the
        // recorder's target and the path returned on stop still come from fileName.
        this.outputFile = outputFile;
        return true;
    }

    public final void ensureDirectory() {
        File folder = new File(dirPath);
        if (!folder.exists()) {
            // The mkdirs result is not checked.
            folder.mkdirs();
        }
    }

    public final synchronized void configureRecorder(Activity context) {
        try {
            ensureDirectory();
            // A new name is made on every configure, so each recording gets its own file.
            fileName = this.dateFormat.format(new Date()) + ".amr";
            // MediaRecorder requires this order: audio source, then output format, then encoder,
            // with the output file set before prepare.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setAudioEncodingBitRate(65536);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // Reaching the max duration is reported through the info listener, which forwards it
            // to onRecordInfo.
            recorder.setMaxDuration(RecordConfig.RECORD_AUDIO_DURATION);
            outputFile = new File(dirPath, fileName);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    if (listener != null) {
                        listener.onRecordError(mr, what, extra);
                    }

                }
            });
            // If prepare fails, the method returns before requesting focus, so nothing is started
            // and recording stays false.
            try {
                recorder.prepare();
            } catch (Exception e) {
                if (listener != null) {
                    listener.onException(e);
                }
                LogWriter.write("ONE_KEY_REPORT_BAMAI", "resumeAudioRecord  recorder Exception: %s", e.getMessage());
                return;
            }

            try {
                // Kept in a field because releaseRecorder and focusListener both use it to abandon
                // focus.
                audioManager = (AudioManager) AddressUtils.getSystemService(context, Context.AUDIO_SERVICE);
                // Request audio focus
                int result = audioManager.requestAudioFocus(
                        focusListener,
                        // Use the music stream.
                        AudioManager.STREAM_MUSIC,
                        // Request permanent focus.
                        AudioManager.AUDIOFOCUS_GAIN);

                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    playBeep(context);
                    startCapture();
                } else {
                    // On denial, capture does not start and the listener is not notified; only
                    // this log line records it.
                    ReportLogger.log("ReportSam", "requestAudioFocus failed.");
                }

            } catch (Exception e) {
                if (listener != null) {
                    listener.onException(e);
                }
                LogWriter.write("ONE_KEY_REPORT_BAMAI", "requestAudioFocus exception : %s", e.getMessage());
            }

        } catch (Exception e) {
            if (listener != null) {
                listener.onException(e);
            }
            LogWriter.write("ONE_KEY_REPORT_BAMAI", "resumeAudioRecord exception : %s ", e.getMessage());

        }
    }

    /**
     * The flag is set and the listener notified only after start() returns, so a throwing start()
     * leaves recording false.
     */
    public final void startCapture() {
        recorder.start();
        recording = true;
        if (listener != null) {
            listener.onRecordStart(recorder);
        }
    }

    public final void playBeep(final Context context) {
        final AudioManager mgr = (AudioManager) AddressUtils.getSystemService(context, Context.AUDIO_SERVICE);
        int streamMaxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_RING);
        int streamVolume = mgr.getStreamVolume(AudioManager.STREAM_RING);
        // The beep's volume follows the ring stream: ring volume 5 of a maximum 7 plays both
        // channels at 5/7, about 0.71.
        final MediaPlayer beepPlayer = MediaPlayer.create(context, R.raw.report_dd_speech_asr);
        // Without a loadable clip no beep plays, and the recording path carries on as normal.
        if (beepPlayer == null) {
            return;
        }
        setPlayerVolume(beepPlayer, streamVolume, streamMaxVolume);
        //播放是异步操作
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The player is stopped and released two seconds after it starts, on the thread
                // that called playBeep, whatever the clip's length.
                if (beepPlayer != null) {
                    beepPlayer.stop();
                    beepPlayer.release();
                }
            }
        }, 2000);
    }

    public final void setPlayerVolume(MediaPlayer player, int current, int max) {
        float volumeFloat = current / (float) max;
        player.setVolume(volumeFloat, volumeFloat);
        player.start();
    }

    public final double getAmplitudeDb() {
        if (recorder == null) {
            return 0.0D;
        }
        // getMaxAmplitude reports the peak since its previous call and then resets it, so each
        // call here consumes that peak. Integer division by 600 means peaks below 1200 give 0 dB.
        int amplitude = recorder.getMaxAmplitude() / 600;
        double dbV = 0;
        if (amplitude > 1) {
            // Worked example: a peak of 32767 gives 54, and 20·log10(54) ≈ 34.6 is truncated to
            // 34; a peak of 6000 gives exactly 20.
            dbV = 20 * Math.log10(amplitude);
            dbV = (int) dbV;
        }
        return dbV;
    }


    /**
     * 获取实时的音量级数
     */
    public int getVolumeLevel() {
        // Below 10 gives level 2, and each 5-unit band up to 35 adds one level, reaching 7 for 30
        // and above.
        double amplitude = getAmplitudeDb();
        // Tracing through: a peak of 6000 gives 20 dB and level 5; silence and the first poll give
        // 0 dB and level 2.
        if (amplitude < 10)
            return 2;
        if (amplitude >= 10 && amplitude < 15)
            return 3;
        if (amplitude >= 15 && amplitude < 20)
            return 4;
        if (amplitude >= 20 && amplitude < 25)
            return 5;
        if (amplitude >= 25 && amplitude < 30)
            return 6;
        return 7;
    }


    /**
     * onRecordStart fires only after capture starts and onException on any configure failure;
     * onRecordStop comes only from a permanent focus loss, never from stopRecording.
     */
    public interface RecordListener {
        /**
         * 录制开始
         *
         * @param recorder 当前录制
         */
        void onRecordStart(MediaRecorder recorder);

        /**
         * 录制结束
         *
         * @param recorder 当前录制
         */
        void onRecordStop(MediaRecorder recorder);

        /**
         * 录制请求失败或录制错误
         *
         * @param e 异常原因
         */
        void onException(Exception e);


        /**
         * Receives the recorder's info events unchanged, including the one for reaching the
         * maximum duration.
         */
        void onRecordInfo(MediaRecorder mr, int what, int extra);


        /**
         * Receives the recorder's error events with the same what and extra values.
         */
        void onRecordError(MediaRecorder mr, int what, int extra);

    }
}
