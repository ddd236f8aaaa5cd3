/*
 * Shows one talent's picture, name, recommendation, required level and skill text, then closes
 * when its button is tapped. readArguments stores six strings from a Bundle whose keys match those
 * TalentActivity puts in its bundle. setupViews reads those fields, so they must be set before it
 * runs.
 */
package cn.quavolor.palm300heroes.view.activity;

import network.ApiClient;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.base.BaseActivity;
import app.image.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class TalentDetailActivity extends BaseActivity {

    @BindView(R.id.talent_img)
    ImageView talentImg;
    @BindView(R.id.talent_name)
    TextView talentName;
    @BindView(R.id.talent_recommend)
    TextView talentRecommend;
    @BindView(R.id.talent_level)
    TextView talentLevel;
    @BindView(R.id.talent_skill)
    TextView talentSkill;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    private String picture;
    private String name;
    private String recommend;
    private String belongTo;
    private String level;
    private String skill;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_talent_detail;
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        // Each missing key falls back to an empty string; a null Bundle shows an error toast and
        // finishes the activity.
        if (savedInstanceState != null) {
            picture = savedInstanceState.getString("picture", "");
            name = savedInstanceState.getString("name", "");
            recommend = savedInstanceState.getString("recommend", "");
            belongTo = savedInstanceState.getString("belongTo", "");
            skill = savedInstanceState.getString("skill", "");
            level = savedInstanceState.getString("level", "");
        } else {
            ToastUtils.showShortToast("获取数据出错");
            finish();
        }
    }

    @Override
    protected void configWindow(Bundle savedInstanceState) {

    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // The picture name is URL-encoded before being appended to the image path, the disk cache
        // keeps the fetched data, and img_error is shown if loading fails.
        Glide.with(this)
                .load(ApiClient.INSTANCE.serverUrl("http://images.example/talent/" + Uri.encode(picture)))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .dontAnimate()
                .error(R.drawable.img_error)
                .dontAnimate()
                .into(talentImg);
        talentName.setText(name);
        talentRecommend.setText(String.valueOf("推荐 " + recommend));
        // Builds the level line from belongTo followed by level, both plain strings.
        talentLevel.setText(String.valueOf("需要" + belongTo + level + "级"));
        // The skill text is interpreted as HTML, so tags in it are rendered rather than shown.
        talentSkill.setText(Html.fromHtml(skill));
    }

    @OnClick(R.id.talent_button)
    public void onViewClicked() {
        finish();
    }
}
