/*
 * Exercises product browsing against the server: the Mall tab's category strip and paged product
 * list with its search, one category's list with refresh and its empty state, and one product's
 * detail page. The tab test holds a page-2 request with hold() to check that a search made
 * meanwhile wins over the late page. On the tab the product list has one extra row first, so row 1
 * shows data item 0, while the category list and the category screen's list start at row 0.
 */
package com.welvozo.car98.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.XBanner;
import com.welvozo.car98.MainActivity;
import com.welvozo.car98.AppTest;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.MallListResp;
import com.welvozo.car98.ui.home.ProductDetailActivity;
import com.welvozo.car98.ui.mall.MallCategoryActivity;
import com.welvozo.car98.ui.mall.MallFragment;

import java.util.List;

import org.junit.Test;

/** C1-C3: the Mall tab, one category, one product. */
public class MallTest extends AppTest {

    @Test
    public void browseTheMall() {
        logIn();
        MainActivity main = start(MainActivity.class);
        // the Mall tab's own views: the Home tab's list has the same id
        View mall = tab(main, "商城", MallFragment.class);
        RecyclerView categories = mall.findViewById(R.id.rv_category);
        RecyclerView products = mall.findViewById(R.id.recyclerView);
        // The tab's first load brings four categories and one full page of 20 products.
        await(() -> data(categories).size() == 4 && data(products).size() == 20);
        assertEquals("机油", text(row(categories, 0), R.id.tv_title));
        // Row 0 of this list is not a product, so the first product is row 1.
        View first = row(products, 1);
        assertEquals("壳牌全合成机油 5W-30 4L", text(first, R.id.tv_title));
        assertEquals("¥299.00", text(first, R.id.tv_price));

        // load-more: the end of the list fetches page 2 (25 goods in all)
        await(() -> {
            products.scrollToPosition(products.getAdapter().getItemCount() - 1);
            return data(products).size() == 25;
        });

        // a search typed while the next page is still coming: that late page is not shown
        Held page2 = hold("goods/get_list", req -> "2".equals(req.param("page")));
        ((EditText) mall.findViewById(R.id.et_search)).setText("");
        await(() -> data(products).size() == 20);
        await(() -> {
            products.scrollToPosition(products.getAdapter().getItemCount() - 1);
            return page2.waiting();
        });
        ((EditText) mall.findViewById(R.id.et_search)).setText("轮胎");
        // The search answer replaces the list with its 5 matches while page 2 is still held.
        await(() -> data(products).size() == 5);
        // Releasing the held page must leave the 5 search results as they are, with no goods from
        // the old page appended.
        page2.release();
        assertEquals(5, data(products).size());
        for (Object row : data(products)) {
            assertTrue(((MallListResp.DataBean.ListBean) row).getName().contains("轮胎"));
        }

        // Tapping row 1 opens the detail page with the goods_id of data item 0.
        row(products, 1).performClick();
        assertEquals(((MallListResp.DataBean.ListBean) data(products).get(0)).getGoods_id(),
                started(main, ProductDetailActivity.class).getStringExtra("id"));
        // A category tap passes its name as title and its id as type_id to the category screen.
        row(categories, 2).performClick();
        Intent category = started(main, MallCategoryActivity.class);
        assertEquals("车载用品", category.getStringExtra("title"));
        assertEquals("3", category.getStringExtra("type_id"));
    }

    @Test
    public void browseOneCategory() {
        MallCategoryActivity screen = start(MallCategoryActivity.class,
                new Intent().putExtra("title", "洗护用品").putExtra("type_id", "4"));
        RecyclerView products = screen.findViewById(R.id.recyclerView);
        await(() -> data(products).size() == 5);
        assertEquals("洗护用品", text(screen.findViewById(R.id.toolbar), R.id.titleTv));
        SwipeRefreshLayout refresh = screen.findViewById(R.id.refresh);
        // A pull refresh reloads instead of appending, so the count stays at 5.
        pull(refresh);
        idleUntil(() -> !refresh.isRefreshing());
        assertEquals(5, data(products).size());
        assertEquals("洗车液浓缩型 2L", text(row(products, 0), R.id.tv_title));
        // Here rows start at 0, so row 4 is the fifth goods, id 25.
        row(products, 4).performClick();
        assertEquals("25", started(screen, ProductDetailActivity.class).getStringExtra("id"));

        MallCategoryActivity none = start(MallCategoryActivity.class,
                new Intent().putExtra("title", "无").putExtra("type_id", "99"));
        RecyclerView empty = none.findViewById(R.id.recyclerView);
        // An unknown type_id yields no goods; the list then shows one placeholder row. A fixed
        // idle is used because an empty data count gives nothing to wait for.
        idleFor(100);
        assertNotNull(viewWithText(row(empty, 0), "暂无商品"));
    }

    @Test
    public void viewAProduct() {
        ProductDetailActivity screen = start(ProductDetailActivity.class, new Intent().putExtra("id", "8"));
        // The name fills only once the detail has loaded, so waiting on it guards the checks
        // below.
        await(() -> !text(screen, R.id.tv_name).isEmpty());
        assertEquals("米其林浩悦轮胎 205/55R16", text(screen, R.id.tv_name));
        assertEquals("¥569.00", text(screen, R.id.tv_price));
        assertTrue(text(screen, R.id.tv_desc).startsWith("米其林浩悦轮胎"));
        XBanner banner = screen.findViewById(R.id.banner);
        // The banner's pager shows three pictures, while the list under it holds two description
        // image URLs as strings.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        List<String> pictures = data(screen.findViewById(R.id.recyclerView));
        assertEquals(2, pictures.size());
        assertTrue(pictures.get(0).endsWith("/static/mall/goods_8_d1.png"));
    }
}
