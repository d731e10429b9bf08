/*
 * Stand-in for the platform SDK's init result; SdkManager only logs it.
 */
package com.talvinix.sdk;

public class InitResult {
}
