/*
 * Tests FendaRaPlatform's Facebook features. signIn builds an access token whose graph answers
 * come from a JSON object keyed by request path, with every id derived from the game uid. Asking
 * an unbound account for invitable friends binds Facebook at the server first. friends lists only
 * the Facebook friends who have game accounts. A graph request that fails answers errorCode 1. A
 * Facebook account other than the bound one is logged out. A game request is recorded at the
 * server.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.lua.Host.*;
import static org.junit.Assert.*;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.fendara.sdk.R;
import com.fendara.sdk.platform.FendaRaPlatform;
import com.fendara.sdk.util.FendaRaGeneraryUsing;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
    /**
     * Collects the answers passed to the callbacks; a new list for each test.
     */
    private final List<String> answers = new ArrayList<>();

    /** Signs a Facebook account in, with two friends and one invitable friend, all named after the game account. */
    private static AccessToken signIn(String uid) throws Exception {
        // "me" gives token_for_business "fb"+uid, which becomes the bound Facebook id; friends get
        // uid-based ids ending in a and b.
        JSONObject graph = new JSONObject()
                .put("me", new JSONObject().put("token_for_business", "fb" + uid))
                .put("me/friends", new JSONObject().put("data", new JSONArray()
                        .put(new JSONObject().put("id", "fb" + uid + "a").put("name", "Ann"))
                        .put(new JSONObject().put("id", "fb" + uid + "b").put("name", "Bo"))))
                .put("/me/invitable_friends", new JSONObject().put("data", new JSONArray()
                        .put(new JSONObject().put("id", "inv" + uid).put("name", "Cy"))));
        AccessToken account = new AccessToken("token" + uid, "app" + uid, graph);
        // Makes this token and profile the signed-in Facebook account.
        LoginManager.signIn(account, new Profile("Ann"));
        return account;
    }

    /** An unbound account asks for invitable friends: a temporary login binds Facebook first. */
    private JSONObject bindThroughInvitableFriends(AppActivity activity, String uid) throws Exception {
        signIn(uid);
        FendaRaPlatform.getInstance().invitableFBFriends(activity, answers::add);
        waitFor(() -> !answers.isEmpty());
        // Removing the answer leaves the list empty for the next call's wait.
        return new JSONObject(answers.remove(0));
    }

    @Test
    public void invitableFriendsOfAnUnboundAccountBindFacebookFirst() throws Exception {
        AppActivity activity = launch().get();
        String uid = new JSONObject(login()).getString("userId");
        JSONObject answer = bindThroughInvitableFriends(activity, uid);
        // Invitable friends come grouped under the key "100000" in friendList.
        assertEquals("inv" + uid, answer.getJSONObject("friendList").getJSONArray("100000").getJSONObject(0).getString("id"));
        // Binding saves the bound flag locally and the Facebook id at the server.
        assertTrue(FendaRaGeneraryUsing.getBindFB(activity));
        assertEquals("fb" + uid, server.users.get(uid).getString("fbId"));
    }

    @Test
    public void friendsAreTheFacebookFriendsWhoPlay() throws Exception {
        AppActivity activity = launch().get();
        String uid = new JSONObject(login()).getString("userId");
        FendaRaPlatform.getInstance().friends(activity, answers::add);
        // Before binding, friends answers errorCode 1 at once, without any wait.
        assertEquals(1, new JSONObject(answers.remove(0)).getInt("errorCode"));

        bindThroughInvitableFriends(activity, uid);
        // Adds a game account whose fbId is friend b, so only friend b plays.
        server.users.put("player" + uid, new JSONObject().put("uid", "player" + uid).put("token", "t").put("fbId", "fb" + uid + "b"));
        FendaRaPlatform.getInstance().friends(activity, answers::add);
        waitFor(() -> !answers.isEmpty());
        JSONObject answer = new JSONObject(answers.get(0));
        assertEquals(0, answer.getInt("errorCode"));
        // Friend a has no game account and is left out; picture is an empty string.
        assertEquals("[{\"id\":\"fb" + uid + "b\",\"name\":\"Bo\",\"picture\":\"\"}]", answer.getJSONArray("friendList").toString());
    }

    @Test
    public void aFailedGraphRequestAnswersWithAnError() throws Exception {
        AppActivity activity = launch().get();
        FendaRaGeneraryUsing.setBindFB(activity, true);
        // The flag says bound, but the token's graph object is empty, so both requests fail.
        AccessToken.setCurrentAccessToken(new AccessToken("token", "app", new JSONObject()));
        FendaRaPlatform.getInstance().friends(activity, answers::add);
        FendaRaPlatform.getInstance().invitableFBFriends(activity, answers::add);
        // Both calls must answer, each with an error.
        waitFor(() -> answers.size() == 2);
        assertEquals(1, new JSONObject(answers.get(0)).getInt("errorCode"));
        assertEquals(1, new JSONObject(answers.get(1)).getInt("errorCode"));
    }

    @Test
    public void anotherFacebookAccountThanTheBoundOneIsLoggedOut() throws Exception {
        AppActivity activity = launch().get();
        login();
        FendaRaGeneraryUsing.setBindFB(activity, true);
        // Binds the id "fb-bound", while signIn("other") gives "fbother", so the two differ.
        FendaRaGeneraryUsing.setFBID(activity, "fb-bound");
        signIn("other");
        FendaRaPlatform.getInstance().invitableFBFriends(activity, answers::add);
        waitFor(() -> activity.getString(R.string.OTKFBAcountNotMatch).equals(ShadowToast.getTextOfLatestToast()));
        // The mismatch clears the current token and sends no answer to the callback.
        assertNull(AccessToken.getCurrentAccessToken());
        assertTrue(answers.isEmpty());
    }

    @Test
    public void aGameRequestIsRecordedAtTheServer() throws Exception {
        AppActivity activity = launch().get();
        String uid = new JSONObject(login()).getString("userId");
        FendaRaGeneraryUsing.setBindFB(activity, true);
        AccessToken.setCurrentAccessToken(signIn(uid));
        FendaRaPlatform.getInstance().inviteFaceBook(activity, "Join", "Play with me", "inv" + uid, answers::add);
        // The invite answers success right away; the server record arrives later.
        assertEquals("[invite success]", answers.toString());
        // The server's record carries the game uid of the player who invited.
        waitFor(() -> server.invitations.stream().anyMatch(i -> uid.equals(i.optString("uid"))));
    }
}
