/*
 * Process-wide flag so the update prompt shows once per process.
 */
package com.draronor.hd.hallhdphotoframes.vq2.rest.model;

public class UpdateState {
    public static boolean dialogShown;
}
