/*
 * Shows details of one piece of equipment passed in through the launch bundle. readArguments
 * copies the bundle strings into fields, and setupViews writes those fields into the views filled
 * by the binding class, so setupViews needs to run after readArguments. The picture name becomes a
 * server URL for Glide, and the attribute and skill strings are rendered as HTML.
 */
package cn.quavolor.palm300heroes.view.activity;

import network.ApiClient;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.base.BaseActivity;
import app.image.ToastUtils;

import com.bumptech.glide.Glide;

public class EquJJCDetailActivity extends BaseActivity {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.equ_image)
    ImageView equImage;
    @BindView(R.id.equ_name)
    TextView equName;
    @BindView(R.id.equ_pp)
    TextView equPp;
    @BindView(R.id.equ_cp)
    TextView equCp;
    @BindView(R.id.equ_attribute)
    TextView equAttribute;
    @BindView(R.id.equ_skill)
    TextView equSkill;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    private String picture;
    private String name;
    private String skill;
    private String purchasePrice;
    private String craftPrice;
    private String attribute;


    @Override
    protected void configWindow(Bundle savedInstanceState) {
        setImmersiveStatusBar();
        setDeepColorStatusBar();
        setSlideExit();
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // With a null bundle the screen shows a failure toast and closes. Otherwise each missing
        // key falls back to a display default.
        if (null != bundle) {
            picture = bundle.getString("picture", "无");
            name = bundle.getString("name", "无");
            // A missing price falls back to an empty string, so only the label appears.
            purchasePrice = bundle.getString("pp", "");
            // A missing craft price shows the cannot-craft text rather than a number.
            craftPrice = bundle.getString("cp", "无法合成");
            attribute = bundle.getString("attribute", "无");
            skill = bundle.getString("skill", "无");
        } else {
            ToastUtils.showShortToast("获取数据失败！");
            finish();
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        toolbarTitle.setText("装备详情");
        setSupportActionBar(toolbar);
        // The navigation icon closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The picture name is appended as-is and the URL passes through serverUrl before loading.
        // If the load fails, Glide shows img_error instead.
        Glide.with(context).load(ApiClient.INSTANCE.serverUrl("http://300heroes.example/equipment/" + picture))
                .centerCrop().error(R.drawable.img_error).into(equImage);
        equName.setText(name);
        equPp.setText(String.valueOf("购买价格：" + purchasePrice));
        equCp.setText(String.valueOf("合成价格：" + craftPrice));
        // attribute and skill may carry markup, and fromHtml turns it into styled text; the
        // plain-text fields are set directly.
        equAttribute.setText(Html.fromHtml(attribute));
        equSkill.setText(Html.fromHtml(skill));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_jjc_detail;
    }
}
