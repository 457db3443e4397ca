/*
 * Drives the address screens end to end against the server: the add form's checks and its
 * three-wheel region picker, then editing, deleting, choosing the default and picking an address
 * for an order. Each test logs in first and starts with an empty list, so the counts and indexes
 * it checks come only from its own adds. addresses() reads the list straight from the api, so the
 * tests check what the server stored, not only what the screen shows.
 */
package com.welvozo.car98.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welvozo.car98.AppTest;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.AddressListBean;
import com.welvozo.car98.common.custom.wheelview.WheelView;
import com.welvozo.car98.helper.UserPrefs;
import com.welvozo.car98.net.api.RetrofitClient;
import com.welvozo.car98.ui.home.AddAddressActivity;
import com.welvozo.car98.ui.home.AddressManageActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** E1: adding, editing, deleting, choosing the default and picking an address. */
public class AddressTest extends AppTest {

    /**
     * Blocks until the api answers, using the id and token UserPrefs holds at the call; the list
     * keeps the order of adding, so get(0) is the oldest address.
     */
    private static List<AddressListBean.DataBean.ListBean> addresses() {
        return RetrofitClient.getService().qryAddressList(UserPrefs.getUserId(), UserPrefs.getToken())
                .blockingGet().getData().getList();
    }

    @Test
    public void addAnAddressWithThePicker() {
        logIn();
        AddAddressActivity form = start(AddAddressActivity.class, new Intent());
        assertEquals("新增地址", text(form, R.id.tv_title));
        // Each save with a field still empty stops at the first empty one in form order (contact,
        // phone, region, detail) and shows that field's toast instead of sending.
        click(form, R.id.tv_save);
        assertEquals("联系人不能为空", toast());
        type(form, R.id.et_contact, "王五");
        click(form, R.id.tv_save);
        assertEquals("手机号不能为空", toast());
        type(form, R.id.edit_phone, "13912345678");
        click(form, R.id.tv_save);
        assertEquals("地址不能为空", toast());

        // The click is repeated on every pass because a click made before the region data has
        // loaded opens no popup.
        idleUntil(() -> { // the picker opens once the city data is in
            click(form, R.id.tv_address);
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        View content = picker.getContentView();
        // cities with no areas: 儋州市, the first of 海南, and again after turning to 海口市 and back
        ((WheelView) content.findViewById(R.id.wl_country)).setCurrentItem(4);
        clickText(content, "确定");
        assertEquals("海南 儋州市 ", text(form, R.id.tv_address));
        // Reopening shows the same popup, so the content view taken above stays valid; turning the
        // second wheel away and back refills the third wheel twice, and the result must still
        // carry no area.
        click(form, R.id.tv_address);
        ((WheelView) content.findViewById(R.id.wl_province)).setCurrentItem(1);
        ((WheelView) content.findViewById(R.id.wl_province)).setCurrentItem(0);
        clickText(content, "确定");
        // The tag holds the three picked ids separated by spaces, with -1 as the area part when
        // the city has none.
        assertEquals("460000 460400 -1", form.findViewById(R.id.tv_address).getTag());
        click(form, R.id.tv_address);
        // turn the wheels: 广东, then 深圳市, then 南山区
        ((WheelView) content.findViewById(R.id.wl_country)).setCurrentItem(2);
        ((WheelView) content.findViewById(R.id.wl_province)).setCurrentItem(1);
        ((WheelView) content.findViewById(R.id.wl_city)).setCurrentItem(2);
        clickText(content, "确定");
        assertEquals("广东 深圳市 南山区", text(form, R.id.tv_address));

        // With the region set, only the detail field is still empty.
        click(form, R.id.tv_save);
        assertEquals("详细地址不能为空", toast());
        type(form, R.id.edit_house_number, "科技园1号");
        click(form, R.id.tv_save);
        awaitToast("添加成功");
        assertTrue(form.isFinishing());
        // The first address a user saves is stored as the default, and its region id is that of
        // the area on the third wheel.
        AddressListBean.DataBean.ListBean saved = addresses().get(0);
        assertEquals("440305", saved.getRegion_id());
        assertEquals("科技园1号", saved.getDetails());
        assertEquals("yes", saved.getIs_default());
    }

    @Test
    public void editDeleteSetTheDefaultAndPick() {
        logIn();
        addAddress("张三", "科技园1号");
        addAddress("李四", "海岸城2栋");
        addAddress("赵六", "华强北3号");
        // The selectmode extra is what lets a row tap later hand the address back to the caller.
        AddressManageActivity screen = start(AddressManageActivity.class, new Intent().putExtra("selectmode", true));
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Each row's text joins the region names with the detail, and rows follow the order of
        // adding.
        assertEquals("广东 深圳市 南山区 海岸城2栋", text(row(list, 1), R.id.addressView));

        // edit the second
        row(list, 1).findViewById(R.id.editView).performClick();
        AddAddressActivity form = start(AddAddressActivity.class, started(screen, AddAddressActivity.class));
        assertEquals("修改地址", text(form, R.id.tv_title));
        assertEquals("李四", text(form, R.id.et_contact));
        type(form, R.id.edit_house_number, "海岸城5栋");
        click(form, R.id.tv_save);
        // Editing answers with the same toast as adding; the change is checked on the server copy
        // at index 1, still 李四.
        awaitToast("添加成功");
        assertEquals("海岸城5栋", addresses().get(1).getDetails());

        // delete the first after the confirm
        row(list, 0).findViewById(R.id.deleteView).performClick();
        // Deleting asks first; nothing is removed until the dialog's 删除 button is pressed.
        Dialog confirm = latestDialog();
        assertTrue(confirm.isShowing());
        clickText(confirm.getWindow().getDecorView(), "删除");
        await(() -> list.getAdapter().getItemCount() == 2);
        // With the default 张三 gone, the next address becomes the default, so a user keeps one
        // while any remain.
        assertEquals("李四", addresses().get(0).getName());
        assertEquals("yes", addresses().get(0).getIs_default());

        // the last becomes the default
        ((CheckBox) row(list, 1).findViewById(R.id.defaultCheckBox)).setChecked(true);
        // Waits on the server copy rather than the screen; once the last is the default the old
        // one reads no, so only one address is default at a time.
        await(() -> "yes".equals(addresses().get(1).getIs_default()));
        assertEquals("no", addresses().get(0).getIs_default());

        // pick one for the order
        row(list, 1).findViewById(R.id.item1).performClick();
        // In select mode a row tap sets result code 111, puts the address as JSON under bean and
        // closes the screen.
        assertEquals(111, shadowOf(screen).getResultCode());
        AddressListBean.DataBean.ListBean picked = new Gson().fromJson(
                shadowOf(screen).getResultIntent().getStringExtra("bean"), AddressListBean.DataBean.ListBean.class);
        assertEquals("赵六", picked.getName());
        assertTrue(screen.isFinishing());
    }
}
