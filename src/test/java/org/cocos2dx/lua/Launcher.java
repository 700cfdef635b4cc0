package org.cocos2dx.lua;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program as its host would: the server stand-in, then the launcher activity through
 * Robolectric; Lua's login handler then asks for a login and prints what it gets.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // Launch first: the login below goes through the activity this starts.
        Host.launch();
        System.out.println("Lua got: " + Host.login());
    }
}
