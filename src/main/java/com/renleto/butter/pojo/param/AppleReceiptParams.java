/*
 * Request type that carries only the shared Params fields.
 */
package com.renleto.butter.pojo.param;

public class AppleReceiptParams extends Params {
}
