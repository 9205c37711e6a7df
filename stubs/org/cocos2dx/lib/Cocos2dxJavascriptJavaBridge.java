package org.cocos2dx.lib;

/**
 * Stand-in for the Cocos2d-x script engine's bridge, which can't be had here: instead of
 * evaluating a script it writes it to standard output, one line each, so a run shows what the
 * game's script received.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        System.out.println(script);
    }
}
