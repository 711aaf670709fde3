/*
 * Declares a final class that holds no fields, constants or methods.
 */
package com.syvadex.ads;

public final class AdConstants {
}
