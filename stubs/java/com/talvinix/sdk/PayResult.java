/*
 * Stand-in for the platform SDK's payment result; SdkManager does not read it.
 */
package com.talvinix.sdk;

public class PayResult {
}
