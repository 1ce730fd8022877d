/*
 * Response type that carries only the common status header.
 */
package com.renleto.butter.pojo.resp;

public class AppleReceiptResponse extends Response {

}
