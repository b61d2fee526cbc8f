/*
 * Declares three Compose colour constants as packed ARGB values.
 */
package com.example.msrnappmkii.ui.theme

import androidx.compose.ui.graphics.Color

val Black1A = Color(0xFF1A1A1A)
val MSRNOrange1A = Color(0xFFFF8C1A)
val White1B = Color(0xFFFFFFFF)
