package com.welvozo.car98.money;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvozo.car98.AppTest;
import com.welvozo.car98.R;
import com.welvozo.car98.server.State;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Steps the money screens share: the user's server state, list rows, the pay password keyboard. A
 * phone's height of screen, so that the short lists show whole.
 */
@Config(qualifiers = "w360dp-h800dp")
abstract class MoneyTestBase extends AppTest {

    static State state() {
        return server().state();
    }

    static State.User user(String phone) {
        return state().userByPhone(phone);
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static String startedClass(Activity activity) {
        Intent next = nextStarted(activity);
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Waits until activity has started another one, and returns its intent. */
    static Intent awaitStarted(Activity activity) {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return nextStarted(activity);
    }

    /** The texts of the view textId in the rows of root's recyclerView that are laid out, top first. */
    static List<String> rows(View root, int textId) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView list = root.findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    static List<String> awaitRows(View root, int textId, Predicate<List<String>> done) {
        try {
            idleUntil(() -> done.test(rows(root, textId)));
        } catch (AssertionError e) {
            throw new AssertionError("rows: " + rows(root, textId), e);
        }
        return rows(root, textId);
    }

    /** The laid-out row of root's recyclerView whose view textId shows text. */
    static View row(View root, int textId, String text) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Types password on the keyboard of the pay password dialog on screen. */
    static Dialog enterPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup keyboard = dialog.findViewById(R.id.keyboard3);
        for (char digit : password.toCharArray()) {
            click(withText(keyboard, String.valueOf(digit)));
        }
        return dialog;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A private field of a screen, e.g. data it has loaded and shows nowhere. */
    static Object field(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
