/*
 * A fake SMS content provider, registered under the "sms" authority, serves rows from a static
 * list. The test appends rows and notifies SmsObserver.conversationsUri to imitate arrivals. After
 * each notification the main looper is idled so the observer reacts and queries the store. The
 * listener must get only the row added after registration: not the row present before, not the
 * addressless draft, and nothing after unregister.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The SMS observer hands each newly arrived SMS to its listener, once. */
@RunWith(RobolectricTestRunner.class)
public class SmsObserverTest {

    /** The device's SMS store: rows of id, address, date and body, newest last. */
    public static class SmsStore extends ContentProvider {
        /**
         * Static so the test and the provider instance Robolectric creates share the same rows;
         * the test clears it first.
         */
        static final List<Object[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The column set the observer and the listener read; body is what the listener
            // records.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "address", "date", "body"});
            // Walks from the end so the newest row comes first, as a descending sort would give.
            for (int i = ROWS.size() - 1; i >= 0; i--) {
                // Only this exact selection string filters; any other selection returns all rows.
                if ("address is not null".equals(selection) && ROWS.get(i)[1] == null) {
                    continue;
                }
                cursor.addRow(ROWS.get(i));
                // A sort order ending in "limit 1" stops after the first kept row. With the draft
                // added, row 3 is skipped for its null address, so row 2 is returned again.
                if (sortOrder != null && sortOrder.endsWith("limit 1")) {
                    break;
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void newSmsReachesListenerOnce() {
        SmsStore.ROWS.clear();
        // Present before registration, so the observer must not deliver it.
        SmsStore.ROWS.add(new Object[]{1, "10086", 1000L, "old"});
        Robolectric.setupContentProvider(SmsStore.class, "sms");
        List<String> arrived = new ArrayList<>();
        SmsObserver observer = new SmsObserver();
        // The listener records the body column of the cursor it is handed.
        observer.register(cursor -> arrived.add(cursor.getString(cursor.getColumnIndex("body"))));

        SmsStore.ROWS.add(new Object[]{2, "10086", 2000L, "code 1234"});
        // Notifies the URI the observer watches; idling the looper next runs its reaction.
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(SmsObserver.conversationsUri, null);
        shadowOf(Looper.getMainLooper()).idle();
        // A change with no new SMS (a newer draft without an address, say) delivers nothing again.
        SmsStore.ROWS.add(new Object[]{3, null, 2500L, "draft"});
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(SmsObserver.conversationsUri, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("code 1234"), arrived);

        // After unregister, a new row and its notification must add nothing.
        observer.unregister();
        SmsStore.ROWS.add(new Object[]{4, "10086", 3000L, "later"});
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(SmsObserver.conversationsUri, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, arrived.size());
    }
}
