/*
 * Stand-in for the cocos2d-x engine's Cocos2dxHelper. The engine's sound and sensors are not
 * here, so there is nothing to pause or resume.
 */
package org.cocos2dx.lib;

public class Cocos2dxHelper {

	public static void onPause() {
	}

	public static void onResume() {
	}
}
