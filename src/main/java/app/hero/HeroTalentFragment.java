/*
 * Shows three grids of talent images plus one radio button per recommended pattern.
 * Factory.newInstance stores a Pattern list in the arguments, and onViewCreated reads it and hands
 * it to buildPatternButtons. That method splits each pattern's three comma-separated strings into
 * rows, fills the grids once from the first pattern and adds the buttons. Tapping a button calls
 * updateGridFilters, which only re-darkens the image views already in the grids. That is why the
 * grids must be populated before any button can be tapped.
 */
package app.hero;

import app.utils.ScreenUtils;
import app.image.ImageLoader;
import network.ApiClient;
import app.utils.DensityUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.view.ViewGroupKt;
import androidx.fragment.app.Fragment;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.model.entity.Pattern;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@StabilityInferred(parameters = 0)
public final class HeroTalentFragment extends Fragment {

    /**
     * Single shared factory; it is the way to create the fragment with its pattern list attached.
     */
    public static final Factory factory = new Factory();

    /**
     * Spacing in pixels, derived from 10dp, used for the middle column's side margins and every
     * item's bottom margin.
     */
    public final int itemMargin = DensityUtils.Instance.dpToPx(10.0F);

    /**
     * Side length in pixels of each square talent image, set from 60dp in the constructor.
     */
    public final int itemSize;

    /**
     * Image addresses for the first grid in display order: twelve numbered talents followed by
     * three copies of the same add image, 15 entries in all.
     */
    public final List<String> row1Images;

    public final List<String> row2Images;

    public final List<String> row3Images;

    public HeroTalentFragment() {
        super();
        this.itemSize = DensityUtils.Instance.dpToPx(60.0F);
        // All three lists share the same 15-entry shape, so each row of a pattern must supply an
        // entry for every one of the 15 positions.
        this.row1Images = CollectionsKt.listOf(
                new String[]{
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/1-1.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/1-2.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/1-3.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/1-4.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/1-5.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/1-6.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/1-7.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/1-8.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/1-9.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/1-10.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/1-11.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/1-12.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/add.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/add.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/add.png"
                });
        this.row2Images = CollectionsKt.listOf(
                new String[]{
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/2-1.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/2-2.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/2-3.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/2-4.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/2-5.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/2-6.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/2-7.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/2-8.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/2-9.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/2-10.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/2-11.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/2-12.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/add.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/add.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/add.png"
                });
        this.row3Images = CollectionsKt.listOf(
                new String[]{
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/3-1.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/3-2.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/3-3.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/3-4.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/3-5.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/3-6.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/3-7.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/3-8.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/3-9.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/3-10.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/3-11.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/3-12.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/add.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/add.png",
                        "https://ziyuan.jumpw.com/datasite/data/images/talent/add.png"
                });
    }

