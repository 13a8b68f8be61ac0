/*
 * Declares an empty class with no fields, methods or other members.
 */
package io.tempmail.data.model

class AttachmentExternalSyntheticBackport0 {
}
