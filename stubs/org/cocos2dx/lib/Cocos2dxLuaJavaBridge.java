/*
 * Stand-in for the cocos2d-x Lua bridge: no Lua runs here. What Lua would get is printed and kept
 * by handler id, so a run can read it.
 */
package org.cocos2dx.lib;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Cocos2dxLuaJavaBridge {
    public static final Map<Integer, String> received = new ConcurrentHashMap<>();

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        System.out.println("Lua handler " + luaFunctionId + " <- " + value);
        received.put(luaFunctionId, value);
        // Returns 0 always, where the real bridge is native and runs the Lua function.
        return 0;
    }
}
