/*
 * Holds app-wide constants: a length of ten for random email names and the site address.
 */
package io.tempmail.utils.constants

object Constants {

    const val RANDOM_EMAIL_NAME_LENGTH = 10
    const val APP_SITE = "https://temp-mail.io"

}
