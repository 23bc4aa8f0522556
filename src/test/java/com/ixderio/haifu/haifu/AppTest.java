package com.ixderio.haifu.haifu;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.application.login.FreshStart;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.login.LoginViewModel;
import com.ixderio.haifu.haifu.application.login.ResetActivity;
import com.ixderio.haifu.haifu.application.main.MainActivity;
import com.ixderio.haifu.haifu.base.modle.VerifyCodeData;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.MerchantServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

/**
 * Base of the app's tests: each test runs against a fresh replacement server (stubs/server) on
 * the base_url setting, with Robolectric's clock set to today.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected MerchantServer server;

    @Before
    public void startServer() {
        server = MerchantServer.startServer();
        SystemClock.setCurrentTimeMillis(new Date().getTime());
        FreshStart.reset(app());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, while the app's io threads do their work. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                fail("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts a screen as the app starts it, and runs it to resumed. */
    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        intent.setClass(app(), screen);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** The next screen the given one started, waited for. */
    protected Intent started(Activity from) {
        waitFor("a screen started by " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The next screen of these classes the app started, skipping the others. */
    protected Intent startedScreen(Activity from, Class<?>... screens) {
        final Intent[] found = new Intent[1];
        waitFor(screens[0].getSimpleName() + " started", () -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                for (Class<?> screen : screens) {
                    if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                        found[0] = i;
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    protected void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Taps the view as a user does: only a view that is shown and has a size on the screen. */
    protected void click(View view) {
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            fail(name + " cannot be tapped: shown " + view.isShown() + ", " + view.getWidth() + "x" + view.getHeight() + " px");
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks a check box with a tap, unless it is ticked already. */
    protected void tick(Activity screen, int id) {
        if (!((CheckBox) screen.findViewById(id)).isChecked()) {
            click(screen, id);
        }
    }

    /** Types into the edit dialog on top and confirms it. */
    protected static void answer(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_edit_yourself)).setText(text);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    /** The record in the server's state whose field holds this value, or null. */
    protected JsonObject record(String collection, String field, Object value) {
        for (JsonElement e : server.data().getAsJsonArray(collection)) {
            if (String.valueOf(value).equals(e.getAsJsonObject().get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    protected void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Logs in through the login screen with the password tab and the server's captcha, as a user
     * does, and returns the screen the login opened (MainActivity, or ResetActivity at first login).
     */
    protected Intent login(String user, String password) {
        LoginActivity login = start(LoginActivity.class);
        waitFor("the captcha on the login screen", () -> captchaKey(login) != null);
        type(login, R.id.account, user);
        type(login, R.id.password, password);
        type(login, R.id.et_code, server.captchaAnswer(captchaKey(login)));
        tick(login, R.id.cb_agreement);
        tick(login, R.id.cb_privacy);
        tick(login, R.id.cb_tianchen);
        click(login, R.id.ok_button);
        // the screen this login opens (its data is stored by then), past any screen that an
        // earlier test's leftover work started meanwhile
        return startedScreen(login, MainActivity.class, ResetActivity.class);
    }

    /** The key of the image captcha the login screen holds (null until its answer arrived). */
    protected static String captchaKey(LoginActivity login) {
        try {
            java.lang.reflect.Field field = LoginActivity.class.getDeclaredField("mViewModel");
            field.setAccessible(true);
            VerifyCodeData data = ((LoginViewModel) field.get(login)).mVerifyCodeData;
            return data == null ? null : data.getKey();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in as the seed merchant (role 0) and starts the main screen as login does. */
    protected MainActivity loginMerchant() {
        Intent next = login("haifu", "Haifu@2024");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return start(MainActivity.class, next);
    }

    /** Every visible text under the view. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collectTexts(view, out);
        return out;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The view showing the text in the pop-up window or dialog on top. */
    protected static View shown(String text) {
        List<View> views = getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = withText(views.get(i), text);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("nothing on top shows " + text);
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
