/*
 * Shows a fixed section title, then the given text s at 13sp. Spacers leave 8dp below the title
 * and 20dp after the text. Only the body text depends on s.
 */
package app.hero

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun SectionTitleContent(s:String){
    Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
     SectionTitle("英雄故事")
     Spacer(modifier = Modifier.height(8.dp))
     Text(s,fontSize = 13.sp, modifier = Modifier.padding(start = 5.dp))
     Spacer(modifier = Modifier.height(20.dp));
    };
}
