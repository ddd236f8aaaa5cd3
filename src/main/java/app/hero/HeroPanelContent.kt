/*
 * Renders a horizontally scrolling strip of tiles for the items in heroes and, under it, the name
 * and parsed description of the item held in selectedHero. Both values are MutableState owned by
 * the caller. Tapping a tile writes selectedHero, which recomposes the detail block, and replacing
 * heroes.value rebuilds the strip. selectedHero must already hold an item before the first
 * composition, because its fields are read directly.
 */
package app.hero

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.model.entity.BannerHeroEntity
import cn.quavolor.palm300heroes.model.entity.HeroItem
import coil.compose.rememberImagePainter

@Composable
fun HeroPanelContent(heroes:MutableState<List<HeroItem>>,selectedHero:MutableState<HeroItem>,){
    Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
   SectionTitle("英雄战场装备");
   Spacer(Modifier.height(8.dp))
   // The row scrolls sideways, so any number of items fits. If the list is empty, the strip is
   // blank but the detail block still shows selectedHero.
   Row(modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())){
       for(i in heroes.value){
          // Each tile is 80dp square with 4dp padding on each side. The click stores the tapped
          // item itself in selectedHero.
          Column(modifier = Modifier.size(80.dp).padding(start = 4.dp, end = 4.dp).clickable { selectedHero.value = i }, horizontalAlignment = Alignment.CenterHorizontally ) {
              // Coil loads itemimg asynchronously, showing img_loading while pending and img_error
              // if loading fails. The empty contentDescription gives the image no accessibility
              // label.
              Image(painter = rememberImagePainter(i.itemimg, builder = { crossfade(true); placeholder(R.drawable.img_loading); error(R.drawable.img_error) }), contentDescription = "", modifier = Modifier.size(60.dp).padding(bottom = 5.dp))
              Text(
              i.itemname,
              modifier = Modifier.width(80.dp),
              fontSize = 13.sp,
              textAlign = TextAlign.Center
              )
          }
       }
   }
        Column(modifier = Modifier) {
                Text(
                    selectedHero.value.itemname,
                    modifier = Modifier.padding(top = 8.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                );
                // The stored info text passes through BannerHeroEntity.parseBannerItemDes before
                // it is displayed.
                Text(
                    BannerHeroEntity.parseBannerItemDes(selectedHero.value.info.info),
                    fontSize = 13.sp
                )
            }
    }
}
