/*
 * Adds no members and behaves exactly like the JsonCallback it extends.
 */
package com.norvatra.library.okgo.callback;

public abstract class DialogCallback<T> extends JsonCallback<T> {
}
