/*
 * Shows a screen with a grid of three app icons, plus instruction text and an image that are
 * chosen by the device language. onCreate binds the views through ButterKnife and makes the
 * toolbar's back button close the screen. It then fills data_list through getData and hands that
 * list to a SimpleAdapter, which copies each map's "image" and "text" values into one grid cell.
 * isZh decides which of the two texts and images are shown.
 */
package com.telbenix.wifidemo.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbenix.wifidemo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DLNAListActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView tv;
    ImageView iv;
    private GridView gview;
    private List<Map<String, Object>> data_list;
    private SimpleAdapter sim_adapter;
    boolean toggled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dlna);
        // This must run before toolbar, tv or iv are used below, because the binding is what
        // assigns those three fields.
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // data_list has to exist before getData runs, because getData appends to it; the adapter
        // then reads that same list object.
        gview = findViewById(R.id.gv_view);
        //新建List
        data_list = new ArrayList<Map<String, Object>>();
        //获取数据
        getData();
        //新建适配器
        String[] from = {"image", "text"};
        // from and to pair by index, so "image" goes to R.id.image and "text" goes to R.id.text in
        // each gv_item cell.
        int[] to = {R.id.image, R.id.text};
        sim_adapter = new SimpleAdapter(this, data_list, R.layout.gv_item, from, to);
        //配置适配器
        gview.setAdapter(sim_adapter);
        // A Chinese locale gets the Chinese instructions with drawable iv1; every other locale
        // gets the English text with iv2.
        if (isZh(DLNAListActivity.this)) {
            tv.setText("       DLNA为推送息屏模式：\n       当您用手机看视频又需要用手机办公或玩游戏，这时可以使用推送息屏模式。（视频推送到电视播放以后，手机可选择关闭屏幕节约电量。）    \n" +
                    "       1.将手机与投屏器连接到同一个路由器。\n" +
                    "       2.在播放视频时，点击视频上方TV推送图标，选择投屏器名称。此时视频将在电视上进行播放。");
            iv.setImageResource(R.drawable.iv1);
        } else {
            tv.setText("       DLNA is push screen mode:\n" +
                    "       When you need to use your mobile phone to work or play games while watching video, you can use push screen mode. (after the video is pushed to the TV, the phone can choose to turn off the screen to save power.)\n" +
                    "       1.Connect your phone and dongle to the same router.\n" +
                    "       2.When playing the video, click the TV push icon above the video and select the name of the dongle. The video will now play on the TV.");
            iv.setImageResource(R.drawable.iv2);
        }
        toggled = !toggled;
    }


    /**
     * Adds one map per icon, keyed "image" (a drawable id) and "text" (a label), to data_list and
     * returns that same list; calling it a second time appends the three entries again.
     */
    public List<Map<String, Object>> getData() {
        //cion和iconName的长度是相同的，这里任选其一都可以
        int[] icon = {R.mipmap.youtube, R.mipmap.netflix, R.mipmap.youku};
        // icon and iconName are read with the same index, so both arrays must keep the same length
        // and order.
        String[] iconName = {"YOUTUBE", "NETFLIX", getResources().getString(R.string.youku)};

        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", icon[i]);
            map.put("text", iconName[i]);
            data_list.add(map);
        }
        return data_list;
    }

    //判断当前是否为中文
    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // For a locale whose language is "zh" this returns true; for "en" it returns false.
        if (language.endsWith("zh") || language.endsWith("TW"))
            return true;
        else
            return false;
    }
}
