// Stand-in for the Unity engine's native player activity: a Unity player activity, no engine.
package com.unity3d.player;

public class UnityPlayerNativeActivity extends UnityPlayerActivity {
}
