/*
 * Requests the video list for the integer "type" extra from Domain.VideoList with OkGo, then maps
 * the result array to beans with Gson and shows them through VideoXiangGuangAdapter in a vertical
 * list. The request runs once, in onCreate, and its callback both sets the adapter and registers
 * the row handler, so the list stays empty until a successful reply arrives. When status is not 1,
 * the server's msg is shown as a toast instead.
 */
package com.evrotra.ttsj.view.shipin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evrotra.ttsj.R;
import com.evrotra.ttsj.adapter.shipin.video_guan_li.VideoXiangGuangAdapter;
import com.evrotra.ttsj.bean.video.VideoDataBean;
import com.evrotra.ttsj.network.Domain;
import com.evrotra.ttsj.utils.BaseActivity;
import com.evrotra.ttsj.utils.MapCanshuUtil;
import com.evrotra.ttsj.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频列表 of the "type" extra; a row opens that video's details.
 */
public class VideoActivity extends BaseActivity {

    /**
     * Kept as a field so the reply callback can set its adapter.
     */
    private RecyclerView video_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_video);

        setTitleBar("视频");
        video_list = findViewById(R.id.video_list);
        // Without a layout manager RecyclerView lays out nothing, so it is set before any adapter
        // arrives.
        video_list.setLayoutManager(new LinearLayoutManager(this));

        Map map = new HashMap();
        // The int is sent in string form, so 3 goes out as "3"; a missing extra reads as 0 and
        // goes out as "0".
        map.put("type", getIntent().getExtras().getInt("type") + "");
        // Runs on the map before it is passed to params, so anything it adds goes out with the
        // request.
        MapCanshuUtil.putData(map);
        OkGo.<String>get(Domain.HOST + Domain.VideoList)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The body is read with org.json first, to check status before Gson
                            // maps the result array.
                            JSONObject object = new JSONObject(response.body().toString());
                            // getInt throws JSONException when status is absent or not a number,
                            // which lands in the catch below.
                            if (object.getInt("status") == 1) {
                                // The TypeToken keeps the generic list type at runtime, which Gson
                                // needs to build XgVideoListBean items rather than plain maps.
                                List<VideoDataBean.ResultBean.XgVideoListBean> list = new Gson().fromJson(
                                        object.getJSONArray("result").toString(),
                                        new TypeToken<List<VideoDataBean.ResultBean.XgVideoListBean>>() {
                                        }.getType());
                                VideoXiangGuangAdapter adapter = new VideoXiangGuangAdapter(VideoActivity.this, list);
                                video_list.setAdapter(adapter);
                                // Row clicks come back from the adapter as the video's integer id.
                                adapter.selectItem(new VideoXiangGuangAdapter.OnSelectItem() {
                                    @Override
                                    public void onSel(int id) {
                                        Intent intent = new Intent(VideoActivity.this, VideoItem_Activity.class);
                                        Bundle bundle = new Bundle();
                                        // The id goes out as a String extra, so 12 is passed as
                                        // "12" and the next screen reads it with getString.
                                        bundle.putString("id", id + "");
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                // The list keeps no adapter and stays empty.
                                ToastUtil.showToast(VideoActivity.this, object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // Bad JSON or a missing field is only logged; the user sees no
                            // message.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