    public static final class Factory {
        /**
         * Stores the list under the key "patternList", the same key onViewCreated reads back;
         * renaming one side alone leaves the fragment with no patterns.
         */
        public final HeroTalentFragment newInstance(ArrayList<Pattern> patternList) {
            Bundle args = new Bundle();
            args.putParcelableArrayList("patternList", patternList);
            HeroTalentFragment fragment = new HeroTalentFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Builds the image views for up to three rows. Outer index 0, 1 or 2 selects both the image
     * list and the grid. A fourth or later row gets a null image list and adds nothing.
     */
    public final void populateTalentGrids(List<? extends List<String>> patternList) {
        int pegIndex = 0;
        for (List<String> pegList : patternList) {
            int pegIdx = pegIndex + 1;
            List<String> plainList = null;
            switch (pegIndex) {
                case 0:
                    plainList = row1Images;
                    break;
                case 1:
                    plainList = row2Images;
                    break;
                case 2:
                    plainList = row3Images;
                    break;
            }
            // The grid is looked up through getView, so it is null before the view exists; images
            // are then still created but never attached.
            GridLayout pegTypeGL = null;
            switch (pegIndex) {
                case 0:
                    View root = getView();
                    pegTypeGL = (GridLayout) (root != null ? root.findViewById(R.id.tt1GL) : null);
                    break;
                case 1:
                    View root2 = getView();
                    pegTypeGL = (GridLayout) (root2 != null ? root2.findViewById(R.id.tt2GL) : null);
                    break;
                case 2:
                    View root3 = getView();
                    pegTypeGL = (GridLayout) (root3 != null ? root3.findViewById(R.id.tt3GL) : null);
                    break;
            }
            // Rows without a matching image list are skipped entirely.
            if (plainList != null) {
                int imgIdx = 0;
                // Image position imgIdx is paired with entry imgIdx of the row, so pegList.get
                // needs the row to hold at least as many entries as the image list.
                for (String imgUrl : plainList) {
                    int imgI = imgIdx + 1;
                    ImageView imageView = new ImageView(requireContext());
                    LinearLayout.LayoutParams imageLayoutParams = new LinearLayoutCompat.LayoutParams(itemSize, itemSize);
                    // the middle column gets horizontal spacing on both sides
                    if (imgIdx % 3 == 1) {
                        imageLayoutParams.setMarginStart(itemMargin);
                        imageLayoutParams.setMarginEnd(itemMargin);
                    }
                    // Keeps the left, top and right margins already set and applies itemMargin as
                    // the bottom margin of every item, including the last row.
                    imageLayoutParams.setMargins(imageLayoutParams.leftMargin, imageLayoutParams.topMargin, imageLayoutParams.rightMargin, itemMargin);
                    imageView.setLayoutParams(imageLayoutParams);
                    // talents marked "0" are not chosen and are shown darkened
                    if (Intrinsics.areEqual(pegList.get(imgIdx), "0")) {
                        imageView.setColorFilter(Color.parseColor("#B4000000"), PorterDuff.Mode.DARKEN);
                    } else {
                        imageView.clearColorFilter();
                    }
                    // The address is passed through ApiClient.serverUrl before loading, and the
                    // view is loaded whether or not a grid was found.
                    ImageLoader.load(imageView, ApiClient.INSTANCE.serverUrl(imgUrl));
                    if (pegTypeGL != null) {
                        // Views are appended in list order, and updateGridFilters later relies on
                        // this same child order.
                        pegTypeGL.addView(imageView);
                    }
                    imgIdx = imgI;
                }
            }
            pegIndex = pegIdx;
        }
    }

    /**
     * Creates one radio button per pattern and wires each button to its own parsed rows. The grids
     * are built from the first pattern only.
     */
    public final void buildPatternButtons(List<Pattern> patternList) {
        // Width divides the screen among the patterns plus half a slot, e.g. 1080 px and 3
        // patterns give 1080 / 3.5 = 308.57, truncated to 308.
        int buttonWidth = (int) (((double) ScreenUtils.INSTANCE.getScreenWidth()) / ((double) patternList.size() + 0.5));
        int patIndex = 0;
        for (Pattern pattern : patternList) {
            int patIdx = patIndex + 1;
            // each row is a comma separated list; empty entries are dropped
            List[] rows = new List[3];
            ArrayList row1 = new ArrayList();
            // Splits on commas, case-sensitive, with no limit; e.g. "1,0,,1" yields "1", "0", "",
            // "1" and keeps three entries. Dropping an empty entry shifts every later entry one
            // position earlier against the images.
            for (String entry : StringsKt.split(pattern.getPattern1(), new String[]{","}, false, 0)) {
                if (entry.length() > 0) {
                    row1.add(entry);
                }
            }
            rows[0] = row1;
            ArrayList row2 = new ArrayList();
            for (String entry : StringsKt.split(pattern.getPattern2(), new String[]{","}, false, 0)) {
                if (entry.length() > 0) {
                    row2.add(entry);
                }
            }
            rows[1] = row2;
            ArrayList row3 = new ArrayList();
            for (String entry : StringsKt.split(pattern.getPattern3(), new String[]{","}, false, 0)) {
                if (entry.length() > 0) {
                    row3.add(entry);
                }
            }
            rows[2] = row3;
            // The three-row list is built once per pattern and captured by that pattern's click
            // listener, so a tap replays exactly these rows.
            List pegList = CollectionsKt.listOf(rows);
            // Only the first pattern creates image views; doing this for every pattern would
            // append duplicate images to the grids.
            if (patIndex == 0) {
                populateTalentGrids(pegList);
            }
            RadioButton rb = new RadioButton(requireContext());
            rb.setLayoutParams(new ViewGroup.LayoutParams(buttonWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            // The label is a fixed prefix followed by the 1-based pattern number, e.g. the second
            // pattern ends in 2.
            rb.setText("最热推荐" + patIdx);
            rb.setTextSize(12.0f);
            View root = getView();
            // The RadioGroup is held as a LinearLayout, its superclass, for addView; each button
            // is appended in pattern order.
            LinearLayout linearLayout = (RadioGroup) (root != null ? root.findViewById(R.id.ttTypeRG) : null);
            linearLayout.addView(rb);
            // Checking the first button matches the grids, which were just filled from the first
            // pattern.
            if (patIndex == 0) {
                rb.setChecked(true);
            }
            rb.setOnClickListener(clickedView -> {
                onPatternClicked(this, pegList, clickedView);
            });
            patIndex = patIdx;
        }
    }

    /**
     * Ignores the clicked view and restyles the grids from the captured rows.
     */
    public static final void onPatternClicked(HeroTalentFragment fragment, List pegList, View it) {
        fragment.updateGridFilters(pegList);
    }

    /**
     * Restyles the existing images without adding or removing views. Grid index 0 to 2 takes rows
     * in order, and child i of a grid is paired with entry i of its row.
     */
    public final void updateGridFilters(List<? extends List<String>> patternList) {
        int pegIndex = 0;
        for (List<String> pegList : patternList) {
            int pegIdx = pegIndex + 1;
            GridLayout pegTypeGL = null;
            switch (pegIndex) {
                case 0:
                    View root = getView();
                    pegTypeGL = (GridLayout) (root != null ? root.findViewById(R.id.tt1GL) : null);
                    break;
                case 1:
                    View root2 = getView();
                    pegTypeGL = (GridLayout) (root2 != null ? root2.findViewById(R.id.tt2GL) : null);
                    break;
                case 2:
                    View root3 = getView();
                    pegTypeGL = (GridLayout) (root3 != null ? root3.findViewById(R.id.tt3GL) : null);
                    break;
            }
            if (pegTypeGL != null) {
                int childIndex = 0;
                // Walks the grid's children in insertion order, which is the order
                // populateTalentGrids added them.
                for (Iterator<View> children = ViewGroupKt.getChildren(pegTypeGL).iterator(); children.hasNext();) {
                    View imageView = children.next();
                    int pegI = childIndex + 1;
                    // A child that is not an ImageView is left unchanged but still advances the
                    // index, so positions stay aligned with the row entries.
                    if (imageView instanceof ImageView) {
                        // Same rule as the initial build: "0" applies the dark filter, and any
                        // other entry removes it.
                        if (Intrinsics.areEqual(pegList.get(childIndex), "0")) {
                            ((ImageView) imageView).setColorFilter(Color.parseColor("#B4000000"), PorterDuff.Mode.DARKEN);
                        } else {
                            ((ImageView) imageView).clearColorFilter();
                        }
                    }
                    childIndex = pegI;
                }
            }
            pegIndex = pegIdx;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container; the fragment machinery attaches the
        // returned view.
        return inflater.inflate(R.layout.fragment_hero_talent, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Missing arguments or a missing key fall back to an empty list, which leaves the screen
        // with no buttons and empty grids.
        List patternList = arguments != null ? arguments.getParcelableArrayList("patternList") : null;
        if (patternList == null) {
            patternList = CollectionsKt.emptyList();
        }
        // Runs here rather than in onCreateView because the grid and radio group lookups use
        // getView, which is non-null only after the view is returned.
        if (!patternList.isEmpty()) {
            buildPatternButtons(patternList);
        }
    }
}
