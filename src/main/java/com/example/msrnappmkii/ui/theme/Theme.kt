/*
 * Wraps screen content in MaterialTheme using its default colours, typography and shapes.
 */
package com.example.msrnappmkii.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun MSRNAppmkIITheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
