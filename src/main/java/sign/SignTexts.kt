/*
 * JvmName SignTexts makes these functions static methods of a SignTexts class for Java.
 */
@file:JvmName("SignTexts")

package sign

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/*
 * What the Java content lambdas of the sign screens draw: Java can't name Compose's mangled Text and
 * Icon functions, so they call these.
 */

/** A text; a size of 0 keeps the theme's size. */
@Composable
fun SignText(text: String, fontSizeSp: Int) {
    // Any size of 0 or below maps to TextUnit.Unspecified, so 14 becomes 14.sp and -1 also keeps
    // the theme's size.
    Text(text, fontSize = if (fontSizeSp > 0) fontSizeSp.sp else TextUnit.Unspecified)
}

@Composable
fun SignBackIcon() {
    // Draws the filled back arrow from the material icons.
    Icon(Icons.Filled.ArrowBack, "")
}
