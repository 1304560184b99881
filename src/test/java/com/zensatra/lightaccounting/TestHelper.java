package com.zensatra.lightaccounting;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.zensatra.lightaccounting.DB.DB;
import com.zensatra.lightaccounting.Fragment.RecordFragment;
import com.zensatra.lightaccounting.Model.AccountManager;
import com.zensatra.lightaccounting.Model.RecordManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric keeps static fields between tests, while each test gets a fresh data folder: the
 * singletons that hold a database handle are dropped before each test.
 */
public class TestHelper {

    public static void resetSingletons() throws Exception {
        clear(DB.class, "db");
        clear(AccountManager.class, "accountManager");
        clear(RecordManager.class, "recordManager");
        // The chosen account book is static too.
        RecordFragment.account_book_id = 0;
    }

    private static void clear(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    public static DB db() throws Exception {
        return DB.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Delivers the broadcasts and posts waiting on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks the item at position the way a tap does, with the adapter's own row view and id. */
    public static void clickItem(AdapterView<?> list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    public static Date date(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTime();
    }

    public static Date daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return calendar.getTime();
    }
}
