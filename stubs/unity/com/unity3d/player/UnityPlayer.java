package com.unity3d.player;

/**
 * Stand-in for the Unity engine's UnityPlayer, which Unity brings to the app and no registry
 * serves. It only prints each message, so that a caller can see what Unity would receive. It is
 * left out of the plug-in jar.
 */
public class UnityPlayer {

	public static void UnitySendMessage(String gameObject, String method, String message) {
		System.out.println("UnitySendMessage: " + gameObject + " / " + method + " / " + message);
	}
}
