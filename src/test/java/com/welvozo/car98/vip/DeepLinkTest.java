/*
 * Checks that SchemaActivity turns a link into the right screen, and that the operating guide
 * lists its groups and opens an entry as a web page. open launches SchemaActivity from a bare host
 * activity and checks that the link travelled as the intent's data. It then lets SchemaActivity
 * forward the link and finish, and returns the intent SchemaActivity started.
 */
package com.welvozo.car98.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.prilanor.base.common.BaseWebActivity;

import com.welvozo.car98.AppTest;
import com.welvozo.car98.R;
import com.welvozo.car98.ui.commonactivity.SchemaActivity;
import com.welvozo.car98.ui.home.OperateMenuActivity;
import com.welvozo.car98.ui.vip.NewsTaskActivity;
import com.welvozo.car98.ui.vip.VideoTaskActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** B5 Open a deep link, B9 Read the operating guide. */
public class DeepLinkTest extends AppTest {

    /** Opens url with SchemaActivity.start from a screen; the screen SchemaActivity then opens. */
    private static Intent open(String url, Class<? extends Activity> expected) {
        // A plain Activity is enough as the caller; the test only needs the intent it starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SchemaActivity.start(host, url);
        Intent schema = nextStarted(host);
        assertEquals(Uri.parse(url), schema.getData());
        SchemaActivity activity = start(SchemaActivity.class, schema);
        // SchemaActivity finishes as soon as it has handed the link on.
        assertTrue(activity.isFinishing());
        return started(activity, expected);
    }

    @Test
    public void deepLinksOpenTheirScreens() {
        String page = "https://www.example.com/activity?id=7";
        // Web links reach the web screen unchanged, while car98 links pick a screen by their page
        // parameter and pass id along as an extra.
        assertEquals(page, open(page, BaseWebActivity.class).getStringExtra("EXTRA_URL"));
        assertEquals("2", open("car98://app?page=news&id=2", NewsTaskActivity.class).getStringExtra("id"));
        assertEquals("3", open("car98://app?page=ad&id=3", VideoTaskActivity.class).getStringExtra("id"));
        open("car98://app?page=shouce", OperateMenuActivity.class);
    }

    @Test
    public void operatingGuideListsGroupsAndOpensAnEntry() {
        OperateMenuActivity menu = start(OperateMenuActivity.class);
        RecyclerView groups = menu.findViewById(R.id.recyclerView);
        // There are two groups, and each row holds its own nested list of entries.
        idleUntil(() -> groups.getAdapter().getItemCount() == 2);
        assertEquals("新手指南", text(row(groups, 0), R.id.title));
        assertEquals("会员与积分", text(row(groups, 1), R.id.title));
        RecyclerView entries = row(groups, 0).findViewById(R.id.rv);
        assertEquals("如何预约保养", text(row(entries, 0), R.id.nameView));
        assertEquals("如何添加车辆", text(row(entries, 1), R.id.nameView));

        click(row(entries, 1));
        Intent entry = awaitStarted(menu, BaseWebActivity.class);
        assertEquals("如何添加车辆", entry.getStringExtra("EXTRA_TITLE"));
        BaseWebActivity web = start(BaseWebActivity.class, entry);
        assertEquals("如何添加车辆", text(web, R.id.tv_title));
        WebView view = web.findViewById(R.id.web_view);
        // The entry's content is loaded as HTML data rather than from a URL, so the check reads
        // the last loadDataWithBaseURL call.
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("车架号"));
    }
}
