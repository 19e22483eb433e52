/*
 * A single class lookup decides whether the app is a Unity game; no Unity method is called.
 */
package com.beldedor.ads.unity;

public class PolyProxy {

    /** Whether the app is a Unity game: the Unity player class is on the class path. */
    public static boolean isUnityGame() {
        try {
            Class.forName("com.unity3d.player.UnityPlayer");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
