/*
 * Robolectric tests of the history tab. Records are saved through Sugar, the main screen is opened
 * on the history tab, and the RecyclerView is scrolled to drive paging. The list shows pages of
 * ten records, newest first, followed by one footer row whose text reports loading or the end. The
 * next page arrives only after a delay, so the main looper is advanced by fixed times before each
 * count is checked.
 */
package com.base.app;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.base.app.activity.MainActivity;
import com.base.app.fragment.HistoryFragment;
import com.base.bean.EartworkBean;
import com.base.tools.SQLiteManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private MainActivity activity;

    /** Saves records as the calculator does: the bean, then the "bSaveSql" flag. */
    private void save(int count) {
        for (int i = 1; i <= count; i++) {
            EartworkBean bean = new EartworkBean();
            bean.setStrValue("基坑挖土方量:" + i);
            bean.save();
        }
        BaseApplicatiom.mApplication.saveToSharePreference("bSaveSql", "1");
    }

    private RecyclerView openHistory() {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before the tab is selected.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_history);
        // Runs the fragment switch and any work posted by it before the list is looked up.
        idle(100);
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    private void idle(int millis) {
        // Advances the paused main looper's clock, running every task due within that time,
        // delayed ones included.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Brings the last row into view, then scrolls on to the footer as a user does. */
    private void scrollToEnd(RecyclerView list) {
        // The footer is always the last adapter position.
        int footer = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(footer - 1);
        idle(100);
        // The smooth scroll is animated, so the idle after it lets it reach the footer.
        list.smoothScrollToPosition(footer);
        idle(100);
    }

    private String rowText(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for rows not laid out, so position must be
        // on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsNewestFirstLoadsMoreAndRefreshes() {
        save(25);
        RecyclerView list = openHistory();
        // 25 records give a first page of 10 plus the footer, 11 in all; the newest, record 25, is
        // at the top.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("基坑挖土方量:25", rowText(list, 0, R.id.cell_title1));
        scrollToEnd(list);
        // While the next page is pending, the footer shows the loading text.
        assertEquals("正在加载更多...", rowText(list, 10, R.id.tips));
        idle(1000);
        // After the delay the second page is in: 10 + 10 + footer = 21.
        assertEquals(21, list.getAdapter().getItemCount());
        scrollToEnd(list);
        idle(1000);
        // The third page holds only the last 5 records: 25 + footer = 26.
        assertEquals(26, list.getAdapter().getItemCount());
        scrollToEnd(list);
        idle(1000);
        // A further scroll finds no more records, so the count stays 26.
        assertEquals(26, list.getAdapter().getItemCount());
        // Newest-first order puts record 1, the oldest, at the last data position 24, just above
        // the footer.
        assertEquals("基坑挖土方量:1", rowText(list, 24, R.id.cell_title1));
        assertEquals("没有更多数据了", rowText(list, 25, R.id.tips));

        ((HistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainview)).onRefresh();
        idle(1000);
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void pagesOnlyAfterASave() {
        // With nothing saved the page query is empty, and the history list holds only its footer.
        assertEquals(0, SQLiteManager.getHistoryListPage(1, 10).size());
        assertEquals(1, openHistory().getAdapter().getItemCount());

        save(3);
        // Pages are 1-based and newest first. With size 2, page 1 holds records 3 and 2, and page
        // 2 holds only record 1.
        List<EartworkBean> first = SQLiteManager.getHistoryListPage(1, 2);
        assertEquals(2, first.size());
        assertEquals("基坑挖土方量:3", first.get(0).getStrValue());
        List<EartworkBean> second = SQLiteManager.getHistoryListPage(2, 2);
        assertEquals(1, second.size());
        assertEquals("基坑挖土方量:1", second.get(0).getStrValue());
    }

    @Test
    public void rowTapReachesListener() {
        save(3);
        RecyclerView list = openHistory();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // ShadowLog captures android.util.Log calls, so the row click is traced through its log
        // line under tag IndexPic.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("IndexPic");
        assertTrue(logs.get(logs.size() - 1).msg.endsWith("position_content=1"));
    }
}
