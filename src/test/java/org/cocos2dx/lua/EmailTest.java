/*
 * Tests email verification through FendaRaPlatform.verifyEmail. That call starts a screen rather
 * than answering: the bind screen for a guest and the verify screen for a bound account.
 * verifyScreen takes the started intent and builds that screen from it. Mail callbacks land in
 * sent. isEmailVerified answers true on the install day, false on the first check of a later day,
 * and true again later that day. It also answers true once the server has confirmed the email.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.lua.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fendara.sdk.R;
import com.fendara.sdk.activity.BindAccountActivity;
import com.fendara.sdk.activity.VerifyEmailActivity;
import com.fendara.sdk.platform.FendaRaPlatform;
import com.fendara.sdk.util.FendaRaGeneraryUsing;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmailTest {
    /**
     * One day in milliseconds.
     */
    private static final long DAY = 86400000L;
    /**
     * Instance field, so each test starts with an empty list.
     */
    private final List<String> sent = new ArrayList<>();

    /** verifyEmail's screen, opened as the intent it starts. */
    private <T extends Activity> T verifyScreen(AppActivity activity, Class<T> screen) {
        FendaRaPlatform.getInstance().verifyEmail(activity, sent::add);
        // Takes the intent verifyEmail started, which was queued and not run.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup drives the screen through create, start and resume so its views exist.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void bind(Activity screen, String email, String password) {
        ((EditText) screen.findViewById(R.id.fendara_email)).setText(email);
        ((EditText) screen.findViewById(R.id.fendara_password)).setText(password);
        // Tapping bind is what sends the request; the fields only hold the text.
        screen.findViewById(R.id.fendara_bind).performClick();
    }

    /** A guest binds an email on the bind screen, which asks for the verification mail. */
    private String guestBinds(AppActivity activity) throws Exception {
        // Login's answer to Lua is JSON that carries userId.
        String uid = new JSONObject(login()).getString("userId");
        BindAccountActivity screen = verifyScreen(activity, BindAccountActivity.class);
        // The bind screen is told to send the verification mail after binding.
        assertTrue(screen.getIntent().getBooleanExtra("sendEmail", false));
        // The email is built from the uid, so each account binds a different one.
        bind(screen, uid + "@example.com", "secret");
        waitFor(() -> !sent.isEmpty());
        // A successful bind closes the screen by itself.
        assertTrue(screen.isFinishing());
        return uid + "@example.com";
    }

    @Test
    public void isEmailVerifiedCountsTheInstallDayAndOnceADay() throws Exception {
        AppActivity activity = launch().get();
        // On the install day the check answers true.
        assertTrue(FendaRaPlatform.getInstance().isEmailVerified(activity));
        FendaRaGeneraryUsing.setInstallTime(activity, System.currentTimeMillis() - DAY);
        // First check on a later day answers false; a second one on the same day answers true.
        assertFalse(FendaRaPlatform.getInstance().isEmailVerified(activity));
        assertTrue(FendaRaPlatform.getInstance().isEmailVerified(activity));
    }

    @Test
    public void aGuestBindsAnEmailAndTheMailIsSent() throws Exception {
        AppActivity activity = launch().get();
        String email = guestBinds(activity);
        // The mail callback reports its result as a string.
        assertEquals("[verify email sent]", sent.toString());
        assertFalse(FendaRaGeneraryUsing.getGuestFlag(activity));
        // The server stores the bound email under the saved last login uid.
        assertEquals(email, server.users.get(FendaRaGeneraryUsing.getLastLoginUid(activity)).getString("email"));
    }

    @Test
    public void aBoundAccountSendsTheMailAndIsVerifiedOnceConfirmed() throws Exception {
        AppActivity activity = launch().get();
        String email = guestBinds(activity);
        // Clearing the list lets the next wait detect the new mail.
        sent.clear();
        VerifyEmailActivity screen = verifyScreen(activity, VerifyEmailActivity.class);
        // The verify screen shows the email already bound.
        assertEquals(email, ((TextView) screen.findViewById(R.id.fendara_email)).getText().toString());
        screen.findViewById(R.id.fendara_send).performClick();
        waitFor(() -> !sent.isEmpty());
        assertTrue(screen.isFinishing());
        server.confirmEmail(email);
        // Logs in again after the server confirms, so the account's state is fetched anew.
        login();
        // Moving both times back a day makes this a later-day check that is not skipped as already
        // done today.
        FendaRaGeneraryUsing.setInstallTime(activity, System.currentTimeMillis() - DAY);
        FendaRaGeneraryUsing.setLastCallEmailVerifyTime(activity, System.currentTimeMillis() - DAY);
        assertTrue(FendaRaPlatform.getInstance().isEmailVerified(activity));
    }

    @Test
    public void theBindScreenRefusesAnEmptyFieldAndATakenEmail() throws Exception {
        AppActivity activity = launch().get();
        String taken = guestBinds(activity);
        // Clearing the saved uid makes the next login a new account, which gets the bind screen
        // again.
        FendaRaGeneraryUsing.setLastLoginUid(activity, "");
        login();
        BindAccountActivity screen = verifyScreen(activity, BindAccountActivity.class);
        bind(screen, "", "secret");
        // An empty email is refused on the spot with a toast.
        assertEquals(activity.getString(R.string.fendara_bind_error), ShadowToast.getTextOfLatestToast());
        bind(screen, taken, "secret");
        // The server's refusal text is shown as a toast.
        waitFor(() -> "This email is bound to another account.".equals(ShadowToast.getTextOfLatestToast()));
        // A refused bind leaves the screen open.
        assertFalse(screen.isFinishing());
    }
}
