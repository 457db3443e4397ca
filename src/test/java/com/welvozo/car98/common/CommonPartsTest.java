/*
 * Exercises screens and helpers that no user flow reaches. The two query screens are started and
 * their fields and buttons are checked. A Markdown string is rendered into a TextView and its
 * spans are inspected. Validator is called directly, checking its return values and the toasts it
 * shows. span() and styleOf() each find the single span of one kind over a piece of the rendered
 * text.
 */
package com.welvozo.car98.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.welvozo.car98.AppTest;
import com.welvozo.car98.R;
import com.welvozo.car98.helper.Validator;
import com.welvozo.car98.ui.home.QueryInsuranceActivity;
import com.welvozo.car98.ui.home.QueryViolationActivity;
import com.zzhoujay.markdown.MarkDown;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The parts no screen reaches yet: the query screens, Markdown and Validator. */
public class CommonPartsTest extends AppTest {

    /**
     * Holds one of each construct the renderer handles: a heading, italic, bold, a link, and an
     * image named pic.png that the image getter below resolves.
     */
    private static final String MARKDOWN = "# 保养指南\n\n按时*保养*，**安全**出行，见[说明](http://example.com/a)。\n\n![图](pic.png)\n";

    @Test
    public void queryScreensOpenWithTheirFields() {
        QueryInsuranceActivity insurance = start(QueryInsuranceActivity.class);
        for (int id : new int[]{R.id.et_vin_code, R.id.et_engine_code, R.id.et_license_code}) {
            assertTrue(insurance.findViewById(id) instanceof EditText);
        }

        QueryViolationActivity violation = start(QueryViolationActivity.class);
        for (int id : new int[]{R.id.et_lisence_code, R.id.et_engine_code, R.id.et_identify_code}) {
            assertTrue(violation.findViewById(id) instanceof EditText);
        }
        for (int id : new int[]{R.id.tv_address, R.id.tv_address_abbr, R.id.tv_letter, R.id.tv_type, R.id.btn_submit}) {
            // Each picker and the submit button are tapped with every field empty; the screen must
            // stay open rather than crash or finish.
            click(violation, id);
        }
        assertFalse(violation.isFinishing());
    }

    @Test
    public void markdownBecomesStyledText() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        ColorDrawable picture = new ColorDrawable();
        // The image getter returns the ColorDrawable only for pic.png, so the ImageSpan's drawable
        // can be checked by identity.
        Spanned fromString = MarkDown.fromMarkdown(MARKDOWN, source -> "pic.png".equals(source) ? picture : null, view);
        view.setText(fromString);
        Spanned text = (Spanned) view.getText();
        // Markdown marks disappear from the text, and the image becomes U+FFFC, the object
        // replacement character that its ImageSpan covers.
        assertEquals("保养指南\n按时保养，安全出行，见说明。\n\uFFFC", text.toString());

        assertEquals(2f, span(text, "保养指南", RelativeSizeSpan.class).getSizeChange(), 0f);
        assertEquals(Typeface.ITALIC, styleOf(text, "保养"));
        assertEquals(Typeface.BOLD, styleOf(text, "安全"));
        assertEquals("http://example.com/a", span(text, "说明", URLSpan.class).getURL());
        ImageSpan image = span(text, "\uFFFC", ImageSpan.class);
        assertEquals("pic.png", image.getSource());
        assertEquals(picture, image.getDrawable());

        byte[] bytes = MARKDOWN.getBytes(StandardCharsets.UTF_8);
        // The stream and reader overloads, given no image getter, must produce the same plain
        // text.
        assertEquals(text.toString(), MarkDown.fromMarkdown(new ByteArrayInputStream(bytes), null, view).toString());
        assertEquals(text.toString(), MarkDown.fromMarkdown(new BufferedReader(new StringReader(MARKDOWN)), null, view).toString());
    }

    private static <T> T span(Spanned text, String part, Class<T> type) {
        // Each part passed here occurs once in the text, so lastIndexOf finds it; exactly one span
        // of the asked type must cover it.
        int start = text.toString().lastIndexOf(part);
        T[] spans = text.getSpans(start, start + part.length(), type);
        assertEquals(1, spans.length);
        return spans[0];
    }

    private static int styleOf(Spanned text, String part) {
        // Searching from index 3 skips the heading: in "保养指南\n按时保养…" the first 保养 is at index 0
        // inside the heading, while the italic one is at index 7.
        int start = text.toString().indexOf(part, 3);
        StyleSpan[] spans = text.getSpans(start, start + part.length(), StyleSpan.class);
        assertNotNull(spans);
        assertEquals(1, spans.length);
        return spans[0].getStyle();
    }

    @Test
    public void validatorChecksPhonesAndCodes() {
        // A ten-digit number fails and shows a toast; the eleven-digit number passes.
        assertFalse(Validator.validatePhone("1380000000"));
        assertEquals("请输入正确的手机号码", toast());
        assertTrue(Validator.validatePhone("13800000001"));

        // The same short code fails with a toast; a four-digit code passes.
        assertFalse(Validator.validateCode("123", true));
        assertEquals("验证码格式不对", toast());
        assertTrue(Validator.validateCode("1234", false));
    }
}
