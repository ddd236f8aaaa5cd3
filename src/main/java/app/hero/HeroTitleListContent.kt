/*
 * Renders a fixed list of hero title items as a Compose column: a heading, then for each item a
 * row of two coloured badges holding its title and its points, followed by its info text. The list
 * is set at construction, and the class is called like a composable function through invoke.
 */
package app.hero

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.quavolor.palm300heroes.model.entity.HeroTitleItem

/**
 * 英雄称号列表内容
 */
class HeroTitleListContent(private val list: List<HeroTitleItem>) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionTitle("英雄称号")

            Spacer(modifier = Modifier.height(8.dp))

            // One block is drawn per item, in list order; an empty list leaves only the heading
            // and the two spacers.
            list.forEach { item ->
                Column(
                    modifier = Modifier.padding(bottom = 5.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        // Padding comes before background here, so the 5 dp side spacing stays
                        // outside the blue badge and separates it from the points badge.
                        Text(
                            text = item.title,
                            modifier = Modifier.padding(start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp)
                                .background(Color(android.graphics.Color.parseColor("#337AB7")), RoundedCornerShape(3.dp)),
                            color = Color.White,
                            fontSize = 13.sp
                        )
                        // Background comes before padding, so the 5 dp side padding lies inside
                        // the light blue badge, around the text.
                        Text(
                            text = "成就点：${item.point}",
                            modifier = Modifier.background(Color(android.graphics.Color.parseColor("#5BC0DE")), RoundedCornerShape(3.dp))
                                .padding(start= 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp),
                            color = Color.White,
                            fontSize = 13.sp
                        )
                    }
                    // Color.Unspecified lets this text take its colour from the surrounding style
                    // rather than fixing one.
                    Text(
                        text = item.info,
                        modifier = Modifier.padding(top = 5.dp),
                        color = Color.Unspecified,
                        fontSize = 13.sp
                    )
                }
            }

            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
