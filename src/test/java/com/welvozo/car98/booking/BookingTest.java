package com.welvozo.car98.booking;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welvozo.car98.AppTest;
import com.welvozo.car98.server.State;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;

/** Helpers of the booking, cars and appointments tests: lists, the picker, pictures, the server's state. */
public abstract class BookingTest extends AppTest {

    /** The row at position of the RecyclerView with id, laid out. */
    protected static View row(Activity activity, int id, int position) {
        idle();
        RecyclerView rv = activity.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected static int rows(Activity activity, int id) {
        idle();
        RecyclerView rv = activity.findViewById(id);
        return rv.getAdapter().getItemCount();
    }

    /** The first view under root showing exactly text. */
    protected static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing text under root. */
    protected static void clickText(View root, String text) {
        View view = viewWithText(root, text);
        assertNotNull("nothing shows " + text, view);
        click(view);
    }

    /** Writes a PNG picture into the app's Pictures (or Movies) folder, where the picker finds it. */
    protected static File picture(String name, BufferedImage image) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(
                name.endsWith(".mp4") ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        if (image != null) {
            ImageIO.write(image, "png", file);
        } else {
            java.nio.file.Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'});
        }
        return file;
    }

    protected static BufferedImage plain(int rgb) {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        return image;
    }

    /** A QR code of text, as a photo of the VIN plate's barcode would show it. */
    protected static BufferedImage barcode(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return image;
    }

    /**
     * Answers the picker that activity opened last (for requestCode): ticks the file named name on
     * the picker page, confirms, and hands the result back to activity.
     */
    protected static void pick(Activity activity, String name) {
        Intent request = nextStarted(activity);
        assertNotNull("no picker opened", request);
        BoxingActivity picker = start(BoxingActivity.class, request);
        picker.setTicked(name, true);
        clickText(picker.getWindow().getDecorView(), "确定(1/1)");
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** The body of GET url from the stand-in, or null on 404. */
    protected static byte[] fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (c.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    protected static State.User user(String phone) {
        return server().state().userByPhone(phone);
    }

    protected static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }
}
