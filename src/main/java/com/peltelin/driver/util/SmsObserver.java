/*
 * Watches the device message store and hands the newest SMS to a listener when one arrives.
 * register stores the listener, observes the conversations URI and records a baseline of SMS count
 * and newest date. Each change notification runs notifyNewSms, which compares fresh values with
 * the baseline, advances it and passes a cursor on the newest row to the listener. That cursor is
 * closed as soon as onSmsArrived returns, so the listener must read what it needs during the call.
 */
package com.peltelin.driver.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.didi.sdk.tools.utils.ktx.ContextHolder;

public class SmsObserver {
    public static final int SMS_INBOX_TYPE=1;
    public static final int SMS_OUTBOX_TYPE=2;
    public static final int SMS_OUTBOX_FAILED_TYPE=5;
    public static final int SMS_SUCCESSED=9000;
    public static final int SMS_FAILED=-9000;
    public static final int SMS_SENDING=9001;
    public static final Uri smsUri=Uri.parse("content://sms");
    public static final Uri conversationsUri=Uri.parse("content://mms-sms/conversations");
    public SmsContentObserver observer;
    public int smsCount;
    public long lastSmsDate;
    public boolean enabled=false;
    public Handler handler;
    public SmsChangeListener listener;
    public void register(SmsChangeListener listener){
        this.listener=listener;
        // new Handler() binds change callbacks to the calling thread's Looper, so register must
        // run on a thread that has one, such as the main thread.
        observer=new SmsContentObserver(ContextHolder.INSTANCE.getAppContext(),new Handler());
        registerObserver(observer);
    }
    public final int getSmsCount() {
        Cursor cursor = null;
        int count = 0;
        try {
            // Counts rows with a non-null address; if the query fails, the count stays 0.
            cursor = ContextHolder.INSTANCE.getAppContext().getContentResolver().query(smsUri, null,"address is not null" ,null, "date DESC");
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e)  {
            e.printStackTrace();
        }finally {
            if (cursor!=null){
                cursor.close();
            }
        }
        return count;
    }
    public void unregister(){
        if (observer!=null){
            ContextHolder.INSTANCE.getAppContext().getContentResolver().unregisterContentObserver(observer);
        }
    }
    public final Cursor getLatestCursor() throws Exception {
        // The sort order ends in "limit 1", so only the row with the highest _id comes back; the
        // caller must close the cursor.
        return ContextHolder.INSTANCE.getAppContext().getContentResolver().query(smsUri, null, "address is not null", null, "_id DESC limit 1");
    }
    // Notifies the listener only when a newer message or a higher message count than the baseline is found
    public final void notifyNewSms(){
        // A failed date query (-1) returns before the baseline changes. A failed count query gives
        // 0, which never exceeds a non-negative baseline.
        long _lastDate=getLatestSmsDate();
        int _smsCount=getSmsCount();
        if (_lastDate==-1){
            return;
        }
        // Example: baseline date 1000 and count 5; a newest row dated 1200 triggers even if the
        // count is still 5. The baseline is updated before the cursor is read, so a later failure
        // does not repeat the notification.
        if(_lastDate>lastSmsDate || _smsCount>smsCount){
            lastSmsDate=_lastDate;
            smsCount=_smsCount;
            Cursor cursor=null;
                try {
                    cursor = getLatestCursor();
                    if (cursor == null||cursor.getCount()==0){
                        return;
                    }
                    cursor.moveToFirst();
                    listener.onSmsArrived(cursor);
                } catch (Exception e)  {
                    e.printStackTrace();
                }finally {
                    if (cursor!=null){
                        cursor.close();
                    }
                }
        }
    }
    public final long getLatestSmsDate(){
        Cursor cursor=null;
        try {
             cursor = ContextHolder.INSTANCE.getAppContext().getContentResolver().query(smsUri, new String[]{"date"}, "address is not null", null, "_id DESC limit 1");
            // A null cursor throws here and is caught, returning -1; an empty result returns 0.
            int dateIndex=cursor.getColumnIndex("date");
            long date=0;
            if (cursor.getCount()>0){
                cursor.moveToFirst();
                date=cursor.getLong(dateIndex);
            }
            return date;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
        }
    }
    public class SmsContentObserver extends ContentObserver {
        public SmsContentObserver(Context context, Handler handler) {
            super(handler);
        }
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            SmsObserver.dispatchChange(SmsObserver.this);
        }
    }
    public static void dispatchChange(SmsObserver ob){
        ob.notifyNewSms();
    }
    public void registerObserver(ContentObserver observer){
        ContextHolder.INSTANCE.getAppContext().getContentResolver().registerContentObserver(conversationsUri, true, observer);
        // Baseline taken right after registration; every later change is compared against these
        // values.
        smsCount=getSmsCount();
        lastSmsDate=getLatestSmsDate();
    }
  public interface SmsChangeListener{
      public void onSmsArrived(Cursor cursor);
  }
}
