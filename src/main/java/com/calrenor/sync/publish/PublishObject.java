/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.calrenor.sync.publish;

public class PublishObject {
}
