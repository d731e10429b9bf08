/*
 * Stand-in for a model class of the team voice-chat SDK that the project only passes through;
 * the stand-in SDK sends none.
 */
package com.fenberix.video.sdk.interfaces.logic.model;

public class UserStateNotify {
}
