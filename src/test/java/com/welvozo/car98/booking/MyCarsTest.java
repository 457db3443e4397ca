/*
 * Walks the whole life of a saved car on the my-cars and add-car screens. A car is added with a
 * photo uploaded before the save, then edited so that its plate changes while its cover stays. It
 * is then picked in select mode, which returns result 291 with its id and VIN, and finally
 * deleted. Each step checks the server's copy of the user's cars as well as the screen.
 */
package com.welvozo.car98.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.welvozo.car98.R;
import com.welvozo.car98.ui.mine.AddCarActivity;
import com.welvozo.car98.ui.mine.MyCarsActivity;

import org.junit.Test;

/** G4: my cars, listed, added with a photo, edited, deleted and picked for booking. */
public class MyCarsTest extends BookingTest {

    @Test
    public void manageMyCars() throws Exception {
        String phone = logIn();
        MyCarsActivity cars = start(MyCarsActivity.class);
        assertEquals(0, user(phone).cars.size());
        click(cars, R.id.iv_add);
        Intent add = started(cars, AddCarActivity.class);
        // An empty id extra opens the form for a new car, not for editing.
        assertEquals("", add.getStringExtra("id"));

        // add: the VIN is required; the photo uploads to the object store when picked
        AddCarActivity form = start(AddCarActivity.class, add);
        type(form, R.id.et_model, "大众 朗逸");
        // Saving without a VIN is refused with a toast, even though a model is typed.
        click(form, R.id.btn_save);
        assertEquals("车架号不能为空", toast());
        picture("car.png", plain(0x3366CC));
        click(form, R.id.iv_photo);
        pick(form, "car.png");
        type(form, R.id.et_plate, "沪A12345");
        type(form, R.id.et_vin, "LSVNV2182E2100001");
        // The save must wait for the photo upload. Until the upload finishes, imgUrl is empty and
        // the car would be saved without its cover.
        idleUntil(() -> !imgUrl(form).isEmpty());
        click(form, R.id.btn_save);
        idleUntil(form::isFinishing);
        assertEquals("保存成功", toast());
        JsonObject car = user(phone).cars.get(0);
        assertEquals("大众 朗逸", str(car, "car_model"));
        assertEquals("沪A12345", str(car, "car_plate"));
        assertTrue(str(car, "cover").contains("/app/user/file/"));
        // The cover URL points at the server's file path and serves bytes.
        assertTrue(fetch(str(car, "cover")).length > 0);

        // the list shows it; a tap opens it for editing
        MyCarsActivity list = start(MyCarsActivity.class);
        idleUntil(() -> list.findViewById(R.id.tv_name) != null);
        assertEquals("沪A12345", text(list, R.id.tv_license));
        assertEquals("LSVNV2182E2100001", text(list, R.id.tv_code));
        click(row(list.findViewById(R.id.recyclerView), 0));
        Intent edit = nextStarted(list);
        // Tapping a row outside select mode opens the form with the car's user_car_id.
        assertEquals(str(car, "user_car_id"), edit.getStringExtra("id"));
        AddCarActivity editor = start(AddCarActivity.class, edit);
        // The editor fills its fields from the server, so the VIN appearing marks the load as
        // done.
        idleUntil(() -> text(editor, R.id.et_vin).equals("LSVNV2182E2100001"));
        assertEquals("大众 朗逸", text(editor, R.id.et_model));
        type(editor, R.id.et_plate, "沪B54321");
        click(editor, R.id.btn_save);
        idleUntil(editor::isFinishing);
        assertEquals("沪B54321", str(user(phone).cars.get(0), "car_plate"));
        // Changing only the plate leaves the stored cover unchanged.
        assertEquals(str(car, "cover"), str(user(phone).cars.get(0), "cover"));

        // picking one for booking answers 291 with its id and VIN
        MyCarsActivity select = start(MyCarsActivity.class,
                new Intent().setClassName(cars, MyCarsActivity.class.getName()).putExtra("IS_SELECT_MODE", true));
        idleUntil(() -> select.findViewById(R.id.tv_name) != null);
        click(row(select.findViewById(R.id.recyclerView), 0));
        assertEquals(291, shadowOf(select).getResultCode());
        assertEquals(str(car, "user_car_id"), shadowOf(select).getResultIntent().getStringExtra("id"));
        // The VIN comes back under the key "vio", not "vin".
        assertEquals("LSVNV2182E2100001", shadowOf(select).getResultIntent().getStringExtra("vio"));

        // delete drops the row at once and the car on the server
        click(row(select.findViewById(R.id.recyclerView), 0).findViewById(R.id.iv_delete));
        // The car is gone on the server; the extra idle lets the list redraw, after which no row
        // (tv_name) is left.
        idleUntil(() -> user(phone).cars.isEmpty());
        idle();
        assertTrue(select.findViewById(R.id.tv_name) == null);
    }

    /** The photo's URL once its upload is done. */
    private static String imgUrl(AddCarActivity form) {
        // Reads the form's private imgUrl field by reflection, because the screen does not show
        // the URL.
        return org.robolectric.util.ReflectionHelpers.getField(form, "imgUrl");
    }
}
