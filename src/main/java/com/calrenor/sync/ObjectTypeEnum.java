/*
 * Two sync object kinds; the lowercase constant names are what name() returns.
 */
package com.calrenor.sync;

public enum ObjectTypeEnum {
    org,user;

}
