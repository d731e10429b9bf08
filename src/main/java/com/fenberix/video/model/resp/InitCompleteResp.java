package com.fenberix.video.model.resp;

/**
 * Posted when the voice-chat SDK has finished its initialisation; it carries no data.
 */
public class InitCompleteResp {
}
