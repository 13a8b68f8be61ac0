/*
 * An exception that carries only a mutable Int messageId and no message text.
 */
package io.tempmail.utils.extension

class ServiceException(var messageId: Int) : Exception()
